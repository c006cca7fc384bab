/*
 * PopupWindow built through a nested Builder, which collects content, size, animation, touch
 * behavior, dimming and a child-view callback, then applies them all in create. Dimming acts on
 * the host activity's window: setBackGroundLevel walks the context chain to the Activity and sets
 * its window alpha, and dismiss sets the alpha back to 1.0. create applies the dimming itself, not
 * the later show call, so the host darkens as soon as create returns.
 */
package com.calretix.library.custom.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用的PopupWindow，由Builder创建；可让宿主窗口变暗（setBackGroundLevel），关闭时恢复
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * 创建后回调内容View，供调用者设置子View
     */
    public interface ViewInterface {
        /**
         * layoutResId is 0 when the content came from setView(View).
         */
        void getChildView(View view, int layoutResId);
    }

    private final Context mContext;

    private CommonPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 宿主窗口的透明度（1.0为不变暗）
     */
    public void setBackGroundLevel(float level) {
        // Without a reachable Activity, for example with an application context, nothing is dimmed
        // or restored.
        Activity activity = findActivity(mContext);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = level;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs even when the builder never dimmed the host; setting alpha 1.0 then changes nothing
        // visible.
        setBackGroundLevel(1.0f);
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity is found; a context
     * that is not a wrapper, or a null base, ends the walk with null.
     */
    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    public static class Builder {

        private final Context context;
        private View view;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no animation style was chosen, so create leaves the PopupWindow default in
         * place.
         */
        private int animationStyle = -1;
        private boolean outsideTouchable = true;
        private boolean showBg = false;
        private float bgLevel = 1.0f;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The two setView overloads clear each other, so the last call wins.
         */
        public Builder setView(View view) {
            this.view = view;
            this.layoutResId = 0;
            return this;
        }

        public Builder setView(int layoutResId) {
            this.view = null;
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * 点击外部是否关闭（同时决定是否获取焦点）
         */
        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        /**
         * 显示时宿主窗口的透明度，0.0-1.0
         */
        public Builder setBackGroundLevel(float level) {
            this.showBg = true;
            this.bgLevel = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            View contentView = view;
            // With neither a view nor a layout, the popup gets a null content view and the
            // callback below is skipped.
            if (contentView == null && layoutResId != 0) {
                contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            }
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            // Focusable follows the same flag, so a popup that closes on outside touch also takes
            // focus and the back key.
            popupWindow.setFocusable(outsideTouchable);
            if (showBg) {
                // Example: setBackGroundLevel(0.5f) on the builder makes the host window half
                // transparent here, until dismiss sets it back to 1.0.
                popupWindow.setBackGroundLevel(bgLevel);
            }
            if (listener != null && contentView != null) {
                listener.getChildView(contentView, layoutResId);
            }
            return popupWindow;
        }
    }
}
