/*
 * Release record for one app version, observable and serializable; the version number, download
 * URL and update description carry @Bindable for data binding.
 */
package com.dorberix.zdyp.ui.main.upload

import android.databinding.BaseObservable
import android.databinding.Bindable

import java.io.Serializable

class MVersion :BaseObservable(), Serializable{
    var id = ""
    @Bindable
    var version_num = ""

    var size = ""

    @Bindable
    var download_url = ""

    @Bindable
    var update_desc = ""

    var platform = ""
    var state = ""
    var created_at = ""
    var updated_at = ""

}
