/*
 * Holds a WeChat authorization code and its state value.
 */
package com.dorberix.zdyp.ui.login.model

class MWechat {
    var code: String? = null
    var state: String? = null
}
