/*
 * Holds the order_sn and order_id strings, both nullable and initially null.
 */
package com.dorberix.zdyp.ui.order.model

class MCreateOrder {
    /**
     * order_sn
     */
    var order_sn: String? = null

    /**
     * order_id
     */
    var order_id: String? = null
}
