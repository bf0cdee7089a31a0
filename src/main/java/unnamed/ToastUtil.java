package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.obbetia.user.CWApplication;

/**
 * Short toasts through the application context, so callers need no Context of their own.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    /**
     * Shows msg as a short toast. Null or empty text (e.g. a response without msg) shows nothing.
     * A call off the main thread is posted to the main looper.
     */
    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Context context = CWApplication.getCurrentApplication();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
