/*
 * Holds the alipay_data string, a single nullable field defaulting to null.
 */
package com.dorberix.zdyp.ui.order.model

class MAlipay {
    /**
     * alipay_data
     */
    var alipay_data: String? = null
}
