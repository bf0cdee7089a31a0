// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: it wraps a screen or a
// view so that a state page (loading, empty, error) can be shown in its place and taken away.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state pages the app registered at start-up; {@link #register} wraps a target with them.
 */
public class LoadSir {

    private static volatile LoadSir defaultLoadSir;

    final List<Callback> callbacks;
    final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        callbacks = new ArrayList<>(builder.callbacks);
        defaultCallback = builder.defaultCallback;
    }

    /** The instance set up by {@code beginBuilder()…commit()}; one without state pages before that. */
    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) {
                    defaultLoadSir = new LoadSir(new Builder());
                }
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps target (an Activity's content, or a View) in a LoadLayout. The default callback, when
     * one was set, is shown at once; otherwise the target stays visible.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        LoadService service = new LoadService(target, onReloadListener, callbacks);
        if (defaultCallback != null) {
            service.showCallback(defaultCallback);
        }
        return service;
    }

    public static class Builder {

        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        /** Makes these state pages those of {@link #getDefault()}. */
        public void commit() {
            defaultLoadSir = new LoadSir(this);
        }
    }
}
