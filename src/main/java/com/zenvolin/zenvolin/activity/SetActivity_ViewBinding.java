/*
 * Binds the settings screen's views to the fields of a SetActivity and routes clicks on five of
 * them to its single onViewClicked handler, so that handler must tell the sources apart by view
 * id. The two-argument constructor does every lookup against a root view, and the one-argument
 * form passes the activity window's decor view as that root. unbind reverses the work: it nulls
 * the activity's view fields and detaches each listener it installed, and it may run only once per
 * binding.
 */
package com.zenvolin.zenvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvolin.zenvolin.R;
import com.slh.library.ui.RoundImageView;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the bound activity can be released; a null value marks this binding as
   * already cleared.
   */
  private SetActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener; views that only fill a field
   * are not kept, because they have no listener to detach.
   */
  private View titleBarLeftClickView;
  private View setHeadClickView;
  private View setNameClickView;
  private View setQianmingClickView;
  private View exitLoginClickView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found once, cast into the field, stored
    // for unbind and given the listener, so the lookup is not repeated.
    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id, so a missing view fails at bind time instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    titleBarLeftClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot run
    // the handler twice; the clicked view is passed on so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    // The field is a plain View, so no cast is applied.
    target.viewBarLine = Utils.findRequiredView(source, R.id.view_bar_line, "field 'viewBarLine'");
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_head, "field 'llSetHead' and method 'onViewClicked'");
    target.llSetHead = Utils.castView(view, R.id.ll_set_head, "field 'llSetHead'", LinearLayout.class);
    setHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetName = Utils.findRequiredViewAsType(source, R.id.tv_set_name, "field 'tvSetName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_name, "field 'llSetName' and method 'onViewClicked'");
    target.llSetName = Utils.castView(view, R.id.ll_set_name, "field 'llSetName'", LinearLayout.class);
    setNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetQianming = Utils.findRequiredViewAsType(source, R.id.tv_set_qianming, "field 'tvSetQianming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_qianming, "field 'llSetQianming' and method 'onViewClicked'");
    target.llSetQianming = Utils.castView(view, R.id.ll_set_qianming, "field 'llSetQianming'", LinearLayout.class);
    setQianmingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_exit_login, "field 'btnSetExitLogin' and method 'onViewClicked'");
    target.btnSetExitLogin = Utils.castView(view, R.id.btn_set_exit_login, "field 'btnSetExitLogin'", Button.class);
    exitLoginClickView = view;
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
    SetActivity target = this.target;
    // A second unbind call throws here instead of failing later on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.ivTitleBarRight = null;
    target.viewBarLine = null;
    target.ivSet = null;
    target.llSetHead = null;
    target.tvSetName = null;
    target.llSetName = null;
    target.tvSetQianming = null;
    target.llSetQianming = null;
    target.btnSetExitLogin = null;

    // Clearing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a path back to it.
    titleBarLeftClickView.setOnClickListener(null);
    titleBarLeftClickView = null;
    setHeadClickView.setOnClickListener(null);
    setHeadClickView = null;
    setNameClickView.setOnClickListener(null);
    setNameClickView = null;
    setQianmingClickView.setOnClickListener(null);
    setQianmingClickView = null;
    exitLoginClickView.setOnClickListener(null);
    exitLoginClickView = null;
  }
}
