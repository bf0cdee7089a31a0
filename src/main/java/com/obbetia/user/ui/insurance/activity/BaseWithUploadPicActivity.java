/*
 * Base activity for insurance screens that attach pictures and PDF files. It builds the picture
 * and file list adapters, a popup that offers adding a picture or picking a PDF, and the upload
 * and download steps behind them. Add and remove events from the adapters and the popup go to a
 * FileChangeListener. Taps on items open the picture previewer or the PDF preview screen, and
 * selectedFilePath carries the tapped item into openPicViewer. A picked PDF returns through
 * onActivityResult and is uploaded, and each successful upload hands the server uri to the
 * abstract onPdfUploaded or onPicUploaded.
 */
package com.obbetia.user.ui.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BasePopupView;
import com.obbetia.base.file.pdf.PDFFileInfo;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.http.CWHttp;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.insurance.adapter.File80Adapter;
import com.obbetia.user.ui.insurance.adapter.Pic80Adapter;
import com.obbetia.user.ui.insurance.model.PicInfo;
import com.obbetia.user.ui.insurance.popup.FileSelectPopup;
import com.obbetia.user.ui.my.PdfPreviewActivity;
import com.obbetia.user.ui.pdf.PDFSearchActivity;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.FileUtils;
import unnamed.FilePreviewer;
import unnamed.LogUtil;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import com.lxj.xpopup.XPopup;
import unnamed.SslUtils;

/**
 * Both upload calls pass uploadTag to StringHttp unchanged. Nothing in this class assigns it, so
 * it stays null unless it is set from outside.
 */
public abstract class BaseWithUploadPicActivity extends BaseActivity {

    /**
     * Created in initView. downloadFile falls back to it when opening a saved file, so initView
     * must have run before a download finishes.
     */
    public FilePreviewer filePreviewer;

    /**
     * Built on the first showFileSelectPopup call and reused afterwards, always wrapping the same
     * fileSelectPopup.
     */
    public BasePopupView popupView;

    public FileSelectPopup fileSelectPopup;

    /**
     * The adapter tap handlers set this just before calling openPicViewer, which passes it on as
     * the picture to show first.
     */
    public String selectedFilePath;

    public String uploadTag;

    /**
     * downloadRunnable reads this field and downloadFileName when it runs, not when the thread is
     * started, so later assignments still take effect.
     */
    public String downloadUrl;

    public String downloadFileName;

