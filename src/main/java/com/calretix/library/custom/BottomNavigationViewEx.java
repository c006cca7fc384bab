/*
 * Bottom navigation view with chainable switches for item translation and label visibility; each
 * setter returns this so calls can be chained.
 */
package com.calretix.library.custom;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

/**
 * 底部导航：可关闭切换动画和位移（shifting）模式
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 选中时的切换动画（条目位移）
     */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        // Same call as enableItemShiftingMode, so the two methods have the same effect.
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /**
     * 整体位移模式：关闭后所有条目都显示文字
     */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        // true maps to LABEL_VISIBILITY_AUTO, where the design library chooses label display from
        // the item count; false forces LABEL_VISIBILITY_LABELED, so every item shows its label.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /**
     * 条目位移模式
     */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }
}
