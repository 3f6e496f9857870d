/*
 * Connects MineFragment's annotated fields to the views under the given root and routes header
 * clicks to onViewClicked. unbind reverses all of it. The constructor looks up each view as a
 * required one, so a missing id or wrong type fails at bind time. unbind nulls the target first,
 * so a second call throws instead of clearing twice.
 */
package com.zenvolin.zenvolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvolin.zenvolin.R;
import com.slh.library.ui.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View rlMineTopView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.rivMine = Utils.findRequiredViewAsType(source, R.id.riv_mine, "field 'rivMine'", RoundImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineDesc = Utils.findRequiredViewAsType(source, R.id.tv_mine_desc, "field 'tvMineDesc'", TextView.class);
    // One lookup serves both the rlMineTop field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_mine_top, "field 'rlMineTop' and method 'onViewClicked'");
    target.rlMineTop = Utils.castView(view, R.id.rl_mine_top, "field 'rlMineTop'", RelativeLayout.class);
    rlMineTopView = view;
    // A debouncing listener filters rapid repeat taps, so a double tap will not start login or an
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerMine = Utils.findRequiredViewAsType(source, R.id.recycler_mine, "field 'recyclerMine'", RecyclerView.class);
    target.llMineFragmentRoot = Utils.findRequiredViewAsType(source, R.id.ll_mine_fragment_root, "field 'llMineFragmentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivMine = null;
    target.tvMineName = null;
    target.tvMineDesc = null;
    target.rlMineTop = null;
    target.recyclerMine = null;
    target.llMineFragmentRoot = null;

    rlMineTopView.setOnClickListener(null);
    rlMineTopView = null;
  }
}
