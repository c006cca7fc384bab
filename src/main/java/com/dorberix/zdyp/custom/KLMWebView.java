/*
 * Reports the start and end of each touch gesture to one optional listener, then passes every
 * event on to WebView's own handling unchanged.
 */
package com.dorberix.zdyp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that tells a listener when a finger goes down on it (onTouchScreen) and when it is
 * lifted or the touch is cancelled (onReleaseScreen).
 */
public class KLMWebView extends WebView {

    public interface OnTouchScreenListener {
        void onTouchScreen();

        void onReleaseScreen();
    }

    private OnTouchScreenListener onTouchScreenListener;

    public KLMWebView(Context context) {
        super(context);
    }

    public KLMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLMWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchScreenListener(OnTouchScreenListener onTouchScreenListener) {
        this.onTouchScreenListener = onTouchScreenListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onTouchScreenListener != null) {
            // getActionMasked strips the pointer index, so extra fingers arrive as
            // ACTION_POINTER_DOWN or ACTION_POINTER_UP and trigger neither callback.
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                onTouchScreenListener.onTouchScreen();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onTouchScreenListener.onReleaseScreen();
            }
        }
        // The listener never consumes the event, so scrolling, zoom and link taps still work and
        // the return value is WebView's own.
        return super.onTouchEvent(event);
    }
}
