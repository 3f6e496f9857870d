/*
 * Shows a fixed screen whose title bar text is set in onCreate and whose left title-bar icon
 * closes the activity.
 */
package com.zenvolin.zenvolin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvolin.zenvolin.R;
import com.slh.library.base.BaseActivity;

public class ZanActivity extends BaseActivity {
    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.view_bar_line)
    View viewBarLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan);
        // Binding must follow setContentView so the annotated views exist when tvTitleBarContent
        // is used on the next line.
        ButterKnife.bind(this);

        tvTitleBarContent.setText("赞赏开发者");
    }

    @OnClick(R.id.iv_title_bar_left)
    public void onViewClicked() {
        finish();
    }
}
