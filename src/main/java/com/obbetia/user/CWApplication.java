package com.obbetia.user;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.kingja.loadsir.core.LoadSir;
import com.obbetia.user.loadsircallback.AccountEmptyCallback;
import com.obbetia.user.loadsircallback.MessageEmptyCallback;
import com.obbetia.user.loadsircallback.ShouyiEmptyCallback;
import com.obbetia.view.loadsir.EmptyCallback;
import com.obbetia.view.loadsir.ErrorCallback;
import com.obbetia.view.loadsir.LoadingCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;

/**
 * The application: keeps the one instance and the key/value cache store, registers the LoadSir
 * pages every screen shows, and starts the outside SDKs only when a screen asks for them (after
 * the user has agreed to the privacy policy).
 */
public class CWApplication extends Application {

    /**
     * Licence of the Baidu face SDK. The app ships no licence; the SDK checks it at start-up.
     */
    public static final String FACE_LICENSE_ID = "YOUR_FACE_LICENSE_ID";
    public static final String FACE_LICENSE_FILE_NAME = "idl-license.face-android";
    /**
     * Credentials of the Tencent OCR SDK. The app ships none.
     */
    public static final String OCR_SECRET_ID = "YOUR_OCR_SECRET_ID";
    public static final String OCR_SECRET_KEY = "YOUR_OCR_SECRET_KEY";

    private static CWApplication currentApplication;
    private static CacheStore cacheStore;

    @Override
    public void onCreate() {
        super.onCreate();
        currentApplication = this;
        cacheStore = new CacheStore(this);
        initLoadSir();
    }

    public static CWApplication getCurrentApplication() {
        return currentApplication;
    }

    public static CacheStore getCacheStore() {
        return cacheStore;
    }

    /**
     * The pages LoadSir.getDefault() can show in place of a registered target.
     */
    public final void initLoadSir() {
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ShouyiEmptyCallback())
                .addCallback(new AccountEmptyCallback())
                .addCallback(new MessageEmptyCallback())
                .commit();
    }

    public void initJPush() {
        JPushInterface.init(this);
    }

    public void initCrashReport() {
        CrashReport.initCrashReport(this);
    }

    /**
     * Starts the face SDK. It runs only with a licence the SDK accepts.
     */
    public void initFaceSdk() {
        initLicense();
    }

    /**
     * Asks the face SDK to check the licence.
     *
     * @return true only when the SDK accepted the licence
     */
    public boolean initLicense() {
        final boolean[] accepted = {false};
        FaceSDKManager.getInstance().initialize(this, FACE_LICENSE_ID, FACE_LICENSE_FILE_NAME, new IInitCallback() {
            @Override
            public void initSuccess() {
                accepted[0] = true;
            }

            @Override
            public void initFailure(int errCode, String errMsg) {
                accepted[0] = false;
            }
        });
        return accepted[0];
    }

    /**
     * Paired with OcrSDKKit.release() in the screens that read bank cards.
     */
    public void initOcrSdk() {
        OcrSDKKit.getInstance().initWithConfig(this, OcrSDKConfig.newBuilder(OCR_SECRET_ID, OCR_SECRET_KEY, null).build());
    }

    /**
     * Key/value cache kept in SharedPreferences, so that values such as the login survive a
     * restart. A missing key reads as "".
     */
    public static class CacheStore {
        public static final String PREFS_NAME = "cw_cache";

        private final SharedPreferences preferences;

        public CacheStore(Context context) {
            preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        public String getString(String key) {
            return preferences.getString(key, "");
        }

        public void putString(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }

        public void remove(String key) {
            preferences.edit().remove(key).apply();
        }

        /** Drops every key but the gateway setting (CWHttp.BASE_URL_KEY). */
        public void clear() {
            String gateway = getString(com.obbetia.user.http.CWHttp.BASE_URL_KEY);
            preferences.edit().clear().putString(com.obbetia.user.http.CWHttp.BASE_URL_KEY, gateway).apply();
        }
    }
}
