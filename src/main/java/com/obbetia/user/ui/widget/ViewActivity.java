/*
 * Demo screen that shows twelve text items in a three-column grid through NodeChildAdapter.
 * initView builds the list, passes it through reorderItems and then sets the adapter. initData and
 * onNetReload do nothing.
 */
package com.obbetia.user.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obbetia.user.R;
import com.obbetia.user.ui.adapter.NodeChildAdapter;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ViewActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_view;
    }

    @Override
    public void initData() {

    }


    public class Item {
        public String text;
    }

    /**
     * Indices 3 and 5 are swapped, then 9 and 11, and so on. For the 12 items built in initView,
     * the order becomes 0,1,2,5,4,3,6,7,8,11,10,9. If i+2 runs past the end, Collections.swap
     * throws IndexOutOfBoundsException; for example, a size of 5 gives i=3 and 5.
     */
    public final void reorderItems(ArrayList<Item> items) {
        // 每6项为一组，交换组内第4项与第6项
        for (int i = 3; i < items.size(); i += 6) {
            Collections.swap(items, i, i + 2);
        }
    }

    @Override
    public void initView() {
        // With three columns, each group of six fills two rows, so the swap exchanges the first
        // and last cells of the second row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);  // 第二个参数，跨距大小

        recyclerView.setLayoutManager(layoutManager);

        ArrayList<Item> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Item item = new Item();
            item.text = "第" + i + "个item";
            list.add(item);
        }
        reorderItems(list);
        NodeChildAdapter adapter = new NodeChildAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onNetReload(View v) {

    }
}
