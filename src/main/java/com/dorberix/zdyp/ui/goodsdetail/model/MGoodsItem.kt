/*
 * Serializable, observable item model whose @Bindable fields feed data binding, while attrs,
 * attr_imgs and attrs_skus describe variants; two helpers derive flags from the rebate strings.
 */
package com.dorberix.zdyp.ui.goodsdetail.model

import android.databinding.BaseObservable
import android.databinding.Bindable

import java.io.Serializable

class MGoodsItem : BaseObservable(), Serializable {

    var id: Int = 0
    @Bindable
    var name: String? = null
    @Bindable
    var cover_img: String? = null
    @Bindable
    var carousel_imgs: List<String>? = null

    @Bindable
    var stock_total: Int = 0
    @Bindable
    var sale_count: String? = null
    @Bindable
    var state: String? = null
    @Bindable
    var min_price: String? = null
    @Bindable
    var max_price: String? = null
    @Bindable
    var max_rebate: String? = null
    //是否已收藏
    @Bindable
    var is_collection: Boolean = false
    var spu_sn: String? = null
    @Bindable
    var details_url: String = ""
    @Bindable
    var details: String = ""

    var attrs: ArrayList<MGoodsItemAttrs>? = null
    var attr_imgs: HashMap<String, String>? = null
    var attrs_skus: HashMap<String, MGoodsItemSkus>? = null

    // True when a positive max rebate is set
    fun doesHasFanli(): Boolean {
        // Parses max_rebate as a float, so a non-numeric string throws; for example "0" gives
        // false and "1.5" gives true.
        return max_rebate != null && max_rebate!!.length != 0 && !(max_rebate!!.toFloat() <= 0)
    }

    // True when the SKUs do not all share the same rebate
    fun doesHasQujian(): Boolean {
        // attrs_skus must be set, because the !! throws when it is null; an empty map gives false.
        if(attrs_skus!!.isNotEmpty()){
            // -1f marks that no rebate has been read yet, so the first SKU's value becomes the
            // reference; for example rebates 2, 2, 3 return true at 3.
            var rebate=-1f
            for((_,v) in attrs_skus!!){
                val tmpf=v.rebate.toFloat()
                if(rebate==-1f){
                    rebate=tmpf
                    continue
                }
                if(!(rebate==tmpf)) return true
            }
            return false
        }
        return false
    }
}
