/*
 * Shows one Android dialog whose content is swapped on each call: every show method sets a layout,
 * fills and wires its views, sets cancelability and calls show. Most text dialogs go through
 * showMessage, which uses a title, a content line and up to two buttons. A button with null text
 * is hidden, and a button with a null listener only dismisses. List dialogs go through showList
 * with a RecyclerView adapter. The overridden setContentView widens the window after every layout
 * change, so each variant on a reused instance is shown full width.
 */
package com.obbetia.user.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.AgentInfoBean;
import com.obbetia.user.http.modelbean.DayShouyiDetailBean;
import com.obbetia.user.http.modelbean.LoadDetailBean;
import com.obbetia.user.ui.adapter.ShouyiDescListChildAdapter;
import com.obbetia.user.ui.adapter.ShouyiDescSeletcTimeAdapter;
import com.obbetia.user.ui.adapter.YearSeletcTimeAdapter;

import java.util.List;

import unnamed.ImageLoader;

/**
 * The app's common dialog. One instance can be reused: each show… call puts its own content in
 * the dialog and shows it.
 */
public class BaseDialog extends Dialog {

    /**
     * Kept for the call dialog of a delivery (the order it belongs to).
     */
    public String downloadUrl;

    /**
     * Requested here, before any show method calls setContentView, because a window feature cannot
     * be requested once content has been added.
     */
    public BaseDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    // ---------------------------------------------------------------- message dialogs

    public void showTwoButtonDialog(String title, String content, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // The texts are fixed, and both listeners are passed through as they are, so a null
        // listener makes that button only dismiss.
        showMessage(title, content, "取消", "确定", leftListener, rightListener);
    }

    public void showTwoButtonDialog(String title, String content, String leftText, String rightText,
                                    View.OnClickListener leftListener, View.OnClickListener rightListener) {
        showMessage(title, content, leftText, rightText, leftListener, rightListener);
    }

    public void showConfirm(String title, String content, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        showMessage(title, content, "取消", "确定", leftListener, rightListener);
    }

    /**
     * A null left text hides the left button, leaving a single confirm button.
     */
    public void showTipDialog(String title, String content, View.OnClickListener listener) {
        showMessage(title, content, null, "确定", null, listener);
    }

    public void showTipDialog(String title, String content, String leftText, String rightText,
                              View.OnClickListener leftListener, View.OnClickListener rightListener) {
        showMessage(title, content, leftText, rightText, leftListener, rightListener);
    }

    public void showSingleButtonDialog(String title, String content, View.OnClickListener listener) {
        showMessage(title, content, null, "我知道了", null, listener);
    }

    /**
     * Text only, closed by its button.
     */
    public void showContentDialog(String title, String content) {
        showMessage(title, content, null, "我知道了", null, v -> dismiss());
    }

    public void showSimpleDialog(View.OnClickListener listener) {
        showMessage("提示", "提交成功，可前往查看订单进度", null, "去查看", null, listener);
    }

    public void showDeliverGoodsDialog(View.OnClickListener listener) {
        showMessage("领取家电", "您的光伏家电已发货，请前往查看并确认收货", null, "去查看", null, listener);
    }

    public void showDisagreeDialog(View.OnClickListener leftListener, View.OnClickListener rightListener) {
        showMessage("温馨提示", "您需要同意《用户协议》和《隐私政策》才能使用本应用", "退出应用", "再次查看", leftListener, rightListener);
    }

    /**
     * type 1: payment done; any other type: the password was set.
     */
    public void showPasswordResult(int type) {
        // Both texts are null, so both buttons are hidden; showMessage leaves the dialog
        // cancelable, so the back key or the caller closes it.
        showMessage("提示", type == 1 ? "支付成功" : "密码修改成功", null, null, null, null);
    }

    public void showShareDialog(View.OnClickListener friendListener, View.OnClickListener momentsListener) {
        showMessage("分享", "分享给好友，邀请好友建电站", "微信好友", "朋友圈", friendListener, momentsListener);
    }

    /**
     * The agent who serves the applicant's area.
     */
    public void showAgentInfo(boolean cancelable, AgentInfoBean agent, View.OnClickListener listener) {
        // A null agent or null field prints as an empty value after its label, not as the word
        // null that plain concatenation would give.
        String content = "代理商：" + nonNull(agent == null ? null : agent.name)
                + "\n联系电话：" + nonNull(agent == null ? null : agent.phone)
                + "\n所属公司：" + nonNull(agent == null ? null : agent.acName);
        showMessage("您的代理商", content, null, "确定", null, listener);
        // Must follow showMessage, which always sets cancelable to true; passing false here leaves
        // the button as the only way out.
        setCancelable(cancelable);
    }

