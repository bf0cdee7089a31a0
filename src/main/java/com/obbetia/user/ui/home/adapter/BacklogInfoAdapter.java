/*
 * Binds each backlog row. It sets the title and state text and, by the row's type code, chooses
 * the icon, state colour, trailing icons, the action button label and what a tap on that button
 * does. Some taps open a screen directly through ActivityNavigator, passing the current order's
 * guid or a MyAccountOrderBean built from the order. Others are forwarded to an ItemActionListener
 * registered by the host. The order and the listener are shared by all rows, so setOrder must be
 * called with a non-null order before OW_CREDIT rows are bound or before account, goods or
 * co-contractor rows are tapped.
 */
package com.obbetia.user.ui.home.adapter;

import com.obbetia.user.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obbetia.user.databinding.ItemBacklogInfoBinding;
import com.obbetia.user.http.modelbean.StationPointBean;
import com.obbetia.user.ui.home.activity.ContactInfoActivity;
import com.obbetia.user.ui.home.bean.BacklogInfoBean;
import com.obbetia.user.ui.my.MyGoodsListActivity;
import com.obbetia.user.ui.my.MyOpenAccountActivity;
import com.obbetia.user.ui.my.MySureGoodsListActivity;
import com.obbetia.user.ui.my.PayInfoActivity;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;
import com.obbetia.user.ui.project_company.CocontractorActivity;
import com.obbetia.user.ui.project_company.PublicInfoSelectActivity;
import com.obbetia.user.ui.project_company.UserInfoActivity;
import com.obbetia.view.adapter.BindingAdapter;

import unnamed.ActivityNavigator;

public class BacklogInfoAdapter extends BindingAdapter<BacklogInfoBean, ItemBacklogInfoBinding> {

    /**
     * Used for resources and colours and as the starting context for every navigation; it is given
     * once in the constructor.
     */
    public Context context;
    /**
     * Shared by all rows. OW_CREDIT rows read it when bound, and account, goods and OW_HH_PERSON
     * rows read it when tapped. It stays null until setOrder.
     */
    public StationPointBean.OrderBean order;
    /**
     * Optional; while it is null, the taps that would be forwarded to it do nothing.
     */
    public ItemActionListener listener;

    /**
     * layoutId and variableId go to BindingAdapter, and activity is kept as context.
     */
    public BacklogInfoAdapter(Context activity, int layoutId, int variableId) {
        super(layoutId, variableId);
        this.context = activity;
    }

    public void setOrder(StationPointBean.OrderBean order) {
        this.order = order;
    }

