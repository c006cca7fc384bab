/*
 * Paged wrapper holding one MVideoMyAll in videos, null until assigned.
 */
package com.dorberix.zdyp.ui.video.my.bean

import com.dorberix.zdyp.base.BasePageBean

class MVideoMyAllData : BasePageBean(){
    var videos : MVideoMyAll? = null
}
