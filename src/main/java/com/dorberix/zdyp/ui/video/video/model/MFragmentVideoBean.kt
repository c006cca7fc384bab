/*
 * Extends BasePageBean with a mutable list of MFragmentVideo items, empty until filled.
 */
package com.dorberix.zdyp.ui.video.video.model

import com.dorberix.zdyp.base.BasePageBean

import java.util.ArrayList

class MFragmentVideoBean :BasePageBean() {
    var data= ArrayList<MFragmentVideo>()
}
