/*
 * Groups one play screen's data: reward amount, like and comment flags, the video, product and
 * reward lists, and the creator.
 */
package com.dorberix.zdyp.ui.video.play.model

import com.dorberix.zdyp.ui.video.recharge.model.MChongzhiBean

import java.util.ArrayList

class MVideoPlay {
    var reward_money: String? = ""

    var have_like: Int = 0

    var have_comment: Int = 0

    var video: MPlayVideo? = null

    /**
     * Both lists start as null rather than empty, so readers must null-check them.
     */
    var spu_list: ArrayList<MPlayGoods>? = null

    var reward_goods: ArrayList<MChongzhiBean>? = null

    var genius: MPlayGenius? = null
}
