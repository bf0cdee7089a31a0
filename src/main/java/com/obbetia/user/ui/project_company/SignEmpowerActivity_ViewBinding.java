/*
 * Connects SignEmpowerActivity's view fields to the given layout and sends clicks on tv_sign and
 * llTitleBack to its onViewClicked through debounced listeners. All five fields are required
 * lookups, so a missing id fails at bind time. tv_sign_select is bound but gets no listener.
 * unbind clears the fields and listeners and throws on a second call.
 */
package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.obbetia.user.R;

public class SignEmpowerActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null until unbind, which uses it to detect a repeated call.
	 */
	public SignEmpowerActivity target;

	/**
	 * References kept solely to detach the click listeners in unbind.
	 */
	public View viewSign;
	public View viewBack;

	@UiThread
	public SignEmpowerActivity_ViewBinding(final SignEmpowerActivity target, View source) {
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
		target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
		target.tv_sign_select = Utils.findRequiredViewAsType(source, R.id.tv_sign_select, "field 'tv_sign_select'", TextView.class);
		// tv_sign is looked up once and used both as the field value and as the click target.
		View view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onViewClicked'");
		target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
		viewSign = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The back button is needed only for its click, so it gets no field on the activity.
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
		SignEmpowerActivity target = this.target;
		// Clearing target first makes any later unbind throw rather than run twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvSave = null;
		target.pdfview = null;
		target.tv_sign_select = null;
		target.tv_sign = null;

		// Removing the listeners releases the activity captured by each anonymous listener.
		viewSign.setOnClickListener(null);
		viewSign = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