    /**
     * Rent and maintenance fee of a station's income.
     */
    public void showBillDetail(BaseBeans<LoadDetailBean> response) {
        LoadDetailBean bill = response == null ? null : response.getData();
        // A missing response or missing data shows a placeholder line instead. Only latestDate
        // goes through nonNull; the amounts are appended as they are, each followed by the yuan
        // unit.
        String content = bill == null ? "暂无账单" : "租金：" + bill.rent + "元"
                + "\n运维费：" + bill.maintenanceFee + "元"
                + "\n合计：" + bill.totalAmount + "元"
                + "\n最近到账：" + nonNull(bill.latestDate) + "  " + bill.latestAmount + "元";
        showMessage("账单详情", content, null, "我知道了", null, v -> dismiss());
    }

    /**
     * Offers to call the given number; isSet 1 is an installation line, 2 an after-sales line, 0 the platform's
     * service line.
     */
    public void showCallDialog(int isSet, String phone) {
        // Chooses the title from isSet: 1 gives installation, 2 gives after-sales, and any other
        // value, 0 included, gives the service line.
        String title = isSet == 1 ? "安装服务电话" : isSet == 2 ? "售后服务电话" : "客服电话";
        // With no number, a single-button notice replaces the call offer, so dial is never reached
        // with an empty number.
        if (TextUtils.isEmpty(phone)) {
            showMessage(title, "暂无联系电话", null, "我知道了", null, v -> dismiss());
            return;
        }
        // The call button dismisses first and then opens the dialer with the number filled in.
        // ACTION_DIAL does not place the call itself.
        showMessage(title, phone, "取消", "呼叫", v -> dismiss(), v -> {
            dismiss();
            dial(phone);
        });
    }

    /**
     * Offers to call the platform's service number (cache key platform_contact).
     */
    public void showContactDialog() {
        // If the cached value is null or empty, showCallDialog shows its no-number notice instead
        // of a call button.
        showCallDialog(0, CWApplication.getCacheStore().getString("platform_contact"));
    }

