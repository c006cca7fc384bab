/*
 * Observable, serializable video item whose fields are marked Bindable for data binding. Likes
 * count and date each exist twice, as raw values and as display strings.
 */
package com.dorberix.zdyp.ui.video.my.bean

import android.databinding.BaseObservable
import android.databinding.Bindable

import java.io.Serializable

class MVideoMyItem : BaseObservable(), Serializable {

    @field:Bindable
    var likes_count : Int = 0

    @field:Bindable
    var id = "0"
    @field:Bindable
    var cover_url = ""
    @field:Bindable
    var content = ""
    @field:Bindable
    var created_at = ""
    @field:Bindable
    var show_date = ""
    @field:Bindable
    var show_likes_count = ""

}
