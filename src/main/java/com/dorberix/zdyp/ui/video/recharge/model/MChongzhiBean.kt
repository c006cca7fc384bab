/*
 * Holds one recharge option's SKU fields and reward amount, all strings that default to empty.
 */
package com.dorberix.zdyp.ui.video.recharge.model

class MChongzhiBean {
    var sku_id: String = ""
    var sku_sn: String = ""
    var sku_price: String = ""
    var reward_money: String = ""
}
