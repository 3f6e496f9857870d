/*
 * Binds HomeActivity's content frame, three tab buttons and their radio group to the activity's
 * fields, and clears them again on unbind. The constructor looks each view up under the given root
 * and sets the field at once. After that, unbind may be called only once.
 */
package com.zenvolin.zenvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvolin.zenvolin.R;
import com.slh.library.ui.TabRadioButton;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // With no root given, lookups search the whole window from its decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.homeContent = Utils.findRequiredViewAsType(source, R.id.home_content, "field 'homeContent'", FrameLayout.class);
        target.bottomHomeRb = Utils.findRequiredViewAsType(source, R.id.bottom_home_rb, "field 'bottomHomeRb'", TabRadioButton.class);
        target.bottomCarRb = Utils.findRequiredViewAsType(source, R.id.bottom_Car_rb, "field 'bottomCarRb'", TabRadioButton.class);
        target.bottomMineRb = Utils.findRequiredViewAsType(source, R.id.bottom_mine_rb, "field 'bottomMineRb'", TabRadioButton.class);
        target.bottomRg = Utils.findRequiredViewAsType(source, R.id.bottom_rg, "field 'bottomRg'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // The target reference is dropped on the first call, so a second unbind fails here instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeContent = null;
        target.bottomHomeRb = null;
        target.bottomCarRb = null;
        target.bottomMineRb = null;
        target.bottomRg = null;
    }
}
