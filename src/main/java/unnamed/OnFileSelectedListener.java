package unnamed;

import android.os.Build;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Receives what PhotoPicker picked. By default each picked picture reaches onFileSelected as a
 * local file path; a screen that wants PictureSelector's own entries overrides onResult.
 */
public abstract class OnFileSelectedListener {

    /** One picked picture, as a local file path. */
    public void onFileSelected(String path) {
    }

    /** All picked pictures; hands each one's local path to onFileSelected. */
    public void onResult(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // From Android 10 only the copy in the app's sandbox is a readable file.
            String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? media.getSandboxPath() : media.getAvailablePath();
            if (path != null && path.length() > 0) {
                onFileSelected(path);
            }
        }
    }

    /** The picker could not hand on a picture. */
    public void onFailure(String msg) {
    }
}
