/*
 * Feeds the caller's prebuilt PhotoViews to a ViewPager. Each page's key object is the view
 * itself, so isViewFromObject only compares identity, and the views are reused, never recreated.
 */
package com.dorberix.zdyp.ui.bigpicture;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * Pages over prebuilt PhotoViews, one per image.
 */
public class SeeBigImageAdapter extends PagerAdapter {

    private Context context;
    private List<PhotoView> views;

    public SeeBigImageAdapter(Context context, List<PhotoView> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = views.get(position);
        // A view still attached elsewhere is detached first, since addView throws when the child
        // already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached; it stays in the list for reuse.
        container.removeView((View) object);
    }
}
