/*
 * Shows the keyword entries of the shared APP.homeListBean as a RecyclerView list with letter
 * section headers, plus a SideBar for jumping to a letter. initData copies each entry with a
 * non-empty CssName into homeListBeanList, builds the adapter over that list and registers the
 * SideBar callback. The row binder and the callback both find a letter's first row by a linear
 * search over that same list. Views are bound with ButterKnife in onCreateView and released in
 * onDestroyView.
 */
package com.zenvolin.zenvolin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvolin.zenvolin.APP;
import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.bean.HomeListBean;
import com.zenvolin.zenvolin.bean.HomeListDetailsBean;
import com.zenvolin.zenvolin.ui.SideBar;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class HomeListFragment extends BaseLazyFragment {


    @BindView(R.id.recycler_home_list)
    RecyclerView recyclerHomeList;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    Unbinder unbinder;

    /**
     * Entries read directly from APP.homeListBean; only those with a non-empty CssName become
     * rows.
     */
    private List<HomeListDetailsBean.KwArrBean> kwArrBeans;
    /**
     * Row data shared by the adapter, the SideBar callback and getPositionForSection; an item's
     * index here is its adapter position.
     */
    private List<HomeListBean> homeListBeanList = new ArrayList<>();
    /**
     * Created in initRecycler. The SideBar callback scrolls through it, so initRecycler must run
     * before any letter is touched, as initData ensures.
     */
    private LinearLayoutManager linearLayoutManager = null;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_home_list;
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
        // Throws NullPointerException if APP.homeListBean or its kw_arr is null, so that data must
        // be loaded before this runs.
        kwArrBeans = APP.homeListBean.getKw_arr();
        for (int i = 0; i < kwArrBeans.size(); i++) {
            // TextUtils.isEmpty treats null and "" alike. For example, entries with CssName "gan",
            // "" and "shi" give two rows.
            if (!TextUtils.isEmpty(kwArrBeans.get(i).getCssName())) {
                homeListBeanList.add(new HomeListBean(kwArrBeans.get(i).getName(), kwArrBeans.get(i).getCssName()));
            }
        }
        initRecycler();
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < homeListBeanList.size(); i++) {
                    // Matches the first row whose first letter equals the touched letter, ignoring
                    // case; if no row matches, the loop ends without scrolling.
                    if (selectStr.equalsIgnoreCase(homeListBeanList.get(i).getFirstLetter())) {
                        // An offset of 0 places row i at the top edge of the list.
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        linearLayoutManager.setStackFromEnd(true);
                        return;
                    }
                }
            }
        });
    }

    private void initRecycler() {
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerHomeList.setLayoutManager(linearLayoutManager);
        SingleAdapter<HomeListBean> singleAdapter = new SingleAdapter<HomeListBean>(context, homeListBeanList, R.layout.item_home_list) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, HomeListBean data) {
                TextView catalog = (TextView) holder.getView(R.id.catalog);
                TextView name = (TextView) holder.getView(R.id.name);
                View view_home_list_line = holder.getView(R.id.view_home_list_line);
                // Example: for rows whose first letters are a, a and b, getPositionForSection
                // gives 0 for a and 2 for b, so rows 0 and 2 show a header and row 1 hides it.
                String currentLetter = data.getFirstLetter();
                // Show the letter header only on the first item of each section
                if (position == getPositionForSection(currentLetter)) {
                    catalog.setVisibility(View.VISIBLE);
                    // The header shows the letter in upper case, while matching ignores case.
                    catalog.setText(data.getFirstLetter().toUpperCase());

                } else {
                    catalog.setVisibility(View.GONE);
                    view_home_list_line.setVisibility(View.VISIBLE);
                }
                // Each of the four keys adds its category label to the name and picks a text
                // color; the "gan" and "shi" keys share R.color.color_40.
                if (data.getGarbageTtpe().equals("gan")) {
                    name.setText(data.getName() + "[" + "干垃圾" + "]");
                    name.setTextColor(getResources().getColor(R.color.color_40));
                } else if (data.getGarbageTtpe().equals("shi")) {
                    name.setText(data.getName() + "[" + "湿垃圾" + "]");
                    name.setTextColor(getResources().getColor(R.color.color_40));
                } else if (data.getGarbageTtpe().equals("kehuishou")) {
                    name.setText(data.getName() + "[" + "可回收物" + "]");
                    name.setTextColor(Color.parseColor("#349C91"));
                } else if (data.getGarbageTtpe().equals("youhai")) {
                    name.setText(data.getName() + "[" + "有害垃圾" + "]");
                    name.setTextColor(Color.parseColor("#DD3C3C"));
                }
            }

        };
        recyclerHomeList.setAdapter(singleAdapter);
    }

    /**
     * Returns the index of the first row whose first letter equals str, ignoring case, or -1 if
     * there is none. It scans the whole list and is called once for each bound row.
     */
    public int getPositionForSection(String str) {
        for (int i = 0; i < homeListBeanList.size(); i++) {
            if (str.equalsIgnoreCase(homeListBeanList.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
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
        // Binds after the base class returns the inflated view; onDestroyView uses the stored
        // Unbinder to release it.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
