/*
 * Wires the back and WeChat-login views of WxLoginActivity to its onViewClicked handler through
 * debouncing listeners, without assigning any activity fields. unbind detaches both listeners and
 * throws if it is called twice.
 */
package com.zenvolin.zenvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvolin.zenvolin.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  /**
   * Only the clicked views are kept, solely so unbind can remove their listeners.
   */
  private View wcBackView;
  private View wxLoginView;

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
    this.target = target;

    View view;
    // The error text names only the method, since no field receives this view; a missing id fails
    // here at bind time.
    view = Utils.findRequiredView(source, R.id.wc_back, "method 'onViewClicked'");
    wcBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxlogin, "method 'onViewClicked'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxLoginActivity target = this.target;
    // Throwing on a repeat call keeps unbind from reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    wcBackView.setOnClickListener(null);
    wcBackView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
