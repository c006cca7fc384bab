/*
 * Video record fields; nullable ids and texts default to -1 or empty, counts to zero.
 */
package com.dorberix.zdyp.ui.video.play.model

class MPlayVideo {
    var id: Long? = -1

    var out_id: String? = ""

    var cover_url: String? = ""

    var content: String? = ""

    var show_date: String? = ""

    var comments_count: Int = 0

    var likes_count: Int = 0
}
