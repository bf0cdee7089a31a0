/*
 * Connects a DesignListAdapter row holder to its layout. The constructor fills the four TextView
 * fields from tv_device_name, tv_device_guige, tv_device_xinghao and tv_device_num. Each lookup
 * fails if its view is absent or is not a TextView. unbind sets all four fields back to null.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DesignListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public DesignListAdapter.MyViewHolder target;

  @UiThread
  public DesignListAdapter$MyViewHolder_ViewBinding(DesignListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceGuige = Utils.findRequiredViewAsType(source, R.id.tv_device_guige, "field 'tvDeviceGuige'", TextView.class);
    target.tvDeviceXinghao = Utils.findRequiredViewAsType(source, R.id.tv_device_xinghao, "field 'tvDeviceXinghao'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignListAdapter.MyViewHolder target = this.target;
    // Throws if unbind is called again after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvDeviceGuige = null;
    target.tvDeviceXinghao = null;
    target.tvDeviceNum = null;
  }
}
