/*
 * Update check result that wraps an optional MVersion with string flags for whether an update is
 * needed or forced.
 */
package com.dorberix.zdyp.ui.main.upload

import android.databinding.BaseObservable
import android.databinding.Bindable

import java.io.Serializable

class MVersionUpload : BaseObservable(), Serializable {

    @Bindable
    var version: MVersion? = null

    @Bindable
    var need_update = "2"

    @Bindable
    var force_update = "2"

    /**
     * Only the exact string "1" counts as true, so the default "2", "0" or an empty string all
     * give false.
     */
    fun doesNeedUpdate(): Boolean = need_update == "1"

    fun doesForceUpdate(): Boolean = force_update == "1"
}
