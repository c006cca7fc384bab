/*
 * TextView that applies a custom font from the app's assets. The Typeface is loaded once into
 * static fields shared by all instances, and views keep their default typeface when loading fails.
 */
package com.calretix.library.custom.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 使用自定义字体（assets/fonts/font.ttf）的TextView，没有该字体时用默认字体
 */
public class FontTextView extends AppCompatTextView {

    public static final String FONT_ASSET = "fonts/font.ttf";

    private static Typeface fontTypeface;
    private static boolean fontTypefaceLoaded;

    public FontTextView(Context context) {
        super(context);
        init(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Typeface typeface = getFontTypeface(context);
        // A null typeface leaves whatever the style or XML already set.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    private static synchronized Typeface getFontTypeface(Context context) {
        // The loaded flag is set before the attempt, so a failed load is not repeated;
        // fontTypeface then stays null for every later instance.
        if (!fontTypefaceLoaded) {
            fontTypefaceLoaded = true;
            try {
                fontTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
            } catch (Exception e) {
                fontTypeface = null;
            }
        }
        return fontTypeface;
    }
}
