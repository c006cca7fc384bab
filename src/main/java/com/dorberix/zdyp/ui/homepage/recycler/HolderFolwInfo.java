/*
 * Binds a home page section to an image pager whose height follows the screen width. Each initData
 * call swaps in the section's image list and a new adapter. The click listener is set once in the
 * constructor and reads that current list, so a tap maps to the latest binding. The indicator dots
 * are rebuilt or removed on each binding, depending on how many images there are.
 */
package com.dorberix.zdyp.ui.homepage.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.homepage.model.MHomePage;
import com.dorberix.zdyp.utils.IntentTools;
import com.calretix.library.imageview.KLMImageView;
import com.calretix.library.utils.ScreenUtil;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "focus" section: a carousel of the section's images. A tap opens the image's link_url
 * (IntentTools.gotoWhereByUrl); an image without a link does nothing.
 */
public class HolderFolwInfo extends BaseViewHolder {

    /**
     * Kept alongside holderContext; the click listener and the hint view use this one.
     */
    private Context context;
    private RollPagerView rollPagerView;
    /**
     * Starts empty, so a tap before initData finds no item; initData replaces it rather than
     * changing it.
     */
    private List<MHomePage.PageConfigsBean.PageConfigItemsBean> pics = new ArrayList<>();

    public HolderFolwInfo(View view, Context _context) {
        super(view, _context);
        context = _context;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rollPagerView = (RollPagerView) view.findViewById(R.id.view_home_lunbo_pager);
        // Banner ratio 750:350, e.g. a 1080px screen gives 504px.
        ViewGroup.LayoutParams para = rollPagerView.getLayoutParams();
        // getLayoutParams is null when the pager has no params yet, and then the ratio height is
        // not applied.
        if (para != null) {
            para.height = ScreenUtil.getScreenWidth() * 350 / 750;
            rollPagerView.setLayoutParams(para);
        }
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores a position outside the current list, e.g. a tap that arrives after a
                // rebind to fewer images.
                if (position < 0 || position >= pics.size()) {
                    return;
                }
                String url = pics.get(position).getLink_url();
                if (!TextUtils.isEmpty(url)) {
                    IntentTools.Companion.gotoWhereByUrl(context, url);
                }
            }
        });
    }

    @Override
    public void initData(Object data) {
        MHomePage.PageConfigsBean item = (MHomePage.PageConfigsBean) data;
        // A null item list becomes an empty list, so pics is never null and getCount returns 0.
        pics = item.getPage_config_items() == null
                ? new ArrayList<MHomePage.PageConfigsBean.PageConfigItemsBean>() : item.getPage_config_items();
        // A new adapter on each binding, since LunboAdapter keeps the list it was built with.
        rollPagerView.setAdapter(new LunboAdapter(pics));
        // Dots only when there is more than one image.
        if (pics.size() > 1) {
            // The current dot is white and the others are white at 0x66 alpha, about 40% opaque.
            rollPagerView.setHintView(new ColorPointHintView(context,
                    context.getResources().getColor(R.color.white), 0x66FFFFFF));
        } else {
            rollPagerView.setHintView(null);
        }
    }

    /**
     * Builds one image view per page on demand from the list it was given; getView indexes that
     * list directly, so position must stay below getCount.
     */
    private static class LunboAdapter extends StaticPagerAdapter {
        private final List<MHomePage.PageConfigsBean.PageConfigItemsBean> list;

        LunboAdapter(List<MHomePage.PageConfigsBean.PageConfigItemsBean> list) {
            this.list = list;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            KLMImageView view = new KLMImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setImageUrl(list.get(position).getImg_url());
            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
