/*
 * Serializable order summary holding id, order_sn, amount, state and its sku lines; its methods
 * turn state and the sku counts into display text and action flags, using state constants and text
 * from GetOrderType.
 */
package com.dorberix.zdyp.ui.order.model

import android.content.Context
import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.order.GetOrderType
import java.io.Serializable

open class DataBean : Serializable {
    /**
     * id
     */
    var id: String? = null

    /**
     * order_sn
     */
    var order_sn: String? = null

    /**
     * pay_amount
     */
    var pay_amount: String? = null

    /**
     * state
     */
    var state: String? = null

    /***
     * 订单状态
     * 非接口字段，本地方法赋值
     */
    fun getOrderTypeText(context: Context): String {
        // state is forced non-null here, so callers must only ask for this text once state is set;
        // a null state throws.
        return GetOrderType.getOrderTypeText(context, state!!)
    }


    /**
     * order_skus
     */
    var order_skus: List<OrderSkusBean>? = null

    /**
     * 商品总件数文字
     */
    fun getGoodsAllNum(context: Context): String {
        // Sums number over every sku line; order_skus must be non-null, and an empty list gives 0.
        // Example: lines of 2 and 3 give 5, which takes the plural resource below, while 0 or 1
        // takes the singular one, giving for1 + " " + num + " " + for2.
        var num = 0
        for (skusBean in order_skus!!) {
            num += skusBean.number
        }
        val strReturn = if (num <= 1) {
            context.resources.getString(R.string.orderlist_cost_for1) + " " + num + " " + context.resources.getString(
                R.string.orderlist_cost_for2
            )
        } else {
            context.resources.getString(R.string.orderlist_cost_for1) + " " + num + " " + context.resources.getString(
                R.string.orderlist_cost_for2s
            )
        }
        return strReturn.toString()
    }


    fun isNeedZhiFu(): Boolean? {
        // The nullable equals returns false for a null state rather than throwing.
        return state.equals(GetOrderType.wait_pay, ignoreCase = false)
    }

    fun isNeedWuliu(): Boolean? {
        return state.equals(GetOrderType.delivered, ignoreCase = false)
    }

    fun isNeedDel(): Boolean? {
        // Always false, whatever the state.
        return false
    }

    fun isNeedbuyAgain(): Boolean? {
        return false
    }

    fun isNeedMakeSure(): Boolean? {
        return state.equals(GetOrderType.delivered, ignoreCase = false)
    }

    fun isNeedOperation(): Boolean? {
        // True exactly when isNeedZhiFu or isNeedMakeSure is true.
        return state == GetOrderType.wait_pay || state == GetOrderType.delivered
    }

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
    }
}
