/*
 * Runs the steps after liveness through shared fields. orderGuid comes from the launching intent
 * and is passed on to the next screen. otherImages keeps the sorted base64ImageMap entries so they
 * can follow the best images. uploadDialog spans the upload request and the nested face check
 * request. The activity stays registered on the default EventBus from onCreate to onDestroy, so an
 * AccountEvent with a token closes it. A liveness timeout instead shows LoadingDialog, whose retry
 * and exit callbacks resume liveness or finish the screen.
 */
package com.obbetia.user.baidu_auth.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.project_company.EBankProtocolActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.AccountEvent;
import com.obbetia.user.http.util.StringHttp;
import unnamed.BitmapUtil;
import unnamed.LoadingDialog;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UploadDialog;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;

/**
 * Liveness screen. On success it sorts the captured images, uploads the top one, has the server
 * check the face and then opens EBankProtocolActivity with the upload uri and orderGuid.
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity implements LoadingDialog.Callback {

    public LoadingDialog loadingDialog;
    public List<String> pendingKeys;
    /**
     * Replaced only when base64ImageMap has entries, so an empty map on a later completion leaves
     * the earlier list in place.
     */
    public List<Map.Entry<String, ImageInfo>> otherImages;
    /**
     * Read once in onCreate from the "orderGuid" intent extra; it is null if the launching intent
     * lacks that extra.
     */
    public String orderGuid;
    /**
     * uploadBestImage creates it, and both HTTP handlers use it; the face check handler sets it to
     * null after dismissing it.
     */
    public UploadDialog uploadDialog;

    /**
     * These static accessors let the face check handler in uploadImage read and clear the upload
     * dialog and read orderGuid.
     */
    public static String getOrderGuid (FaceLivenessExpActivity activity) {
        return activity.orderGuid;
    }


    public static UploadDialog getUploadDialog (FaceLivenessExpActivity activity) {
        return activity.uploadDialog;
    }


    /**
     * Returns the same dialog it stores, so assignment and use fit in one expression; passing null
     * drops the activity's reference.
     */
    public static UploadDialog setUploadDialog (FaceLivenessExpActivity activity, UploadDialog dialog) {
        activity.uploadDialog = dialog;
        return dialog;
    }


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingKeys = new ArrayList<>();

        orderGuid = getIntent().getStringExtra("orderGuid");
        // Registered after super.onCreate, the activity receives AccountEvent in refreshPoint
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy () {
        // Unregistering before super.onDestroy stops events from reaching refreshPoint, and so
        // calling finish, while teardown runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        pendingKeys.clear();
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
        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }
        // Pairs with the manual onPause in showLoadingDialog, resuming liveness after the timeout
        // dialog.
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
    public void onLivenessCompletion (FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap, HashMap<String, ImageInfo> bestImageMap, int actionCount) {
        // The base class sees the result first. Only OK with mIsCompletion set starts the sort and
        // upload, only DetectRemindCodeTimeout shows the retry dialog, and other statuses do
        // nothing more here.
        super.onLivenessCompletion(status, message, base64ImageMap, bestImageMap, actionCount);
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            sortDetectedImages(base64ImageMap, bestImageMap);
        } else {
            if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
                if (mViewBg != null) {
                    mViewBg.setVisibility(View.VISIBLE);
                }
                showLoadingDialog();
            }
        }
    }


    /**
     * 排序
     */
    public final void sortDetectedImages (HashMap<String, ImageInfo> base64ImageMap, HashMap<String, ImageInfo> bestImageMap) {
        if (base64ImageMap != null && base64ImageMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(base64ImageMap.entrySet());
            // Descending by the number after the second underscore in each key, through
            // compareByScore.
            Collections.sort(list, (mapping1, mapping2) -> compareByScore(mapping1, mapping2));
            otherImages = list;
        }
        if (bestImageMap != null && bestImageMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(bestImageMap.entrySet());
            // For example, keys ending _0.8 and _0.95 sort as 0.95 then 0.8.
            Collections.sort(list, (mapping1, mapping2) -> compareByScoreSecond(mapping1, mapping2));

            // The sorted best images come first, then otherImages, so index 0 is the
            // highest-scored best image. otherImages is added only if base64ImageMap had
            // entries on this call or an earlier one.
            if (otherImages != null) {
                list.addAll(otherImages);
            }
            uploadBestImage(list);
        }
    }


    public final void uploadBestImage (List<Map.Entry<String, ImageInfo>> list) {
        // Clears mImageLayout2 and shows the upload dialog before the list is checked, so the
        // dialog is already up when the upload starts.
        mImageLayout2.removeAllViews();
        uploadDialog = new UploadDialog(this);
        uploadDialog.show();
        if (list != null && list.size() > 0) {
            // Only the first entry is used: base64ToBitmap decodes its Base64 data, BitmapUtil
            // compresses it and writes it to a file, and that file is uploaded.
            Bitmap bitmap = BitmapUtil.compress(base64ToBitmap(list.get(0).getValue().getBase64()));
            File file = BitmapUtil.saveToFile(bitmap, this);
            uploadImage(file);
        }

    }


    public final void uploadImage (File file) {
        StringHttp.getInstance().toUpdataFile(file).subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>() {
            @Override
            public void onNext (BaseBeans<UploadFileBean> baseBeans) {
                // Any reply other than "SYS000000" with data dismisses the dialog at once; on that
                // code with data, the dialog stays up until the face check answers.
                if (baseBeans == null || !"SYS000000".equals(baseBeans.getCode()) || baseBeans.getData() == null) {
                    dismissUploadDialog();
                }
                if (baseBeans != null) {
                    switch (baseBeans.getCode()) {
                        // "SYS000000" is the one code this handler acts on; every other code
                        // reaches default and does nothing more.
                        case "SYS000000":

                            UploadFileBean data = baseBeans.getData();
                            if (data != null) {
                                String uri = data.uri;
                                Bundle bundle = new Bundle();
                                bundle.putString("faceImg", uri);
                                // The bundle carries the uploaded uri as faceImg, plus orderGuid
                                // from the launching intent, to EBankProtocolActivity.
                                bundle.putString("orderGuid", orderGuid);

                                // The server checks the uploaded face before the protocol screen
                                // opens with faceImg and orderGuid.
                                StringHttp.getInstance().faceCheck(uri).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
                                    @Override
                                    public void onNext (BaseBeans<Object> baseBeans) {
                                        // The dialog is dismissed and cleared before the result is
                                        // examined, so it closes whether or not the check passes.
                                        if (FaceLivenessExpActivity.getUploadDialog(FaceLivenessExpActivity.this).isShowing()) {
                                            FaceLivenessExpActivity.getUploadDialog(FaceLivenessExpActivity.this).dismiss();
                                            FaceLivenessExpActivity.setUploadDialog(FaceLivenessExpActivity.this, null);
                                        }

                                        // When ResponseUtil.isSuccess is false, nothing further
                                        // happens and the user stays on this screen.
                                        if (ResponseUtil.isSuccess(baseBeans)) {
                                            // A null data value throws NullPointerException when
                                            // unboxed in the if. true opens EBankProtocolActivity;
                                            // false shows a toast.
                                            Boolean data = (Boolean) baseBeans.getData();
                                            if (data) {
                                                ActivityNavigator.startActivity(FaceLivenessExpActivity.this,
                                                        EBankProtocolActivity.class, bundle);
                                            } else {
                                                ToastUtil.show("人脸身份校验失败");
                                            }
                                        }
                                    }

                                });
                            }
                            break;
                        default:
                            break;
                    }
                }

            }


            @Override
            public void onError (Throwable throwable) {
                super.onError(throwable);
                // A failed upload request only dismisses the dialog after the base handler's
                // onError; no navigation follows.
                dismissUploadDialog();

            }
        });
    }


    private void dismissUploadDialog () {
        // The null and isShowing checks let this run safely when no dialog was made or it is
        // already closed.
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }


    /**
     * 排序
     */
    public static int compareByScore (Map.Entry<String, ImageInfo> map1, Map.Entry<String, ImageInfo> map2) {
        // Parses the third underscore-separated part of each key as a float and compares the
        // second entry against the first, which gives descending order; for map1 a_b_0.5 and map2
        // a_b_1.0 it returns a positive value, putting 1.0 first.
        String key1 = map1.getKey().split("_")[2];
        return Float.valueOf(map2.getKey().split("_")[2]).compareTo(Float.valueOf(key1));
    }


    /**
     * 排序
     */
    public static int compareByScoreSecond (Map.Entry<String, ImageInfo> map1, Map.Entry<String, ImageInfo> map2) {
        // Orders entries exactly as compareByScore does; sortDetectedImages uses it for
        // bestImageMap.
        String key1 = map1.getKey().split("_")[2];
        return Float.valueOf(map2.getKey().split("_")[2]).compareTo(Float.valueOf(key1));
    }


    public final void showLoadingDialog () {
        // A new dialog is made on each timeout; since it cannot be cancelled, the user must choose
        // retry or exit.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCallback(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // The manual onPause here is undone by the direct onResume call in onDialogRetry.
        onPause();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPoint (AccountEvent event) {
        // A null or empty token is ignored; ThreadMode.MAIN delivers the event on the main thread,
        // where finish is called.
        if (!TextUtils.isEmpty(event.token)) {
            finish();
        }
    }

}
