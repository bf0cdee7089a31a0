/*
 * Extends the face SDK's detection screen so it reacts when a detection run ends.
 * onDetectCompletion lets the base class handle the result first. On OK with mIsCompletion set, it
 * orders the returned images. On a timeout, it shows the background view and a blocking
 * LoadingDialog. The dialog's two callbacks either return to detection through onResume or leave
 * through finish, and loadingDialog holds the current dialog so both callbacks can dismiss it.
 */
package com.obbetia.user.baidu_auth.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LoadingDialog;

public class FaceDetectExpActivity extends FaceDetectActivity implements LoadingDialog.Callback {

    public LoadingDialog loadingDialog;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish () {
        super.finish();
    }


    @Override
    public void onDialogRetry () {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Hides the background that the timeout branch made visible, so the screen is back to its
        // pre-timeout look before detection resumes.
        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }
        onResume();
    }


    @Override
    public void onDialogExit () {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        finish();
    }


    @Override
    public void onDetectCompletion (FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap,
                                    HashMap<String, ImageInfo> bestImageMap) {
        super.onDetectCompletion(status, message, base64ImageMap, bestImageMap);
        // Both conditions must hold: an OK status alone does not start the ordering unless
        // mIsCompletion is set. Statuses other than these two get nothing beyond the base class
        // call.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            processResults(base64ImageMap, bestImageMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            showLoadingDialog();
        }
    }


    /**
     * 排序
     */
    public final void processResults (HashMap<String, ImageInfo> base64ImageMap, HashMap<String, ImageInfo> bestImageMap) {
        if (base64ImageMap != null && base64ImageMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(base64ImageMap.entrySet());
            // The comparator compares the second entry against the first, so the sort is
            // descending by the number after the second underscore in each key; keys a_b_0.9 and
            // a_b_0.5 end up as 0.9 then 0.5. A key with fewer than two underscores throws
            // ArrayIndexOutOfBoundsException, and a non-numeric third part throws
            // NumberFormatException.
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {
                public int compare (Map.Entry<String, ImageInfo> mapping1, Map.Entry<String, ImageInfo> mapping2) {
                    String key1 = mapping1.getKey().split("_")[2];
                    return Float.valueOf(mapping2.getKey().split("_")[2]).compareTo(Float.valueOf(key1));
                }
            });
        }
        if (bestImageMap != null && bestImageMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(bestImageMap.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {
                public int compare (Map.Entry<String, ImageInfo> mapping1, Map.Entry<String, ImageInfo> mapping2) {
                    String key1 = mapping1.getKey().split("_")[2];
                    return Float.valueOf(mapping2.getKey().split("_")[2]).compareTo(Float.valueOf(key1));
                }
            });
            // After the descending sort, index 0 holds the entry with the largest number, so this
            // reads the Base64 data of that image.
            String bestBestImage = list.get(0).getValue().getBase64();
        }
    }


    public final void showLoadingDialog () {
        // Each timeout makes a new dialog. Back presses and outside touches cannot cancel it, so
        // the user must pick retry or exit through the callback.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCallback(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Pauses the activity by hand while the dialog is up; onDialogRetry later calls onResume
        // directly to pair with this call.
        onPause();
    }

}
