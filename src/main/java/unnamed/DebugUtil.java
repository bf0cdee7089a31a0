package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.obbetia.user.CWApplication;

/**
 * Tells debug builds apart: the debug menu and extra details in toasts show only there.
 */
public class DebugUtil {

    private DebugUtil() {
    }

    /** True when the installed app is debuggable (android:debuggable, set for debug builds). */
    public static boolean isDebug() {
        Context context = CWApplication.getCurrentApplication();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
