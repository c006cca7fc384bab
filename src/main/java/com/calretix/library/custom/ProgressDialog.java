/*
 * Modal loading dialog using the library style and layout; touches outside it do not close it, and
 * showProgress shows it only when it is not already showing.
 */
package com.calretix.library.custom;

import android.app.Dialog;
import android.content.Context;

import com.calretix.library.R;

/**
 * 加载中的对话框（模态）
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context, R.style.library_progress_dialog);
        setContentView(R.layout.library_progress_dialog);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 显示加载中（已显示时不重复显示）
     */
    public void showProgress() {
        if (!isShowing()) {
            show();
        }
    }
}
