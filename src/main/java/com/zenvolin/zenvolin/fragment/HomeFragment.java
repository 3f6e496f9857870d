/*
 * Builds the home screen as a ViewPager of four category pages tied to a TabLayout, plus a search
 * view that opens SearchActivity. onCreateView binds the views through ButterKnife after the base
 * class inflates the layout. initData then fills the page and title lists, puts a
 * FragmentStatePagerAdapter over them and links the tabs, so it needs those bound views.
 * onDestroyView releases the bindings.
 */
package com.zenvolin.zenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.activity.SearchActivity;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseLazyFragment {

    @BindView(R.id.tab_home)
    TabLayout tabHome;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    Unbinder unbinder;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void initData() {
        // fragments and titles are parallel lists, where the title at index i labels the page at
        // index i. Add to both in the same order. Both are refilled each time the view is created.
        fragments.clear();
        titles.clear();
        fragments.add(new SGarbageFragment());
        fragments.add(new GGarbageFragment());
        fragments.add(new HsGarbageFragment());
        fragments.add(new YHGarbageFragment());
        titles.add("湿垃圾");
        titles.add("干垃圾");
        titles.add("可回收物");
        titles.add("有害垃圾");

        // The child fragment manager is used because the pages are nested in this fragment. A
        // FragmentStatePagerAdapter may destroy pages that are off screen and save their state,
        // then call getItem again when they come back.
        vpContent.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager reads each tab label from here, so titles needs at least as
                // many entries as fragments.
                return titles.get(position);
            }
        });
        // Creates one tab per adapter page and keeps the selected tab and the visible page in
        // step.
        tabHome.setupWithViewPager(vpContent);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class returns the inflated view, and keeps the Unbinder so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the search click listener; a second unbind call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * HomeFragment_ViewBinding wires this through a debouncing listener, so rapid repeat taps are
     * dropped. context is not declared in this class and comes from BaseLazyFragment.
     */
    @OnClick(R.id.et_huashi_fragment_search)
    public void onViewClicked() {
        startActivity(new Intent(context, SearchActivity.class));
    }
}
