// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Entry point: {@code new XPopup.Builder(context).asCustom(popup)} prepares a popup for show().
 */
public class XPopup {

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Returns popup, ready to be shown over the builder's screen. */
        public BasePopupView asCustom(BasePopupView popup) {
            popup.host = context;
            return popup;
        }
    }
}
