/*
 * Binds the five title-bar views of ZanActivity and sends clicks on the left icon to its
 * no-argument onViewClicked, dropping rapid repeat taps through the debouncing listener. unbind
 * clears those fields and the one listener, and a second call throws.
 */
package com.zenvolin.zenvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvolin.zenvolin.R;

public class ZanActivity_ViewBinding implements Unbinder {
  private ZanActivity target;

  /**
   * Kept only so unbind can detach the listener from the left icon.
   */
  private View titleBarLeftClickView;

  @UiThread
  public ZanActivity_ViewBinding(ZanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZanActivity_ViewBinding(final ZanActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field cast and the listener, and a missing id fails here with an
    // error naming the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    titleBarLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded because the handler takes no parameter.
        target.onViewClicked();
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    // viewBarLine is a plain View, so no type cast is applied; a missing id fails here with an
    // error naming the field.
    target.viewBarLine = Utils.findRequiredView(source, R.id.view_bar_line, "field 'viewBarLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZanActivity target = this.target;
    // Throwing on a repeat call keeps unbind from running on the already-nulled listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.ivTitleBarRight = null;
    target.tvTitleBarRight = null;
    target.viewBarLine = null;

    titleBarLeftClickView.setOnClickListener(null);
    titleBarLeftClickView = null;
  }
}
