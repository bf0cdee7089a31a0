/*
 * Screen for typing free-text feedback, capped at 200 characters, and sending it to the server.
 * initView sets the title bar texts, an input filter and a watcher that trims overlong input and
 * updates the counter. onViewClicked routes the back, submit and history buttons. submitFeedback
 * rejects empty input, posts the text through StringHttp and closes the screen when the reply code
 * shows success. FeedBackActivity_ViewBinding assigns the public view fields and forwards the
 * clicks.
 */
package com.obbetia.user.ui.my;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.user.R;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.TextInputFilter;
import unnamed.ToastUtil;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    public TextView tvBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    @BindView(R.id.ivMore)
    public ImageView ivMore;
    @BindView(R.id.llTitleView)
    public RelativeLayout llTitleView;
    @BindView(R.id.llTitleBar)
    public LinearLayout llTitleBar;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.et_desc)
    public EditText etDesc;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    /**
     * Counter in the form "length/200". Only the watcher below writes it, so this class sets no
     * text here before the first edit.
     */
    @BindView(R.id.tvLength)
    public TextView tvLength;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tvTitle.setText("意见反馈");
        tvSave.setText("历史意见");
        // The filter is applied before the watcher sees the text, so the length check below counts
        // text that has already been filtered.
        etDesc.setFilters(new InputFilter[]{new TextInputFilter()});
        etDesc.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Calling setText with the trimmed text fires this watcher again with 200
                // characters, and that second call takes the else branch. For example, pasting up
                // to 230 characters keeps the first 200 and the counter shows 200/200.
                if (s.toString().length() > 200) {
                    etDesc.setText(s.toString().substring(0, 200));
                    Editable etText = etDesc.getText();
                    // setText moves the cursor away from the end, so it is put back after the last
                    // kept character.
                    etDesc.setSelection(etText.toString().length());
                } else {
                    tvLength.setText(s.toString().length() + "/200");
                }
            }
        });
    }

    /**
     * One handler serves three bound views. The binding class forwards each click here, and the
     * switch tells them apart by view id.
     */
    @OnClick({R.id.tvBack, R.id.tv_submit, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tv_submit:
                submitFeedback();
                break;
            case R.id.tvSave:
                // Opens the list of earlier feedback without closing this screen, so the typed
                // text stays.
                ActivityNavigator.startActivity(this, MyFeedBackListActivity.class);
                break;
            default:
                break;
        }
    }

    public final void submitFeedback() {
        // Only an empty string is rejected. Text made only of spaces passes and is sent.
        if (TextUtils.isEmpty(etDesc.getText().toString())) {
            ToastUtil.show("请输入内容");
            return;
        }
        // Only onNext is overridden, so this class reacts only to replies that arrive; no error
        // callback is handled here.
        StringHttp.getInstance().toFeedback(etDesc.getText().toString()).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> objectBaseBeans) {
                // Only the code "SYS000000" counts as success. Any other reply leaves the screen
                // open with its text, and a failure message is shown.
                if (objectBaseBeans != null && !TextUtils.isEmpty(objectBaseBeans.code) && objectBaseBeans.code.equals("SYS000000")) {
                    ToastUtil.show("提交成功");
                    finish();
                } else {
                    ToastUtil.show("提交失败");
                }
            }
        });
    }
}
