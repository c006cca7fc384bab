/*
 * Maps an order state code string to a display label taken from the app's string resources. The
 * companion object holds the state codes, which anyone can read but only this class can reassign.
 * getOrderTypeText compares the incoming state against those codes in a single when. A state
 * matching none of them, including an empty string, yields an empty label.
 */
package com.dorberix.zdyp.ui.order

import android.content.Context
import com.dorberix.zdyp.R

class GetOrderType {

    companion object {

        /**
         * Codes are matched by exact string equality, so an incoming state must agree in case and
         * spelling to get a label.
         */
        var wait_pay = "wait_pay"
            private set
        var wait_deliver = "wait_deliver"
            private set
        var prepare_goods = "prepare_goods"
            private set
        var delivered = "delivered"
            private set
        var confirmed = "confirmed"
            private set
        var cancel = "cancel"
            private set
        //-----------售后状态-----------
        var refunding = "refunding"
            private set
        var refunded = "refunded"
            private set
        var after_sale = "after_sale"
            private set
        var after_sale_complete = "after_sale_complete"//	售后完成
            private set


        /**
         * Needs a Context only to reach resources; for example, state "delivered" returns the
         * orderlist_yifahuo string.
         */
        fun getOrderTypeText(context: Context, state: String): String {

            var text: String

            // The codes are all distinct, so at most one branch matches.
            when (state) {

                wait_pay -> text = context.getResources().getString(R.string.orderlist_daifukuan)
                wait_deliver -> text = context.getResources().getString(R.string.orderlist_daifahuo)
                prepare_goods -> text = context.getResources().getString(R.string.orderlist_beihuo)
                delivered -> text = context.getResources().getString(R.string.orderlist_yifahuo)
                confirmed -> text = context.getResources().getString(R.string.orderlist_wancheng)
                cancel -> text = context.getResources().getString(R.string.orderlist_quxiao)

                refunding -> text = context.getResources().getString(R.string.orderlist_tuikuan)
                refunded -> text = context.getResources().getString(R.string.orderlist_tuikuan_wancheng)
                after_sale -> text = context.getResources().getString(R.string.orderlist_shouhou)
                after_sale_complete -> text = context.getResources().getString(R.string.orderlist_shouhou_wancheng)

                else -> text = ""
            }

            return text
        }
    }


}
