/*
 * Serializable observable record with id, title, content and state; both strings default to empty.
 */
package com.dorberix.zdyp.ui.goodsdetail.model

import android.databinding.BaseObservable

import java.io.Serializable

class MGoodsAct : BaseObservable(), Serializable{
    var id: Int = 0
    var title: String = ""
    var content: String = ""
    var state: Int = 0
}
