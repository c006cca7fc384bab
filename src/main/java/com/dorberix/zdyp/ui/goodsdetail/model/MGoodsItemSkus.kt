/*
 * Serializable SKU record; rebate defaults to empty and is parsed as a float by
 * MGoodsItem.doesHasQujian.
 */
package com.dorberix.zdyp.ui.goodsdetail.model

import java.io.Serializable

class MGoodsItemSkus : Serializable {

    var id: Int = 0
    var sku_sn: String? = null
    var stock: Int = 0
    var sku_price: String? = null
    var rebate: String = ""
    var img_url: String? = null
    var name: String? = null
}
