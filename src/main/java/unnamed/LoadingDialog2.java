package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.http.modelbean.IdCardInfo;
import com.obbetia.user.http.modelbean.PublicInfoUploadBean;
import com.obbetia.user.ui.widget.PullableSelectionDialog;

import java.util.List;

/**
 * The app's message dialog. Each show call fills one shape of the same layout (one or two
 * buttons, a tip, a picture code, an SMS code, a confirm summary) and shows it. Callers dismiss
 * it themselves in the listeners they pass; only the buttons that get no listener close it.
 */
public class LoadingDialog2 extends Dialog {

    /** Receives the code typed into the dialog when its confirm button is tapped. */
    public interface CodeListener {
        void onCode(String code);
    }

    /** Receives the send button of the SMS-code shape, so the caller can run its countdown on it. */
    public interface SendListener {
        void onSend(TextView sendView);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView tipView;
    private final View codeRow;
    private final EditText codeInput;
    private final ImageView captchaView;
    private final TextView sendView;
    private final TextView leftButton;
    private final TextView rightButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = () -> {
        if (isShowing()) {
            dismiss();
        }
    };

    public LoadingDialog2(@NonNull Context context) {
        this(context, R.style.CustomDialogStyle);
    }

    public LoadingDialog2(@NonNull Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.own_dialog_message);
        titleView = findViewById(R.id.own_title);
        messageView = findViewById(R.id.own_message);
        tipView = findViewById(R.id.own_tip);
        codeRow = findViewById(R.id.own_code_row);
        codeInput = findViewById(R.id.own_code_input);
        captchaView = findViewById(R.id.own_captcha);
        sendView = findViewById(R.id.own_send);
        leftButton = findViewById(R.id.own_left);
        rightButton = findViewById(R.id.own_right);
    }

    /** Title, message and one button. */
    public void showHint(String title, String msg, String btn, View.OnClickListener click) {
        reset(title, msg);
        oneButton(btn, click);
        show();
    }

    /** Title, message, a highlighted tip and one button. */
    public void showHintWithTip(String title, String msg, String tip, String btn, View.OnClickListener click) {
        reset(title, msg);
        tipView.setText(tip);
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        oneButton(btn, click);
        show();
    }

    /** Title, message and two labelled buttons. */
    public void showConfirm(String title, String msg, String leftBtn, String rightBtn,
                            View.OnClickListener left, View.OnClickListener right) {
        reset(title, msg);
        twoButtons(leftBtn, left, rightBtn, right);
        show();
    }

    /** The summary of a public account before it is submitted; the cancel button closes the dialog. */
    public void showConfirm(PublicInfoUploadBean bean, String typeName, View.OnClickListener ok) {
        String msg = "公户名称：" + text(bean.name)
                + "\n机构类型：" + text(typeName)
                + "\n统一社会信用代码：" + text(bean.creditCode)
                + "\n联系人：" + text(bean.contact)
                + "\n联系电话：" + text(bean.contactPhone);
        if (!TextUtils.isEmpty(bean.lpName)) {
            msg += "\n法人姓名：" + bean.lpName
                    + "\n法人身份证号：" + text(bean.lpIdCard)
                    + "\n法人手机号：" + text(bean.lpPhone);
        }
        reset("请确认信息", msg);
        twoButtons("取消", null, "确认", ok);
        show();
    }

    /** The identity card summary before it is submitted; the cancel button closes the dialog. */
    public void showConfirm(IdCardInfo info, View.OnClickListener ok) {
        String msg = "姓名：" + text(info.name)
                + "\n身份证号：" + text(info.idCard)
                + "\n有效期限：" + text(info.idcardValidStart) + " 至 "
                + (info.idcardValidLongTimeFlag ? "长期" : text(info.idcardValidEnd))
                + "\n住址：" + text(info.idcardAddress);
        reset("请确认身份证信息", msg);
        twoButtons("取消", null, "确认", ok);
        show();
    }

    /**
     * The account has been logged off: the button runs ok, closing the dialog any other way runs
     * other.
     */
    public void showConfirm(Runnable ok, View.OnClickListener other) {
        reset("提示", "账号注销成功");
        setCancelable(true);
        setOnCancelListener(dialog -> other.onClick(rightButton));
        oneButton("确定", v -> ok.run());
        show();
    }

    /** The end of an identity card's validity: long-term, or pick an end date. */
    public void showValidityChoice(View.OnClickListener longTerm, View.OnClickListener pickEndDate) {
        reset("有效期限", "请选择身份证有效期的截止方式");
        twoButtons("长期", longTerm, "选择结束日期", pickEndDate);
        show();
    }

    /**
     * A picture code with a field for it. Confirm hands the typed text to onCode (empty text
     * too: callers check it), a tap on the picture asks for a new one.
     */
    public void showPicCode(Bitmap captcha, CodeListener onCode, View.OnClickListener refresh) {
        reset("请输入图形验证码", "看不清？点击图片换一张");
        codeRow.setVisibility(View.VISIBLE);
        captchaView.setVisibility(View.VISIBLE);
        captchaView.setImageBitmap(captcha);
        captchaView.setOnClickListener(refresh);
        twoButtons("取消", null, "确定", v -> onCode.onCode(codeInput.getText().toString().trim()));
        show();
    }

    /** An SMS code field with a send button; confirm hands the typed code to onCode. */
    public void showSmsCode(String title, String hint, SendListener onSend, CodeListener onCode) {
        reset(title, hint);
        codeRow.setVisibility(View.VISIBLE);
        sendView.setVisibility(View.VISIBLE);
        sendView.setText("获取验证码");
        sendView.setOnClickListener(v -> onSend.onSend(sendView));
        twoButtons("取消", null, "确定", v -> onCode.onCode(codeInput.getText().toString().trim()));
        show();
    }

    /** A bottom list of choices; picking one closes the list and reports it. */
    public void showSelection(String title, List<DicInfo.DataBean> list, PullableSelectionDialog.SelectionListener onSelect) {
        new PullableSelectionDialog(getContext(), title, list, onSelect).show();
    }

    /** A short success message that closes itself. */
    public void showSuccess(String msg) {
        reset(null, msg);
        findViewById(R.id.own_buttons).setVisibility(View.GONE);
        show();
        handler.postDelayed(autoDismiss, 1500);
    }

    private void reset(String title, String msg) {
        handler.removeCallbacks(autoDismiss);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(msg);
        messageView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        tipView.setVisibility(View.GONE);
        codeRow.setVisibility(View.GONE);
        codeInput.setText("");
        captchaView.setVisibility(View.GONE);
        sendView.setVisibility(View.GONE);
        findViewById(R.id.own_buttons).setVisibility(View.VISIBLE);
        setCancelable(false);
        setOnCancelListener(null);
    }

    private void oneButton(String text, View.OnClickListener click) {
        leftButton.setVisibility(View.GONE);
        rightButton.setText(text);
        rightButton.setOnClickListener(click != null ? click : v -> dismiss());
    }

    private void twoButtons(String leftText, View.OnClickListener left, String rightText, View.OnClickListener right) {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(leftText);
        leftButton.setOnClickListener(left != null ? left : v -> dismiss());
        rightButton.setText(rightText);
        rightButton.setOnClickListener(right != null ? right : v -> dismiss());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
