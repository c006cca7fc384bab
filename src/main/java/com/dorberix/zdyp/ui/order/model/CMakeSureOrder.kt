/*
 * Mutable holder pairing a group entry and an sku entry from MOrderMakeSure with an integer
 * orderType.
 */
package com.dorberix.zdyp.ui.order.model

class CMakeSureOrder {
    /**
     * 群订单
     */
    var groupsBean: MOrderMakeSure.GroupsBean? = null

    /**
     * 普通订单
     */
    var orderSkusBean: MOrderMakeSure.GroupsBean.OrderSkusBean? = null

    /**
     * 订单类型
     */
    var orderType: Int = 0
}
