package com.obbetia.user.ui.fragment.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.ui.fragment.BaseFragment;
import com.obbetia.user.ui.home.bean.PowerListBean;
import com.obbetia.user.ui.order.OrderCloseActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import unnamed.ResponseUtil;

/**
 * 电站 tab. Shows one child screen by the owner's state: PowerApplyFragment when logged out, with
 * no station, or after "apply again"; PowerListFragment for several stations; for one station
 * PowerStationFragment (built) or PowerStationInstallFragment (being installed), after writing
 * the "order_guid" and "power_id" cache keys they read. A single closed or closing station opens
 * OrderCloseActivity without "from", the mode that ends in MainActivity.
 */
public class HomeFragment extends BaseFragment {

    /**
     * The child shown now and the order it was shown for. A child is replaced only when one of
     * them changes, so a resume with the same state keeps the child as it is.
     */
    private Class<? extends Fragment> childClass;
    private String childGuid;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * MainActivity shows this tab again on every resume (after login, after OrderCloseActivity),
     * so the state is read again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            loadHome();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadHome();
        }
    }

    @Override
    public void onNetReload(View v) {
        loadHome();
    }

    /**
     * A new order (SelectTheTypeOfStationActivity) or other changed data posts refresh: the child
     * is shown anew, so it loads again even when it stays the same.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AccountEvent event) {
        if (!TextUtils.isEmpty(event.refresh)) {
            childClass = null;
            loadHome();
        }
    }

    public final void loadHome() {
        if (TextUtils.isEmpty(CWApplication.getCacheStore().getString("loginFlag"))) {
            showChild(PowerApplyFragment.class, null);
            return;
        }
        // A failed request keeps the child shown before.
        StringHttp.getInstance().getHomeOrderList().subscribe(new HttpSubscriber<BaseBeans<List<PowerListBean>>>() {
            @Override
            public void onNext(BaseBeans<List<PowerListBean>> beans) {
                if (!ResponseUtil.isSuccess(beans)) {
                    return;
                }
                List<PowerListBean> list = beans.getData();
                if (list == null || list.isEmpty()) {
                    showChild(PowerApplyFragment.class, null);
                } else if (list.size() > 1) {
                    showChild(PowerListFragment.class, null);
                } else {
                    showStation(list.get(0));
                }
            }
        });
    }

    /**
     * The same rules as a row of PowerListAdapter: status 2 or 3 is the order-close page, and
     * householdPoint above 9 with fpType other than 4 is a built station.
     */
    private void showStation(PowerListBean bean) {
        if (bean.status == 2 || bean.status == 3) {
            // OrderCloseActivity sets the flag on "重新申请电站"; the new application clears it.
            if ("true".equals(CWApplication.getCacheStore().getString("again_application_station"))) {
                showChild(PowerApplyFragment.class, null);
            } else if (isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putString("orderGuid", bean.guid);
                ActivityNavigator.startActivity(getActivity(), OrderCloseActivity.class, bundle);
            }
            return;
        }
        CWApplication.getCacheStore().putString("order_guid", bean.guid);
        CWApplication.getCacheStore().putString("power_id", bean.id);
        if (bean.householdPoint > 9 && bean.fpType != 4) {
            showChild(PowerStationFragment.class, bean.guid);
        } else {
            showChild(PowerStationInstallFragment.class, bean.guid);
        }
    }

    private void showChild(Class<? extends Fragment> cls, String guid) {
        if (!isAdded() || (cls == childClass && TextUtils.equals(guid, childGuid))) {
            return;
        }
        Fragment child = getChildFragmentManager().getFragmentFactory()
                .instantiate(requireContext().getClassLoader(), cls.getName());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_home_content, child)
                .commitAllowingStateLoss();
        childClass = cls;
        childGuid = guid;
    }
}
