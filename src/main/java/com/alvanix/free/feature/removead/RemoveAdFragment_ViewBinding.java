/*
 * Connects a RemoveAdFragment to its inflated layout. The constructor finds the three labels and
 * three order buttons, stores the labels in the fragment and wires each button to its click method
 * through a debouncing listener. unbind reverses all of this by nulling the labels and detaching
 * the listeners, and it can run only once.
 */
package com.alvanix.free.feature.removead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.free.R;

public class RemoveAdFragment_ViewBinding implements Unbinder {
  private RemoveAdFragment target;

  /**
   * Each button is kept so that unbind can remove its click listener.
   */
  private View view2131296397;

  private View view2131296400;

  private View view2131296399;

  @UiThread
  public RemoveAdFragment_ViewBinding(final RemoveAdFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so the layout must contain all three labels with these ids and
    // as TextViews, or binding fails.
    target.tvOneMonthPrice = Utils.findRequiredViewAsType(source, R.id.fragment_remove_add_one_month_price_text, "field 'tvOneMonthPrice'", TextView.class);
    target.tvSixMonthPrice = Utils.findRequiredViewAsType(source, R.id.fragment_remove_add_six_month_price_text, "field 'tvSixMonthPrice'", TextView.class);
    target.tvPrivateServers = Utils.findRequiredViewAsType(source, R.id.fragment_remove_add_two_server_text, "field 'tvPrivateServers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_remove_add_one_month_button, "method 'onMonthButtonClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonthButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_remove_add_six_month_button, "method 'onSixMonthButtonClick'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSixMonthButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_remove_add_seven_free_days_button, "method 'onTrialButtonClick'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrialButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveAdFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulled label fields are what the fragment's price callback checks for before it
    // writes.
    target.tvOneMonthPrice = null;
    target.tvSixMonthPrice = null;
    target.tvPrivateServers = null;

    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
