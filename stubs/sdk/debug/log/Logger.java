// Stand-in for the logger the Tencent OCR SDK ships (debug.log.Logger), which no registry here
// serves: it writes to Android's log.
package debug.log;

import android.util.Log;

/**
 * Static logging of the OCR SDK.
 */
public class Logger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
