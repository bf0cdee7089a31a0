/*
 * Shows a camera-or-album chooser over the current activity and starts PictureSelector with one
 * shared Copier as its sandbox file engine, then passes the result list to the listener. Copier
 * copies each picked picture into the cache folder, decoding it only when a cut or a shrink is
 * asked for, and reports the new path or null. Below Android 10 the result callback runs Copier
 * itself and stores its path on each entry. The size limits are static and read once per pick
 * call, so setMaxWidth and setMaxHeight must come first.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks pictures from the camera or the album of the screen in front, through PictureSelector
 * (the system album or camera), and hands them on as files in the app's cache folder,
 * optionally cut to an aspect ratio and shrunk to the size set with setMaxWidth/setMaxHeight.
 */
public class PhotoPicker {

    /**
     * Zero or less means no limit on that side; a value stays in force for every later pick until
     * it is changed.
     */
    private static int maxWidth;
    private static int maxHeight;

    public static void setMaxWidth(int width) {
        maxWidth = width;
    }

    public static void setMaxHeight(int height) {
        maxHeight = height;
    }

    /** Up to max pictures, as they are. */
    public static void pick(int max, OnFileSelectedListener listener) {
        pick(max, listener, 0, 0);
    }

    /** Up to max pictures, each cut at its centre to aspectX:aspectY. */
    public static void pick(int max, OnFileSelectedListener listener, int aspectX, int aspectY) {
        Activity activity = ActivityHolder.currentActivity;
        // No callback runs at all when there is no FragmentActivity in front, it is finishing, or
        // max is zero or negative.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || max <= 0) {
            return;
        }
        // The ratio and the size limits are fixed here for the whole pick, so changing the limits
        // later does not touch a pick already open.
        Copier copier = new Copier(aspectX, aspectY, maxWidth, maxHeight);
        OnResultCallbackListener<LocalMedia> result = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> list) {
                // The system album cannot limit the count, so extra pictures are dropped here.
                while (list.size() > max) {
                    list.remove(list.size() - 1);
                }
                // Below Android 10 PictureSelector hands on the album's own file without calling the
                // copier, so the copy, cut and shrunk, is made here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    for (LocalMedia media : list) {
                        // Copier calls back before it returns, so each sandbox path is set before
                        // the listener runs; a failed copy sets it to null, which the default
                        // OnFileSelectedListener.onResult skips.
                        copier.onUriToFileAsyncTransform(activity, media.getAvailablePath(), media.getMimeType(),
                                (src, out) -> media.setSandboxPath(out));
                    }
                }
                listener.onResult(list);
            }

            @Override
            public void onCancel() {
            }
        };
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    PictureSelector selector = PictureSelector.create((FragmentActivity) activity);
                    if (which == 0) {
                        selector.openCamera(SelectMimeType.ofImage())
                                .setSandboxFileEngine(copier)
                                .forResult(result);
                    } else {
                        // Multiple mode only when more than one picture is wanted, so max 1 gets a
                        // single-choice album.
                        selector.openSystemGallery(SelectMimeType.ofImage())
                                .setSelectionMode(max > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                                .setSandboxFileEngine(copier)
                                .forSystemResult(result);
                    }
                })
                .show();
    }

    /** Copies a picked picture into the app's cache folder, cut and shrunk when asked to. */
    private static class Copier implements UriToFileTransformEngine {
        private final int aspectX;
        private final int aspectY;
        private final int width;
        private final int height;

        Copier(int aspectX, int aspectY, int width, int height) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call) {
            String outPath = null;
            try {
                // nanoTime keeps names apart between copies; the name ends in .jpg even when a
                // plain byte copy keeps another format.
                File out = new File(context.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
                // A cut needs both ratio parts above zero (&& binds before ||); with neither a cut
                // nor a size limit the bytes are copied unchanged.
                if (aspectX > 0 && aspectY > 0 || width > 0 || height > 0) {
                    Bitmap bitmap;
                    try (InputStream in = open(context, srcPath)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    // A picture the decoder cannot read leaves outPath null and writes no file.
                    if (bitmap != null) {
                        // Cutting first makes the limits apply to the cut shape; e.g. 4000x3000
                        // cut to 1:1 with maxWidth 1000 becomes 3000x3000, then 1000x1000.
                        bitmap = shrink(cut(bitmap));
                        try (OutputStream os = new FileOutputStream(out)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                        }
                        outPath = out.getAbsolutePath();
                    }
                } else {
                    try (InputStream in = open(context, srcPath); OutputStream os = new FileOutputStream(out)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            os.write(buffer, 0, len);
                        }
                    }
                    outPath = out.getAbsolutePath();
                }
            } catch (IOException e) {
                // The failure is only logged; the callback below still runs, with a null path.
                LogUtil.log("PhotoPicker", "copy failed: " + e.getMessage());
            }
            // Reached on every path exactly once, so both PictureSelector and the loop in onResult
            // always get an answer.
            call.onCallback(srcPath, outPath);
        }

        /**
         * Content and file URIs go through the ContentResolver; anything else is read as a plain
         * file path.
         */
        private static InputStream open(Context context, String path) throws IOException {
            if (path.startsWith("content:") || path.startsWith("file:")) {
                InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
                if (in == null) {
                    throw new IOException("no stream for " + path);
                }
                return in;
            }
            return new FileInputStream(path);
        }

        /** The largest centre part with the asked aspect ratio. */
        private Bitmap cut(Bitmap bitmap) {
            if (aspectX <= 0 || aspectY <= 0) {
                return bitmap;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int cutW = w;
            // Full width is tried first, with a long product so w times aspectY cannot overflow
            // int; e.g. 4000x3000 at 16:9 gives cutH 2250, which fits, so the cut is 4000x2250
            // from y 375.
            int cutH = (int) ((long) w * aspectY / aspectX);
            // Too tall, so the full height is used instead; e.g. 3:4 on 4000x3000 gives cutH 5333,
            // so cutH 3000 and cutW 2250, centred at x 875.
            if (cutH > h) {
                cutH = h;
                cutW = (int) ((long) h * aspectX / aspectY);
            }
            if (cutW <= 0 || cutH <= 0) {
                return bitmap;
            }
            return Bitmap.createBitmap(bitmap, (w - cutW) / 2, (h - cutH) / 2, cutW, cutH);
        }

        /** Scaled down, keeping its shape, until it fits the maximum size. */
        private Bitmap shrink(Bitmap bitmap) {
            // The scale starts at 1 and only falls, so pictures are never enlarged; the tighter of
            // the two limits wins, keeping the shape.
            float scale = 1f;
            if (width > 0 && bitmap.getWidth() > width) {
                scale = Math.min(scale, (float) width / bitmap.getWidth());
            }
            if (height > 0 && bitmap.getHeight() > height) {
                scale = Math.min(scale, (float) height / bitmap.getHeight());
            }
            if (scale >= 1f) {
                return bitmap;
            }
            // Each side stays at least one pixel; e.g. a 3000x2 picture at scale 0.1 would
            // otherwise round its height to 0.
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
    }
}
