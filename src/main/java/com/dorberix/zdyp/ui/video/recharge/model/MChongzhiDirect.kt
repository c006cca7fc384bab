/*
 * Holds an order's serial number and ID as strings, both empty by default.
 */
package com.dorberix.zdyp.ui.video.recharge.model

class MChongzhiDirect {
    var order_sn: String = ""
    var order_id: String = ""
}
