/*
 * Login result model that carries the signed-in user's profile and tokens, plus a first-login
 * indicator stored as an Int.
 */
package com.dorberix.zdyp.ui.login.model

class MUser {

    var user: UserBean? = null
    var is_first_login: Int = 0

    class UserBean {

        var id: String? = null
        var nickname: String? = null
        var mobile: String? = null
        var created_at: String? = null
        var user_identity: Int = 0
        var b_im_id: String? = null
        var b_im_token: String? = null
        var county_id: String? = null
        var authenticate_token: String? = null
        var weixin_nickname: String? = null
        /**
         * Unlike the other string fields, reward_money starts as an empty string, never null, so
         * reads need no null check.
         */
        var reward_money: String = ""
        var nengren_token: String? = null

    }
}
