/*
 * TextView that applies an icon font loaded from the app's assets. The Typeface is cached in
 * static fields, so the file is read at most once per process and every instance shares it. Views
 * keep their default typeface when the font cannot be loaded.
 */
package com.calretix.library.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 显示字体图标（R.string.icon_xxx）的TextView：字体取自 assets/iconfont.ttf，
 * 没有该字体时按普通文字显示
 */
public class KLMEduSohoIconTextView extends AppCompatTextView {

    public static final String ICON_FONT_ASSET = "iconfont.ttf";

    private static Typeface iconTypeface;
    private static boolean iconTypefaceLoaded;

    public KLMEduSohoIconTextView(Context context) {
        super(context);
        init(context);
    }

    public KLMEduSohoIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KLMEduSohoIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Typeface typeface = getIconTypeface(context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * synchronized so that two views created on different threads cannot both attempt the load.
     */
    private static synchronized Typeface getIconTypeface(Context context) {
        // The flag is set before trying, so a missing or unreadable font is not retried; every
        // later view gets null and keeps its default typeface.
        if (!iconTypefaceLoaded) {
            iconTypefaceLoaded = true;
            try {
                iconTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), ICON_FONT_ASSET);
            } catch (Exception e) {
                iconTypeface = null;
            }
        }
        return iconTypeface;
    }
}
