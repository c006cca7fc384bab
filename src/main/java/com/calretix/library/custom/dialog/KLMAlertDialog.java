/*
 * Alert dialog built from the library layout, where chained setters fill the title, the content
 * and two buttons. Title and content hide themselves when given null or empty text, and buttons
 * become visible once a setter names them. updateButtons shows the divider only when both buttons
 * are visible. A button with no listener simply dismisses the dialog.
 */
package com.calretix.library.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calretix.library.R;

/**
 * 提示对话框：标题、内容、取消和确定按钮（没有设置的部分不显示）
 */
public class KLMAlertDialog extends Dialog {

    /**
     * Called instead of the default dismiss, so a listener that wants the dialog closed must call
     * dismiss itself.
     */
    public interface OnSweetClickListener {
        void onClick(KLMAlertDialog dialog);
    }

    private final TextView titleText;
    private final TextView contentText;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private final View buttonDivider;

    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    public KLMAlertDialog(Context context) {
        super(context, R.style.library_alert_dialog);
        setContentView(R.layout.library_alert_dialog);
        titleText = (TextView) findViewById(R.id.library_alert_title);
        contentText = (TextView) findViewById(R.id.library_alert_content);
        cancelButton = (TextView) findViewById(R.id.library_alert_cancel);
        confirmButton = (TextView) findViewById(R.id.library_alert_confirm);
        buttonDivider = findViewById(R.id.library_alert_button_divider);

        // The listener field is read at click time, so a listener set after construction still
        // takes effect.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(KLMAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(KLMAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        // Runs once here so the divider matches whatever button visibility the layout starts with.
        updateButtons();
    }

    public KLMAlertDialog setTitleText(String text) {
        titleText.setText(text);
        titleText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public KLMAlertDialog setContentText(String text) {
        contentText.setText(text);
        contentText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 取消按钮；listener为null时点击只关闭对话框
     */
    public KLMAlertDialog setCancelClickListener(String buttonText, OnSweetClickListener listener) {
        cancelButton.setText(buttonText);
        // From here on the button stays visible; no method in the class hides it again.
        cancelButton.setVisibility(View.VISIBLE);
        cancelClickListener = listener;
        updateButtons();
        return this;
    }

    /**
     * 确定按钮；listener为null时点击只关闭对话框
     */
    public KLMAlertDialog setConfirmClickListener(String buttonText, OnSweetClickListener listener) {
        confirmButton.setText(buttonText);
        confirmButton.setVisibility(View.VISIBLE);
        confirmClickListener = listener;
        updateButtons();
        return this;
    }

    private void updateButtons() {
        // Example: after only setConfirmClickListener, the cancel button keeps its layout
        // visibility; if that is not VISIBLE, the divider is GONE.
        boolean both = cancelButton.getVisibility() == View.VISIBLE && confirmButton.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }
}
