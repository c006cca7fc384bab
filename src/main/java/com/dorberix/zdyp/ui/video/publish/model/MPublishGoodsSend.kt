/*
 * Carries a single spu_id value that stays null until a caller assigns it.
 */
package com.dorberix.zdyp.ui.video.publish.model

class MPublishGoodsSend {
    var spu_id: String? = null
}
