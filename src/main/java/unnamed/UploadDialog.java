/*
 * A progress dialog for the face-photo upload. It reuses the shared message layout, hides its
 * title and buttons, and shows the spinner with a please-wait text, so only dismiss() by its owner
 * closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obbetia.user.R;

/**
 * Shown while the face photo is uploaded; it cannot be cancelled, its owner dismisses it.
 */
public class UploadDialog extends Dialog {

    public UploadDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.own_dialog_message);
        // With both calls, neither the back key nor a tap outside closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.own_title).setVisibility(View.GONE);
        findViewById(R.id.own_progress).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.own_message)).setText("正在上传，请稍候…");
        findViewById(R.id.own_buttons).setVisibility(View.GONE);
    }
}
