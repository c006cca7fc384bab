package com.calretix.library.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calretix.library.R;

/**
 * 圆形ImageView（按圆形裁剪显示），用Glide加载网络图片
 */
public class KLMCircleImageView extends AppCompatImageView {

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
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    /**
     * 加载网络图片
     */
    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(this);
            setImageResource(R.drawable.library_image_placeholder);
            return;
        }
        Glide.with(this)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.library_image_placeholder)
                        .error(R.drawable.library_image_placeholder))
                .into(this);
    }

    /**
     * 显示本地图片资源
     */
    public void setImageUrl(int resId) {
        Glide.with(this).clear(this);
        setImageResource(resId);
    }
}
