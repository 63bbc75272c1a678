/*
 * Butter Knife binding for the list fragment: it finds the RecyclerView and ProgressBar by ID and
 * routes the get-pro button to onGetProAccountButtonClick. It keeps the button so unbind can
 * detach that listener and clear the view fields.
 */
package com.alvanix.free.feature.serverlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.free.R;

public class ServerListFragment_ViewBinding implements Unbinder {
  private ServerListFragment target;

  private View getProAccountButton;

  @UiThread
  public ServerListFragment_ViewBinding(final ServerListFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_server_list_recycler_view, "field 'rv'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.fragment_server_list_progress_bar, "field 'pb'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_server_list_get_pro_account_button, "method 'onGetProAccountButtonClick'");
    getProAccountButton = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap triggers only one billing launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetProAccountButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.pb = null;

    // Removing the listener drops the button's reference to the fragment.
    getProAccountButton.setOnClickListener(null);
    getProAccountButton = null;
  }
}
