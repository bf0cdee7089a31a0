/*
 * Shows a PDF passed in through the intent: it downloads the file and renders it inline in a
 * PDFView. initData reads the path, name, type and download flag, sets the title, may show a
 * download button, and starts checkPermissionAndDownload at once. That method gets the storage
 * access each Android version needs, then startDownload runs FileDownloader on a background
 * thread. PdfDownloadEvent results are handled on the main thread. The first success renders in
 * pdfView and later ones go to FilePreviewer, while webView is hidden and only destroyed on exit.
 */
package com.obbetia.user.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseActivity;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FileDownloader;
import unnamed.FilePreviewer;
import unnamed.PdfDownloadEvent;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

public class PdfPreviewActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.pdf_view)
    public PDFView pdfView;
    @BindView(R.id.webView)
    public BridgeWebView webView;
    /**
     * Opens a downloaded file outside pdfView. It is used for results after the first, and for a
     * first result with no path.
     */
    public FilePreviewer pdfLoader;
    /**
     * Source handed to the downloader. An empty value makes initData return before any download
     * starts.
     */
    public String pdfPath;
    public String pdfName;
    public String type;

    @Override
    public void onNetReload(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_preview;
    }

    @Override
    public void initView() {
        pdfLoader = new FilePreviewer(this);
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Counts download results received. Only the first one (the initial attempt) renders inline;
     * later ones go to the previewer and fail with the download message.
     */
    public int downloadResults = 0;

    // Download result: render the file directly on the first attempt, otherwise hand it to the previewer
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPaySuccess(PdfDownloadEvent event) {
        // Ignored events don't raise the counter, so only counted results decide between inline
        // and previewer.
        if (event == null || TextUtils.isEmpty(event.status) || isDestroyed()) return;
        downloadResults++;
        // status is compared with the string "true", so any other non-empty value counts as a
        // failure.
        if (event.status.equals("true")) {
            // Example: a first success with a path sets the counter to 1 and renders inline. A
            // second success sets it to 2 and goes to pdfLoader.open. A first success with an
            // empty path also goes to the previewer.
            if (!TextUtils.isEmpty(event.filePath) && downloadResults <= 1) {
                pdfView.fromFile(new File(event.filePath))
                        .swipeHorizontal(false)
                        .enableSwipe(true)
                        .enableDoubletap(true)
                        .load();
            } else {
                pdfLoader.open(event.filePath);
            }
            return;
        }
        // Failure text depends on the result: the download message for a later one, the load
        // message for the first.
        if (downloadResults > 1) {
            ToastUtil.show("pdf文件下载失败");
            return;
        }
        ToastUtil.show("pdf加载失败");
    }

    public void startDownload() {
        // A new thread keeps the download off the UI thread.
        new Thread(this::downloadFile).start();
    }

    private void downloadFile() {
        // The saved file name joins the cached user_name and pdfName with no separator, so "u1"
        // and "a.pdf" give "u1a.pdf".
        FileDownloader.getInstance(this)
                .download(pdfPath, CWApplication.getCacheStore().getString("user_name") + pdfName);
    }

    public final void checkPermissionAndDownload() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // From API 30, all-files access is needed. Without it the system settings page opens, and
        // the flow continues in onActivityResult under request code 1024.
        if (sdkVersion >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                startDownload();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName())); // 根据包名跳转到系统自带的权限设置界面
                startActivityForResult(intent, 1024);
            }
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            PermissionHelper.requestStoragePermission(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    startDownload();
                }
            });
        } else {
            // Below API 23 no runtime request is made, so the download starts at once.
            startDownload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Access is rechecked directly instead of relying on resultCode from the settings screen.
        if (requestCode == 1024 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                startDownload();
            } else {
                ToastUtil.show("存储权限获取失败");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed to release its resources, and the field is nulled so nothing
        // uses it afterwards.
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }

    @Override
    public void initData() {
        pdfPath = getIntent().getStringExtra("pdfPath");
        type = getIntent().getStringExtra("type");
        pdfName = getIntent().getStringExtra("pdfName");
        // The download flag defaults to 0 when the extra is absent, which keeps the button hidden.
        int download = getIntent().getIntExtra("download", 0);
        tvSave.setVisibility(View.GONE);


        // Uses a default title when no name is given.
        tvTitle.setText(TextUtils.isEmpty(pdfName) ? "我的合同" : pdfName);
        // Without a path nothing loads: pdfView keeps its layout visibility and no download
        // starts.
        if (TextUtils.isEmpty(pdfPath)) return;
        // The download button appears only when type is "user" and download is 1.
        if (!TextUtils.isEmpty(type) && type.equals("user")) {
            if (download == 1) {
                tvSave.setVisibility(View.VISIBLE);
                tvSave.setText("下载");
                tvSave.setOnClickListener(v -> {
                    checkPermissionAndDownload();
                });
            } else {
                tvSave.setVisibility(View.GONE);
            }
        }
        pdfView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        // This call starts the first download without waiting for the button. A later tap on the
        // button starts another one through the same permission check.
        checkPermissionAndDownload();


    }

}
