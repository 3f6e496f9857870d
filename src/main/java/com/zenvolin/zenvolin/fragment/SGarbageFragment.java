/*
 * Supplies the fragment_s_garbage layout to its base fragment and opts out of the event bus. Every
 * other hook it overrides is empty, so the screen shows only what that layout holds.
 */
package com.zenvolin.zenvolin.fragment;

import android.view.View;

import com.zenvolin.zenvolin.R;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.event.EventCenter;

public class SGarbageFragment extends BaseLazyFragment {


    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }
    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_s_garbage;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
