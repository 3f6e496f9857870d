/*
 * Gives each screen mContext, set to the activity in onCreate, and one ProgressDialog created
 * lazily. showLoading shows the dialog, dissLoading hides it, and onDestroy hides it before the
 * activity goes.
 */
package com.slh.library.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: keeps the activity as mContext and shows one loading dialog at a time.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void showLoading(Context context) {
        // The dialog is built with the first context passed in; later calls reuse it whatever
        // context they pass.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void dissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy leaves no showing dialog attached to a destroyed
        // activity's window.
        dissLoading();
        super.onDestroy();
    }
}
