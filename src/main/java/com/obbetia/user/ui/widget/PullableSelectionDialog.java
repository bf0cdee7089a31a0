/*
 * Shows a bottom sheet that lists DicInfo.DataBean items through SelectionAdapter, with a title
 * and one bottom button that only dismisses it. The two layout ids feed the base dialog, and
 * initDialog wires up its contentBinding and bottomBinding, fills the adapter from dataList and
 * passes it the starting selection. Tapping an item dismisses the dialog, moves the isSelected
 * flag to that item across the shared dataList, refreshes the adapter and reports the item to
 * SelectionListener. show stretches the window to full width at the bottom of the screen.
 */
package com.obbetia.user.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obbetia.user.R;
import com.obbetia.user.databinding.DialogSelectionBinding;
import com.obbetia.user.databinding.LayoutAddressSelectBottomBinding;
import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.ui.adapter.SelectionAdapter;
import com.obbetia.view.pullablebottomsheetdialog.PullableBottomWithButtonDialog;

import java.util.List;

public class PullableSelectionDialog extends PullableBottomWithButtonDialog<DialogSelectionBinding, LayoutAddressSelectBottomBinding> {

    public Context context;
    public String title;
    public int selectedPosition;
    public List<DicInfo.DataBean> dataList;
    public SelectionListener listener;


    public PullableSelectionDialog(@NonNull Context context, String title, int selectedPosition, List<DicInfo.DataBean> dataList, SelectionListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.selectedPosition = selectedPosition;
        this.dataList = dataList;
        this.listener = listener;
    }

    /**
     * This constructor leaves selectedPosition at its default of 0, and that value is still passed
     * to setSelectionType.
     */
    public PullableSelectionDialog(@NonNull Context context, String title, List<DicInfo.DataBean> dataList, SelectionListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.layout_address_select_bottom;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_selection;
    }

    @Override
    public void initDialog() {
        // Only the first bottom button is used, and it closes the dialog without reporting a
        // selection.
        bottomBinding.secondTextView.setVisibility(View.GONE);
        bottomBinding.firstTextView.setOnClickListener(v -> dismiss());
        // A null or empty title falls back to a fixed default title.
        contentBinding.textView.setText(TextUtils.isEmpty(title) ? "选择" : title);
        SelectionAdapter adapter = new SelectionAdapter(context);
        adapter.setSelectionType(selectedPosition);
        adapter.setOnItemClick(bean -> onItemSelected(adapter, bean));
        contentBinding.recyclerView.setAdapter(adapter);
        // With a null or empty list, setData is never called, so the adapter keeps whatever it
        // starts with.
        if (dataList != null && dataList.size() > 0) {
            adapter.setData(dataList);
        }
    }

    private void onItemSelected(SelectionAdapter adapter, DicInfo.DataBean dataBean) {
        dismiss();
        // The flags are written on the caller's own DataBean objects, so the selection stays on
        // the list if it is passed to a later dialog. Clearing every flag before setting one keeps
        // a single item marked.
        for (DicInfo.DataBean bean : dataList) {
            bean.isSelected = false;
        }
        dataBean.isSelected = true;
        //刷新列表
        adapter.setData(dataList);
        // A null listener is allowed; the flags still move and the list still refreshes.
        if (listener != null)
            listener.onClick(dataBean);
    }

    @Override
    public void show() {//设置弹窗宽度为屏幕宽度
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // This runs after super.show() on every call: the window width becomes the full display
        // width in pixels and the gravity becomes bottom.
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.width = width;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // Both outside touches and the back key can close the sheet.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

    }

    public interface SelectionListener {
        void onClick(DicInfo.DataBean dataBean);
    }
}
