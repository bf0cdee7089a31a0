package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Pictures as data: the picture codes the server sends as base64, screen shots saved to the
 * app's pictures folder, and face photos shrunk for upload.
 */
public class BitmapUtil {

    /** The longest side a picture keeps for upload. */
    private static final int UPLOAD_MAX_SIDE = 1280;

    /** Decodes base64 picture data (an optional "data:image/...;base64," prefix is skipped); null if it is no picture. */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma >= 0) {
            base64 = base64.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Saves bitmap as a JPEG named prefix + a random id in the app's pictures folder, tells the
     * media scanner and shows the outcome.
     */
    public static void saveBitmap(String prefix, Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (bitmap == null || dir == null) {
            ToastUtil.show("图片保存失败！");
            return;
        }
        dir.mkdirs();
        File file = new File(dir, (TextUtils.isEmpty(prefix) ? "" : prefix) + UUID.randomUUID() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            ToastUtil.show("图片保存失败！");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        ToastUtil.show("图片保存成功！");
    }

    /** A copy no longer than UPLOAD_MAX_SIDE on its longest side, kept as a JPEG of quality 80. */
    public static Bitmap compress(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = (float) UPLOAD_MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        byte[] bytes = out.toByteArray();
        Bitmap compressed = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return compressed != null ? compressed : bitmap;
    }

    /** Writes bitmap as a JPEG into the app's cache folder; null if it could not be written. */
    public static File saveToFile(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
