// Stand-in for LoadSir's LoadService, which no registry here serves.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Switches one target between its own content ({@link #showSuccess()}) and a state page
 * ({@link #showCallback}). A tap on a state page calls the reload listener.
 */
public class LoadService {

    private final LoadLayout loadLayout;
    private final View content;
    private final Callback.OnReloadListener onReloadListener;
    private final List<Callback> callbacks;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();

    LoadService(Object target, Callback.OnReloadListener onReloadListener, List<Callback> callbacks) {
        this.onReloadListener = onReloadListener;
        this.callbacks = callbacks;
        View view;
        if (target instanceof Activity) {
            ViewGroup contentParent = ((Activity) target).findViewById(android.R.id.content);
            view = contentParent.getChildAt(0);
        } else if (target instanceof View) {
            view = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir: target must be an Activity or a View");
        }
        content = view;
        loadLayout = new LoadLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            // the frame takes the target's place and size in its parent
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.show(content);
    }

    /** The frame now standing where the target stood (returned by a Fragment's onCreateView). */
    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    /** Shows the target's own content again. */
    public void showSuccess() {
        loadLayout.show(content);
    }

    /** Shows the state page of the registered callback of that class. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        View page = pages.get(callbackClass);
        if (page == null) {
            Callback callback = null;
            for (Callback c : callbacks) {
                if (c.getClass() == callbackClass) {
                    callback = c;
                }
            }
            if (callback == null) {
                throw new IllegalArgumentException("LoadSir: " + callbackClass.getName() + " was not added with addCallback");
            }
            page = LayoutInflater.from(loadLayout.getContext()).inflate(callback.onCreateView(), loadLayout, false);
            page.setOnClickListener(v -> {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            pages.put(callbackClass, page);
        }
        loadLayout.show(page);
    }
}
