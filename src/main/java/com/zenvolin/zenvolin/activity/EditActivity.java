/*
 * Edits one profile field. The field starts with the text from the content extra, and the title
 * and the server field name follow the type. Saving trims the text and refuses it when empty.
 * Otherwise it shows the loading dialog and posts the field name and value with the session token.
 * A 200 answer is copied into the shared APP.userBean; any other outcome shows the message and
 * keeps the screen open.
 */
package com.zenvolin.zenvolin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvolin.zenvolin.APP;
import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.http.ApiConfigs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.utils.ToastUtil;

/**
 * Edits one profile field: type 1 the nickname, type 2 the signature, starting from the content
 * extra. Saving sends the field to the server, then updates APP.userBean and closes.
 */
public class EditActivity extends BaseActivity {

    private EditText etEdit;
    /**
     * 1 means the nickname; any other value is treated as the signature, both in the title and in
     * the field name sent.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // A missing type extra defaults to 1, the nickname.
        type = getIntent().getIntExtra("type", 1);
        etEdit = findViewById(R.id.et_edit);
        // The content extra only prefills the field; a missing one leaves it empty.
        etEdit.setText(getIntent().getStringExtra("content"));
        TextView tvTitleBarContent = findViewById(R.id.tv_title_bar_content);
        tvTitleBarContent.setText(type == 1 ? "修改昵称" : "修改签名");
        TextView tvTitleBarRight = findViewById(R.id.tv_title_bar_right);
        tvTitleBarRight.setText("保存");
        tvTitleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        findViewById(R.id.iv_title_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void save() {
        // Trimmed, so text made only of spaces counts as empty and is refused before any request.
        final String content = etEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("内容不能为空!");
            return;
        }
        showLoading(mContext);
        // The request is tagged with the activity and carries Constant.TOKEN in the token header;
        // filedName is nickName for type 1 and singular otherwise.
        OkGo.<String>post(ApiConfigs.EDITUSERINFO)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("filedName", type == 1 ? "nickName" : "singular")
                .params("filedValue", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dissLoading();
                        // Only HTTP 200 counts as success. The user object is changed in place, so
                        // APP.userBean must already hold a logged-in user with data and userInfo.
                        if (response.code() == 200) {
                            if (type == 1) {
                                APP.userBean.getData().getUserInfo().setNickName(content);
                            } else {
                                APP.userBean.getData().getUserInfo().setSingular(content);
                            }
                            ToastUtil.showToast("修改成功!");
                            finish();
                        } else {
                            ToastUtil.showToast(response.message());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The dialog is hidden before the message, so after a failure the user can
                        // edit and save again.
                        dissLoading();
                        ToastUtil.showToast(response.message());
                    }
                });
    }
}
