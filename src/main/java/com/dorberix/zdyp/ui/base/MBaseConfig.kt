/*
 * Holds string feature switches, all defaulting to "0", plus a reward list; each doesCan check
 * returns true only for the exact string "1".
 */
package com.dorberix.zdyp.ui.base

class MBaseConfig {

    var recharge_switch: String = "0";
    var reward_switch: String = "0";
    var music_switch: String = "0";

    var reward_config = arrayListOf<String>();

    /**
     * 是否可以爱心赞赏
     */
    fun doesCanReward(): Boolean {
        return "1" == reward_switch;
    }

    fun doesCanRecharge(): Boolean {
        return "1" == recharge_switch;
    }

    fun doesCanMusic(): Boolean {
        return "1" == music_switch;
    }
}
