/*
 * Supplies the LoadSir state view built from R.layout.layout_account_empty.
 */
package com.obbetia.user.loadsircallback;

import com.kingja.loadsir.callback.Callback;
import com.obbetia.user.R;

public class AccountEmptyCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.layout_account_empty;
    }
}
