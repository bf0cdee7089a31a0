/*
 * Fetches a file over HttpURLConnection and saves it in the app's external downloads folder as
 * fileName.pdf. Each call reports its result once through EventBus as a PdfDownloadEvent: "true"
 * with the saved path, or "false" with a null path. The stored access token is attached only for
 * addresses that CWHttp.isGatewayUrl accepts.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.obbetia.user.CWApplication;
import com.obbetia.user.http.CWHttp;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an agreement PDF with the signed-in user's token into the app's downloads folder and
 * posts a PdfDownloadEvent with the outcome. download blocks: call it off the main thread.
 */
public class FileDownloader {

    private final Context context;

    private FileDownloader(Context context) {
        // Keeps the application context, so a download running off the main thread does not hold
        // on to the calling screen.
        this.context = context.getApplicationContext();
    }

    /** It keeps no state, so each caller gets its own. */
    public static FileDownloader getInstance(Context context) {
        return new FileDownloader(context);
    }

    /** Saves url as downloads/fileName.pdf; any failure posts status "false". */
    public void download(String url, String fileName) {
        // A second download with the same fileName overwrites the earlier file.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName + ".pdf");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            String token = CWApplication.getCacheStore().getString("user_access_token");
            // The token is sent only to gateway addresses, so other hosts never receive it.
            if (token != null && CWHttp.isGatewayUrl(url)) {
                conn.setRequestProperty("accessToken", token);
            }
            conn.setUseCaches(false);
            // Each limit is 60 seconds, applied separately to connecting and to each read.
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            // Any status other than 200, for example 404, posts failure before any file is
            // written.
            if (conn.getResponseCode() != 200) {
                LogUtil.log("FileDownloader", "下载失败---" + conn.getResponseCode());
                post("false", null);
                return;
            }
            // Creates the downloads folder if it does not exist yet.
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
            // Posted only after both streams are closed, so subscribers see the whole file.
            post("true", file.getAbsolutePath());
        } catch (Exception e) {
            LogUtil.log("FileDownloader", "下载失败---" + e.getMessage());
            // Removes a partly written file, so a failed download leaves no truncated PDF behind.
            file.delete();
            post("false", null);
        } finally {
            if (conn != null) {
                // Runs on the success, bad-status and exception paths alike.
                conn.disconnect();
            }
        }
    }

    /**
     * The single place that builds the event; a failure always carries a null path.
     */
    private static void post(String status, String filePath) {
        EventBus.getDefault().post(new PdfDownloadEvent(status, filePath));
    }
}
