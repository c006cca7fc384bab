/*
 * LinearLayout that switches between its own content children and one state view, inflated from
 * the library layout on first use. Leaving the content state records each content child's
 * visibility and hides it. Returning restores those values and fades in the visible children,
 * unless the no-animation variant is used. showState fills the state view for loading, empty,
 * error, offline or location-off, hiding the progress bar, image, title, message or button
 * whenever its input is absent. The state field and Options.loading record what is shown, for
 * callers.
 */
package com.calretix.library.custom.stateful;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calretix.library.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 包住页面内容，在内容、加载中、空、出错、离线、定位关闭之间切换。
 * XML中写的子View都是内容；其它状态时内容隐藏，显示状态模板（图标、标题、说明、按钮）。
 */
public class StatefulLayout extends LinearLayout {

    /**
     * Android attribute namespace, read in the constructors to see whether android:orientation was
     * written in XML.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Fade-in length in milliseconds for restored content.
     */
    private static final long ANIMATION_DURATION = 200;

    private enum State {
        CONTENT, LOADING, EMPTY, ERROR, OFFLINE, LOCATION_OFF
    }

    /**
     * 当前状态的选项
     */
    public static class Options {
        private boolean loading;

        /**
         * @return true:正在显示加载中
         */
        public boolean isLoading() {
            return loading;
        }
    }

    private final Options options = new Options();
    /**
     * Starts at CONTENT because the children from XML are visible at first.
     */
    private State state = State.CONTENT;

    private View stateView;
    private ProgressBar stateProgress;
    private ImageView stateImage;
    private TextView stateTitle;
    private TextView stateMessage;
    private Button stateButton;

    /**
     * 隐藏内容前各内容View的可见性，显示内容时恢复
     */
    private final Map<View, Integer> contentVisibility = new HashMap<>();

    public StatefulLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An orientation given in XML is kept; otherwise the children stack vertically.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public StatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public Options getOptions() {
        return options;
    }

    private void ensureStateView() {
        // Inflated once and reused by every later state. It is added as the last child at
        // MATCH_PARENT size, and the content children are GONE whenever it is visible, so it fills
        // the layout.
        if (stateView != null) {
            return;
        }
        stateView = LayoutInflater.from(getContext()).inflate(R.layout.library_stateful_state, this, false);
        stateProgress = (ProgressBar) stateView.findViewById(R.id.library_stateful_progress);
        stateImage = (ImageView) stateView.findViewById(R.id.library_stateful_image);
        stateTitle = (TextView) stateView.findViewById(R.id.library_stateful_title);
        stateMessage = (TextView) stateView.findViewById(R.id.library_stateful_message);
        stateButton = (Button) stateView.findViewById(R.id.library_stateful_button);
        // Starts GONE so adding it leaves the content untouched until showState makes it visible.
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void hideContent() {
        // Only the move away from CONTENT records visibilities; switching from one state to
        // another keeps the saved values, which would otherwise all be read back as GONE.
        if (state != State.CONTENT) {
            return;
        }
        contentVisibility.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The state view is skipped so it is never treated as content.
            if (child != stateView) {
                contentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }

    private void restoreContent(boolean animate) {
        // Content is already showing, so there is nothing to restore and no fade is started.
        if (state == State.CONTENT) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == stateView) {
                continue;
            }
            Integer visibility = contentVisibility.get(child);
            // A child added while a state was shown has no saved value and comes back VISIBLE.
            child.setVisibility(visibility == null ? VISIBLE : visibility);
            // Only children that end up VISIBLE fade in; INVISIBLE or GONE ones are just restored.
            if (animate && child.getVisibility() == VISIBLE) {
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(ANIMATION_DURATION);
                child.startAnimation(fadeIn);
            }
        }
        contentVisibility.clear();
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
    }

    /**
     * 显示内容（淡入）
     */
    public void showContent() {
        // Must run before the state changes, since restoreContent returns at once when the state
        // is already CONTENT.
        restoreContent(true);
        state = State.CONTENT;
        options.loading = false;
    }

    /**
     * 显示内容（无动画）
     */
    public void showContentNoAnimal() {
        restoreContent(false);
        state = State.CONTENT;
        options.loading = false;
    }

    public void showLoading(String msg) {
        // Image resource 0 hides the image and the null listener hides the button, so loading
        // shows only the progress bar and the message.
        showState(State.LOADING, true, 0, null, msg, null, null);
    }

    public void showEmpty(String title, String msg) {
        showState(State.EMPTY, false, R.drawable.library_stateful_empty, title, msg, null, null);
    }

    public void showEmpty(String title, String msg, int imageRes) {
        showState(State.EMPTY, false, imageRes, title, msg, null, null);
    }

    public void showEmpty(String title, String msg, String buttonText, OnClickListener clickListener) {
        showState(State.EMPTY, false, R.drawable.library_stateful_empty, title, msg, buttonText, clickListener);
    }

    public void showEmpty(String title, String msg, int imageRes, String buttonText, OnClickListener clickListener) {
        showState(State.EMPTY, false, imageRes, title, msg, buttonText, clickListener);
    }

    /**
     * 出错；clickListener不为null时显示重试按钮
     */
    public void showError(String msg, OnClickListener clickListener) {
        // The retry text is always passed, but the button appears only when clickListener is
        // non-null.
        showState(State.ERROR, false, R.drawable.library_stateful_error, null, msg,
                getContext().getString(R.string.library_stateful_retry), clickListener);
    }

    /**
     * 无网络；clickListener不为null时显示重试按钮
     */
    public void showOffline(String msg, OnClickListener clickListener) {
        showState(State.OFFLINE, false, R.drawable.library_stateful_offline, null, msg,
                getContext().getString(R.string.library_stateful_retry), clickListener);
    }

    /**
     * 定位未开启；clickListener不为null时显示按钮
     */
    public void showLocationOff(String msg, OnClickListener clickListener) {
        showState(State.LOCATION_OFF, false, R.drawable.library_stateful_location_off, null, msg,
                getContext().getString(R.string.library_stateful_location_button), clickListener);
    }

    /**
     * @return true:正在显示出错状态
     */
    public boolean doesShowError() {
        // Only ERROR counts; OFFLINE and LOCATION_OFF return false.
        return state == State.ERROR;
    }

    private void showState(State newState, boolean loading, int imageRes, String title, String msg,
                           String buttonText, OnClickListener clickListener) {
        // The state view must exist before hideContent so its loop can tell it apart from content.
        // hideContent must also run before the state changes, because it acts only while the state
        // is still CONTENT.
        ensureStateView();
        hideContent();
        state = newState;
        options.loading = loading;

        stateProgress.setVisibility(loading ? VISIBLE : GONE);
        // 0 means no image; any other value is used as a drawable resource.
        if (imageRes != 0) {
            stateImage.setImageResource(imageRes);
            stateImage.setVisibility(VISIBLE);
        } else {
            stateImage.setImageDrawable(null);
            stateImage.setVisibility(GONE);
        }
        setText(stateTitle, title);
        setText(stateMessage, msg);
        // The listener, not the text, decides the button: a null listener clears any earlier one
        // and hides the button even when text was given.
        if (clickListener != null) {
            stateButton.setText(buttonText);
            stateButton.setOnClickListener(clickListener);
            stateButton.setVisibility(VISIBLE);
        } else {
            stateButton.setOnClickListener(null);
            stateButton.setVisibility(GONE);
        }
        stateView.setVisibility(VISIBLE);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view; for example, showError passes a null title, so only
        // the message shows.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
