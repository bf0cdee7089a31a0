// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry here serves: a
// horizontal pager of pages with a row of indicator dots, built on RecyclerView.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list, one item a page, made by the holders of a CBViewHolderCreator.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout indicator;
    private final List<T> items = new ArrayList<>();
    private int[] indicatorIds;
    private int currentItem;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        currentItem = position;
                        updateIndicator();
                    }
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, params);
    }

    /** Shows items, one page each, through creator's holders, from the first page. */
    public ConvenientBanner<T> setPages(final CBViewHolderCreator creator, List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        currentItem = 0;
        pager.setAdapter(new RecyclerView.Adapter<Holder<T>>() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return (Holder<T>) creator.createHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
                holder.updateUI(items.get(position));
            }

            @Override
            public int getItemCount() {
                // Each item is exactly one page, and the pager stops at the last one.
                // ConvenientBanner's pager, by contrast, loops past the last page by default.
                return items.size();
            }
        });
        updateIndicator();
        return this;
    }

    /** Moves to the page at position (smoothly when smoothScroll is set). */
    public ConvenientBanner<T> setCurrentItem(int position, boolean smoothScroll) {
        if (position < 0 || position >= items.size()) {
            return this;
        }
        currentItem = position;
        if (smoothScroll) {
            pager.smoothScrollToPosition(position);
        } else {
            pager.scrollToPosition(position);
        }
        updateIndicator();
        return this;
    }

    /**
     * One dot a page: ids[0] is the drawable of the current page's dot, ids[1] that of the others.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        updateIndicator();
        return this;
    }

    private void updateIndicator() {
        indicator.removeAllViews();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // Here ids[0] marks the current page's dot and ids[1] the others. ConvenientBanner
            // does the reverse: it gives the current page's dot ids[1] and every other dot ids[0].
            dot.setImageResource(i == currentItem ? indicatorIds[0] : indicatorIds[1]);
            dot.setPadding(gap, gap, gap, gap);
            indicator.addView(dot);
        }
    }
}