    public void showUpdateDialog(String fileUrl, int isUpdate, String versionName, String remark) {
        // isUpdate 1 is a forced update: it has no "later" button and cannot be cancelled.
        boolean forced = isUpdate == 1;
        // A forced update passes null as the left text, which hides the left button.
        showMessage("发现新版本 " + nonNull(versionName), remark, forced ? null : "以后再说", "立即更新",
                v -> dismiss(), v -> {
                    // A blank URL makes the update button only dismiss, or do nothing at all when
                    // the update is forced.
                    if (!TextUtils.isEmpty(fileUrl)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
                        // Lets startActivity work even when the dialog's context is not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                    // A forced update keeps the dialog up after launching the download, so the
                    // user cannot continue past it.
                    if (!forced) {
                        dismiss();
                    }
                });
        // Must come after showMessage, which always sets cancelable to true.
        setCancelable(!forced);
    }

    // ---------------------------------------------------------------- other dialogs

    public void showLoadingDialog() {
        // Has no buttons and cannot be cancelled, so the caller must dismiss it when loading ends.
        setContentView(R.layout.core_dialog_loading);
        setCancelable(false);
        show();
    }

    public void showBigPicture(String url) {
        setContentView(R.layout.core_dialog_image);
        ImageView imageView = findViewById(R.id.core_dialog_image);
        ImageLoader.load(getContext(), url, imageView);
        // Tapping the image closes the preview; the back key also works because the dialog is
        // cancelable.
        imageView.setOnClickListener(v -> dismiss());
        setCancelable(true);
        show();
    }

    public void showPreview(String url) {
        showBigPicture(url);
    }

    public void showLoginPolicyDialog(LoginPolicyListener listener) {
        setContentView(R.layout.core_dialog_login_policy);
        findViewById(R.id.core_dialog_user_agreement).setOnClickListener(v -> listener.showPolicy(10));
        findViewById(R.id.core_dialog_privacy_policy).setOnClickListener(v -> listener.showPolicy(1));
        // Disagree leaves the dialog open; closing it is up to the listener.
        findViewById(R.id.core_dialog_left).setOnClickListener(v -> listener.disagree());
        findViewById(R.id.core_dialog_right).setOnClickListener(v -> {
            // The dialog is dismissed and the flag stored before agree runs, so the listener
            // already sees the policy as accepted.
            dismiss();
            // LoginActivity shows this dialog while the flag is empty.
            CWApplication.getCacheStore().putString("is_first_show_policy", "true");
            listener.agree();
        });
        // Not cancelable, so neither the back key nor an outside tap can skip the choice.
        setCancelable(false);
        show();
    }

    public void showVerifyCodeDialog(VerifyCodeListener listener) {
        setContentView(R.layout.core_dialog_verify_code);
        EditText codeView = findViewById(R.id.core_dialog_code);
        TextView getCodeView = findViewById(R.id.core_dialog_get_code);
        // Requesting a code leaves the dialog open so the user can type the code in.
        getCodeView.setOnClickListener(v -> listener.onCancel(getCodeView));
        findViewById(R.id.core_dialog_left).setOnClickListener(v -> dismiss());
        findViewById(R.id.core_dialog_right).setOnClickListener(v -> {
            String code = codeView.getText().toString().trim();
            // A code of only spaces trims to empty and is ignored, and the dialog stays open.
            if (!TextUtils.isEmpty(code)) {
                dismiss();
                listener.onCodeEntered(code);
            }
        });
        setCancelable(true);
        show();
    }

    public void showDayIncomeDetail(String title, BaseBeans<DayShouyiDetailBean> response) {
        DayShouyiDetailBean detail = response == null ? null : response.getData();
        // A missing response or missing data gives the adapter a null list.
        showList(title, new ShouyiDescListChildAdapter(getContext(), detail == null ? null : detail.getDayIncomeList()));
    }

    public void showMonthSelector(String title, List<String> months, SelectListener listener) {
        showList(title, new ShouyiDescSeletcTimeAdapter(getContext(), months, time -> {
            // Dismiss runs before the callback, so a listener that shows another dialog on this
            // same instance is not closed by it.
            dismiss();
            listener.onSelected(time);
        }));
    }

    public void showYearSelector(String title, List<String> years, SelectListener listener) {
        showList(title, new YearSeletcTimeAdapter(getContext(), years, time -> {
            dismiss();
            listener.onSelected(time);
        }));
    }

    // ---------------------------------------------------------------- helpers

    private void showMessage(String title, String content, String leftText, String rightText,
                             View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Replaces any previous content, so the listeners from the last show call go away with
        // their views.
        setContentView(R.layout.core_dialog_message);
        TextView titleView = findViewById(R.id.core_dialog_title);
        titleView.setText(nonNull(title));
        // A null or empty title hides the title row entirely.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.core_dialog_content)).setText(nonNull(content));
        setButton(R.id.core_dialog_left, leftText, leftListener);
        setButton(R.id.core_dialog_right, rightText, rightListener);
        // Reset to true on every call; callers that need false set it after this returns.
        setCancelable(true);
        show();
    }

    private void setButton(int id, String text, View.OnClickListener listener) {
        TextView button = findViewById(id);
        // Only null hides a button; an empty string still shows a blank button.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(nonNull(text));
        // A given listener replaces the default dismiss, so it must call dismiss itself if the
        // dialog should close.
        button.setOnClickListener(listener == null ? v -> dismiss() : listener);
    }

    private void showList(String title, RecyclerView.Adapter<?> adapter) {
        setContentView(R.layout.core_dialog_list);
        ((TextView) findViewById(R.id.core_dialog_title)).setText(nonNull(title));
        RecyclerView list = findViewById(R.id.core_dialog_list);
        // A new layout manager is set on every call because setContentView has just created a new
        // RecyclerView.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The list layout's right button always just closes the dialog.
        findViewById(R.id.core_dialog_right).setOnClickListener(v -> dismiss());
        setCancelable(true);
        show();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        Window window = getWindow();
        if (window != null) {
            // Runs after every layout change, so each dialog variant gets the full screen width
            // and a height that fits its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void dial(String phone) {
        // Uri.parse uses the number as given; for example, 400-123-4567 becomes tel:400-123-4567.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private static String nonNull(String s) {
        // Keeps setText and string concatenation from showing the word null.
        return s == null ? "" : s;
    }

    /**
     * Callbacks of showLoginPolicyDialog; agree runs only after the dialog is dismissed and the
     * policy flag has been stored.
     */
    public interface LoginPolicyListener {
        void agree();

        void disagree();

        /**
         * type 10: user agreement, 1: privacy policy.
         */
        void showPolicy(int type);
    }

    /**
     * Receives the chosen month or year string after the selector has already been dismissed.
     */
    public interface SelectListener {
        void onSelected(String value);
    }

    /**
     * onCodeEntered receives the trimmed, non-empty code after the dialog has been dismissed.
     */
    public interface VerifyCodeListener {
        void onCodeEntered(String code);

        /**
         * The "get code" button was tapped; the caller sends the code and counts down on it.
         */
        void onCancel(TextView getCodeView);
    }
}
