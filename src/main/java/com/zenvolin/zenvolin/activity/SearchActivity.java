/*
 * Lets the user type an item name, look up its waste category from a remote keyword service and
 * see the matches in a list. Both the search button and the keyboard's search action trim the text
 * and, when it is non-empty, call init. init sends a GET with the encoded term and, on success,
 * refills kwArrBeans in place and refreshes the adapter built in initRecycler. The field is
 * focused and the keyboard opened on entry, and a loading dialog spans each request.
 */
package com.zenvolin.zenvolin.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.bean.HomeListDetailsBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.slh.library.LibraryApplication;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseActivity;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.utils.KeyUtils;
import com.slh.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    @BindView(R.id.iv_finish_search)
    ImageView ivFinishSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Latest trimmed query; both search triggers write it before calling init.
     */
    private String searchContent;
    /**
     * Rows shown by the list. This same object is handed to the adapter, so it is changed in place
     * and never reassigned.
     */
    private List<HomeListDetailsBean.KwArrBean> kwArrBeans = new ArrayList<>();
    private SingleAdapter singleAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        addEditTextLinsenter();
        // Must run before any search, since the response callback calls singleAdapter, which is
        // null until this sets it.
        initRecycler();

    }

    @OnClick({R.id.iv_finish_search, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_search:
                finish();
                break;
            case R.id.tv_search:
                // Trimming means input of only spaces counts as empty and gets the prompt toast
                // instead of a request.
                searchContent = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    init(searchContent);
                } else {
                    ToastUtil.showToast("请输入您要搜索的垃圾名字!");
                }
                break;
        }
    }

    private void init(String searchContent) {
        showLoading(this);
        // Uri.encode percent-escapes the term, so "paper cup" is sent as "paper%20cup" and
        // non-ASCII letters as UTF-8 escapes. tag(this) ties the request to this activity for
        // tag-based cancelling.
        OkGo.<String>get("https://sffc.sh-service.com/wx_miniprogram/sites/feiguan/trashTypes_2/Handler/Handler.ashx?a=GET_KEYWORDS&kw=" + Uri.encode(searchContent))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        HomeListDetailsBean homeListDetailsBean = gson.fromJson(response.body(), HomeListDetailsBean.class);
                        // The loading dialog is closed here and in onError.
                        dissLoading();
                        // Only an HTTP 200 replaces the rows; any other status keeps the previous
                        // results and shows the response message.
                        if (response.code() == 200) {
                            kwArrBeans.clear();
                            kwArrBeans.addAll(homeListDetailsBean.getKw_arr());
                            singleAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.showToast(response.message());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dissLoading();
                        ToastUtil.showToast(response.message());
                    }
                });
    }


    private void initRecycler() {
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        singleAdapter = new SingleAdapter<HomeListDetailsBean.KwArrBean>(this, kwArrBeans, R.layout.item_search) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, HomeListDetailsBean.KwArrBean kwArrBean) {
                TextView tvName = (TextView) holder.getView(R.id.tv_item_search_garbage_name);
                TextView tvGarbageType = (TextView) holder.getView(R.id.tv_item_search_garbage_type);
                tvName.setText(kwArrBean.getName());
                if (kwArrBean.getCssName().equals("gan")) {
                    tvGarbageType.setText("[干垃圾]");
                    tvGarbageType.setTextColor(getResources().getColor(R.color.color_40));
                } else if (kwArrBean.getCssName().equals("shi")) {
                    tvGarbageType.setText("[湿垃圾]");
                    tvGarbageType.setTextColor(getResources().getColor(R.color.color_40));
                } else if (kwArrBean.getCssName().equals("kehuishou")) {
                    tvGarbageType.setText("[可回收物]");
                    tvGarbageType.setTextColor(Color.parseColor("#349C91"));

                } else if (kwArrBean.getCssName().equals("youhai")) {
                    tvGarbageType.setText("[有害垃圾]");
                    tvGarbageType.setTextColor(Color.parseColor("#DD3C3C"));
                }
            }
        };

        recyclerSearch.setAdapter(singleAdapter);


    }

    private void addEditTextLinsenter() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning true consumes it, and returning
                // false for other actions lets the editor apply its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyUtils.closeInoutDecorView(SearchActivity.this);

                    searchContent = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchContent)) {
                        init(searchContent);
                    } else {
                        ToastUtil.showToast("请输入您要搜索的垃圾名字!");

                    }

                    return true;
                }
                return false;
            }
        });
        // Posting with zero delay defers the focus request and showSoftInput until onCreate has
        // returned and the messages queued ahead have run, instead of calling them while the
        // screen is still being set up.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch.requestFocus();

                // The input method service comes from the application context, and the null check
                // skips the keyboard if no service is returned.
                InputMethodManager inputManger = (InputMethodManager) LibraryApplication.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (inputManger != null) {
                    inputManger.showSoftInput(etSearch, 0);
                }
            }
        }, 0);

    }

}
