package com.obbetia.user.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 描述：fragment 父类，BaseActivity 的 fragment 版本
 */
public abstract class BaseFragment extends Fragment {

    public Unbinder unbinder;
    //在界面上显示LoadingLayout
    public LoadService loadService;
    /**
     * true: loadData() runs the first time the fragment resumes; false: as soon as the views exist.
     */
    public boolean lazyLoad = false;
    private boolean dataLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = onCreateView(inflater, container);
        unbinder = ButterKnife.bind(this, root);
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // The fragment has no @Subscribe method: it listens to no event.
            }
        }
        // Retry on the error page calls onNetReload. The content shows straight away.
        loadService = LoadSir.getDefault().register(root, this::onNetReload);
        loadService.showSuccess();
        View loadLayout = loadService.getLoadLayout();
        // The frame takes the place of the root in the container, at the root's size.
        if (root.getLayoutParams() != null) {
            loadLayout.setLayoutParams(root.getLayoutParams());
        }
        return loadLayout;
    }

    /**
     * Inflates the fragment's view; by default the layout of getLayoutId().
     */
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataLoaded = false;
        initView();
        initListener();
        initSmartRefresh();
        if (!lazyLoad) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lazyLoad && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载布局
     *
     * @return 布局id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化布局/控件
     */
    public void initView() {
    }

    public void initListener() {
    }

    /**
     * 初始化下拉刷新
     */
    public void initSmartRefresh() {
    }

    /**
     * 加载数据
     */
    public void loadData() {
    }

    /**
     * 重新加载或网络重新连接时的处理
     *
     * @param v
     */
    public abstract void onNetReload(View v);
}
