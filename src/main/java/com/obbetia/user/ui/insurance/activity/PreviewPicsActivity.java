/*
 * Shows a swipeable, zoomable gallery of pictures passed in the launching Intent, and saves one to
 * the app's external pictures folder on a long press. onCreate reads the list and start position
 * and hands them to a ConvenientBanner, whose PicPageHolder pages load each image and set up the
 * taps. A long press stores the page's url and title in imageUrl and picPrefix, asks for storage
 * permission, and once it is granted runs downloadTask on a new thread. That thread fetches and
 * decodes the image, calls saveBitmap and records the outcome in toastMessage. It then posts to
 * handler, which passes the text to ToastUtil.show; onDestroy clears handler so a download that
 * ends later shows nothing.
 */
package com.obbetia.user.ui.insurance.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.luck.picture.lib.photoview.PhotoView;
import com.obbetia.user.CWApplication;
import com.obbetia.user.http.CWHttp;
import com.obbetia.user.R;
import com.obbetia.user.ui.insurance.model.PicInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import unnamed.ImageLoader;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.SslUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

/**
 * 预览图片
 */
public class PreviewPicsActivity extends AppCompatActivity {

    /**
     * Set by the page's long-press listener before downloadTask starts; an empty value makes the
     * task skip all network work.
     */
    public String imageUrl;// 需要下载保存的图片
    /**
     * The page title, used as the saved file name prefix; null or empty gives no prefix.
     */
    public String picPrefix; // 需要保存的图片前缀
    /**
     * The last decoded image, kept after saving; it is null when the response body did not decode.
     */
    public Bitmap bitmap;
    /**
     * Each download with a URL overwrites this with its outcome. With no URL the previous
     * message, at first "失败", is shown.
     */
    public String toastMessage = "失败";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_activity_bvb);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.text_color_2D2D2D));

        ConvenientBanner mConvenientBanner = findViewById(R.id.convenientBanner);
        // The pictures arrive as Parcelable PicInfo items under "mUrls"; a matching currentUrl
        // takes priority over the passed currentPos.
        ArrayList<PicInfo> urls = getIntent().getParcelableArrayListExtra("mUrls");
        final String currentUrl = getIntent().getStringExtra("currentUrl");
        int currentPos = getIntent().getIntExtra("currentPos", 0);
        // With nothing to show, the activity closes at once and the banner is never set up.
        if (urls == null || urls.size() == 0) {
            finish();
            return;
        }
        // Picks the first entry whose url equals currentUrl. Example: entries with urls a, b, c
        // and currentUrl "b" give currentPos 1 whatever index was passed; with no match the passed
        // index (default 0) stays.
        if (!TextUtils.isEmpty(currentUrl)) {
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i) == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(urls.get(i).url) && TextUtils.equals(urls.get(i).url, currentUrl)) {
                    currentPos = i;
                    break;
                }
            }
        }
        // Each page is inflated from pics_view_page_item_bvb and bound through
        // PicPageHolder.updateUI with its PicInfo.
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public PicPageHolder createHolder(View itemView) {
                return new PicPageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.pics_view_page_item_bvb;
            }
        }, urls)
                .setCurrentItem(currentPos, true)
                .setPageIndicator(new int[]{R.drawable.point_selected_bvb,
                        R.drawable.point_normal_bvb});//设置指示器圆点背景
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // downloadTask reads this field into a local before posting, so nulling it here drops the
        // toast of a download that finishes after the screen is gone.
        handler = null;
    }

    /**
     * The download thread starts only from the granted callback; on a denied request imageUrl
     * stays set but nothing runs.
     */
    public final void requestStoragePermission() {
        PermissionHelper.requestStoragePermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                new Thread(downloadTask).start();
            }
        });
    }

    /**
     * Builds a TLS context on TRUST_MANAGERS, puts its socket factory on the connection and
     * returns the factory that was there before. If building the context fails, the stack trace is
     * printed and the connection keeps its old factory.
     */
    public static SSLSocketFactory installSocketFactory(final HttpsURLConnection connection) {
        SSLSocketFactory previousFactory = connection.getSSLSocketFactory();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, TRUST_MANAGERS, new SecureRandom());
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return previousFactory;
    }

    public static final TrustManager[] TRUST_MANAGERS = new TrustManager[]{
            new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    // Server chains go to the platform's default X509TrustManager, so a chain it
                    // rejects fails the handshake with its CertificateException.
                    platformTrustManager().checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }
    };

    // 系统默认的证书校验
    private static X509TrustManager platformTrustManager() throws CertificateException {
        // A new factory is built on every call and initialised with a null KeyStore, so it uses
        // the platform's default certificates; the first X509TrustManager it offers is returned.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Setup failures are wrapped in CertificateException, so checkServerTrusted callers
            // see only that one exception type.
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager at all.
        throw new CertificateException("No X509TrustManager available");
    }

    public static final HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is looked up on each check, not once when this field is
            // created.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * 保存图片的线程
     */
    public Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (!TextUtils.isEmpty(imageUrl)) {
                    String accessToken = CWApplication.getCacheStore().getString("user_access_token");
                    URL url = new URL(imageUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only URLs beginning with "https" are cast to HttpsURLConnection. The factory
                    // set by installSocketFactory is replaced two lines later by
                    // SslUtils.getSslSocketFactory(), and that later factory is the one the
                    // handshake uses.
                    if (imageUrl.startsWith("https")) {
                        HttpsURLConnection https = (HttpsURLConnection) conn;
                        installSocketFactory(https);
                        https.setHostnameVerifier(HOSTNAME_VERIFIER);
                        https.setSSLSocketFactory(SslUtils.getSslSocketFactory());
                    }
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // Only the gateway is given the token.
                    if (CWHttp.isGatewayUrl(imageUrl)) {
                        conn.setRequestProperty("accessToken", accessToken);
                    }
                    conn.setUseCaches(false);
                    // Connect and read each give up after 60 000 ms; the resulting timeout is an
                    // IOException and ends in the failure message.
                    conn.setConnectTimeout(60 * 1000);
                    conn.setReadTimeout(60 * 1000);
                    conn.connect();
                    int code = conn.getResponseCode();
                    // Any status other than 200, including other 2xx codes such as 204 or 206, is
                    // reported as a failure without reading the body.
                    if (code == 200) {
                        InputStream in = conn.getInputStream();
                        // decodeStream returns null when the body is not an image. saveBitmap then
                        // throws a non-IO exception, and failure is reported.
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        saveBitmap(bitmap);
                        toastMessage = "图片保存成功！";
                    } else {
                        toastMessage = "图片保存失败！";
                    }
                }
            } catch (IOException e) {
                toastMessage = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                toastMessage = "图片保存失败！";
                e.printStackTrace();
            }
            // Copied to a local so that onDestroy nulling the field cannot happen between the null
            // check and the send.
            Handler h = handler;
            if (h != null) {
                h.sendMessage(h.obtainMessage());
            }
        }
    };

    /**
     * 保存到sd卡
     *
     * @param bitmap 需要保存的图片
     * @throws IOException 异常
     */
    public void saveBitmap(Bitmap bitmap) throws IOException {
        // getExternalFilesDir points to the app's own pictures folder. mkdir creates only the last
        // path level. If the directory is unavailable and the call returns null, the
        // NullPointerException reaches downloadTask and is reported as a failure.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        if (!file.exists()) {
            file.mkdir();
        }
        // A random UUID makes every name unique, so saving the same picture twice gives two files.
        // Example: title "front" gives "front" followed by 36 UUID characters and ".jpg".
        String filename = (TextUtils.isEmpty(picPrefix) ? "" : picPrefix) + UUID.randomUUID().toString() + ".jpg";
        File fileImage = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + filename);
        BufferedOutputStream out;
        out = new BufferedOutputStream(new FileOutputStream(fileImage));
        try {
            // Always writes JPEG at quality 80, whatever the source format was. On an IO or
            // runtime failure the stream is closed, the partial file is deleted and the exception
            // is rethrown, so a null bitmap leaves no empty file behind.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException | RuntimeException e) {
            out.close();
            fileImage.delete();
            throw e;
        }
        out.close();
        // The media scanner is only asked to index the file after it has been fully written and
        // closed.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(fileImage));
        sendBroadcast(intent);
    }

    /**
     * Bound to the thread that builds the activity, so handleMessage runs there; the message
     * carries nothing, and the text is read from toastMessage at delivery time.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtil.show(toastMessage);
        }
    };

    /**
     * Holds one banner page's PhotoView and title, and rebinds both for whatever PicInfo the
     * banner gives it.
     */
    public class PicPageHolder extends Holder<PicInfo> {

        public PhotoView photoView;
        public TextView titleView;

        public PicPageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            photoView = itemView.findViewById(R.id.photoView);
            titleView = itemView.findViewById(R.id.title);
        }

        @Override
        public void updateUI(final PicInfo info) {
            if (info == null) {
                return;
            }
            // Lets the user zoom up to 10 times the base scale.
            photoView.setMaximumScale(10);
            // An entry without a url shows no image but still gets its title and listeners; a long
            // press on it sets imageUrl empty, so no download happens.
            if (!TextUtils.isEmpty(info.url)) {
                ImageLoader.load(PreviewPicsActivity.this, info.url, photoView);
            }
            titleView.setText(TextUtils.isEmpty(info.title) ? "" : info.title);
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // info is captured at bind time, so the long press saves the picture of the
                    // page that was pressed. Returning false leaves the event unconsumed.
                    imageUrl = info.url;
                    picPrefix = info.title;
                    requestStoragePermission();
                    return false;
                }
            });
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single tap anywhere on the picture closes the preview.
                    finish();
                }
            });
        }
    }
}
