/*
 * Looks up the views of a GFProductActivity layout under the given source view and stores them in
 * the activity's fields. Clicks on the back and commit text views are sent to the activity's
 * onViewClicked. unbind undoes all of this, and it works only once. Any id that is missing from
 * the layout makes the constructor fail instead of leaving a field null.
 */
package com.obbetia.user.ui.power;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class GFProductActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept until unbind; null here marks bindings that have already been
   * cleared.
   */
  public GFProductActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the activity's tvBack
   * field has been nulled.
   */
  public View tvBackView;

  /**
   * Same role as tvBackView, for the commit view's listener.
   */
  public View tvCommitView;

  @UiThread
  public GFProductActivity_ViewBinding(final GFProductActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The Butter Knife debouncing listener drops rapid repeat taps, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GFProductActivity target = this.target;
    // A second unbind call ends here with an exception, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.tv_empty = null;
    target.tv_commit = null;
    target.tvHint = null;

    // The listeners are detached through the stored views because the activity's fields were
    // nulled just above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
