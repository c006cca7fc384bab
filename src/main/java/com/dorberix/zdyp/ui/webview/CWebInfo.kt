/*
 * Holds session and device strings as mutable properties, each empty until assigned, in a
 * Java-serializable object.
 */
package com.dorberix.zdyp.ui.webview

import java.io.Serializable

class CWebInfo: Serializable {

    var user_id: String = ""
    var version: String = ""
    var token: String =  ""
    var device_id: String = ""
    var bind_mobile: String = ""
    /**
     * Inferred as String from its empty default, like the other properties.
     */
    var language = ""
    var user_identity: String = ""
    var county_id: String = ""

    var nengren_token: String = ""

}
