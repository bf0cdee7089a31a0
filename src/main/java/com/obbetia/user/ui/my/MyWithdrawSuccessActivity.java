/*
 * Shows a success screen after an application. initView sets the title, hides the save button and
 * the bar line, and places the back icon. A tap on back closes the screen. A tap on share opens
 * ActivitiesSubmitActivity and then closes this screen, so this screen is not on the back stack.
 */
package com.obbetia.user.ui.my;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.user.R;
import com.obbetia.user.ui.activity.ActivitiesSubmitActivity;
import com.obbetia.user.ui.base.BaseActivity;

import unnamed.ActivityNavigator;

public class MyWithdrawSuccessActivity extends BaseActivity {
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.v_bar_line)
    public View vBarLine;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.tv_share)
    public TextView tv_share;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_withdraw_success;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("申请成功");
        // Marks the share view as selected, so that any selected-state styling from the layout
        // applies.
        tv_share.setSelected(true);
        tvSave.setVisibility(View.GONE);
        vBarLine.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back_black);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The third argument is the right-hand slot, so the back icon is drawn after the text, not
        // before it.
        tvBack.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
				ActivityNavigator.startActivity(this,ActivitiesSubmitActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
}
