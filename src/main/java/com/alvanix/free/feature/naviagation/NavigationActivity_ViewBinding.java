/*
 * Binds NavigationActivity's views and click handlers to its layout through ButterKnife, and
 * undoes that binding in unbind. The constructor looks up each view by resource id under the given
 * root, assigns the typed ones to the activity's fields, and attaches debouncing click listeners
 * that forward to the activity's handlers. Six clickable views are also kept in this object's own
 * fields, so unbind can detach their listeners after the activity's fields are cleared. unbind
 * works once per binding; a second call throws.
 */
package com.alvanix.free.feature.naviagation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.free.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private NavigationActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, because two of them (support
   * us and feedback) have no activity field, and all six need their listeners removed in unbind.
   */
  private View connectionItemView;

  private View removeAdItemView;

  private View serverListItemView;

  private View settingItemView;

  private View supportUsItemView;

  private View feedbackItemView;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so a layout change fails here instead of at first use.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.activity_navigation_version_navigation_view, "field 'tvVersion'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // The same view is both the tvConnectionItem field and a click source: it is found once, cast
    // to TextView, then given a listener.
    view = Utils.findRequiredView(source, R.id.activity_navigation_connection_item, "field 'tvConnectionItem' and method 'onNavigationClick'");
    target.tvConnectionItem = Utils.castView(view, R.id.activity_navigation_connection_item, "field 'tvConnectionItem'", TextView.class);
    connectionItemView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so
    // rapid taps reach onNavigationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam checks at click time that the clicked view is a TextView before passing it on;
        // the four navigation items share this one handler, which can tell them apart by the view
        // it receives.
        target.onNavigationClick(Utils.castParam(v, "doClick", 0, "onNavigationClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_navigation_remove_ad_item, "field 'tvRemoveAdItem' and method 'onNavigationClick'");
    target.tvRemoveAdItem = Utils.castView(view, R.id.activity_navigation_remove_ad_item, "field 'tvRemoveAdItem'", TextView.class);
    removeAdItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationClick(Utils.castParam(v, "doClick", 0, "onNavigationClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_navigation_server_list_item, "field 'tvServerListItem' and method 'onNavigationClick'");
    target.tvServerListItem = Utils.castView(view, R.id.activity_navigation_server_list_item, "field 'tvServerListItem'", TextView.class);
    serverListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationClick(Utils.castParam(v, "doClick", 0, "onNavigationClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_navigation_settings_item, "field 'tvSettingItem' and method 'onNavigationClick'");
    target.tvSettingItem = Utils.castView(view, R.id.activity_navigation_settings_item, "field 'tvSettingItem'", TextView.class);
    settingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationClick(Utils.castParam(v, "doClick", 0, "onNavigationClick", 0, TextView.class));
      }
    });
    // The support-us and feedback items have only a handler and no activity field, so they are
    // looked up by id alone, without a cast.
    view = Utils.findRequiredView(source, R.id.activity_navigation_support_us_item, "method 'onSupportUsClick'");
    supportUsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupportUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_navigation_feedback_item, "method 'onFeedbackClick'");
    feedbackItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.drawer = null;
    target.toolbar = null;
    target.tvVersion = null;
    target.tvTitle = null;
    target.tvConnectionItem = null;
    target.tvRemoveAdItem = null;
    target.tvServerListItem = null;
    target.tvSettingItem = null;

    // Removing each listener drops the anonymous listener, which holds the activity through
    // target.
    connectionItemView.setOnClickListener(null);
    connectionItemView = null;
    removeAdItemView.setOnClickListener(null);
    removeAdItemView = null;
    serverListItemView.setOnClickListener(null);
    serverListItemView = null;
    settingItemView.setOnClickListener(null);
    settingItemView = null;
    supportUsItemView.setOnClickListener(null);
    supportUsItemView = null;
    feedbackItemView.setOnClickListener(null);
    feedbackItemView = null;
  }
}
