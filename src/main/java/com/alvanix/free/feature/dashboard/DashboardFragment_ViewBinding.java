/*
 * Butter Knife binding that looks up DashboardFragment's views in a source view, stores them in
 * the fragment's fields and wires eight click handlers to fragment methods. The constructor does
 * all the lookups, and each clickable view is also kept in a private field so that unbind can
 * remove its listener. unbind nulls the fragment fields, detaches every listener and clears its
 * own target. It may run only once per binding, because a second call finds the target already
 * cleared.
 */
package com.alvanix.free.feature.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.free.R;
import com.google.android.gms.ads.AdView;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private DashboardFragment target;

  /**
   * Each of these view fields keeps one click-wired view, so unbind can call
   * setOnClickListener(null) on it later.
   */
  private View view2131296372;

  private View view2131296369;

  private View view2131296376;

  private View view2131296377;

  private View view2131296368;

  private View view2131296381;

  private View view2131296371;

  private View view2131296366;

  /**
   * Runs on the UI thread with the inflated layout; findRequiredView throws if an id is missing
   * from source, so every id listed here must exist in the layout.
   */
  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    // Shared local, reused for each lookup that needs both a field cast and a listener.
    View view;
    // The description string is used only in the error message when the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_header_layout, "field 'llSelectedServer' and method 'onSelectServerButtonClick'");
    // castView checks that the found view is a LinearLayout before assigning it, so changing the
    // widget type in the layout needs a matching change to the field type.
    target.llSelectedServer = Utils.castView(view, R.id.fragment_dashboard_header_layout, "field 'llSelectedServer'", LinearLayout.class);
    view2131296372 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not call
    // the fragment handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectServerButtonClick();
      }
    });
    // Display-only views are fetched and cast in one step and get no listener, so unbind only
    // nulls their fields.
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_flag_image, "field 'ivFlag'", ImageView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_server_name_text_view, "field 'tvServerName'", TextView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_signal_image, "field 'ivSignal'", ImageView.class);
    // Disconnect and connect each get their own view and handler; the fragment decides which of
    // the two is shown.
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_disconnect_button, "field 'flDisconnect' and method 'onDisconnectButtonClick'");
    target.flDisconnect = Utils.castView(view, R.id.fragment_dashboard_disconnect_button, "field 'flDisconnect'", FrameLayout.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisconnectButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_connect_button, "field 'flConnect' and method 'onConnectButtonClick'");
    target.flConnect = Utils.castView(view, R.id.fragment_dashboard_connect_button, "field 'flConnect'", FrameLayout.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectButtonClick();
      }
    });
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_ip_text_view, "field 'tvIp'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_time_left_text_view, "field 'tvLeftTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_time_status_image, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_status_text_view, "field 'tvStatus'", TextView.class);
    // The recycler view and both progress bars are bound here as plain fields; any adapter or
    // visibility logic for them lives in the fragment.
    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_recycler_view, "field 'rv'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_radar_progress_bar, "field 'pb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_radar_button, "field 'ivRadar' and method 'onRadarButtonClick'");
    target.ivRadar = Utils.castView(view, R.id.fragment_dashboard_radar_button, "field 'ivRadar'", ImageView.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadarButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_min, "field 'tvMin' and method 'onMinButtonClick'");
    target.tvMin = Utils.castView(view, R.id.fragment_dashboard_min, "field 'tvMin'", TextView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinButtonClick();
      }
    });
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_map_image_view, "field 'ivMap'", ImageView.class);
    target.pbMap = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_map_progress_bar, "field 'pbMap'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_get_pro_button, "field 'tvGetProButton' and method 'onGetProAccountClick'");
    target.tvGetProButton = Utils.castView(view, R.id.fragment_dashboard_get_pro_button, "field 'tvGetProButton'", TextView.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetProAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_reset_button, "field 'tvResetButton' and method 'onResetButtonClick'");
    target.tvResetButton = Utils.castView(view, R.id.fragment_dashboard_reset_button, "field 'tvResetButton'", TextView.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetButtonClick();
      }
    });
    // The ad view is bound like the other display-only views, with no click listener.
    target.adView = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_ad_view, "field 'adView'", AdView.class);
    // This view is bound only for its click handler; the fragment has no field for it, so unbind
    // detaches its listener but nulls no fragment field.
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_check_ip_button, "method 'onCheckIpAccountClick'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckIpAccountClick();
      }
    });
  }

  /**
   * Subclasses must call super; calling unbind a second time throws instead of silently passing.
   */
  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind throws IllegalStateException here, because target was already cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding no longer refers to the fragment even if a
    // later step throws.
    this.target = null;

    // Drops the fragment's references to the views, so the fragment itself no longer keeps them
    // alive.
    target.llSelectedServer = null;
    target.ivFlag = null;
    target.tvServerName = null;
    target.ivSignal = null;
    target.flDisconnect = null;
    target.flConnect = null;
    target.tvIp = null;
    target.tvLeftTime = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.rv = null;
    target.pb = null;
    target.ivRadar = null;
    target.tvMin = null;
    target.ivMap = null;
    target.pbMap = null;
    target.tvGetProButton = null;
    target.tvResetButton = null;
    target.adView = null;

    // Removing the listeners breaks the link from each view back to this binding's anonymous
    // listeners, which capture target.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
