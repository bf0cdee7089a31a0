// Stand-in for LoadSir's Callback (com.kingja.loadsir), which no registry here serves.
package com.kingja.loadsir.callback;

import android.view.View;

/**
 * One state page (loading, empty, error …) that a LoadService can show in place of its target.
 */
public abstract class Callback {

    /** The layout of this state's page. */
    public abstract int onCreateView();

    /** Told when the user taps a state page, so the screen can load again. */
    public interface OnReloadListener {
        void onReload(View v);
    }
}
