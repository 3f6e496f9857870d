/*
 * Assigns HomeListFragment's recyclerHomeList and sideBar from the inflated view and throws if
 * either id is missing or has the wrong type. unbind clears both fields after nulling the target,
 * so a second unbind call throws IllegalStateException.
 */
package com.zenvolin.zenvolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.ui.SideBar;

public class HomeListFragment_ViewBinding implements Unbinder {
  private HomeListFragment target;

  @UiThread
  public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
    this.target = target;

    target.recyclerHomeList = Utils.findRequiredViewAsType(source, R.id.recycler_home_list, "field 'recyclerHomeList'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerHomeList = null;
    target.sideBar = null;
  }
}
