/*
 * Binds a home page section to a horizontal row of goods cells, rebuilt each time initData runs.
 * Each cell is a fixed fraction of the screen width. Its square image fits inside the cell's side
 * padding. The cell shows name, price and sales count, and a sold-out overlay when stock is zero
 * or less.
 */
package com.dorberix.zdyp.ui.homepage.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.homepage.model.MHomePage;
import com.dorberix.zdyp.utils.IntentTools;
import com.calretix.library.imageview.KLMImageView;
import com.calretix.library.utils.BaseComFunc;
import com.calretix.library.utils.ScreenUtil;

import java.util.List;

/**
 * The "goods_scrollbar" section (its title is the row above): a horizontal row of goods in
 * row_holder_goods_info cells. A tap opens the goods' details.
 */
public class HolderGoodsHeng extends BaseViewHolder {

    private Context context;
    private LinearLayout linHeng;
    /**
     * Computed once in the constructor from the screen width, e.g. a 1080px screen gives 432px.
     */
    private int cellWidth;

    public HolderGoodsHeng(View view, Context _context) {
        super(view, _context);
        context = _context;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linHeng = (LinearLayout) view.findViewById(R.id.linHeng);
        // Two and a half cells per screen width.
        cellWidth = ScreenUtil.getScreenWidth() * 2 / 5;
    }

    @Override
    public void initData(Object data) {
        MHomePage.PageConfigsBean item = (MHomePage.PageConfigsBean) data;
        // Clears the previous binding's cells first, since the holder is reused and cells are only
        // appended below.
        linHeng.removeAllViews();
        List<MHomePage.PageConfigsBean.PageConfigItemsBean> list = item.getPage_config_items();
        // A null list leaves the row empty, but it has still been cleared.
        if (list == null) {
            return;
        }
        // 5dp on each side, and the image width subtracts both, e.g. a 432px cell at 3x density
        // gives 15px padding and a 402px image.
        int pad = BaseComFunc.DipToPixels(context, 5);
        int imageWidth = cellWidth - pad * 2;
        for (final MHomePage.PageConfigsBean.PageConfigItemsBean goods : list) {
            // Inflated with a null parent, so the next line sets the LinearLayout params
            // explicitly.
            View cell = LayoutInflater.from(context).inflate(R.layout.row_holder_goods_info, null);
            cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setPadding(pad, 0, pad, 0);
            TextView txtName = (TextView) cell.findViewById(R.id.txtName);
            TextView txtPrice = (TextView) cell.findViewById(R.id.items_goods_price1);
            TextView txtSale = (TextView) cell.findViewById(R.id.items_goods_sale);
            KLMImageView imgGood = (KLMImageView) cell.findViewById(R.id.imgGood);
            KLMImageView imgnull = (KLMImageView) cell.findViewById(R.id.imgnull);
            // Square image, as wide as the cell minus its padding on both sides.
            imgGood.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
            imgGood.setImageUrl(goods.getImg_url());
            txtName.setText(goods.getName());
            // The price string is put after the ￥ sign as it is; no number formatting happens
            // here.
            txtPrice.setText("￥" + goods.getPrice());
            txtSale.setText("已售:" + goods.getSale_number());
            // Stock of zero or below shows the sold-out overlay, as in Holder2GoodsInfo.
            if (goods.getStock_total() <= 0) {
                imgnull.setBackgroundResource(R.mipmap.pheme_sold_out);
                imgnull.setVisibility(View.VISIBLE);
            } else {
                imgnull.setVisibility(View.GONE);
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goods is final so the anonymous listener can capture it, and each cell keeps
                    // its own item.
                    IntentTools.Companion.gotoGoodsDetails(context, goods.getSpu_sn());
                }
            });
            linHeng.addView(cell);
        }
    }
}
