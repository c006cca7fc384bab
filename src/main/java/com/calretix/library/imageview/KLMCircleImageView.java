/*
 * ImageView that shows its image clipped to an oval while keeping the Glide loading methods of
 * KLMImageView; every constructor runs init.
 */
package com.calretix.library.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆形ImageView（按圆形裁剪显示），图片加载同KLMImageView
 */
public class KLMCircleImageView extends KLMImageView {

    public KLMCircleImageView(Context context) {
        super(context);
        init();
    }

    public KLMCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KLMCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
        // The outline is built from the view's current width and height, so a view that is not
        // square is clipped to an ellipse rather than a circle.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Clipping to the outline is what makes the oval visible, and CENTER_CROP fills it without
        // stretching the image.
        setClipToOutline(true);
    }
}
