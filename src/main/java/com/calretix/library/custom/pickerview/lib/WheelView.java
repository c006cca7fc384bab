/*
 * Bare View subclass whose two constructors only pass their arguments to View; it draws nothing of
 * its own.
 */
package com.calretix.library.custom.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮选择控件（OnWheelChangedListener、OnWheelScrollListener回调的View）
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
