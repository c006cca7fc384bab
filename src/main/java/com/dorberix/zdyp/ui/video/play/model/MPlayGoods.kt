/*
 * One product entry; spu_id defaults to -1, and price is kept as text.
 */
package com.dorberix.zdyp.ui.video.play.model

class MPlayGoods {
    var spu_id: Long? = -1
    var name: String? = ""
    var img_url: String? = ""
    var price: String? = ""
    var spu_sn: String? = ""
}
