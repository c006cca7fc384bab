// A small replacement of com.jude:rollviewpager (com.jude.rollviewpager.hintview.ColorPointHintView),
// which no registry serves: a row of round dots, the current page's dot in focusColor and the others
// in normalColor.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

public class ColorPointHintView extends LinearLayout implements HintView {

    private static final int DOT_DP = 6;
    private static final int GAP_DP = 4;

    private final int focusColor;
    private final int normalColor;
    private ImageView[] dots = new ImageView[0];
    private int current = 0;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (DOT_DP * density + 0.5f);
        int gap = (int) (GAP_DP * density + 0.5f);
        dots = new ImageView[length];
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(gap, 0, gap, 0);
            dot.setLayoutParams(lp);
            dots[i] = dot;
            addView(dot);
        }
        current = 0;
        paint();
    }

    @Override
    public void setCurrent(int current) {
        this.current = current;
        paint();
    }

    private void paint() {
        for (int i = 0; i < dots.length; i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? focusColor : normalColor);
            dots[i].setImageDrawable(d);
        }
    }
}
