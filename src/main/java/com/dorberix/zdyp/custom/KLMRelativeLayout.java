/*
 * Caps the height measurement of a RelativeLayout. onMeasure rewrites the parent's height spec
 * before RelativeLayout measures its children, and setLayoutMaxHeight changes the cap at run time.
 */
package com.dorberix.zdyp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout no taller than layoutMaxHeight, which defaults to half the screen height
 * (0 or less = no limit).
 */
public class KLMRelativeLayout extends RelativeLayout {

    private int layoutMaxHeight;

    public KLMRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public KLMRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KLMRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Read once at construction, so a later rotation does not change the default cap.
        layoutMaxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
    }

    public int getLayoutMaxHeight() {
        return layoutMaxHeight;
    }

    public void setLayoutMaxHeight(int layoutMaxHeight) {
        this.layoutMaxHeight = layoutMaxHeight;
        // requestLayout makes the new cap apply on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (layoutMaxHeight > 0) {
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            // Example with a cap of 960: an EXACTLY 1920 spec becomes AT_MOST 960, UNSPECIFIED
            // also becomes AT_MOST 960, and EXACTLY 500 is left as it is.
            if (mode == View.MeasureSpec.UNSPECIFIED || size > layoutMaxHeight) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(layoutMaxHeight, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
