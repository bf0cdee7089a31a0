// Stand-in for the Baidu face SDK's liveness screen, which no registry here serves. A face check
// is a device: when the screen is shown it reports the check done with the picture the run
// provides (see FaceCamera.PICTURE_FILE), or a timeout when there is none.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

/**
 * Liveness check: each time the screen resumes before a completed check, it captures and reports
 * through {@link #onLivenessCompletion}.
 */
public class FaceLivenessActivity extends Activity {

    /** Dimming backdrop, hidden until a subclass shows it. */
    protected View mViewBg;
    /** Set once the check has completed with a picture. */
    protected boolean mIsCompletion;
    /** Row of the captured pictures. */
    protected ViewGroup mImageLayout2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = this::check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout row = new LinearLayout(this);
        mImageLayout2 = row;
        mViewBg = new View(this);
        setContentView(FaceCamera.buildScreen(this, row, mViewBg));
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
        HashMap<String, ImageInfo> images = FaceCamera.capture(this, "liveness");
        if (images == null) {
            onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "检测超时", null, null, 0);
            return;
        }
        mIsCompletion = true;
        FaceCamera.showPictures((LinearLayout) mImageLayout2, images);
        onLivenessCompletion(FaceStatusNewEnum.OK, "活体检测成功", images, new HashMap<>(images), 1);
    }

    /**
     * The outcome of the check; the pictures are keyed "name_index_score".
     *
     * @param actionCount how many liveness actions were performed
     */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap,
                                     HashMap<String, ImageInfo> bestImageMap, int actionCount) {
    }

    protected Bitmap base64ToBitmap(String base64) {
        return FaceCamera.decode(base64);
    }
}