    /**
     * Moves the blocking downloadFile work onto a worker thread; onDestroy sets the field to null.
     */
    public Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            downloadFile(downloadUrl, downloadFileName);
        }
    };

    /**
     * Defers to the platform's default hostname verifier, so host matching follows
     * HttpsURLConnection's default rules.
     */
    public final HostnameVerifier allHostsVerifier = new HostnameVerifier() {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Every check is passed to platformTrustManager(), so a chain the system trust store rejects
     * still makes the check throw CertificateException.
     */
    public final TrustManager[] trustAllManagers = new TrustManager[]{
            new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    platformTrustManager().checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    platformTrustManager().checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // getAcceptedIssuers cannot throw a checked exception, so a failure to load
                    // the platform manager becomes an empty issuer array.
                    try {
                        return platformTrustManager().getAcceptedIssuers();
                    } catch (CertificateException e) {
                        return new X509Certificate[0];
                    }
                }
            }
    };

    /**
     * Builds a new default TrustManagerFactory on each call and returns its first
     * X509TrustManager. Any lookup or init failure surfaces as CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapping the exception lets it pass through the checkClientTrusted and
            // checkServerTrusted signatures, which only declare CertificateException.
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public void initView() {
        filePreviewer = new FilePreviewer(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Does blocking network and file I/O, so it must run off the main thread, as downloadRunnable
     * does. It saves the body under the app's downloads folder and then opens the file.
     */
    public final void downloadFile(final String actionUrl, final String newFileName) {
        HttpURLConnection conn = null;
        try {
            // The cached token is sent as the "accessToken" header, to the gateway only.
            String accesstoken = CWApplication.getCacheStore().getString("user_access_token");
            URL url = new URL(actionUrl);
            conn = (HttpURLConnection) url.openConnection();
            // applyTrustAllSsl installs a factory first; the SslUtils factory set two lines later
            // replaces it, and the last one set is the one the connection uses.
            if (actionUrl.startsWith("https")) {
                HttpsURLConnection conns = (HttpsURLConnection) conn;
                applyTrustAllSsl(conns);
                conns.setHostnameVerifier(allHostsVerifier);
                conns.setSSLSocketFactory(SslUtils.getSslSocketFactory());
            }
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            if (CWHttp.isGatewayUrl(actionUrl)) {
                conn.setRequestProperty("accessToken", accesstoken);
            }
            conn.setUseCaches(false);
            // Connect and read each get 60000 ms, that is 60 seconds.
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            conn.connect();
            // Only status 200 leads to a saved file. Any other status is just logged with its
            // code.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                // With a one-byte buffer, each successful read returns exactly 1, so writing all
                // of bs matches len. The whole body is kept in memory before it is written to
                // disk.
                byte[] bs = new byte[1];
                int len;
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                BufferedOutputStream bos = new BufferedOutputStream(os);
                try {
                    while ((len = is.read(bs)) > 0) {
                        bos.write(bs);
                    }
                } finally {
                    is.close();
                }
                // Closing bos flushes its buffer into os. Without this, os.toByteArray() below
                // could miss the last buffered bytes.
                bos.close();
                // Uses the app-specific external downloads directory and creates it when it does
                // not exist yet.
                String filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name is newFileName plus the extension FileUtils takes from the URL.
                // FileOutputStream overwrites an existing file with the same name.
                String fileFullName = filePath + File.separator + newFileName + "." + FileUtils.getExtension(actionUrl);
                File files = new File(fileFullName);
                FileOutputStream fos = new FileOutputStream(files);
                try {
                    fos.write(os.toByteArray());
                } finally {
                    fos.close();
                }
                conn.disconnect();
                LogUtil.log("kds", "下载完成");
                // When a MIME type is known, the file goes to an external viewer intent. If no
                // MIME type is known, or the intent fails, the in-app previewer opens it instead.
                if (!TextUtils.isEmpty((FileUtils.getMimeType(FileUtils.getExtension(actionUrl))))) {
                    try {
                        startActivity(FileUtils.getOpenIntent(this, files, FileUtils.getMimeType(FileUtils.getExtension(actionUrl))));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The previewer is opened through runOnUiThread because this code runs on
                        // the worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                filePreviewer.open(files.getPath());
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            filePreviewer.open(files.getPath());
                        }
                    });
                }
            } else {
                LogUtil.log("kds", "下载失败---" + conn.getResponseCode());
            }
        } catch (Exception e) {
            // Malformed URLs, I/O errors and file errors all end here and are only logged; the
            // caller gets no result.
            LogUtil.log("kds", e.getMessage());
        } finally {
            // The finally block disconnects on error paths as well as after success.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns quietly when no URL is set. Each permission grant starts a new thread, and all
     * threads read the same shared downloadUrl and downloadFileName.
     */
    public void downloadWithPermission() {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        PermissionHelper.requestStoragePermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                new Thread(downloadRunnable).start();
            }
        });
    }

    /**
     * Add taps and deletions go to listener. The files list is read when a picture is tapped, so
     * later changes to the list are seen.
     */
    public File80Adapter createFileAdapter(int maxCount,
                                                          List<String> files, String fileName, FileChangeListener listener) {
        File80Adapter adapter = new File80Adapter(this);
        adapter.setMaxCount(maxCount);
        adapter.setListener(new File80Adapter.AttachmentActionListener() {

            @Override
            public void onPicDeleted(int position, String filePath) {
                if (listener != null) {
                    listener.onRemoved();
                }
            }

            @Override
            public void onPicOpened(int position, String filePath, int type) {
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                // Type 1 opens the non-PDF entries of files in the picture viewer, type 2 opens
                // the PDF preview screen, and any other type does nothing.
                switch (type) {
                    case 1:
                        selectedFilePath = filePath;
                        List<String> pic = new ArrayList<>();
                        if (files != null && files.size() > 0) {
                            for (String oldFileName : files) {
                                if (!TextUtils.isEmpty(oldFileName)) {
                                    // Takes the text between the last "." and the last "?", or the
                                    // end when there is no "?". For example, "a/b.JPG?t=1" gives "jpg".
                                    int queryIndex = oldFileName.lastIndexOf("?");
                                    // With no ".", lastIndexOf returns -1 and the substring starts
                                    // at 0, so "scan" gives "scan" and is treated as a picture.
                                    String type1 = oldFileName.substring(oldFileName.lastIndexOf(".") + 1,
                                            queryIndex >= 0 ? queryIndex : oldFileName.length()).toLowerCase();
                                    if (!TextUtils.isEmpty(type1) && !TextUtils.equals(type1, "pdf")) {
                                        pic.add(oldFileName);
                                    }
                                }
                            }
                        }
                        if (pic.size() > 0) {
                            openPicViewer(pic,fileName);
                        }
                        break;
                    case 2:
                        // PdfPreviewActivity receives the tapped path and the shared fileName as a
                        // title.
                        Bundle pdfBundle = new Bundle();
                        pdfBundle.putString("pdfPath", filePath);
                        pdfBundle.putString("pdfName", fileName);
                        ActivityNavigator.startActivity(BaseWithUploadPicActivity.this, PdfPreviewActivity.class, pdfBundle);
                        break;

                }
            }

            @Override
            public void onAddRequested(int position) {
                if (listener != null) {
                    listener.onAdded();
                }
            }
        });
        return adapter;
    }

    /**
     * Unlike the file adapter, all photos are passed to the viewer with no PDF filtering.
     */
    public Pic80Adapter createPicAdapter(int maxCount, List<String> photos, String fileName, FileChangeListener listener) {
        Pic80Adapter adapter = new Pic80Adapter(this);
        adapter.setMaxCount(maxCount);
        adapter.setOnPicActionListener(new Pic80Adapter.PicActionListener() {
            @Override
            public void onAddClick() {
                if (listener != null) {
                    listener.onAdded();
                }
            }

            @Override
            public void onPhotoClick(int position, String photo) {
                selectedFilePath = photo;
                openPicViewer(photos,fileName);
            }

            @Override
            public void remove(int position) {
                if (listener != null) {
                    listener.onRemoved();
                }
            }
        });
        return adapter;
    }

    /**
     * The item listener is replaced on each call, so only the listener from the latest call
     * receives the choice.
     */
    public void showFileSelectPopup(FileChangeListener listener) {
        if (fileSelectPopup == null) {
            fileSelectPopup = new FileSelectPopup(this);
        }
        fileSelectPopup.setOnClickListener(new FileSelectPopup.ItemClickListener() {
            @Override
            public void onItemClick(int type) {
                handleFileSelect(listener, type);
            }
        });
        if (popupView == null) {
            popupView = new XPopup.Builder(this)
                    .asCustom(fileSelectPopup);
        }
        popupView.show();
    }

    /**
     * Returns the connection's previous factory. If building the TLS context fails, the connection
     * keeps that previous factory.
     */
    public final SSLSocketFactory applyTrustAllSsl(HttpsURLConnection conn) {
        SSLSocketFactory originalFactory = conn.getSSLSocketFactory();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, trustAllManagers, new SecureRandom());
            conn.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originalFactory;
    }

    /**
     * Type 1 leaves adding a picture to listener.onAdded(). Type 2 asks for storage permission and
     * then opens the PDF picker. Other types are ignored.
     */
    private void handleFileSelect(FileChangeListener listener, int type) {
        switch (type) {
            case 1:
                if (listener != null) {
                    listener.onAdded();
                }
                break;

            case 2:
                PermissionHelper.requestStoragePermission(this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Request code 1024 is the one onActivityResult checks to get the picked
                        // PDF back.
                        ActivityNavigator.startForResult(BaseWithUploadPicActivity.this, PDFSearchActivity.class, 1024);
                    }
                });
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1024) {
                if (data.getExtras() != null) {
                    // The picker returns a PDFFileInfo under the "pdfInfo" key, and only an entry
                    // with a non-empty filePath is uploaded.
                    PDFFileInfo info = (PDFFileInfo) data.getExtras().getSerializable("pdfInfo");
                    if (info != null && !TextUtils.isEmpty(info.filePath)) {
                        uploadPdfFile(new File(info.filePath), "application/pdf");
                    }
                }
            }
        }
    }

    /**
     * The callback fires only when the response code equals "SYS000000" and data carries a
     * non-empty uri. Any other response ends without a callback.
     */
    public final void uploadPdfFile(File pdf, String type) {
        StringHttp.getInstance().uploadFile(pdf, type, 2, uploadTag)
                .subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>(this) {
                    @Override
                    public void onNext(BaseBeans<UploadFileBean> uploadFileBeanBaseBeans) {
                        if (uploadFileBeanBaseBeans != null && !TextUtils.isEmpty(uploadFileBeanBaseBeans.getCode()) && TextUtils.equals(uploadFileBeanBaseBeans.getCode(), "SYS000000") && uploadFileBeanBaseBeans.getData() != null && !TextUtils.isEmpty(uploadFileBeanBaseBeans.getData().uri)) {
                            onPdfUploaded(uploadFileBeanBaseBeans.getData().uri);
                        }
                    }
                });
    }

    public abstract void onPdfUploaded(String uri);

    /**
     * Follows the same success rule as uploadPdfFile but sends the file through uploadPic and
     * reports to onPicUploaded.
     */
    public void uploadImageFile(String imageFile) {
        StringHttp.getInstance().uploadPic(new File(imageFile), 2, uploadTag)
                .subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>(this) {
                    @Override
                    public void onNext(BaseBeans<UploadFileBean> uploadFileBeanBaseBeans) {
                        if (uploadFileBeanBaseBeans != null && !TextUtils.isEmpty(uploadFileBeanBaseBeans.getCode()) && TextUtils.equals(uploadFileBeanBaseBeans.getCode(), "SYS000000") && uploadFileBeanBaseBeans.getData() != null && !TextUtils.isEmpty(uploadFileBeanBaseBeans.getData().uri)) {
                            onPicUploaded(uploadFileBeanBaseBeans.getData().uri);
                        }
                    }
                });
    }

    public abstract void onPicUploaded(String uri);

    /**
     * Skips empty entries, but titles use the index in the original list. For example, ["a", "",
     * "b"] with fileName "Claim" gives "Claim-1" and "Claim-3". An empty fileName gives empty
     * titles.
     */
    public void openPicViewer(List<String> files, String fileName) {
        if (files == null || files.size() == 0) {
            return;
        }
        List<PicInfo> fileNames = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if(!TextUtils.isEmpty(files.get(i))){

            fileNames.add(new PicInfo(TextUtils.isEmpty(fileName) ? "" : fileName + "-" + (i + 1), files.get(i)));
            }
        }
        if (fileNames.size() == 0) {
            return;
        }
        ActivityNavigator.previewPictures(this, fileNames, selectedFilePath);
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A download already running keeps going, since its Thread holds its own reference to the
        // runnable.
        downloadRunnable = null;
    }

    /**
     * onAdded fires for add taps in either adapter and for choice 1 in the popup; onRemoved fires
     * after an item is deleted in either adapter.
     */
    public interface FileChangeListener {
        void onRemoved();

        void onAdded();
    }
}
