/*
 * Connects SignatureActivity's view fields to the given layout and sends clicks on tv_save,
 * llTitleBack and tv_clear to its onclick method. Each lookup is required, so a missing id fails
 * at bind time with the quoted description. Listeners are debounced, so rapid repeat taps on save
 * reach onclick once. unbind clears the four fields and three listeners and throws if called
 * twice.
 */
package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;
import com.obbetia.view.signatureview.SignatureView;

public class SignatureActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null value means the bindings are already gone.
	 */
	public SignatureActivity target;

	/**
	 * Kept only so unbind can remove the listeners; viewBack and viewClear have no matching
	 * activity field.
	 */
	public View viewSave;
	public View viewBack;
	public View viewClear;

	@UiThread
	public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		// The description mentions onclick because this view is both a bound field and a click
		// source.
		view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onclick'");
		target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
		viewSave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
		target.signatureView = Utils.findRequiredViewAsType(source, R.id.signatureView, "field 'signatureView'", SignatureView.class);
		view = Utils.findRequiredView(source, R.id.llTitleBack, "method 'onclick'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		// tv_clear only triggers onclick, which clears the signature pad.
		view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onclick'");
		viewClear = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SignatureActivity target = this.target;
		// Guards against a second unbind after the fields have been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvSave = null;
		target.tv_name = null;
		target.signatureView = null;

		// Detaching each listener releases the activity it captured.
		viewSave.setOnClickListener(null);
		viewSave = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewClear.setOnClickListener(null);
		viewClear = null;
	}
}
