/*
 * Static @BindingAdapter methods that the data-binding runtime calls when a layout binds the named
 * attributes, turning model values into view state. Most follow one of two patterns. In the first,
 * they set a marker (-1 or 1) and then choose image or text and visibility from it. In the second,
 * they edit the view's current layout params in place and request a layout. Language-dependent
 * images and sale text read the language flag from shared preferences on every bind. Adapters that
 * cast to MarginLayoutParams need a parent whose params carry margins.
 */
package com.dorberix.zdyp.utils;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem;
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItemSkus;
import com.calretix.library.custom.KLMEduSohoIconTextView;
import com.calretix.library.imageview.KLMCircleImageView;
import com.calretix.library.imageview.KLMImageView;
import com.calretix.library.utils.BaseComFunc;
import com.calretix.library.utils.BaseSharePreferenceUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DatabindingUtils {

    /**
     * A null or empty URL falls back to the bundled default avatar, so a rebound view never keeps
     * the previous picture.
     */
    @BindingAdapter("headPath")
    public static void setHeadImage(KLMCircleImageView iv, String url){
        if(!TextUtils.isEmpty(url)){
            iv.setImageUrl(url);
        }else{
            iv.setImageUrl(R.mipmap.monkey_default);
        }
    }

    /**
     * size is in pixels and is written straight into the params; the view must already have layout
     * params, or this throws NullPointerException.
     */
    @BindingAdapter("imageWidth")
    public static void setImageWidth(ImageView view, int size){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        view.setLayoutParams(params);
    }


    @BindingAdapter("imageHeight")
    public static void setImageHeight(ImageView view, int size){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = size;
        view.setLayoutParams(params);
    }


    @BindingAdapter("bottomMarging")
    public static void setBottomMargin(View view, boolean doesLastItem){
        // This cast throws ClassCastException unless the parent gives MarginLayoutParams. Only
        // the bottom margin changes: 0 when true, dp_5 when false.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        if(doesLastItem){
            p.setMargins(p.leftMargin,p.topMargin,p.rightMargin,0);
        }else{
            int dp_5 = (int)view.getContext().getResources().getDimension(R.dimen.dp_5);
            p.setMargins(p.leftMargin,p.topMargin,p.rightMargin,dp_5);
        }
        // Editing the params object in place does not start a new layout pass, hence
        // requestLayout.
        view.requestLayout();
    }


    /**
     * Opposite of setBottomMargin: true gives a dp_5-high view and false collapses it to 0.
     * getDimension returns pixels as a float, and the cast truncates them.
     */
    @BindingAdapter("viewHeight")
    public static void setViewHeight(View view, boolean doesLastItem){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(doesLastItem){
            params.height = (int)view.getContext().getResources().getDimension(R.dimen.dp_5);
        }else{
            params.height = 0;
        }
        view.setLayoutParams(params);
    }



    @BindingAdapter({"isOnSale", "stockTotal"})
    public static void setSaleStatusIcon(KLMImageView iv, boolean is_on_sale, int stock_total){

        // 未上架显示下架图标，已上架但库存为0显示售罄图标，否则隐藏
        boolean cn = BaseSharePreferenceUtil.getInstance(iv.getContext()).doesLanguageCN();
        // -1 means no icon. An off-sale item shows the off-sale icon whatever its stock, and
        // negative stock counts as sold out.
        int resourceID = -1;
        if(!is_on_sale){
            if(cn){
                resourceID = R.mipmap.icon_outodstore_cn;
            }else{
                resourceID = R.mipmap.icon_outodstore_en;
            }
        }else{
            if(stock_total <= 0){
                if(cn){
                    resourceID = R.mipmap.icon_soloout_cn;
                }else{
                    resourceID = R.mipmap.icon_soloout_en;
                }
            }
        }

        if(resourceID == -1){
            iv.setVisibility(View.GONE);
        }else{
            iv.setImageUrl(resourceID);
            iv.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Shares its attribute names with setSaleStatusIcon; data binding picks between the two by
     * view type, KLMImageView or TextView.
     */
    @BindingAdapter({"isOnSale", "stockTotal"})
    public static void setSaleStatusText(TextView tv, boolean is_on_sale, int stock_total){

        // 未上架或库存为0时显示对应提示文字，否则隐藏
        int resourceID = -1;

        if(!is_on_sale){
            resourceID = R.string.not_sale;
        }else{
            if(stock_total <= 0){
                resourceID = R.string.no_store;
            }
        }

        if(resourceID == -1){
            tv.setVisibility(View.GONE);
        }else{
            tv.setText(resourceID);
            tv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Inverse of the two status adapters: the view is hidden when the item is off sale or out of
     * stock, and shown otherwise. Layouts must use the attribute names exactly as spelled here.
     */
    @BindingAdapter({"iconIsOnSale", "iconItockTotal"})
    public static void setSaleStatusKLMEduSohoIconTextView(KLMEduSohoIconTextView tv, boolean is_on_sale, int stock_total){


        // Here 1, not -1, marks the hidden case.
        int resourceID = -1;
        if(!is_on_sale){
            resourceID = 1;
        }else{
            if(stock_total <= 0){
                resourceID = 1;
            }
        }

        if(resourceID == 1){
            tv.setVisibility(View.GONE);
        }else{
            tv.setVisibility(View.VISIBLE);
        }
    }



// 设置返利
    @BindingAdapter({"userType", "goodsSkus"})
    public static void setGoodsFanli(TextView view, Boolean user_type, HashMap<String, MGoodsItemSkus> goodsSkus){
        // maxValue starts at the most negative double, so rebates of 0 or below are still found.
        Double maxValue = -Double.MAX_VALUE;
        Double minValue = Double.MAX_VALUE;
        // Shown only when user_type is TRUE and there is at least one SKU; otherwise the view is
        // hidden. Each rebate goes through Double.parseDouble, so a null rebate throws
        // NullPointerException and a non-numeric one throws NumberFormatException.
        if(user_type == null || !user_type){
            view.setVisibility(View.GONE);
        }else if(goodsSkus == null || goodsSkus.size() == 0){
            view.setVisibility(View.GONE);
        }else{
            Iterator<Map.Entry<String, MGoodsItemSkus>> iter = goodsSkus.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, MGoodsItemSkus> entry = iter.next();
                MGoodsItemSkus val = entry.getValue();
                maxValue = Math.max(maxValue, Double.parseDouble(val.getRebate()));
                minValue = Math.min(minValue, Double.parseDouble(val.getRebate()));

            }


            // min and max are compared after get2DoubleOnly formatting, so values that format the
            // same count as equal. Rebates 2 and 5 give the profit label plus "min~max", and a
            // range is shown even if its low end is negative. Equal values show one number, or
            // hide the view when 0 or below.
            String resultMin = BaseComFunc.get2DoubleOnly(String.valueOf(minValue));
            String resultMax = BaseComFunc.get2DoubleOnly(String.valueOf(maxValue));
            String result = "";
            if(!resultMax.equals(resultMin)){
                result = view.getContext().getResources().getString(R.string.profit) + " " +resultMin+"~"+resultMax;
            }else{
                if(minValue <= 0){
                    view.setVisibility(View.GONE);
                    return;
                }else{
                    result = view.getContext().getResources().getString(R.string.profit) + " " +BaseComFunc.get2DoubleOnly(String.valueOf(minValue));
                }
            }
            view.setText(result);
            view.setVisibility(View.VISIBLE);
        }
    }



    // 显示已选规格，或带前缀显示尚未选择的规格
    @BindingAdapter({"choseItem", "qianzui"})
    public static void setGoodsDetailSelect(TextView view , List<GoodsDetailsChoseItem> choseItem, String qianzui){
        // A null prefix becomes "", so the concatenation below never yields the text null.
        if(TextUtils.isEmpty(qianzui)){
            qianzui = "";
        }
        if(choseItem == null || choseItem.size() == 0){
            view.setVisibility(View.GONE);
        }else{
            StringBuffer choseBuffer = new StringBuffer();
            StringBuffer notChoseBuffer = new StringBuffer();
            int notChosedCount = 0;
            int chosedCount = 0;
            boolean all_chosed = true;
            for(GoodsDetailsChoseItem item : choseItem){
                // val_id -1 marks an attribute with no value chosen yet. Chosen values are quoted
                // and joined with ";", and unchosen attribute names are joined unquoted.
                if(item.getVal_id() == -1){
                    all_chosed = false;
                    if(notChosedCount > 0){
                        notChoseBuffer.append(";");
                    }
                    notChoseBuffer.append(item.getAttr_name());
                    notChosedCount ++;
                }else{
                    if(chosedCount > 0){
                        choseBuffer.append(";");
                    }
                    choseBuffer.append("\"");
                    choseBuffer.append(item.getVal_name());
                    choseBuffer.append("\"");
                    chosedCount ++;
                }
            }

            // Trace: Color chosen as Red with Size unchosen gives qianzui followed by Size. With
            // both chosen and a non-empty qianzui, the text is select_already followed by
            // "Red";"XL", so qianzui itself never shows once all values are chosen.
            if(all_chosed){
                if(!TextUtils.isEmpty(qianzui)){
                    view.setText(view.getContext().getResources().getString(R.string.select_already) + choseBuffer.toString());
                }else{
                    view.setText(choseBuffer.toString());
                }
            }else{
                view.setText(qianzui + notChoseBuffer.toString());
            }


            view.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Pairs with setViewBuyMargin, which sets mirrored margins with left and right swapped. Type 1
     * uses tighter margins, dp_10 top and bottom; any other value uses wider ones, with dp_15 at
     * the bottom.
     */
    @BindingAdapter("addcartType")
    public static void setViewCartMargin(View view, int addBuyType){
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        if(addBuyType == 1){
            p.setMargins((int)view.getContext().getResources().getDimension(R.dimen.dp_5),(int)view.getContext().getResources().getDimension(R.dimen.dp_10),(int)view.getContext().getResources().getDimension(R.dimen.dp_2_5),(int)view.getContext().getResources().getDimension(R.dimen.dp_10));
        }else{
            p.setMargins((int)view.getContext().getResources().getDimension(R.dimen.dp_15),(int)view.getContext().getResources().getDimension(R.dimen.dp_10),(int)view.getContext().getResources().getDimension(R.dimen.dp_7_5),(int)view.getContext().getResources().getDimension(R.dimen.dp_15));

        }
        view.requestLayout();
    }


    /**
     * Mirror of setViewCartMargin with the side margins swapped; the same addBuyType values apply.
     */
    @BindingAdapter("buyType")
    public static void setViewBuyMargin(View view, int addBuyType){
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        if(addBuyType == 1){
            p.setMargins((int)view.getContext().getResources().getDimension(R.dimen.dp_2_5),(int)view.getContext().getResources().getDimension(R.dimen.dp_10),(int)view.getContext().getResources().getDimension(R.dimen.dp_5),(int)view.getContext().getResources().getDimension(R.dimen.dp_10));
        }else{
            p.setMargins((int)view.getContext().getResources().getDimension(R.dimen.dp_7_5),(int)view.getContext().getResources().getDimension(R.dimen.dp_10),(int)view.getContext().getResources().getDimension(R.dimen.dp_15),(int)view.getContext().getResources().getDimension(R.dimen.dp_15));

        }
        view.requestLayout();
    }


    /**
     * Checks run top-down: above 100 shows store_full, 11 to 100 shows store_less, and 0 or below
     * shows a fixed literal. From 1 to 10 the count is shown; for example, 7 gives store_only, "7"
     * and store_jian inside parentheses.
     */
    @BindingAdapter("storeNum")
    public static void setStoreNumShow(TextView tv, int storeNum){
        if(storeNum > 100){
            tv.setText("(" + tv.getContext().getResources().getString(R.string.store_full) + ")");
        }else if(storeNum > 10){
            tv.setText("(" + tv.getContext().getResources().getString(R.string.store_less) + ")");
        }else if(storeNum <= 0){
            tv.setText("(暂无库存)");
        }else{
            tv.setText("(" + tv.getContext().getResources().getString(R.string.store_only) + storeNum+tv.getContext().getResources().getString(R.string.store_jian) + ")");
        }
    }


    /**
     * showType 0 puts dp_7_5 on the right and 1 puts it on the left; any other value clears the
     * sides and top and leaves dp_15 at the bottom. For types 0 and 1, fromType 1 zeroes the
     * vertical margins, and other values give dp_15 above and below.
     */
    @BindingAdapter({"showType","fromType"})
    public static void setMargingGoodsBottom(Button view, int showType, int fromType){
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)view.getLayoutParams();

        if(showType == 0){
            p.leftMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_0);
            p.rightMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_7_5);
            if(fromType == 1){
                p.topMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_0);
                p.bottomMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_0);
            }else {
                p.topMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_15);
                p.bottomMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_15);
            }
        }else if(showType == 1){
            p.leftMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_7_5);
            p.rightMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_0);
            if(fromType == 1){
                p.topMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_0);
                p.bottomMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_0);
            }else {
                p.topMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_15);
                p.bottomMargin = (int)view.getContext().getResources().getDimension(R.dimen.dp_15);
            }
        }else{
            p.setMargins((int)view.getContext().getResources().getDimension(R.dimen.dp_0),(int)view.getContext().getResources().getDimension(R.dimen.dp_0),(int)view.getContext().getResources().getDimension(R.dimen.dp_0),(int)view.getContext().getResources().getDimension(R.dimen.dp_15));
        }

        view.requestLayout();
    }


    /**
     * In Chinese, a count below 100000 follows the sale label with no space, and from 100000 up
     * ComFun.getSaleCN builds the number with the wan string. Other languages always use
     * getSaleEN.
     */
    @BindingAdapter("saleNum")
    public static void setSaleNum(TextView iv, int saleNum){
        String xiaoliang = "";
        boolean doesLanguageCN = SharePreferenceUtil.getInstance(iv.getContext()).doesLanguageCN();
        if(doesLanguageCN){
            if(saleNum < 100000){
                xiaoliang = iv.getContext().getResources().getString(R.string.sale)+saleNum;
            }else{
                xiaoliang = iv.getContext().getResources().getString(R.string.sale)+" " + ComFun.getSaleCN(String.valueOf(saleNum), iv.getContext().getResources().getString(R.string.wan));
            }
        }else{
            xiaoliang = iv.getContext().getResources().getString(R.string.sale)+" " + ComFun.getSaleEN(String.valueOf(saleNum));
        }
        iv.setText(xiaoliang);
    }

    /**
     * Caps the display at "99+" for 100 and above; 0 and negative counts print as they are.
     */
    @BindingAdapter("orderCount")
    public static void setOrderCount(TextView iv, int orderCount){
        if(orderCount > 99){
            iv.setText("99+");
        }else{
            iv.setText(String.valueOf(orderCount));
        }
    }
}
