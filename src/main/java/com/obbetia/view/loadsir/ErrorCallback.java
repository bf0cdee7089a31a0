package com.obbetia.view.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.obbetia.view.R;

/**
 * LoadSir state that swaps the page content for core_loadsir_error.
 */
public class ErrorCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.core_loadsir_error;
    }
}
