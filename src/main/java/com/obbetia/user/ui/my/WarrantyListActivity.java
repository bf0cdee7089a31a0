/*
 * Lists the warranty cards for one order and lets each be previewed or downloaded. initView reads
 * "orderGuid" and sets up the adapter's child clicks, and initData fetches the cards with
 * guaranteeList. Preview hands the card's url and title to PdfPreviewActivity. Download runs
 * FileDownloader on a new thread, from the storage permission callback. The result comes back as a
 * PdfDownloadEvent on the main thread, and the downloading flag decides whether this screen
 * reports it.
 */
package com.obbetia.user.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.WarrantyListBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.ui.adapter.WarrantyListAdapter;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.FileDownloader;
import unnamed.PdfDownloadEvent;
import unnamed.PermissionHelper;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;

/**
 * 质保卡: the warranty cards of the delivery given by the "orderGuid" extra. Each card can be
 * previewed or downloaded.
 */
public class WarrantyListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    public WarrantyListAdapter adapter;
    /**
     * Read once in initView and used by every list request; if the extra is missing it stays null.
     */
    public String orderGuid;
    /**
     * True while a download started here runs, so download results of other screens are ignored.
     */
    public boolean downloading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_warranty_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("质保卡");
        tvSave.setVisibility(View.GONE);
        orderGuid = getIntent().getStringExtra("orderGuid");

        adapter = new WarrantyListAdapter(R.layout.item_warranty_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Child clicks are told apart by the tapped child's id, tv_preview or tv_download. Any
        // other child id does nothing.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            WarrantyListBean bean = adapter.getData().get(position);
            if (view.getId() == R.id.tv_preview) {
                openPreview(bean);
            } else if (view.getId() == R.id.tv_download) {
                PermissionHelper.requestStoragePermission(this, () -> download(bean));
            }
        });
    }

    @Override
    public void initData() {
        loadWarranties();
    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }

    public final void loadWarranties() {
        StringHttp.getInstance().guaranteeList(orderGuid).subscribe(new HttpSubscriber<BaseBeans<List<WarrantyListBean>>>(this) {
            @Override
            public void onNext(BaseBeans<List<WarrantyListBean>> result) {
                // Success with one or more cards shows the list. Failure, null data or an empty
                // list shows tvEmpty and leaves the adapter's earlier items in place.
                if (ResponseUtil.isSuccess(result) && result.getData() != null && result.getData().size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    adapter.setList(result.getData());
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request shows the empty hint too, after the base class has handled the
                // error.
                if (tvEmpty != null) {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void openPreview(WarrantyListBean bean) {
        Bundle bundle = new Bundle();
        // PdfPreviewActivity reads these two keys, so the names must match there.
        bundle.putString("pdfPath", bean.url);
        bundle.putString("pdfName", bean.title);
        ActivityNavigator.startActivity(this, PdfPreviewActivity.class, bundle);
    }

    /**
     * Saves the card as the cached user_name followed by the card's title, off the main thread.
     */
    private void download(WarrantyListBean bean) {
        downloading = true;
        // The two parts are joined with no separator: user_name "Li" and title "Card1" give
        // "LiCard1".
        String fileName = CWApplication.getCacheStore().getString("user_name") + bean.title;
        // The download runs on a new thread, not the main one. Its outcome is read only from the
        // PdfDownloadEvent.
        new Thread(() -> FileDownloader.getInstance(this).download(bean.url, fileName)).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloaded(PdfDownloadEvent event) {
        // An event that arrives with no download started here, or with an empty status, is dropped
        // and leaves the flag as it was.
        if (!downloading || event == null || TextUtils.isEmpty(event.status)) {
            return;
        }
        downloading = false;
        // Only the exact status "true" counts as success; any other non-empty text reports a
        // failure.
        ToastUtil.show(event.status.equals("true") ? "下载成功" : "pdf文件下载失败");
    }
}
