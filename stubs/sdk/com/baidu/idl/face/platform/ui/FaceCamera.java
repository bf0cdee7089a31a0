// Part of the stand-in for the Baidu face SDK's screens, which no registry here serves. The
// camera is a device: the picture it "takes" is the one the run provides in the app's files
// directory, under PICTURE_FILE.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.model.ImageInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * The screen of a face check and the picture the camera delivers.
 */
final class FaceCamera {

    /** Name of the picture, in Context.getFilesDir(), that stands for what the camera sees. */
    static final String PICTURE_FILE = "sdk_face_capture.jpg";

    private FaceCamera() {
    }

    /** Builds the plain screen: a hint, the row of captured pictures and the dimming backdrop. */
    static FrameLayout buildScreen(Activity activity, LinearLayout imageLayout, View background) {
        FrameLayout root = new FrameLayout(activity);
        TextView hint = new TextView(activity);
        hint.setText("请正对屏幕，保持面部在取景框内");
        root.addView(hint);
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
        root.addView(imageLayout, rowParams);
        background.setBackgroundColor(0x99000000);
        background.setVisibility(View.GONE);
        root.addView(background, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * The captured picture as the SDK hands it over: keyed "name_index_score", Base64-encoded.
     *
     * @return null when no face was seen (the run provided no picture)
     */
    static HashMap<String, ImageInfo> capture(Activity activity, String name) {
        File file = new File(activity.getFilesDir(), PICTURE_FILE);
        if (!file.isFile()) {
            return null;
        }
        try {
            String base64 = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
            HashMap<String, ImageInfo> images = new HashMap<>();
            images.put(name + "_0_1.0", new ImageInfo(base64));
            return images;
        } catch (IOException e) {
            return null;
        }
    }

    /** Adds a thumbnail of each captured picture to the row. */
    static void showPictures(LinearLayout row, HashMap<String, ImageInfo> images) {
        for (ImageInfo info : images.values()) {
            ImageView thumb = new ImageView(row.getContext());
            thumb.setImageBitmap(decode(info.getBase64()));
            row.addView(thumb);
        }
    }

    static Bitmap decode(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
