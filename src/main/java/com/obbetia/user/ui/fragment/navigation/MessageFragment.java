/*
 * A ViewPager shows the two message pages from MessageChildAdapter, built on the child fragment
 * manager. Clicking either header text switches the page. Every page change, by swipe or by click,
 * recolors both texts, so the shown page's text is accent-colored and the other is grey.
 */
package com.obbetia.user.ui.fragment.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.user.R;
import com.obbetia.user.ui.adapter.MessageChildAdapter;
import com.obbetia.user.ui.fragment.BaseFragment;

/**
 * 消息 tab: system and station messages, one MessageChildFragment page each.
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.tv_system_msg)
    public TextView tvSystemMsg;
    @BindView(R.id.tv_station_msg)
    public TextView tvStationMsg;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * The page titles; MessageChildFragment picks its message type by its title.
     */
    public String[] titles = {"系统消息", "电站消息"};
    public MessageChildAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        adapter = new MessageChildAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        // The listener fires only on a change, so the colors for page 0 are set here once at
        // start.
        updateTabSelection(0);
    }

    /**
     * Nothing to reload here; each page handles its own empty state and retry.
     */
    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_system_msg, R.id.tv_station_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_system_msg:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_station_msg:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    public final void updateTabSelection(int position) {
        // Each text is compared with its own index, so a position other than 0 or 1 turns both
        // grey.
        tvSystemMsg.setTextColor(getResources().getColor(position == 0 ? R.color.colorAccent : R.color.color_999999));
        tvStationMsg.setTextColor(getResources().getColor(position == 1 ? R.color.colorAccent : R.color.color_999999));
    }
}
