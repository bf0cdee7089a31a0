package unnamed;

import android.app.Activity;

/**
 * The activity in the foreground; BaseActivity sets it in onResume.
 */
public class ActivityHolder {

    public static Activity currentActivity;

    private ActivityHolder() {
    }
}
