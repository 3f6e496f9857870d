/*
 * Shows the feedback page: it sets the layout, titles the shared title bar and makes the bar's
 * left icon close the screen.
 */
package com.zenvolin.zenvolin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvolin.zenvolin.R;
import com.slh.library.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        TextView tvTitleBarContent = findViewById(R.id.tv_title_bar_content);
        tvTitleBarContent.setText("意见反馈");
        findViewById(R.id.iv_title_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish returns to whichever screen opened this one.
                finish();
            }
        });
    }
}
