/*
 * Serializable order detail carrying amounts, consignee address, status times and sku lines
 * grouped under county entries. The read-only isNeed...Detail properties derive action flags from
 * state alone by comparing it with GetOrderType constants, so they follow any reassignment of
 * state. The numeric status fields and the times play no part in these flags.
 */
package com.dorberix.zdyp.ui.order.model

import com.dorberix.zdyp.ui.order.GetOrderType
import java.io.Serializable

open class MOrderDetail : Serializable {

    /**
     * id
     */
    var id: Int = 0

    /**
     * order_sn
     */
    var order_sn: String? = null

    /**
     * shipping_fee
     */
    var shipping_fee: String? = null

    /**
     * create_time
     */
    var create_time: String? = null

    /**
     * pay_amount
     */
    var pay_amount: String? = null

    /**
     * zhifuType
     */
    var zhifuType: Int = -1

    /**
     * skus_amount
     */
    var skus_amount: String? = null

    /**
     * cancel_status
     */
    var cancel_status: Int = 0

    /**
     * shipping_status
     */
    var shipping_status: Int = 0

    /**
     * colse_time
     */
    var colse_time: Int? = null

    /**
     * pay_status
     */
    var pay_status: Int = 0

    /**
     * consignee
     */
    var consignee: String? = null

    /**
     * mobile
     */
    var mobile: String? = null

    /**
     * province_name
     */
    var province_name: String? = null

    /**
     * city_name
     */
    var city_name: String? = null

    /**
     * district_name
     */
    var district_name: String? = null
    /**
     * address
     */
    var address: String? = null

    /**
     * state
     */
    var state: String? = null

    /**
     * 支付方式
     */
    var pay_type: String? = null

    /**
     * Optional list of strings kept next to the single pay_type value; nothing in this class reads
     * either.
     */
    var pay_type_choice: List<String>? = null

    /**
     * delete_time
     */
    var delete_time: String? = null


    /**
     * created_at
     */
    var created_at: String? = null


    /**
     * pay_time
     */
    var pay_time: String? = null


    /**
     * preparing_time
     */
    var preparing_time: String? = null


    /**
     * shipping_time
     */
    var shipping_time: String? = null


    /**
     * refunding_time
     */
    var refunding_time: String? = null

    /**
     * refunded_time
     */
    var refunded_time: String? = null


    /**
     * confirm_time
     */
    var confirm_time: String? = null


    /**
     * cancel_time
     */
    var cancel_time: String? = null

    /**
     * order_skus
     */
    var order_skus: List<OrderSkusBeanX>? = null

    /**
     * Each comparison below uses the nullable equals or ==, so a null state makes every flag false
     * rather than throwing.
     */
    val isNeedZhiFuDetail: Boolean
        get() = state.equals(GetOrderType.wait_pay, ignoreCase = false)

    /**
     * True for delivered and also for confirmed, whereas isNeedMakeSureDetail is true for
     * delivered only; a confirmed order therefore shows this flag without the confirm one.
     */
    val isNeedWuliuDetail: Boolean
        get() = state.equals(GetOrderType.delivered, ignoreCase = false) || state.equals(GetOrderType.confirmed, ignoreCase = false)

    val isNeedQuXiaoDetail: Boolean
        get() = state.equals(GetOrderType.wait_pay, ignoreCase = false)

    /**
     * True only in wait_deliver, a state that isNeedZhiFuDetail, isNeedWuliuDetail and
     * isNeedMakeSureDetail all leave false.
     */
    val isNeedTuiKuanDetail: Boolean
        get() = state.equals(GetOrderType.wait_deliver, ignoreCase = false)

    /**
     * This and isNeedbuyAgainDetail are always false, whatever the state.
     */
    val isNeedDelDetail: Boolean
        get() = false

    val isNeedbuyAgainDetail: Boolean
        get() = false

    val isNeedMakeSureDetail: Boolean
        get() = state.equals(GetOrderType.delivered, ignoreCase = false)

    /**
     * Covers wait_pay, delivered, confirmed and wait_deliver, the same states in which at least
     * one of the pay, logistics, cancel or refund flags is true. Example: wait_pay sets pay,
     * cancel and this flag, while any state outside the four leaves all of them false.
     */
    val isNeedOperationDetail: Boolean
        get() = (state == GetOrderType.wait_pay
                || state == GetOrderType.delivered
                || state == GetOrderType.confirmed
                || state == GetOrderType.wait_deliver)

    /**
     * One county group of an order, with the county's name, avatar, id and amount plus its own
     * nested sku list; COrderDetail refers to this type and to its nested item type.
     */
    class OrderSkusBeanX : Serializable {
        /**
         * county_avatar
         */
        var county_avatar: String? = null

        /**
         * county_id
         */
        var county_id: String? = null

        /**
         * county_name
         */
        var county_name: String? = null

        /**
         * sku_amount
         */
        var sku_amount: String? = null

        /**
         * order_skus
         */
        var order_skus: List<OrderSkusBean>? = null

        // One sku line, repeating order_id and the county fields alongside the product, price and
        // quantity data.
        class OrderSkusBean : Serializable {
            /**
             * id
             */
            var id: String? = null
            /**
             * order_id
             */
            var order_id: String? = null

            /**
             * sku_name
             */
            var sku_name: String? = null

            /**
             * sku_attr
             */
            var sku_attr: String? = null

            /**
             * sku_img_url
             */
            var sku_img_url: String? = null

            /**
             * pay_price
             */
            var pay_price: String? = null

            /**
             * number
             */
            var number: Int = 0

            /**
             * spu_id
             */
            var spu_id: String? = null


            /**
             * spu_sn
             */
            var spu_sn: String? = null


            /**
             * county_name
             */
            var county_name: String? = null


            /**
             * county_avatar
             */
            var county_avatar: String? = null


            /**
             * county_id
             */
            var county_id: String? = null
        }
    }

}
