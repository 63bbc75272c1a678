/*
 * Butter Knife binding for a server list row holder: the constructor finds the four row views by
 * ID in the inflated row and stores them in the holder's fields, and unbind clears those fields
 * again. findRequiredViewAsType throws if a view is missing or has the wrong type, so these IDs
 * must match the row layout.
 */
package com.alvanix.free.feature.serverlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.free.R;

public class ServerListAdapter$ServerListViewHolder_ViewBinding implements Unbinder {
  private ServerListAdapter.ServerListViewHolder target;

  @UiThread
  public ServerListAdapter$ServerListViewHolder_ViewBinding(
      ServerListAdapter.ServerListViewHolder target, View source) {
    this.target = target;

    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.adapter_server_list_flag_image, "field 'ivFlag'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.adapter_server_list_status_image, "field 'ivStatus'", ImageView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.adapter_server_list_signal_image, "field 'ivSignal'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.adapter_server_list_name_text_view, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerListAdapter.ServerListViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlag = null;
    target.ivStatus = null;
    target.ivSignal = null;
    target.tvName = null;
  }
}
