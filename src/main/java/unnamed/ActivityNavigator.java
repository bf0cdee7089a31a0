package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obbetia.user.ui.insurance.activity.PreviewPicsActivity;
import com.obbetia.user.ui.insurance.model.PicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app's screens, with or without extras.
 */
public class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * Starts cls with extras (may be null). A context that is not an Activity, such as the
     * Application, gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode) {
        startForResult(activity, cls, requestCode, null);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens PreviewPicsActivity on pics, at the entry whose url is currentUrl.
     */
    public static void previewPictures(Activity activity, List<PicInfo> pics, String currentUrl) {
        Intent intent = new Intent(activity, PreviewPicsActivity.class);
        intent.putParcelableArrayListExtra("mUrls", new ArrayList<>(pics));
        intent.putExtra("currentUrl", currentUrl);
        activity.startActivity(intent);
    }

    /**
     * Starts another installed app by package name; shows a toast when it is not installed.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtil.show("未安装该应用");
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
