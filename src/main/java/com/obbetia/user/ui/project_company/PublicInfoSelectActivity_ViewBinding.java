/*
 * Connects PublicInfoSelectActivity's view fields to views in the given layout and routes clicks
 * on tv_save, tv_next and llTitleBack to its onViewClicked. Every lookup is required, so a layout
 * lacking any of these ids fails at bind time with the quoted description. unbind reverses the
 * work once: it clears the fields, detaches the three listeners and throws if called again.
 */
package com.obbetia.user.ui.project_company;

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

/**
 * 信息选择
 */
public class PublicInfoSelectActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind; null afterwards marks the bindings as cleared.
	 */
	public PublicInfoSelectActivity target;

	/**
	 * Kept only so unbind can detach listeners; llTitleBack has no field on the activity, so
	 * viewBack is its only reference here.
	 */
	public View viewSave;
	public View viewNext;
	public View viewBack;

	@UiThread
	public PublicInfoSelectActivity_ViewBinding(final PublicInfoSelectActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		// The description names both the field and the click method so a missing id can be traced
		// from the error message.
		view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
		target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
		viewSave = view;
		// DebouncingOnClickListener ignores rapid repeated clicks, so a double tap on save reaches
		// onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
		target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
		target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
		viewNext = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.llTitleBack, "method 'onViewClicked'");
		viewBack = view;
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
		PublicInfoSelectActivity target = this.target;
		// A second unbind fails here instead of dereferencing the already cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvSave = null;
		target.recyclerView = null;
		target.smartRefresh = null;
		target.tv_empty = null;
		target.tv_next = null;

		// Each listener captures the activity, so removing them drops that reference from the
		// views.
		viewSave.setOnClickListener(null);
		viewSave = null;
		viewNext.setOnClickListener(null);
		viewNext = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
