package com.obbetia.user.ui.fragment.navigation;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MessageBean;
import com.obbetia.user.http.modelbean.PagesBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.loadsircallback.MessageEmptyCallback;
import com.obbetia.user.ui.adapter.MessageChildListAdapter;
import com.obbetia.user.ui.fragment.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountEvent;
import unnamed.ResponseUtil;

/**
 * One page of the message tab: the messages of one type, 10 a page. Tapping an unread message
 * marks it read and tells MainActivity to refresh its red dot.
 */
public class MessageChildFragment extends BaseFragment {
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public MessageChildListAdapter adapter;
    public List<MessageBean> messageList = new ArrayList<>();
    /**
     * 2 for the "系统消息" page, 1 (the owner's own, station messages) otherwise.
     */
    public int msgType;
    /**
     * The last page loaded, from 1; a load-more request asks for the one after it.
     */
    public int page = 1;

    public static MessageChildFragment newInstance(Bundle args) {
        MessageChildFragment fragment = new MessageChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_child;
    }

    @Override
    public void initView() {
        String title = getArguments() != null ? getArguments().getString("titlename") : null;
        msgType = "系统消息".equals(title) ? 2 : 1;
        adapter = new MessageChildListAdapter(getContext());
        adapter.setOnItemClick(this::readMessage);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            smartRefresh.finishRefresh();
            refresh();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            smartRefresh.finishLoadMore();
            page = page + 1;
            loadMessages();
            // The page moves on only when the requested page arrives.
            page = page - 1;
        });
    }

    @Override
    public void loadData() {
        refresh();
    }

    /**
     * A tap on the empty page loads the first page again.
     */
    @Override
    public void onNetReload(View v) {
        refresh();
    }

    public final void refresh() {
        page = 1;
        loadMessages();
    }

    /**
     * Page 1 replaces the list, later pages are appended. The empty page shows only when page 1
     * has no message.
     */
    public final void loadMessages() {
        final int requested = page;
        StringHttp.getInstance().getMessageList(msgType, requested).subscribe(new HttpSubscriber<BaseBeans<PagesBean<List<MessageBean>>>>() {
            @Override
            public void onNext(BaseBeans<PagesBean<List<MessageBean>>> beans) {
                if (!ResponseUtil.isSuccess(beans) || beans.getData() == null || smartRefresh == null) {
                    // A reply that arrives after the view is gone is dropped.
                    return;
                }
                page = requested;
                if (requested == 1) {
                    messageList.clear();
                }
                if (beans.getData().data != null) {
                    messageList.addAll(beans.getData().data);
                }
                adapter.setData(messageList);
                if (messageList.isEmpty()) {
                    loadService.showCallback(MessageEmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
                smartRefresh.setEnableLoadMore(requested < beans.getData().pages);
            }
        });
    }

    /**
     * Only an unread message (status 1) is sent; on success it shows as read.
     */
    public final void readMessage(MessageBean message) {
        if (message.status != 1) {
            return;
        }
        StringHttp.getInstance().toReadMessage(String.valueOf(message.id)).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> beans) {
                if (ResponseUtil.isSuccess(beans)) {
                    message.status = 2;
                    adapter.notifyDataSetChanged();
                    AccountEvent event = new AccountEvent();
                    event.refreshUnread = "true";
                    EventBus.getDefault().post(event);
                }
            }
        });
    }
}
