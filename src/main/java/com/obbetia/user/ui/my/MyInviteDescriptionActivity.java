/*
 * Shows the activity description passed in the launching intent's "description" extra under a
 * fixed title, and the back control closes the screen.
 */
package com.obbetia.user.ui.my;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseActivity;

/**
 * 邀请记录 - 活动说明
 */
public class MyInviteDescriptionActivity extends BaseActivity {

    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_more)
    public ImageView iv_more;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.v_bar_line)
    public View vBarLine;

    @BindView(R.id.tv_content)
    public TextView tv_content;
    /**
     * Read once in initView. It is null when the extra was absent.
     */
    public String description;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invite_description;
    }

    @Override
    public void initView() {
        tvTitle.setText("活动说明");

        tvSave.setVisibility(View.GONE);
        vBarLine.setVisibility(View.GONE);
        // Bounds must be set before setCompoundDrawables, which uses them as given, and the icon
        // goes in the right-hand slot.
        Drawable nav_up=getResources().getDrawable(R.drawable.img_fh_blue_black);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tvBack.setCompoundDrawables(null, null, nav_up, null);

        // A missing or empty extra leaves tv_content with whatever text the layout gives it.
        description = getIntent().getStringExtra("description");
        if(!TextUtils.isEmpty(description))
        {
            tv_content.setText(description);
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
