/*
 * Serializable, data-binding observable attribute/value pair that can be sorted by its attribute
 * id.
 */
package com.dorberix.zdyp.ui.goodsdetail.model

import android.databinding.BaseObservable
import android.databinding.Bindable

import java.io.Serializable

class GoodsDetailsChoseItem : BaseObservable(), Serializable, Comparable<GoodsDetailsChoseItem>{

    @Bindable
    var attr_id: Int = 0
    @Bindable
    var val_id: Int = 0
    @Bindable
    var val_name: String? = null
    @Bindable
    var attr_name: String? = null

    var valString: String? = null

    /**
     * Orders by attr_id ascending, so sorting a list puts choices in attribute-id order, and equal
     * ids compare as 0.
     */
    override fun compareTo(o: GoodsDetailsChoseItem): Int {
        return attr_id - o.attr_id
    }
}
