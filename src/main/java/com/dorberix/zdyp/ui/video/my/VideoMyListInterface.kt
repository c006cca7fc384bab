/*
 * Callbacks that receive a video id for item clicks and likes.
 */
package com.dorberix.zdyp.ui.video.my

interface VideoMyListInterface {
    fun onVideoClick(vid: String)
    fun onLikeView(vid: String)
}
