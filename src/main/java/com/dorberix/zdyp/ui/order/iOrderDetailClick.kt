/*
 * Callbacks for order detail actions, such as tracking, cancelling, receiving goods, paying,
 * reloading and choosing the payment type.
 */
package com.dorberix.zdyp.ui.order

interface iOrderDetailClick {
    fun GoToWuLiuClick(order_sn:String)
    fun OrderCancel(order_sn:String,intType:Int)
    fun ToShouHuo(ordersn:String)
    fun ToPay()
    fun ReloadData()
    fun setZhifuType(zhifuType:Int)
    fun SelectZhifuType(zhifuType:Int)

}
