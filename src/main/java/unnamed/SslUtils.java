package unnamed;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The TLS socket factory for the app's own https downloads, trusting the platform's CAs.
 */
public class SslUtils {

    private SslUtils() {
    }

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }
}
