package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.CWHttp;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture (a web address, a content address or a local file path) into an ImageView.
 * The picture is read and decoded off the main thread; a view that has meanwhile been given
 * another address keeps the newer one.
 */
public class ImageLoader {

    /** The longest side a decoded picture keeps. */
    private static final int MAX_SIDE = 1280;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Loads url into imageView; an empty url leaves the view as it is. */
    public static void load(Context context, String url, ImageView imageView) {
        displayRounded(context, imageView, url, 0);
    }

    /** Loads url into imageView with corners rounded by radiusDp. */
    public static void displayRounded(Context context, ImageView imageView, String url, int radiusDp) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        imageView.setTag(R.id.own_image_url, url);
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(read(appContext, url));
            } catch (IOException e) {
                LogUtil.log("ImageLoader", url + ": " + e.getMessage());
            }
            Bitmap result = bitmap;
            MAIN.post(() -> {
                if (result == null || !url.equals(imageView.getTag(R.id.own_image_url))) {
                    return;
                }
                if (radiusDp > 0) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), result);
                    drawable.setCornerRadius(radiusDp * imageView.getResources().getDisplayMetrics().density);
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageBitmap(result);
                }
            });
        });
    }

    private static byte[] read(Context context, String url) throws IOException {
        InputStream in;
        HttpURLConnection conn = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The gateway's files are read with the signed-in user's token, as the downloads are;
            // no other host is given it.
            String token = CWApplication.getCacheStore().getString("user_access_token");
            if (!TextUtils.isEmpty(token) && CWHttp.isGatewayUrl(url)) {
                conn.setRequestProperty("accessToken", token);
            }
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != 200) {
                conn.disconnect();
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            in = conn.getInputStream();
        } else if (url.startsWith("content:") || url.startsWith("file:")) {
            in = context.getContentResolver().openInputStream(Uri.parse(url));
            if (in == null) {
                throw new IOException("no stream");
            }
        } else {
            in = new FileInputStream(url);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Decodes at the smallest power-of-two reduction that still keeps MAX_SIDE. */
    private static Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
