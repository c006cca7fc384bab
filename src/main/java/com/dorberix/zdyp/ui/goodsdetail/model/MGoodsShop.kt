/*
 * Serializable observable shop model; name, avatar and goods_num are @Bindable, while county_id is
 * a plain field.
 */
package com.dorberix.zdyp.ui.goodsdetail.model

import android.databinding.BaseObservable
import android.databinding.Bindable

import java.io.Serializable

class MGoodsShop : BaseObservable(), Serializable {

    @Bindable var name: String? = null
    @Bindable var avatar: String? = null
    @Bindable var goods_num: Int = 0
    var county_id: Int = 0
}
