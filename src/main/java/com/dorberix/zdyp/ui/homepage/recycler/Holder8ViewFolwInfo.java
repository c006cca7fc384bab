/*
 * Shows a home page section's items as a swipeable grid. The items are split into pages of 8, each
 * page is a view_holder_goods_info layout filled with rows of 4 cells, and a ViewPager shows the
 * pages with dot indicators when there is more than one. Every bind rebuilds the page views, the
 * pager height and the dots, while one PagerAdapter is reused and reads the views array for its
 * count. The holder is its own page change listener and stores the chosen page in chosePosition so
 * that a rebind returns to it.
 */
package com.dorberix.zdyp.ui.homepage.recycler;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.homepage.model.MHomePage;
import com.calretix.library.imageview.KLMCircleImageView;
import com.calretix.library.utils.BaseComFunc;
import com.calretix.library.utils.ScreenUtil;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class Holder8ViewFolwInfo extends BaseViewHolder implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout viewPagerLinLayer;
    private MyAdapter adapter;
    private List<GridItem> items;

    private int width, hei;
    int imgwidth;
    /**
     * One dot per page; the dot for the current page shows selected_gray and the others
     * selected_white.
     */
    private CircleImageView[] tips;
    /**
     * Page views built by initViewFlow; MyAdapter serves them by index.
     */
    private View[] views;
    private List<MHomePage.PageConfigsBean.PageConfigItemsBean> homePic;

    private Context context;
    private boolean refresh;

    private boolean resumeResult = false;
    private Boolean fromGuojia = false;

    /**
     * Last page the user picked, kept across rebinds so the pager restores it; it stays 0 until a
     * page is selected.
     */
    private int chosePosition;

    private static final int PHOTO_CHANGE_TIME = 5000;
    private final int AUTO_MSG = 1;
    private int index = 0;
    onXianClickListener listener;

    View vSpaceBottom;

    /**
     * imgwidth is a quarter of the screen width minus 10dp and is the basis for cell and pager
     * heights. The starting pager height of 265dp minus 5dp is replaced in initViewFlow once the
     * items are known.
     */
    public Holder8ViewFolwInfo(View view, Context _context, onXianClickListener _listener) {
        super(view, _context);
        context = _context;
        listener = _listener;

        vSpaceBottom = view.findViewById(R.id.vSpaceBottom);
        viewPager = (ViewPager) view.findViewById(R.id.view_home_viewflow_pager);
        viewPagerLinLayer = (LinearLayout) view.findViewById(R.id.view_home_viewflow_pager_layer);

        width = ScreenUtil.getScreenWidth();
        imgwidth = ((ScreenUtil.getScreenWidth() / 4) - BaseComFunc.DipToPixels(context, 10));
        hei = BaseComFunc.DipToPixels(context, 265);
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(width, (hei - BaseComFunc.DipToPixels(context, 5)));
        viewPager.setLayoutParams(para);
    }

    @Override
    public void initData(Object pObject) {
        MHomePage.PageConfigsBean item = (MHomePage.PageConfigsBean) pObject;

        homePic = item.getPage_config_items();
        refresh = true;
        initViewFlow(homePic);
    }

    private void initViewFlow(List<MHomePage.PageConfigsBean.PageConfigItemsBean> pGuangGao) {
        // An empty item list returns here, leaving the previous pages and dots in place.
        if (pGuangGao.size() == 0) {
            return;
        }
        // one page per 8 items
        int viewSize;
        // Ceiling division: 10 items give 1 with remainder 2, so 2 pages, while 16 items give
        // exactly 2.
        viewSize = pGuangGao.size() / 8;
        if ((pGuangGao.size() % 8) > 0) {
            viewSize = viewSize + 1;
        }
        views = new View[viewSize];
        for (int i = 0; i < views.length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_holder_goods_info, null);
            LinearLayout linGrid = (LinearLayout) view.findViewById(R.id.linGrid);
            View vSpace = view.findViewById(R.id.vSpace);
            vSpace.setVisibility(View.VISIBLE);
            vSpace.setBackgroundColor(context.getResources().getColor(R.color.white));
            views[i] = view;
            // A fresh list per page, so setLinlayout receives only this page's items.
            items = new ArrayList<>();
            int y = i * 8;
            // Takes up to 8 items starting at i*8. The break after adding the last item keeps the
            // final page short; with 10 items, page 1 gets only indexes 8 and 9.
            for (int j = i * 8; j < y + 8; j++) {
                GridItem item = new GridItem();
                item.setPinPai(pGuangGao.get(j));
                items.add(item);
                if (j >= (pGuangGao.size() - 1)) {
                    break;
                }
            }
            setLinlayout(linGrid, items);
        }
        int heights = 0;
        if (viewSize > 1) {
            // A row is imgwidth*90/160 plus 40dp, so an imgwidth of 260 px gives 146 px plus 40dp.
            // Several pages always reserve two rows plus 10dp so every page has the same height; a
            // single page uses two rows only above 4 items.
            heights = (((imgwidth * 90 / 160) + BaseComFunc.DipToPixels(context, 40)) * 2) + BaseComFunc.DipToPixels(context, 10);
        } else {
            if (pGuangGao.size() > 4) {
                heights = (((imgwidth * 90 / 160) + BaseComFunc.DipToPixels(context, 40)) * 2) + BaseComFunc.DipToPixels(context, 0);
            } else {
                heights = ((imgwidth * 90 / 160) + BaseComFunc.DipToPixels(context, 40)) + BaseComFunc.DipToPixels(context, 0);
            }

        }
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(width, heights);
        viewPager.setLayoutParams(para);
        tips = new CircleImageView[views.length];
        // Old dots are cleared because this runs on every bind. Dots are still created for a
        // single page but are added to the layout only when there are several.
        viewPagerLinLayer.removeAllViews();
        for (int i = 0; i < tips.length; i++) {
            CircleImageView imageView = new CircleImageView(context);
            // This 10 by 10 px size is replaced by the WRAP_CONTENT params passed to addView
            // below.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(10, 10);
            imageView.setLayoutParams(layoutParams);
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.mipmap.selected_gray);
            } else {
                tips[i].setBackgroundResource(R.mipmap.selected_white);
            }
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams2.leftMargin = 5;
            layoutParams2.rightMargin = 5;
            layoutParams2.bottomMargin = 10;
            if (viewSize > 1) {
                viewPagerLinLayer.addView(imageView, layoutParams2);
            }
        }
        // The adapter is reused. getCount reads the views field, so the rebuilt array takes effect
        // through setAdapter, which also goes back to page 0, so it comes before the restore.
        if (adapter == null) {
            adapter = new MyAdapter();
        }
        viewPager.setAdapter(adapter);
        if (refresh) {
            resumeResult = true;
            // Jumps to the saved page and highlights its dot; the modulo keeps the dot index below
            // the current page count.
            viewPager.setCurrentItem(chosePosition);
            setImageBackground(chosePosition % views.length);
        } else {
            resumeResult = false;
        }
        viewPager.setOnPageChangeListener(this);

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public class GridItem {
        private MHomePage.PageConfigsBean.PageConfigItemsBean pinPai;

        public MHomePage.PageConfigsBean.PageConfigItemsBean getPinPai() {
            return pinPai;
        }

        public void setPinPai(MHomePage.PageConfigsBean.PageConfigItemsBean pinPai) {
            this.pinPai = pinPai;
        }


    }

    /**
     * Serves the prebuilt page views by index. Each view is its own key object, which
     * isViewFromObject compares by identity.
     */
    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            try {
                ((ViewPager) container).removeView(views[position]);
            } catch (Exception e) {

            }

        }

        @Override
        public Object instantiateItem(View container, int position) {
            try {
                ((ViewPager) container).addView(views[position]);
            } catch (Exception e) {

            }

            return views[position];
        }

    }

    @Override
    public void onPageSelected(final int arg0) {
        chosePosition = arg0;
        index = arg0;
        setImageBackground(arg0 % views.length);
    }

    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.mipmap.selected_gray);
            } else {
                tips[i].setBackgroundResource(R.mipmap.selected_white);
            }
        }
    }

    /**
     * Builds ceil(n/4) horizontal rows; 6 items give 2 rows, the second holding 2 filled cells and
     * 2 blank ones.
     */
    private void setLinlayout(LinearLayout linGrid, List<GridItem> items) {
        // rows of 4 cells
        int count = items.size() / 4;
        if (items.size() % 4 != 0) {
            count++;
        }
        linGrid.removeAllViews();
        for (int i = 0; i < count; i++) {
            LinearLayout lLayout = new LinearLayout(context);
            // Row ids start at 10 and count up by one per row.
            lLayout.setId(i + 10);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lLayoutlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lLayout.setLayoutParams(lLayoutlayoutParams);
            for (int j = 0; j < 4; j++) {
                // Weight 1 with MATCH_PARENT splits each row evenly across its 4 cells.
                ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (imgwidth * 90 / 160) + BaseComFunc.DipToPixels(context, 40), 1.0f);
                View convertView = LayoutInflater.from(context).inflate(R.layout.row_holder_country_img, null);
                convertView.setLayoutParams(param);
                TextView tvCity = (TextView) convertView.findViewById(R.id.txtName);
                final KLMCircleImageView imgGood = (KLMCircleImageView) convertView.findViewById(R.id.imgGood);
                ViewGroup.LayoutParams para = imgGood.getLayoutParams();
                // The image is a square two thirds of imgwidth on each side.
                para.height = imgwidth * 2 / 3;
                para.width = imgwidth * 2 / 3;
                imgGood.setLayoutParams(para);
                if (i * 4 + j < items.size()) {
                    final GridItem city = items.get(i * 4 + j);
                    imgGood.setImageUrl(city.getPinPai().getImg_url());
                    tvCity.setText(city.getPinPai().getName());
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MHomePage.PageConfigsBean.PageConfigItemsBean item = city.getPinPai();
                            if (listener != null) {
                                listener.onReflues(item.getCounty_id());
                            }
                        }
                    });
                } else {
                    // Padding cells keep their space so the filled cells stay a quarter wide, but
                    // they hide the image, clear the text and get no click handler.
                    imgGood.setVisibility(View.GONE);
                    tvCity.setText("");
                }
                lLayout.addView(convertView);
            }
            linGrid.addView(lLayout);
        }
    }

}
