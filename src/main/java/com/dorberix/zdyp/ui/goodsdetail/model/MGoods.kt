/*
 * Serializable observable container grouping shop, item and act models; any of these can be null.
 */
package com.dorberix.zdyp.ui.goodsdetail.model

import android.databinding.BaseObservable

import java.io.Serializable

class MGoods : BaseObservable(), Serializable {
    var group: MGoodsShop? = null
    var spu: MGoodsItem? = null
    var act: MGoodsAct? = null
}
