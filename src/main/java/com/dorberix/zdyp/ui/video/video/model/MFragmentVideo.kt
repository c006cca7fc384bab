/*
 * Holds one video entry for data binding; cover_url and content are marked @Bindable.
 */
package com.dorberix.zdyp.ui.video.video.model

import android.databinding.BaseObservable
import android.databinding.Bindable

import java.io.Serializable

/**
 * 单个视频
 */
class MFragmentVideo:BaseObservable(),Serializable{
    var id:String? = ""
    @field:Bindable
    var cover_url: String = ""
    @field:Bindable
    var content :String = ""
    var is_hot:Int = 0
    var show_date: String = ""
    var is_recommend:Int = 0

    /**
     * Returns true only when is_recommend is 1; is_hot is not read here.
     */
    fun doesHot():Boolean{
        return is_recommend == 1
    }
}
