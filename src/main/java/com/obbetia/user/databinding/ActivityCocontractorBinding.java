/*
 * Holds direct, typed references to fourteen views of one layout, passed in by the implementing
 * subclass and kept final, so screens reach the form fields without lookups.
 */
package com.obbetia.user.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views with an id in the data-bound form of activity_cocontractor, one field per id.
 */
public abstract class ActivityCocontractorBinding extends ViewDataBinding {
    @NonNull
    public final EditText idNumber;
    @NonNull
    public final EditText phone;
    @NonNull
    public final EditText name1;
    @NonNull
    public final ImageView bankCardOCR;
    @NonNull
    public final ImageView bCard1;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView tvDesc1;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView tvDesc3;
    @NonNull
    public final TextView reportCard;
    @NonNull
    public final TextView appSubmit;
    @NonNull
    public final TextView more;
    @NonNull
    public final TextView submit1;
    @NonNull
    public final TextView tvDesc2;

    /**
     * Arguments are positional: two views of the same type given in swapped order still compile
     * but bind each field to the other view.
     */
    public ActivityCocontractorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText idNumber, EditText phone, EditText name1, ImageView bankCardOCR, ImageView bCard1,
            RecyclerView recyclerview, TextView tvDesc1, TextView desc, TextView tvDesc3, TextView reportCard,
            TextView appSubmit, TextView more, TextView submit1, TextView tvDesc2) {
        // The superclass keeps the component, root and count of observed local fields; this class
        // adds no bindable variable of its own.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments copy references only; each field points at the same view object that lives
        // in the root's hierarchy.
        this.idNumber = idNumber;
        this.phone = phone;
        this.name1 = name1;
        this.bankCardOCR = bankCardOCR;
        this.bCard1 = bCard1;
        this.recyclerview = recyclerview;
        this.tvDesc1 = tvDesc1;
        this.desc = desc;
        this.tvDesc3 = tvDesc3;
        this.reportCard = reportCard;
        this.appSubmit = appSubmit;
        this.more = more;
        this.submit1 = submit1;
        this.tvDesc2 = tvDesc2;
    }
}
