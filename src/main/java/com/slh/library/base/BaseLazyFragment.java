package com.slh.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.slh.library.event.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every page: inflates getContentViewLayoutId, then, once the subclass has bound its
 * views in onCreateView, runs initData and initListener; onFragmentFirstVisible runs the first
 * time the page is shown to the user.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Context context;
    private boolean firstVisible = true;

    public abstract int getContentViewLayoutId();

    public abstract boolean isRegisterEventBus();

    public abstract View getLoadingTargeView();

    protected abstract void onReceiverEvent(EventCenter eventCenter);

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void onFragmentFirstVisible();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstVisible && getUserVisibleHint()) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
    }

    @Subscribe
    public void onEvent(EventCenter eventCenter) {
        onReceiverEvent(eventCenter);
    }

    /**
     * The loading dialog belongs to the host activity, so one dialog serves it and its pages.
     */
    public void showLoading(Context context) {
        ((BaseActivity) getActivity()).showLoading(context);
    }

    public void dissLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dissLoading();
        }
    }

    @Override
    public void onDestroyView() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
