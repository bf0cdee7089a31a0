/*
 * Connects the account fragment's layout to its fields and click handler. The constructor looks up
 * each view by id, stores the ones the fragment keeps as fields, and attaches a debouncing
 * listener that forwards the clicked view to onViewClicked. A listener is attached to every id in
 * that method's annotation. unbind undoes all of this once. It clears the fragment's view fields
 * and detaches every listener, and a second call throws. The constructor must run before the
 * fragment touches its view fields; after unbind those fields are null, which is why the
 * fragment's callbacks check them.
 */
package com.obbetia.user.ui.fragment.navigation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what rejects a second unbind call.
   */
  private MyFragment target;

  /**
   * One reference per clickable view, kept only so unbind can detach its listener. Several of
   * these views, such as settings and contact, have no field in the fragment.
   */
  private View viewSet;

  private View viewContact;

  private View viewMyGift;

  private View viewMyIncome;

  private View viewMyAccount;

  private View viewMyFile;

  private View viewApplyInstall;

  private View viewFaultDeclaration;

  private View viewInsuranceClaims;

  private View viewPayInfo;

  private View viewFeedback;

  private View viewProductManual;

  private View viewInvitation;

  private View viewOrder;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted description names the
    // field in that error message.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.ll_goods_info = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'll_goods_info'", LinearLayout.class);
    // Looks the view up once and uses it twice: cast into the fragment's field and stored here for
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_fault_declaration, "field 'tvFaultDeclaration' and method 'onViewClicked'");
    target.tvFaultDeclaration = Utils.castView(view, R.id.tv_fault_declaration, "field 'tvFaultDeclaration'", TextView.class);
    viewFaultDeclaration = view;
    // Ignores clicks that follow too quickly after one another and passes the clicked view on, so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insurance_claims, "field 'tvInsuranceClaims' and method 'onViewClicked'");
    target.tvInsuranceClaims = Utils.castView(view, R.id.tv_insurance_claims, "field 'tvInsuranceClaims'", TextView.class);
    viewInsuranceClaims = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_account, "field 'tvMyAccount' and method 'onViewClicked'");
    target.tvMyAccount = Utils.castView(view, R.id.tv_my_account, "field 'tvMyAccount'", TextView.class);
    viewMyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_info, "field 'tvPayInfo' and method 'onViewClicked'");
    target.tvPayInfo = Utils.castView(view, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
    viewPayInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout gets no listener here; the fragment sets one in initSmartRefresh.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_file, "field 'tvMyFile' and method 'onViewClicked'");
    target.tvMyFile = Utils.castView(view, R.id.tv_my_file, "field 'tvMyFile'", TextView.class);
    viewMyFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_income, "field 'tvMyIncome' and method 'onViewClicked'");
    target.tvMyIncome = Utils.castView(view, R.id.tv_my_income, "field 'tvMyIncome'", TextView.class);
    viewMyIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_gift, "field 'tvMyGift' and method 'onViewClicked'");
    target.tvMyGift = Utils.castView(view, R.id.tv_my_gift, "field 'tvMyGift'", TextView.class);
    viewMyGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only views from here on: they are found and kept, but not assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onViewClicked'");
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_install, "method 'onViewClicked'");
    viewApplyInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_manual, "method 'onViewClicked'");
    viewProductManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invitation, "method 'onViewClicked'");
    viewInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order entry, the last view wired to the same handler.
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Clearing the target first makes any second call fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views. Any network callback that runs later sees
    // null, which is why the fragment checks the fields before use.
    target.tv_user_name = null;
    target.ll_goods_info = null;
    target.tvFaultDeclaration = null;
    target.tvFeedback = null;
    target.tvInsuranceClaims = null;
    target.tvMyAccount = null;
    target.tvPayInfo = null;
    target.smartRefresh = null;
    target.tvMyFile = null;
    target.tvMyIncome = null;
    target.tvMyGift = null;

    // Each listener holds the fragment. Removing the listeners before the references are dropped
    // keeps the views from holding on to it.
    viewFaultDeclaration.setOnClickListener(null);
    viewFaultDeclaration = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewInsuranceClaims.setOnClickListener(null);
    viewInsuranceClaims = null;
    viewMyAccount.setOnClickListener(null);
    viewMyAccount = null;
    viewPayInfo.setOnClickListener(null);
    viewPayInfo = null;
    viewMyFile.setOnClickListener(null);
    viewMyFile = null;
    viewMyIncome.setOnClickListener(null);
    viewMyIncome = null;
    viewMyGift.setOnClickListener(null);
    viewMyGift = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewApplyInstall.setOnClickListener(null);
    viewApplyInstall = null;
    viewProductManual.setOnClickListener(null);
    viewProductManual = null;
    viewInvitation.setOnClickListener(null);
    viewInvitation = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
