/*
 * A category entry holding a numeric id, defaulting to 1, and a name.
 */
package com.dorberix.zdyp.ui.video.video.model

import java.io.Serializable

/**
 * 分类
 * */
class MFragmentVideoCounty:Serializable{
    var id : Long = 1
    var name :String = ""
}
