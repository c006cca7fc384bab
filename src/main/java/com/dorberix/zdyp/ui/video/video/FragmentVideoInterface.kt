/*
 * Declares onVideoClick, which passes a video ID and URL to the implementer.
 */
package com.dorberix.zdyp.ui.video.video

interface FragmentVideoInterface {
    fun onVideoClick(vid: String, url:String)
}