    /**
     * Registers the receiver for all three callbacks, not only go taps. A later call replaces the
     * earlier listener.
     */
    public void setOnGoClickListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Runs for each row. A null model leaves the row as the base class bound it. A null or unknown
     * type code skips the switch, so only the text and the cleared title and state handlers are
     * applied.
     */
    @Override
    public void onBindItem(int position, ItemBacklogInfoBinding binding, BacklogInfoBean model) {
        super.onBindItem(position, binding, model);
       if(model==null){
           return;
       }
        // A null or empty typeName or stateName shows as empty text.
        binding.thirdTextView.setText(TextUtils.isEmpty(model.typeName)?"":model.typeName);
        binding.secondTextView.setText(!TextUtils.isEmpty(model.stateName)?model.stateName:"");
        // Rows are reused, so the title and state tap handlers are cleared before any branch sets them.
        binding.secondTextView.setOnClickListener(null);
        binding.thirdTextView.setOnClickListener(null);
        // The warning icon is loaded on every bind and becomes the trailing title icon for
        // OW_CREDIT and OW_FULL_PAYMENT rows.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.img_exclamation_mark);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Every case sets both compound drawables and the state colour again, so a recycled row
        // does not keep the previous type's icons or colour.
        if(model.type!=null) {
            switch (model.type) {
                // OW_PERSON and OW_PUB_RESOURCE share this look; openAccountInfo picks the
                // destination screen by type.
                case "OW_PERSON"://用户接入
                case "OW_PUB_RESOURCE":
                    binding.secondTextView.setTextColor(context.getResources().getColor(R.color.red_FF2F4A));
                    binding.secondTextView.setCompoundDrawables(null, null, null, null);
                    binding.thirdTextView.setCompoundDrawables(null, null, null, null);
                    binding.imageView.setImageResource(R.mipmap.ic_backlog_info);
                    binding.firstTextView.setText("点击补充");
                    binding.firstTextView.setOnClickListener(view -> {
                        openAccountInfo(model, view);
                    });
                    break;
                // Both account types open MyOpenAccountActivity, and openOpenAccount fills source
                // differently for each.
                case "OW_INCOME_ACCOUNT"://收益方户
                case "OW_SETTLEMENT_ACCOUNT"://结算方户
                    binding.secondTextView.setTextColor(context.getResources().getColor(R.color.red_FF2F4A));
                    binding.secondTextView.setCompoundDrawables(null, null, null, null);
                    binding.thirdTextView.setCompoundDrawables(null, null, null, null);
                    binding.imageView.setImageResource(R.mipmap.ic_backlog_info);
                    binding.firstTextView.setText("点击补充");
                    binding.firstTextView.setOnClickListener(view -> {
                        openOpenAccount(model, view);
                    });
                    break;
                // This tap passes nothing from the order, so it works even before setOrder.
                case "OW_LINK":
                    binding.secondTextView.setTextColor(context.getResources().getColor(R.color.red_FF2F4A));
                    binding.secondTextView.setCompoundDrawables(null, null, null, null);
                    binding.thirdTextView.setCompoundDrawables(null, null, null, null);
                    binding.imageView.setImageResource(R.mipmap.ic_backlog_info);
                    binding.firstTextView.setText("点击补充");
                    binding.firstTextView.setOnClickListener(view -> {
                        ActivityNavigator.startActivity(context, ContactInfoActivity.class);
                    });
                    break;
                // The only type whose title and state text are also tappable. The button label
                // depends on the order: a cooperateCompanyType of 5 gives 立即前往, and any other
                // value, for example 3, gives 更新状态.
                case "OW_CREDIT"://信用认证
                    binding.thirdTextView.setCompoundDrawables(null, null, drawable, null);
                    binding.imageView.setImageResource(R.mipmap.ic_backlog_credit);
                    binding.firstTextView.setText(order.cooperateCompanyType != 5 ? "更新状态" : "立即前往");
                    binding.firstTextView.setOnClickListener(view -> {
                        onUpdateStateClick(model, view);
                    });

                    //点击标题查看提示
                    binding.thirdTextView.setOnClickListener(view -> {
                        onCreditTitleClick(model, view);
                    });
                    Drawable tipDrawable = context.getResources().getDrawable(R.mipmap.ic_backlog_tip);
                    // 这一步必须要做,否则不会显示.
                    tipDrawable.setBounds(0, 0, tipDrawable.getMinimumWidth(), tipDrawable.getMinimumHeight());
                    // State 3 switches the state text to red_bul and adds tipDrawable after it.
                    // Any other state, for example 2, keeps red_FF2F4A with no icon.
                    binding.secondTextView.setTextColor(context.getResources().getColor(model.state==3?R.color.red_bul:R.color.red_FF2F4A));
                    binding.secondTextView.setCompoundDrawables(null, null, model.state==3?tipDrawable:null, null);
                    //点击状态查看提示
                    binding.secondTextView.setOnClickListener(view -> {
                        onCreditStateClick(model, view);
                    });
                    break;
                // The button goes to onGoClickListener, as OW_CHANGE_GIFT and the OW_CREDIT button
                // also do, so the listener must tell them apart by model.type.
                case "OW_INSTRUCTIONS":
                    binding.secondTextView.setTextColor(context.getResources().getColor(R.color.red_FF2F4A));
                    binding.secondTextView.setCompoundDrawables(null, null, null, null);
                    binding.thirdTextView.setCompoundDrawables(null, null, null, null);
                    binding.imageView.setImageResource(R.mipmap.ic_backlog_instructions);
                    binding.firstTextView.setText("立即前往");
                    binding.firstTextView.setOnClickListener(view -> {
                        onInstructionsClick(model, view);
                    });
                    break;
                // The button opens PayInfoActivity without passing the order. A tap on the
                // warning-marked title goes to onTitleHintClickListener.
                case "OW_FULL_PAYMENT"://待支付全款
                    binding.secondTextView.setTextColor(context.getResources().getColor(R.color.red_FF2F4A));
                    binding.secondTextView.setCompoundDrawables(null, null, null, null);
                    binding.thirdTextView.setCompoundDrawables(null, null, drawable, null);
                    binding.imageView.setImageResource(R.mipmap.ic_backlog_payment);
                    binding.firstTextView.setText("支付信息");
                    binding.firstTextView.setOnClickListener(view -> {
                        go2PayInfo(view);
                    });
                    //点击标题查看提示
                    binding.thirdTextView.setOnClickListener(view -> {
                        onTitleHintClick(model, view);
                    });

                    break;
                // openGoodsList picks the confirm list or the change list by type.
                case "OW_CHANGE_APPLIANCE"://待更换家电
                case "OW_CONFIRM_APPLIANCE"://待确认家电
                    binding.secondTextView.setTextColor(context.getResources().getColor(R.color.red_FF2F4A));
                    binding.secondTextView.setCompoundDrawables(null, null, null, null);
                    binding.thirdTextView.setCompoundDrawables(null, null, null, null);
                    binding.imageView.setImageResource(R.mipmap.ic_backlog_goods);
                    binding.firstTextView.setText("立即前往");
                    binding.firstTextView.setOnClickListener(view -> {
                        openGoodsList(model, view);
                    });
                    break;
                case "OW_CHANGE_GIFT":
                    binding.secondTextView.setTextColor(context.getResources().getColor(R.color.red_FF2F4A));
                    binding.secondTextView.setCompoundDrawables(null, null, null, null);
                    binding.thirdTextView.setCompoundDrawables(null, null, null, null);
                    binding.imageView.setImageResource(R.mipmap.ic_backlog_goods);
                    binding.firstTextView.setText("立即前往");
                    binding.firstTextView.setOnClickListener(view -> {
                        onGoClick(model, view);
                    });
                    break;
                // Only the order guid is passed, under the key orderGuid.
                case "OW_HH_PERSON":
                    binding.secondTextView.setTextColor(context.getResources().getColor(R.color.red_FF2F4A));
                    binding.secondTextView.setCompoundDrawables(null, null, null, null);
                    binding.thirdTextView.setCompoundDrawables(null, null, null, null);
                    binding.imageView.setImageResource(R.mipmap.ic_backlog_cocontractor);
                    binding.firstTextView.setText("点击补充");
                    binding.firstTextView.setOnClickListener(view -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderGuid", order.guid);
                        ActivityNavigator.startActivity(context, CocontractorActivity.class, bundle);
                    });
                    break;
            }
        }
    }


    /**
     * Copies the order's account fields into a new MyAccountOrderBean and passes it serialized
     * under the key MyAccountOrderBean. type is non-null here because the switch only runs for a
     * non-null type. For an order with source 2, an OW_INCOME_ACCOUNT row sends 1 and an
     * OW_SETTLEMENT_ACCOUNT row sends 2.
     */
    private void openOpenAccount(BacklogInfoBean model, View view) {
        MyAccountOrderBean myAccountOrderBean = new MyAccountOrderBean();
        myAccountOrderBean.guid = order.guid;
        myAccountOrderBean.filingMethod = order.filingMethod;
        myAccountOrderBean.cooperateCompanyType = order.cooperateCompanyType;
        myAccountOrderBean.userAttribute = order.userAttribute;
        myAccountOrderBean.accountType = order.accountType;
        if (model.type.equals("OW_INCOME_ACCOUNT")) {
            myAccountOrderBean.source = 1;
        } else {
            myAccountOrderBean.source = order.source;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("MyAccountOrderBean", myAccountOrderBean);
        ActivityNavigator.startActivity(context, MyOpenAccountActivity.class, bundle);
    }

    /**
     * Builds the same bean as openOpenAccount, but source always comes from the order.
     * OW_PUB_RESOURCE opens PublicInfoSelectActivity and OW_PERSON opens UserInfoActivity.
     */
    private void openAccountInfo(BacklogInfoBean model, View view) {
        MyAccountOrderBean myAccountOrderBean = new MyAccountOrderBean();
        myAccountOrderBean.guid = order.guid;
        myAccountOrderBean.filingMethod = order.filingMethod;
        myAccountOrderBean.cooperateCompanyType = order.cooperateCompanyType;
        myAccountOrderBean.userAttribute = order.userAttribute;
        myAccountOrderBean.accountType = order.accountType;
        myAccountOrderBean.source = order.source;

        Bundle bundle = new Bundle();
        bundle.putSerializable("MyAccountOrderBean", myAccountOrderBean);
        if (model.type.equals("OW_PUB_RESOURCE")) {
            ActivityNavigator.startActivity(context, PublicInfoSelectActivity.class, bundle);
        } else {
            ActivityNavigator.startActivity(context, UserInfoActivity.class, bundle);
        }

    }

    /**
     * Handles the OW_FULL_PAYMENT title tap through the same callback the OW_CREDIT title uses.
     */
    private void onTitleHintClick(BacklogInfoBean model, View view) {
        if (listener != null) {
            listener.onTitleHintClickListener(model);
        }

    }

    /**
     * OW_CONFIRM_APPLIANCE opens MySureGoodsListActivity and OW_CHANGE_APPLIANCE opens
     * MyGoodsListActivity; both get the order guid.
     */
    private void openGoodsList(BacklogInfoBean model, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("orderGuid", order.guid);
        if (model.type.equals("OW_CONFIRM_APPLIANCE")) {
            ActivityNavigator.startActivity(context, MySureGoodsListActivity.class, bundle);
        } else {
            ActivityNavigator.startActivity(context, MyGoodsListActivity.class, bundle);
        }
    }

    /**
     * Handles the OW_CHANGE_GIFT button; no screen opens unless a listener is set.
     */
    private void onGoClick(BacklogInfoBean model, View view) {
        if (listener != null) {
            listener.onGoClickListener(model);
        }
    }

    /**
     * Handles the OW_INSTRUCTIONS button with the same callback as onGoClick.
     */
    private void onInstructionsClick(BacklogInfoBean model, View view) {
        if (listener != null) {
            listener.onGoClickListener(model);
        }
    }

    /**
     * Handles the OW_CREDIT button, whichever label it shows.
     */
    private void onUpdateStateClick(BacklogInfoBean model, View view) {
        if (listener != null) {
            listener.onGoClickListener(model);
        }
    }

    /**
     * Handles a tap on an OW_CREDIT title.
     */
    private void onCreditTitleClick(BacklogInfoBean model, View view) {
        if (listener != null) {
            listener.onTitleHintClickListener(model);
        }
    }

    /**
     * Handles a tap on an OW_CREDIT state, the only caller of onStateHintClickListener.
     */
    private void onCreditStateClick(BacklogInfoBean model, View view) {
        if (listener != null) {
            listener.onStateHintClickListener(model);
        }
    }

    /**
     * Implemented by the host for the taps this adapter does not navigate itself; each method
     * receives the tapped row's model.
     */
    public interface ItemActionListener {
        void onGoClickListener(BacklogInfoBean model);
        void onTitleHintClickListener(BacklogInfoBean model);
        void onStateHintClickListener(BacklogInfoBean model);
    }

    /**
     * Opens PayInfoActivity with no extras; the view is not used.
     */
    private void go2PayInfo(View view) {
        ActivityNavigator.startActivity(context, PayInfoActivity.class);
    }
}
