/*
 * Declares a callback that reports a successful recharge with its amount as a Float.
 */
package com.dorberix.zdyp.ui.video.recharge

interface OnChongzhiCallback {
    fun onChongzhiSuccess(chongzhinum: Float)
}
