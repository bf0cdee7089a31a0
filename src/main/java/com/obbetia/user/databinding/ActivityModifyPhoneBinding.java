/*
 * Exposes fourteen views of activity_modify_phone as final fields: three containers, two
 * EditTexts, seven TextViews, the CommonTitleLayout title bar and one plain View. All are set
 * once, in the constructor, and never change afterwards.
 */
package com.obbetia.user.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obbetia.view.title.CommonTitleLayout;

/**
 * Views of activity_modify_phone. Field (layout id): llModify (cl_new_phone), llAfterModification
 * (tv_verification_code_desc), etVerifyCode (rv_verification_code), name1 (name1), rlVerifyCode
 * (et_verification_code), titleBar (commonTitleLayout), tvVerifyCodeTip (cl_verification_code),
 * tvGetCode (tv_verification_code), etNewPhone (et_new_phone), tvVerifyCodeHead
 * (tv_verification_code_head), tvCurrentPhone (tv_phone), tvNewPhoneHead (tv_new_phone_head),
 * tvCommit (see_bank_card), line (line).
 */
public abstract class ActivityModifyPhoneBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout llModify;
    @NonNull
    public final ConstraintLayout llAfterModification;
    @NonNull
    public final EditText etVerifyCode;
    @NonNull
    public final EditText name1;
    @NonNull
    public final RelativeLayout rlVerifyCode;
    /**
     * Typed as the view library's CommonTitleLayout, so its own API is usable without a cast.
     */
    @NonNull
    public final CommonTitleLayout titleBar;
    @NonNull
    public final TextView tvVerifyCodeTip;
    @NonNull
    public final TextView tvGetCode;
    /**
     * Declared as TextView although named like an input, so only TextView methods such as getText
     * are reachable without a cast.
     */
    @NonNull
    public final TextView etNewPhone;
    @NonNull
    public final TextView tvVerifyCodeHead;
    @NonNull
    public final TextView tvCurrentPhone;
    @NonNull
    public final TextView tvNewPhoneHead;
    @NonNull
    public final TextView tvCommit;
    /**
     * Typed only as View, so only base View methods, such as visibility, are available through it.
     */
    @NonNull
    public final View line;

    /**
     * Fourteen views follow the three base arguments in a fixed order; the two ConstraintLayouts
     * and seven TextViews are easy to swap unnoticed, since the compiler cannot tell them apart.
     */
    public ActivityModifyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout llModify, ConstraintLayout llAfterModification, EditText etVerifyCode, EditText name1,
            RelativeLayout rlVerifyCode, CommonTitleLayout titleBar, TextView tvVerifyCodeTip, TextView tvGetCode,
            TextView etNewPhone, TextView tvVerifyCodeHead, TextView tvCurrentPhone, TextView tvNewPhoneHead,
            TextView tvCommit, View line) {
        // Must run first, as in any constructor; the base class stores the binding component and
        // root before these fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.llModify = llModify;
        this.llAfterModification = llAfterModification;
        this.etVerifyCode = etVerifyCode;
        this.name1 = name1;
        this.rlVerifyCode = rlVerifyCode;
        this.titleBar = titleBar;
        this.tvVerifyCodeTip = tvVerifyCodeTip;
        this.tvGetCode = tvGetCode;
        this.etNewPhone = etNewPhone;
        this.tvVerifyCodeHead = tvVerifyCodeHead;
        this.tvCurrentPhone = tvCurrentPhone;
        this.tvNewPhoneHead = tvNewPhoneHead;
        this.tvCommit = tvCommit;
        this.line = line;
    }
}
