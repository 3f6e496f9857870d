/*
 * Connects a HomeFragment to its inflated views. The constructor looks up tab_home and vp_content,
 * stores them in the fragment's fields, and puts a debouncing click listener on the search view
 * that calls onViewClicked. unbind undoes each of these steps and nulls the target first, so a
 * second call throws.
 */
package com.zenvolin.zenvolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvolin.zenvolin.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View etHuashiFragmentSearch;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails here at once.
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.et_huashi_fragment_search, "method 'onViewClicked'");
    etHuashiFragmentSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHome = null;
    target.vpContent = null;

    etHuashiFragmentSearch.setOnClickListener(null);
    etHuashiFragmentSearch = null;
  }
}
