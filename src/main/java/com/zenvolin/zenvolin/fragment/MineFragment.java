/*
 * Shows the profile tab: a header with avatar, nickname and signature above a four-entry menu
 * list. onCreateView binds the views, fills the menu and records the screen size that later sizes
 * the share popup. onResume redraws the header from Constant.TOKEN and APP.userBean each time the
 * fragment comes back. Tapping the header opens WeChat login, logs in with stored WeChat data, or
 * opens settings, depending on the header label and stored values. While the share popup is open,
 * the whole activity window is dimmed, and it is restored on dismiss.
 */
package com.zenvolin.zenvolin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zenvolin.zenvolin.APP;
import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.activity.AboutActivity;
import com.zenvolin.zenvolin.activity.FeedBackActivity;
import com.zenvolin.zenvolin.activity.SetActivity;
import com.zenvolin.zenvolin.activity.WxLoginActivity;
import com.zenvolin.zenvolin.activity.ZanActivity;
import com.zenvolin.zenvolin.bean.MineBean;
import com.zenvolin.zenvolin.bean.UserBean;
import com.zenvolin.zenvolin.http.ApiConfigs;
import com.zenvolin.zenvolin.utils.WechatShareUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.event.EventCenter;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.ui.RoundImageView;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseLazyFragment {

    @BindView(R.id.riv_mine)
    RoundImageView rivMine;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_desc)
    TextView tvMineDesc;
    @BindView(R.id.rl_mine_top)
    RelativeLayout rlMineTop;
    @BindView(R.id.recycler_mine)
    RecyclerView recyclerMine;
    @BindView(R.id.ll_mine_fragment_root)
    LinearLayout llMineFragmentRoot;
    private Context mContext;
    /**
     * Backing list for the menu adapter; the same instance is handed to SingleAdapter, so it must
     * be filled before initRecycler runs.
     */
    private List<MineBean> mineBeans = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Kept so showPopupWindow can find the root layout it anchors the popup to.
     */
    private View rootView;
    /**
     * Screen size in pixels, taken in onCreateView; the popup uses the full width and a quarter of
     * the height, e.g. 1920 / 4 = 480 px.
     */
    private int height = 0;
    private int width = 0;
    @Override
    public boolean isRegisterEventBus() {
        // Returns false for event-bus registration, which matches the empty onReceiverEvent
        // handler.
        return false;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_mine;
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

    /**
     * Runs on every return to this fragment, for example after WxLoginActivity or SetActivity
     * closes, so the header follows the current token. With a token it reads the nested profile
     * from APP.userBean, which login sets together with the token. Without one, the header is
     * reset to the login label that onViewClicked compares against.
     */
    @Override
    public void onResume() {
        super.onResume();


        if(!TextUtils.isEmpty(Constant.TOKEN)){
            // Falls back to the default head icon if the avatar image fails to load.
            Glide.with(this)
                    .load(APP.userBean.getData().getUserInfo().getHeadImgUrl())
                    .error(R.mipmap.icon_head)
                    .into(rivMine);
            tvMineName.setText(APP.userBean.getData().getUserInfo().getNickName());
            tvMineDesc.setText(APP.userBean.getData().getUserInfo().getSingular());
        }else {
            tvMineName.setText("登录");
            rivMine.setImageResource(R.mipmap.icon_head);
            tvMineDesc.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class; ButterKnife then binds the annotated fields
        // against it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Stored so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        mContext = getActivity();

        // The order of these entries is the contract for the position switch in initRecycler: 0
        // tip, 1 feedback, 2 share popup, 3 about. The list is refilled each time the view is created.
        mineBeans.clear();
        mineBeans.add(new MineBean(R.drawable.icon_zan, "赞赏开发者"));
        mineBeans.add(new MineBean(R.drawable.icon_feedback, "意见反馈"));
        mineBeans.add(new MineBean(R.drawable.icon_recommend, "推荐好友"));
        mineBeans.add(new MineBean(R.drawable.icon_about, "关于我们"));

        initRecycler();

        // Read once per view creation, before any popup can be shown.
        DisplayMetrics metrics = getResources()
                .getDisplayMetrics();
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        return rootView;
    }
    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so a login still on its way is cancelled by its tag first.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
    /**
     * Sets up a vertical list in which each row shows a MineBean's icon and title. A tap is routed
     * by its adapter position. A position outside 0 to 3 matches no case and does nothing.
     */
    private void initRecycler() {

        recyclerMine.setLayoutManager(new LinearLayoutManager(mContext));
        SingleAdapter<MineBean> adapter = new SingleAdapter<MineBean>(mContext, mineBeans, R.layout.item_mine) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, MineBean bean) {
                ImageView ivItemMine = (ImageView) holder.getView(R.id.iv_item_mine);
                TextView tvItemMine = (TextView) holder.getView(R.id.tv_item_mine);
                ivItemMine.setImageResource(bean.getImg());
                tvItemMine.setText(bean.getTitle());
            }
        };
        recyclerMine.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                switch (position){
                    case 0:
                        startActivity(new Intent(mContext, ZanActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, FeedBackActivity.class));
                        break;
                    case 2:
                        showPopupWindow();
                        break;
                    case 3:
                        startActivity(new Intent(mContext, AboutActivity.class));
                        break;
                }
            }
        });


    }

    /**
     * 控制背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not only this fragment. Here 0.5 dims it
        // behind the popup and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // Builds a new popup on every call and replaces the field, so the click listeners below
        // always dismiss the current one.
        View view = LayoutInflater.from(mContext).inflate(R.layout.per_poply, null);
        // The last argument makes the popup focusable, so it takes key and touch focus from the
        // fragment while it is open.
        popupWindow = new PopupWindow(view, width, height / 4, true);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation((View) rootView.findViewById(R.id.ll_mine_fragment_root), Gravity.BOTTOM, 0, 0);
        // Dimming is applied after the popup is shown. The dismiss listener undoes it however the
        // popup closes.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        View llShareWechatCircle = view.findViewById(R.id.ll_share_wechat_circle);

        // Shares to the WeChat timeline scene, whereas the button below uses the chat session
        // scene with the same content.
        llShareWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores the window alpha before WeChat takes over the screen.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                WechatShareUtil.getInstance().shareUrlToWx("http://media.example/5d5a456376e15_admin_sm_html.html", "垃圾卫士", "爱护环境，垃圾分类", "http://media.example/lajiweishi180.png", SendMessageToWX.Req.WXSceneTimeline);
            }
        });

        View llShareWechat = view.findViewById(R.id.ll_share_wechat);
        llShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                WechatShareUtil.getInstance().shareUrlToWx("http://media.example/5d5a456376e15_admin_sm_html.html", "垃圾卫士", "爱护环境，垃圾分类", "http://media.example/lajiweishi180.png", SendMessageToWX.Req.WXSceneSession);
            }
        });

        view.findViewById(R.id.pop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing() && popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Acts on the header label. With the login label, no stored openId opens WxLoginActivity,
     * while a stored openId with an empty token logs in directly. A stored openId with a token
     * already set does nothing. Any other label opens SetActivity.
     */
    @OnClick(R.id.rl_mine_top)
    public void onViewClicked() {
        if(tvMineName.getText().toString().trim().equals("登录")){
            if(TextUtils.isEmpty(SharedUtils.getString("wx_openId"))){
                startActivity(new Intent(context, WxLoginActivity.class));
            }else {
                if(TextUtils.isEmpty(Constant.TOKEN)){
                    // Reuses the nickname and avatar URL stored with the openId, so no new WeChat
                    // authorization is needed.
                    login(SharedUtils.getString("wx_openId"),SharedUtils.getString("wx_name"),SharedUtils.getString("wx_headimg"));
                }
            }
        }else {
            startActivity(new Intent(context, SetActivity.class));
        }

    }

    /**
     * Logs in with stored WeChat profile data, keeps the user in APP.userBean and fills the header
     * straight from the response.
     */
    private void login(String openId, String nickName, String headImgUrl) {
        // The loading view is hidden in both onSuccess and onError.
        showLoading(context);
        // The tag lets onDestroyView cancel this request through cancelTag(this).
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId",openId)
                .params("nickName",nickName)
                .params("headImgUrl",headImgUrl)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        dissLoading();
                        // Only code 2000 counts as success. Any other code just shows the message
                        // and stores nothing.
                        if(response.body().getCode()==2000){
                            // Token and uid are saved to shared storage so they survive a restart.
                            // They are mirrored in Constant for this process, and the full
                            // response goes to APP.userBean so onResume can read the profile.
                            SharedUtils.put("token",response.body().getData().getToken());
                            SharedUtils.put("uid",response.body().getData().getUserInfo().getUid());
                            Constant.TOKEN = response.body().getData().getToken();
                            Constant.UID = response.body().getData().getUserInfo().getUid();
                            APP.userBean = response.body();

                            // The header is filled here because the login happens in place,
                            // without leaving and resuming the fragment.
                            Glide.with(context)
                                    .load(response.body().getData().getUserInfo().getHeadImgUrl())
                                    .error(R.mipmap.icon_head)
                                    .into(rivMine);
                            tvMineName.setText(response.body().getData().getUserInfo().getNickName());
                            tvMineDesc.setText(response.body().getData().getUserInfo().getSingular());


                            SharedUtils.put("isExit",false);
                        }else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        // Calls the JsonCallback error handling first, then hides the loading view
                        // and shows the message.
                        super.onError(response);
                        dissLoading();
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
