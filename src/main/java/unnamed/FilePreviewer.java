package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * Shows a downloaded file inside the app, full screen: a PDF in a PDFView, a picture in an
 * ImageView. Other kinds of file cannot be shown here. Back closes it.
 */
public class FilePreviewer {

    private final Activity activity;

    public FilePreviewer(Activity activity) {
        this.activity = activity;
    }

    /** Opens the local file at path; call it on the main thread. */
    public void open(String path) {
        if (TextUtils.isEmpty(path) || activity.isFinishing() || !new File(path).exists()) {
            ToastUtil.show("文件不存在");
            return;
        }
        String mimeType = FileUtils.getMimeType(FileUtils.getExtension(path));
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if ("pdf".equalsIgnoreCase(FileUtils.getExtension(path))) {
            PDFView pdfView = new PDFView(activity, null);
            dialog.setContentView(pdfView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pdfView.fromFile(new File(path)).load();
        } else if (mimeType != null && mimeType.startsWith("image/")) {
            ImageView imageView = new ImageView(activity);
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.load(activity, path, imageView);
        } else {
            ToastUtil.show("暂不支持预览该类型文件");
            return;
        }
        dialog.show();
    }
}
