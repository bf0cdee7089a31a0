package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown on a "send SMS code" button: the button is disabled and shows the seconds left,
 * then becomes usable again. Callers call onFinish() to stop it early.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final Activity activity;
    private final TextView button;
    private final int countingBackground;
    private final Drawable normalBackground;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView button) {
        this(null, millisInFuture, countDownInterval, button, 0);
    }

    public SmsCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, TextView button) {
        this(activity, millisInFuture, countDownInterval, button, 0);
    }

    /**
     * countingBackground is a drawable or colour resource shown while counting; 0 keeps the
     * button's own background.
     */
    public SmsCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, TextView button,
                             int countingBackground) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
        this.countingBackground = countingBackground;
        this.normalBackground = button.getBackground();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity != null && activity.isFinishing()) {
            cancel();
            return;
        }
        button.setEnabled(false);
        button.setText("重新获取(" + (millisUntilFinished / 1000) + "s)");
        if (countingBackground != 0) {
            button.setBackgroundResource(countingBackground);
        }
    }

    /** Stops the countdown and restores the button. */
    @Override
    public void onFinish() {
        cancel();
        button.setEnabled(true);
        button.setText("获取验证码");
        if (countingBackground != 0) {
            button.setBackground(normalBackground);
        }
    }
}
