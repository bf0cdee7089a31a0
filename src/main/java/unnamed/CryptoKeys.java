package unnamed;

import com.obbetia.user.http.CWHttp;

/**
 * The password keys (one per gateway kind, AES-128, see PhoneUtil.encrypt) and the gateways the
 * debug menu can switch to. The backend must hold the same keys.
 */
public class CryptoKeys {

    /** Key used with the default gateway. */
    public static final String DEFAULT_KEY = "cwDefaultPwdKey1";

    /** Key used when another gateway has been chosen in ChangeActivity. */
    public static final String ALTERNATE_KEY = "cwAlternatePwdK2";

    private CryptoKeys() {
    }

    /** The gateways ChangeActivity offers; the first is the default. */
    public static class UrlConfig {

        public static String[] urls = {CWHttp.DEFAULT_BASE_URL};

        private UrlConfig() {
        }
    }
}
