package unnamed;

import android.util.Log;

/**
 * Debug logging; silent in release builds and when switched off in LogConfig.
 */
public class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        if (LogConfig.enabled && DebugUtil.isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
