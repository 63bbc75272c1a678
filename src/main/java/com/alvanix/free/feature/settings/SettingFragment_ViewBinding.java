/*
 * Binds the settings layout's views by id into the fragment's fields and routes taps on the
 * default-server button to onDefaultServerButtonClick. The constructor needs the inflated view as
 * source. unbind undoes both steps and can run only once for each binding.
 */
package com.alvanix.free.feature.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.free.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View defaultServerButton;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.fragment_setting_server_name, "field 'tvServerName'", TextView.class);
    target.cbStartup = Utils.findRequiredViewAsType(source, R.id.fragment_setting_connect_to_startup_cb, "field 'cbStartup'", CheckBox.class);
    target.cbPingServer = Utils.findRequiredViewAsType(source, R.id.fragment_setting_ping_server_cb, "field 'cbPingServer'", CheckBox.class);
    target.cbMinClients = Utils.findRequiredViewAsType(source, R.id.fragment_setting_min_clients_cb, "field 'cbMinClients'", CheckBox.class);
    target.cbDisconnectNotify = Utils.findRequiredViewAsType(source, R.id.fragment_setting_disconnect_notify_cb, "field 'cbDisconnectNotify'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.fragment_setting_default_server_button, "method 'onDefaultServerButtonClick'");
    defaultServerButton = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks opens the picker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDefaultServerButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.tvServerName = null;
    target.cbStartup = null;
    target.cbPingServer = null;
    target.cbMinClients = null;
    target.cbDisconnectNotify = null;

    defaultServerButton.setOnClickListener(null);
    defaultServerButton = null;
  }
}
