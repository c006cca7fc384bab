/*
 * Serializable attribute model: an id and name with a nested list of value entries.
 */
package com.dorberix.zdyp.ui.goodsdetail.model

import java.io.Serializable

class MGoodsItemAttrs : Serializable {

    var id: Int = 0
    var name: String? = null
    var values: ArrayList<ValuesEntity>? = null

    /**
     * Each value entry has its own id and name, plus parent_id, parent_name and a canClick flag.
     */
    class ValuesEntity : Serializable {

        var canClick: Boolean = false
        var attr_key: String? = null
        var id: Int = 0
        var name: String? = null
        var is_img: Boolean = false

        var parent_id: Int = 0
        var parent_name: String? = null


    }
}
