// Stand-in for the Baidu face SDK's detection screen, which no registry here serves. A face check
// is a device: when the screen is shown it reports the check done with the picture the run
// provides (see FaceCamera.PICTURE_FILE), or a timeout when there is none.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

/**
 * Face detection: each time the screen resumes before a completed check, it captures and reports
 * through {@link #onDetectCompletion}.
 */
public class FaceDetectActivity extends Activity {

    /** Dimming backdrop, hidden until a subclass shows it. */
    protected View mViewBg;
    /** Set once the check has completed with a picture. */
    protected boolean mIsCompletion;

    private LinearLayout imageLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = this::check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLayout = new LinearLayout(this);
        mViewBg = new View(this);
        setContentView(FaceCamera.buildScreen(this, imageLayout, mViewBg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion) {
            handler.post(check);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(check);
    }

    private void check() {
        if (mIsCompletion || isFinishing()) {
            return;
        }
        HashMap<String, ImageInfo> images = FaceCamera.capture(this, "detect");
        if (images == null) {
            onDetectCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "检测超时", null, null);
            return;
        }
        mIsCompletion = true;
        FaceCamera.showPictures(imageLayout, images);
        onDetectCompletion(FaceStatusNewEnum.OK, "检测成功", images, new HashMap<>(images));
    }

    /** The outcome of the check; the pictures are keyed "name_index_score". */
    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap,
                                   HashMap<String, ImageInfo> bestImageMap) {
    }
}
