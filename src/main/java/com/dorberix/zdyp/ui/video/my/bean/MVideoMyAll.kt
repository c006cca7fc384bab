/*
 * Paged list wrapper whose data list starts empty, not null.
 */
package com.dorberix.zdyp.ui.video.my.bean

import com.dorberix.zdyp.base.BasePageBean

class MVideoMyAll : BasePageBean(){
    var data = ArrayList<MVideoMyItem>()
}
