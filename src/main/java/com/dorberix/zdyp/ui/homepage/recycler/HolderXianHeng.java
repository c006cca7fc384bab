/*
 * Binds a home page section to a titled horizontal row of round county images, rebuilt on each
 * initData call. Cells are sized from the screen width, and the circle image is shrunk to leave a
 * margin. When the item's image or name is empty, another field of the item is used instead. Taps
 * go to the listener passed in at construction, which may be null.
 */
package com.dorberix.zdyp.ui.homepage.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.homepage.model.MHomePage;
import com.calretix.library.imageview.KLMCircleImageView;
import com.calretix.library.utils.BaseComFunc;
import com.calretix.library.utils.ScreenUtil;

import java.util.List;

/**
 * The "venue_scrollbar" section: the section name over a horizontal row of counties (image and
 * name, in row_holder_country_img cells). A tap reports the county's id to the listener, which
 * reloads the home page for that county.
 */
public class HolderXianHeng extends BaseViewHolder {

    private Context context;
    /**
     * May be null, in which case taps on cells do nothing.
     */
    private onXianClickListener listener;
    private TextView txtTitleName;
    private LinearLayout linHeng;
    /**
     * Set from the screen width in the constructor, e.g. a 1080px screen gives 240px.
     */
    private int cellWidth;

    public HolderXianHeng(View view, Context _context, onXianClickListener _listener) {
        super(view, _context);
        context = _context;
        listener = _listener;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtTitleName = (TextView) view.findViewById(R.id.txtTitleName);
        linHeng = (LinearLayout) view.findViewById(R.id.linHeng);
        // Four and a half cells per screen width, so the row shows that it scrolls.
        cellWidth = ScreenUtil.getScreenWidth() * 2 / 9;
    }

    @Override
    public void initData(Object data) {
        MHomePage.PageConfigsBean item = (MHomePage.PageConfigsBean) data;
        txtTitleName.setText(item.getName());
        // A null or empty name hides the title instead of leaving a blank line.
        txtTitleName.setVisibility(TextUtils.isEmpty(item.getName()) ? View.GONE : View.VISIBLE);
        // Old cells are removed first because the holder is reused across rows.
        linHeng.removeAllViews();
        List<MHomePage.PageConfigsBean.PageConfigItemsBean> list = item.getPage_config_items();
        if (list == null) {
            return;
        }
        for (final MHomePage.PageConfigsBean.PageConfigItemsBean county : list) {
            // Inflated with a null parent, so the next line gives the cell LinearLayout params.
            View cell = LayoutInflater.from(context).inflate(R.layout.row_holder_country_img, null);
            cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView txtName = (TextView) cell.findViewById(R.id.txtName);
            KLMCircleImageView imgGood = (KLMCircleImageView) cell.findViewById(R.id.imgGood);
            ViewGroup.LayoutParams para = imgGood.getLayoutParams();
            // Resizes only when imgGood already has params; otherwise the layout's own size stays.
            if (para != null) {
                // Square, the cell width less 20dp, e.g. a 240px cell at 3x density gives 240 - 60
                // = 180px.
                para.width = cellWidth - BaseComFunc.DipToPixels(context, 20);
                para.height = para.width;
                imgGood.setLayoutParams(para);
            }
            // img_url is used first; avatar is used only when img_url is null or empty.
            imgGood.setImageUrl(TextUtils.isEmpty(county.getImg_url()) ? county.getAvatar() : county.getImg_url());
            // Same fallback for the label: name, or county_name when name is null or empty.
            txtName.setText(TextUtils.isEmpty(county.getName()) ? county.getCounty_name() : county.getName());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes county_id as stored, with no empty check here.
                        listener.onReflues(county.getCounty_id());
                    }
                }
            });
            linHeng.addView(cell);
        }
    }
}
