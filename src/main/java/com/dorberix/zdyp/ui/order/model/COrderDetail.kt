/*
 * Mutable holder pairing a county group and one of its sku lines from MOrderDetail with an integer
 * orderType.
 */
package com.dorberix.zdyp.ui.order.model

class COrderDetail {
    /**
     * 群订单
     */
    var groupsBean: MOrderDetail.OrderSkusBeanX? = null

    /**
     * 普通订单
     */
    var orderSkusBean: MOrderDetail.OrderSkusBeanX.OrderSkusBean? = null

    /**
     * 订单类型
     */
    var orderType: Int = 0
}
