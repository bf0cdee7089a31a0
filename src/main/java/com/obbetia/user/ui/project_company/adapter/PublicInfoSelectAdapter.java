/*
 * Renders a selectable list of public information records. Each row shows contact, resource name,
 * organization type and legal-person fields, each as a label followed by its value, with the label
 * drawn in a separate color. The isSelect flag chooses both the check icon and a highlighted
 * border on the row container. Taps hand the record to the listener set through setOnItemClick,
 * and the adapter does not change the flag itself.
 */
package com.obbetia.user.ui.project_company.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.base.string.SpanUtil;
import com.obbetia.round.GRoundLinearLayout;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.PublicInfoUploadBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class PublicInfoSelectAdapter extends BaseRecyclerAdapter<PublicInfoUploadBean> {
    public Context context;

    public PublicInfoSelectItemListener itemClickListener;

    public PublicInfoSelectAdapter(Context context) {
        super(R.layout.item_public_info_select);
        this.context = context;
    }

    /**
     * Skipped when no listener is set, so taps before setOnItemClick do nothing.
     */
    private void dispatchItemClick(PublicInfoUploadBean item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }

    }

    @Override
    public void onBindViewHolder(SmartViewHolder viewHolder, PublicInfoUploadBean item, int pos) {
        ImageView iv_DefaultIcon = viewHolder.itemView.findViewById(R.id.iv_DefaultIcon);
        GRoundLinearLayout ll_Container = viewHolder.itemView.findViewById(R.id.ll_Container);
        TextView tv_ContactName = viewHolder.itemView.findViewById(R.id.tv_ContactName);
        TextView tv_ContactPhoneNo = viewHolder.itemView.findViewById(R.id.tv_ContactPhoneNo);
        TextView tv_PublicResourceName = viewHolder.itemView.findViewById(R.id.tv_PublicResourceName);
        TextView tv_OrganizationType = viewHolder.itemView.findViewById(R.id.tv_OrganizationType);
        TextView tv_LegalPersionName = viewHolder.itemView.findViewById(R.id.tv_LegalPersionName);
        TextView tv_LegalPersionPhone = viewHolder.itemView.findViewById(R.id.tv_LegalPersionPhone);
        TextView tv_LegalPersionIdCard = viewHolder.itemView.findViewById(R.id.tv_LegalPersionIdCard);


        // Each field is built as one string: the fixed label, two spaces, then the value. setColor
        // is given exactly that label with its trailing spaces, matching the start of the appended
        // text, to color that part 0xFF999999. An empty contact leaves just the label, for example
        // "联系人姓名  " with nothing after it.
        SpanUtil.create()
                .append(("联系人姓名  " + (TextUtils.isEmpty(item.contact) ? "" : item.contact)))
                .setColor("联系人姓名  ", 0xFF999999)
                .into(tv_ContactName);

        SpanUtil.create()
                .append(("联系人电话  " + (TextUtils.isEmpty(item.contactPhone) ? "" : item.contactPhone)))
                .setColor("联系人电话  ", 0xFF999999)
                .into(tv_ContactPhoneNo);

        SpanUtil.create()
                .append(("公共资源名称  " + (TextUtils.isEmpty(item.name) ? "" : item.name)))
                .setColor("公共资源名称  ", 0xFF999999)
                .into(tv_PublicResourceName);

        SpanUtil.create()
                .append(("机构类型  " + (TextUtils.isEmpty(item.typeStr) ? "" : item.typeStr)))
                .setColor("机构类型  ", 0xFF999999)
                .into(tv_OrganizationType);

        // The legal-person fields show "-" for a null or empty value, unlike the fields above,
        // which show nothing. A record with no legal person therefore reads "法人姓名  -".
        SpanUtil.create()
                .append(("法人姓名  " + (TextUtils.isEmpty(item.lpName) ? "-" : item.lpName)))
                .setColor("法人姓名  ", 0xFF999999)
                .into(tv_LegalPersionName);

        SpanUtil.create()
                .append(("法人电话  " + (TextUtils.isEmpty(item.lpPhone) ? "-" : item.lpPhone)))
                .setColor("法人电话  ", 0xFF999999)
                .into(tv_LegalPersionPhone);

        SpanUtil.create()
                .append("法人身份证  "+(TextUtils.isEmpty(item.lpIdCard) ? "-" : item.lpIdCard))
                .setColor("法人身份证  ", 0xFF999999)
                .into(tv_LegalPersionIdCard);

        // Both branches set the icon, stroke color, stroke width and radius. This way nothing from
        // an earlier bind of the same view carries over. Selected rows get a 1-wide border in the
        // primary color. Unselected rows get width 0 with a white stroke color, and both keep
        // radius 8.
        if (item.isSelect){
            iv_DefaultIcon.setImageResource(R.drawable.ic_selected);
            ll_Container.setStrokeColor(context.getResources().getColor(R.color.colorPrimary));
            ll_Container.setStrokeWidth(1);
            ll_Container.setRadius(8);
        }else {
            iv_DefaultIcon.setImageResource(R.drawable.ic_select);
            ll_Container.setStrokeColor(context.getResources().getColor(R.color.app_white));
            ll_Container.setStrokeWidth(0);
            ll_Container.setRadius(8);
        }

        // The lambda captures this bind's item, so the listener receives the record currently
        // shown in the row.
        viewHolder.itemView.setOnClickListener((view) -> dispatchItemClick(item, view));
    }


    public interface PublicInfoSelectItemListener {
        void onItemClick(PublicInfoUploadBean publicInfoUploadBean);
    }

    public void setOnItemClick(PublicInfoSelectItemListener itemListener) {
        this.itemClickListener = itemListener;
    }

}
