/*
 * Supplies the LoadSir state view built from R.layout.page_msg_empty_layout.
 */
package com.obbetia.user.loadsircallback;

import com.kingja.loadsir.callback.Callback;
import com.obbetia.user.R;

public class MessageEmptyCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.page_msg_empty_layout;
    }
}
