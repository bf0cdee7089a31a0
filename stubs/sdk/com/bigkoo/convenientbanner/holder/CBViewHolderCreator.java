// Stand-in for ConvenientBanner's holder factory, which no registry here serves.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the holder of each banner page from the page layout {@link #getLayoutId()}.
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
