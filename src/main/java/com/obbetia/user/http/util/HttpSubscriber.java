/*
 * Base RxJava subscriber for HTTP calls that ties a loading dialog to an activity's lifecycle and
 * turns failures into user feedback. The activity constructor shows the dialog and registers the
 * subscriber as a lifecycle observer, so destroy() unsubscribes and drops the dialog when the
 * activity dies. onCompleted and onError both close the dialog through dismissLoading. onError
 * maps the throwable to a toast. For an HttpException it parses the error body instead, and for
 * known codes it posts an AccountEvent on the default EventBus or resets the login session rather
 * than toasting; subclasses supply onNext.
 */
package com.obbetia.user.http.util;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.ui.login.LoginActivity;
import com.obbetia.user.ui.widget.LoadingDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import okhttp3.ResponseBody;
import rx.Subscriber;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;

public abstract class HttpSubscriber<T> extends Subscriber<T> implements LifecycleObserver {
    /**
     * Holds the last AccountEvent this subscriber posted from onError; each matched code replaces
     * it with a new instance.
     */
    public AccountEvent event;
    /**
     * Weak, so a pending request does not keep the activity alive. It is null with the no-arg
     * constructor, after destroy, and once dismissLoading has closed a showing dialog.
     */
    public WeakReference<Activity> activityRef;
    public LoadingDialog loadingDialog;


    /**
     * The activity must be a ComponentActivity, or the cast throws ClassCastException before
     * anything else happens. The dialog is created and shown only while the activity is neither
     * finishing nor destroyed, so loadingDialog can stay null.
     */
    public HttpSubscriber(Activity activity) {
        ((ComponentActivity) activity).getLifecycle().addObserver(this);
        activityRef = new WeakReference<>(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }
    }

    /**
     * No dialog and no lifecycle binding: activityRef stays null, so dismissLoading has nothing to
     * close and destroy is never triggered by any screen.
     */
    public HttpSubscriber() {
    }

