/*
 * Creator identity and display fields; ids default to -1, strings to empty.
 */
package com.dorberix.zdyp.ui.video.play.model

class MPlayGenius {
    var user_id: Long? = -1
    var id: Long? = -1
    var nickname: String? = ""
    var head_img: String? = ""
}
