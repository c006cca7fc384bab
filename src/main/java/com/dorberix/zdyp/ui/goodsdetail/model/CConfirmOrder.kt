/*
 * Serializable order-line holder with a SKU id, number and cart id.
 */
package com.dorberix.zdyp.ui.goodsdetail.model

import java.io.Serializable

class CConfirmOrder : Serializable {
    var sku_id = ""

    var number: Int = 0
    var sku_sn: String? = null
    var cart_id: Int = 0
}
