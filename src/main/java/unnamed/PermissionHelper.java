package unnamed;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the camera, signing, scanning and file screens need, through
 * PermissionX, and calls back only when all of them are granted.
 */
public class PermissionHelper {

    /** The camera (scanning, signing, face check) and, below Android 11, storage. */
    public static void requestPermission(Activity activity, PermissionCallback callback) {
        List<String> permissions = storagePermissions();
        permissions.add(0, Manifest.permission.CAMERA);
        request(activity, permissions, callback);
    }

    /** Storage for downloads and picked files; from Android 11 the app's own folders need none. */
    public static void requestStoragePermission(Activity activity, PermissionCallback callback) {
        request(activity, storagePermissions(), callback);
    }

    private static List<String> storagePermissions() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    private static void request(Activity activity, List<String> permissions, PermissionCallback callback) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        if (permissions.isEmpty()) {
            callback.onGranted();
            return;
        }
        PermissionX.init((FragmentActivity) activity)
                .permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        callback.onGranted();
                    }
                });
    }
}
