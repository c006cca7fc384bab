/*
 * Hosts one CartFragment in an activity. initView creates it with "fromActivity", gives it a
 * reference back to this activity, records it in fragments and adds it to tab_content in one
 * committed transaction. setStatefulLayout returns null, so no stateful layout is supplied.
 */
package com.dorberix.zdyp.ui.cart

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.calretix.library.custom.stateful.StatefulLayout

class CartActivity : PhemeActivity() {
    var fragments: MutableList<Fragment> = ArrayList()
    internal var cateFragment: CartFragment? = null
    var context: Context = this
    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_shop_cart_activty
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        cateFragment = CartFragment().newInstance("fromActivity")
        // This reference is set before the transaction, so it is in place when the fragment
        // attaches.
        cateFragment!!.acitivityCart = this//为activity
        fragments.add(cateFragment!!)
        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.tab_content, cateFragment!!)
        ft.commit()
    }

}
