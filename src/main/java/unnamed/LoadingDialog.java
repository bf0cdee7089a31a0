/*
 * Builds a fixed two-button dialog on the shared message layout and forwards each button tap to
 * whichever Callback is set at tap time. Nothing here dismisses the dialog, so it stays open
 * unless the callback closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.obbetia.user.R;

/**
 * The face check's time-out dialog: check again, or leave the check.
 */
public class LoadingDialog extends Dialog {

    /** The two answers of the time-out dialog. */
    public interface Callback {
        void onDialogRetry();

        void onDialogExit();
    }

    private Callback callback;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.own_dialog_message);
        ((TextView) findViewById(R.id.own_title)).setText("检测超时");
        ((TextView) findViewById(R.id.own_message)).setText("请在规定时间内完成动作，是否重新检测？");
        TextView exit = findViewById(R.id.own_left);
        exit.setText("返回");
        // The field is read when the button is tapped, not when the listener is built, so
        // setCallback may follow construction; with no callback set, a tap does nothing.
        exit.setOnClickListener(v -> {
            if (callback != null) {
                callback.onDialogExit();
            }
        });
        TextView retry = findViewById(R.id.own_right);
        retry.setText("重新检测");
        retry.setOnClickListener(v -> {
            if (callback != null) {
                callback.onDialogRetry();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
