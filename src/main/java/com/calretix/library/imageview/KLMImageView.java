/*
 * ImageView that loads images through Glide. A URL loads with the placeholder shown while loading
 * and on error. A null or empty URL clears any pending request and shows the placeholder directly.
 * A resource id clears the request and sets that resource. setImageUrlCorner adds a center crop
 * and corners rounded by CORNER_DP.
 */
package com.calretix.library.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calretix.library.R;

/**
 * 用Glide加载网络图片的ImageView（带占位图；地址为空时显示占位图）
 */
public class KLMImageView extends AppCompatImageView {

    private static final int CORNER_DP = 5;

    public KLMImageView(Context context) {
        super(context);
    }

    public KLMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLMImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载网络图片
     */
    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Clearing first stops an earlier request from finishing later and replacing the
            // placeholder, which matters when the view is reused.
            Glide.with(this).clear(this);
            setImageResource(R.drawable.library_image_placeholder);
            return;
        }
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.library_image_placeholder)
                        .error(R.drawable.library_image_placeholder))
                .into(this);
    }

    /**
     * 显示本地图片资源
     */
    public void setImageUrl(int resId) {
        // Same clearing as for an empty URL, so a pending URL load cannot overwrite the local
        // resource.
        Glide.with(this).clear(this);
        setImageResource(resId);
    }

    /**
     * 显示本地图片资源
     */
    public void setImageUrl(Context context, int resId) {
        // The context argument is not used; this behaves exactly like setImageUrl(int).
        setImageUrl(resId);
    }

    /**
     * 加载网络图片，圆角显示
     */
    public void setImageUrlCorner(String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(this);
            setImageResource(R.drawable.library_image_placeholder);
            return;
        }
        // Converts 5 dp to pixels, rounded: at density 3.0 this is (int)(15 + 0.5) = 15 px, and at
        // 1.5 it is (int)(7.5 + 0.5) = 8 px.
        int radius = (int) (CORNER_DP * getResources().getDisplayMetrics().density + 0.5f);
        // The center crop runs before the rounding, so the corners are cut from the already
        // cropped image.
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(R.drawable.library_image_placeholder)
                        .error(R.drawable.library_image_placeholder))
                .into(this);
    }
}
