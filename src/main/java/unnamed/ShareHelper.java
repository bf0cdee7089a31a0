/*
 * Shares a web page to WeChat through one lazily created IWXAPI that is registered with APP_ID
 * when the single instance is built. shareWeb checks on the caller's thread that WeChat is
 * installed, then on a new background thread builds the webpage message, asks thumbnail() for a
 * preview image, and sends the request to a chat or to Moments. thumbnail() downloads the picture,
 * scales it to 120 × 120 and lowers the JPEG quality until it fits THUMB_MAX_BYTES. When the image
 * can't be fetched or made small enough, the share is still sent, only without a thumbnail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.obbetia.user.CWApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shares a web page to WeChat through the WeChat SDK, with the app id the pay screen registers.
 */
public class ShareHelper {

    /** The app id WXPayEntryActivity registers with WeChat. */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /** WeChat refuses a thumbnail over 32 KB. */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * Set once, on the first getInstance call, and then shared by every caller.
     */
    private static ShareHelper instance;

    private final IWXAPI api;

    private ShareHelper() {
        api = WXAPIFactory.createWXAPI(CWApplication.getCurrentApplication(), APP_ID, false);
        api.registerApp(APP_ID);
    }

    /**
     * Synchronized, so two threads that arrive first at the same time can't each build and
     * register an API object.
     */
    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * Shares webUrl with its title, description and a thumbnail fetched from thumbUrl; scene 1 is
     * a chat, 2 is Moments.
     */
    public void shareWeb(String thumbUrl, String title, String description, String webUrl, int scene) {
        // If WeChat is missing, this only shows a toast and returns, and no thread is started.
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端");
            return;
        }
        // Runs off the caller's thread because thumbnail() does blocking network I/O. Nothing
        // reports back to the caller whether sendReq succeeded.
        new Thread(() -> {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = webUrl;
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = title;
            message.description = description;
            byte[] thumb = thumbnail(thumbUrl);
            if (thumb != null) {
                message.thumbData = thumb;
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            // Only 2 selects Moments. Any other value, including 1, 0 or a negative number, goes
            // to a chat.
            req.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }).start();
    }

    /** The picture at url as a JPEG of at most 32 KB, or null. */
    private static byte[] thumbnail(String url) {
        // A null or empty url returns without any network call.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            Bitmap bitmap;
            // The stream is closed and the connection disconnected even if reading or decoding
            // throws.
            try (InputStream in = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
            if (bitmap == null) {
                return null;
            }
            Bitmap small = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            // Tries qualities 90, 70, 50, 30 and 10, and returns the first result of at most 32
            // KB. If all five are larger, the loop ends and null is returned.
            for (int quality = 90; quality >= 10; quality -= 20) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                small.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= THUMB_MAX_BYTES) {
                    return out.toByteArray();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL, a 15-second timeout or an HTTP error, is only
            // logged and gives null.
            LogUtil.log("ShareHelper", "thumbnail: " + e.getMessage());
        }
        return null;
    }
}
