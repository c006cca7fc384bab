/*
 * Pairs one page of videos, which may be null, with a list of category entries.
 */
package com.dorberix.zdyp.ui.video.video.model

import java.io.Serializable

/**
 * 集合MFragmentVideo
 */
class MFragmentVideoAll :Serializable{

    var videos:MFragmentVideoBean? = null
    var counties = ArrayList<MFragmentVideoCounty>()
}
