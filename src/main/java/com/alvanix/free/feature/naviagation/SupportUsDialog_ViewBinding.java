/*
 * Binds the support-us dialog's rate-us button to onRateUsButtonClick through ButterKnife and
 * detaches it in unbind. The button is found under the dialog window's decor view unless another
 * root is given, and unbind works only once.
 */
package com.alvanix.free.feature.naviagation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.free.R;

public class SupportUsDialog_ViewBinding implements Unbinder {
  private SupportUsDialog target;

  private View rateUsButtonView;

  @UiThread
  public SupportUsDialog_ViewBinding(SupportUsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportUsDialog_ViewBinding(final SupportUsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_rate_us_button, "method 'onRateUsButtonClick'");
    rateUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateUsButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportUsDialog target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching the
    // cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rateUsButtonView.setOnClickListener(null);
    rateUsButtonView = null;
  }
}
