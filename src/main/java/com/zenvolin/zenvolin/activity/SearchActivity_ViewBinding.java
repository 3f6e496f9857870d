/*
 * Connects SearchActivity's fields to views in its layout and routes clicks on the close icon and
 * the search text to onViewClicked, which tells them apart by id. The two clickable views are also
 * kept here so unbind can detach their listeners. After unbind, this object cannot be used again.
 */
package com.zenvolin.zenvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvolin.zenvolin.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View ivFinishSearchView;
    private View tvSearchView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Defaults the root to the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView then throws if the view is not
        // an ImageView, naming the field in the message.
        view = Utils.findRequiredView(source, R.id.iv_finish_search, "field 'ivFinishSearch' and method 'onViewClicked'");
        target.ivFinishSearch = Utils.castView(view, R.id.iv_finish_search, "field 'ivFinishSearch'", ImageView.class);
        ivFinishSearchView = view;
        // ButterKnife's debouncing listener ignores further clicks until a reset it posts to the
        // main thread has run, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFinishSearch = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.recyclerSearch = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // into the activity.
        ivFinishSearchView.setOnClickListener(null);
        ivFinishSearchView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
