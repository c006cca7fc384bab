/*
 * Callbacks for the order confirmation screen, covering address and payment type selection.
 */
package com.dorberix.zdyp.ui.order

interface iMakeSureClick {
    fun SelectAddressClick(address_id:String)
    fun SelectZhifuType(zhifuType:Int)

    fun setZhifuType(zhifuType:Int)

}
