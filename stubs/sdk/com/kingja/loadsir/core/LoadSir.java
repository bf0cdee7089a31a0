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

    private LoadSir(Builder builder) {
        callbacks = new ArrayList<>(builder.callbacks);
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

    /** Wraps target (an Activity's content, or a View) in a LoadLayout; the target stays visible. */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, onReloadListener, callbacks);
    }

    public static class Builder {

        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Makes these state pages those of {@link #getDefault()}. */
        public void commit() {
            defaultLoadSir = new LoadSir(this);
        }
    }
}
