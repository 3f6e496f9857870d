/*
 * Supplies the page under the 干垃圾 tab of HomeFragment's pager: it inflates
 * R.layout.fragment_g_garbage, skips the event bus, and leaves every BaseLazyFragment hook empty,
 * so all its content comes from that layout.
 */
package com.zenvolin.zenvolin.fragment;

import android.view.View;

import com.zenvolin.zenvolin.R;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.event.EventCenter;

public class GGarbageFragment extends BaseLazyFragment {


    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_g_garbage;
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

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }
}
