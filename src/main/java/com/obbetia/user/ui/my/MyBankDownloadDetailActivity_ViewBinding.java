/*
 * Binds the detail screen's views to the activity's fields by id, and routes clicks on the
 * download view and the back view to onViewClicked. The constructor does all lookups and listener
 * setup. unbind reverses that work: it nulls every field and detaches both listeners, using the
 * two views it holds for that purpose.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class MyBankDownloadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a second unbind fails fast.
   */
  public MyBankDownloadDetailActivity target;

  public View downloadBankView;

  /**
   * The back view has no field on the activity; like the download view, it is held only so unbind
   * can remove its listener.
   */
  public View backView;

  @UiThread
  public MyBankDownloadDetailActivity_ViewBinding(final MyBankDownloadDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong
    // class. The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ll_bank_content = Utils.findRequiredViewAsType(source, R.id.ll_bank_content, "field 'll_bank_content'", LinearLayout.class);
    target.rl_bank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rl_bank'", RelativeLayout.class);
    target.iv_bank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_detail = Utils.findRequiredViewAsType(source, R.id.tv_bank_detail, "field 'tv_bank_detail'", TextView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The download view is both a field and a click target, so it is looked up once, cast into the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_download_bank, "field 'tv_download_bank' and method 'onViewClicked'");
    target.tv_download_bank = Utils.castView(view, R.id.tv_download_bank, "field 'tv_download_bank'", TextView.class);
    downloadBankView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a quick double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_bank_zhi = Utils.findRequiredViewAsType(source, R.id.tv_bank_zhi, "field 'tv_bank_zhi'", TextView.class);
    target.tv_bank_address = Utils.findRequiredViewAsType(source, R.id.tv_bank_address, "field 'tv_bank_address'", TextView.class);
    target.tv_bank_num_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bank_num_bottom, "field 'tv_bank_num_bottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankDownloadDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.ll_bank_content = null;
    target.rl_bank = null;
    target.iv_bank = null;
    target.tv_bank_name = null;
    target.tv_bank_detail = null;
    target.tv_bank_num = null;
    target.tv_name = null;
    target.tv_download_bank = null;
    target.tv_bank_zhi = null;
    target.tv_bank_address = null;
    target.tv_bank_num_bottom = null;

    // Removing the listeners means the held views no longer reference the activity after unbind.
    downloadBankView.setOnClickListener(null);
    downloadBankView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