    /**
     * Runs on the owner's ON_DESTROY. unsubscribe comes first so no later onNext or onError
     * reaches a dead screen. The trailing dismissLoading then finds activityRef null and does
     * nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroy() {
        LogUtil.log("ZHANGSAN", "销毁");
        unsubscribe();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        activityRef = null;
        dismissLoading();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    /**
     * Closes the dialog only while a reference is held and the activity is not finishing.
     * References are cleared only when a showing dialog was actually dismissed, so a call with no
     * visible dialog leaves the state as it is.
     */
    public final void dismissLoading() {
        if (activityRef != null && !activityRef.get().isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
                activityRef = null;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        String msg = "请求错误，请重试";
        CrashReport.postCatchedException(e);
        if (e instanceof JSONException) {
            msg = "数据解析出错";
        } else if ("请求取消".equals(e.getMessage())) {
            msg = "请求取消";
        } else if (e instanceof ConnectException) {
            msg = "网络连接失败";
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            msg = "连接超时";
        } else if ("HTTP 404 Not Found".equals(e.getMessage())) {
            msg = "请求无服务";
        } else if (e instanceof UnknownHostException || e instanceof NetworkErrorException) {
            msg = "网络未连接 ";
        } else if (e.getMessage() != null && e.getMessage().contains("404")) {
            msg = "请求无服务";
        } else if (e.getMessage() != null && e.getMessage().contains("503")) {
            msg = "服务不可用 ";
        } else if (e.getMessage() != null && (e.getMessage().contains("504") || e.getMessage().contains("Bad Gateway"))) {
            msg = "连接超时";
        } else if (e instanceof HttpException) {
            ResponseBody body = ((HttpException) e).response().errorBody();
            try {
                String response = body.string();
                if (!TextUtils.isEmpty(response) && response.contains("code") && response.contains("msg")) {
                    BaseBeans bb = new Gson().fromJson(response, new TypeToken<BaseBeans<Object>>() {
                    }.getType());
                    if (bb != null) {
                        if (!TextUtils.isEmpty(bb.code)) {
                            // Each recognised code posts a fresh AccountEvent with its own flag,
                            // usually with the server msg, and returns, so no toast is shown and
                            // the event's subscribers decide the UI. For example, OPE000001 sets
                            // flag1 and message1.
                            if ("OPE000001".equals(bb.code)) {
                                event = new AccountEvent();
                                event.flag1 = "true";
                                event.message1 = bb.msg;
                                EventBus.getDefault().post(event);
                                return;
                            }
                            if ("OPE000002".equals(bb.code)) {
                                event = new AccountEvent();
                                event.flag2 = "true";
                                event.message2 = bb.msg;
                                EventBus.getDefault().post(event);
                                return;
                            }
                            if ("OPE000003".equals(bb.code)) {
                                event = new AccountEvent();
                                event.errorType = "true";
                                event.errorMessage = bb.msg;
                                EventBus.getDefault().post(event);
                                return;
                            }
                            if ("OPE000005".equals(bb.code)) {
                                event = new AccountEvent();
                                event.errorType = "true";
                                event.errorMessage = bb.msg;
                                EventBus.getDefault().post(event);
                                return;
                            }
                            if ("OPE000006".equals(bb.code)) {
                                event = new AccountEvent();
                                event.errorType = "true";
                                event.errorMessage = bb.msg;
                                EventBus.getDefault().post(event);
                                return;
                            }
                            if ("CAP000002".equals(bb.code)) {
                                event = new AccountEvent();
                                event.flag6 = "true";
                                EventBus.getDefault().post(event);
                                return;
                            }
                            if ("HOU000004".equals(bb.code) || "HOU000005".equals(bb.code)) {
                                event = new AccountEvent();
                                event.flag7 = "true";
                                event.message7 = bb.msg;
                                EventBus.getDefault().post(event);
                                return;
                            }
                            if ("HOU000007".equals(bb.code)) {
                                event = new AccountEvent();
                                event.flag8 = "true";
                                event.message8 = bb.msg;
                                EventBus.getDefault().post(event);
                                return;
                            }
                            if ("HOU000006".equals(bb.code)) {
                                event = new AccountEvent();
                                event.flag9 = "true";
                                event.message9 = bb.msg;
                                EventBus.getDefault().post(event);
                                return;
                            }
                            // Session no longer valid: reset the stored login state and go back to login
                            if ("AUT000002".equals(bb.code) || "GAT000006".equals(bb.code)|| "GAT000004".equals(bb.code)) {
                                CWApplication.getCacheStore().putString("loginFlag", "");
                                CWApplication.getCacheStore().putString("user_access_token", "");
                                CWApplication.getCacheStore().putString("user_phone", "");
                                // clear() drops everything but the gateway setting, so only it and
                                // the keys put after it remain set.
                                CWApplication.getCacheStore().clear();
                                CWApplication.getCacheStore().putString("is_first_install", "true");
                                CWApplication.getCacheStore().putString("is_check_company", "true");
                                CWApplication.getCacheStore().putString("is_show_agreement", "true");
                                // Push delivery is stopped and the alias set to empty, so this
                                // device stops receiving pushes tied to the logged-out account.
                                JPushInterface.stopPush(CWApplication.getCurrentApplication());
                                JPushInterface.setAlias(CWApplication.getCurrentApplication(), 0, "");
                                CWApplication.getCacheStore().putString("is_first_show_policy", "true");
                                // Login is started from the application context rather than from
                                // the activity; the return skips the toast.
                                ActivityNavigator.startActivity(CWApplication.getCurrentApplication(), LoginActivity.class);
                                return;
                            }
                            // There is no return here. After this toast, execution continues
                            // through the remaining code checks, and the body's msg or desc, if
                            // present, is toasted as well.
                            if ("GAT000001".equals(bb.code)) {
                                ToastUtil.show("服务不可用");
                            }
                            if ("HOU000009".equals(bb.code)) {
                                event = new AccountEvent();
                                event.flag10 = "true";
                                EventBus.getDefault().post(event);
                                return;
                            }
                            if ("HOU0000010".equals(bb.code)) {
                                event = new AccountEvent();
                                event.flag11 = "true";
                                EventBus.getDefault().post(event);
                                return;
                            }
                            if ("HOU0000011".equals(bb.code)) {
                                event = new AccountEvent();
                                event.flag12 = true;
                                EventBus.getDefault().post(event);
                                return;
                            }
                            if ("BANK_ACCOUNT_VERIFY_FAIL".equals(bb.code)) {
                                event = new AccountEvent();
                                event.flag13 = true;
                                event.message13 = bb.msg;
                                EventBus.getDefault().post(event);
                                return;
                            }
                        }
                        // For an unmatched or empty code, the server's msg is preferred, then
                        // desc. If both are empty, the generic default stays.
                        if (!TextUtils.isEmpty(bb.msg)) {
                            msg = bb.msg;
                        } else if (!TextUtils.isEmpty(bb.desc)) {
                            msg = bb.desc;
                        }

                    } else {
                        // A null bb means Gson produced nothing from the body, so the default
                        // message is toasted directly and the method returns.
                        ToastUtil.show("请求错误，请重试");

                        return;
                    }

                }
            } catch (IOException exception) {
                exception.printStackTrace();

            } catch (JsonParseException exception) {
                exception.printStackTrace();
            }

        } else {
            // Any other throwable, such as an IllegalStateException, ends with an empty message,
            // so nothing is toasted; it was still sent to Bugly above.
            msg = "";
        }
        // This is the shared exit for every branch that did not return: an empty message means no
        // toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

}
