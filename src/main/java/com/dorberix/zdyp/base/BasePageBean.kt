/*
 * Holds the pagination fields of a JSON page response, defaulting to a single page of ten items;
 * the class is open so item-carrying beans can extend it.
 */
package com.dorberix.zdyp.base

import android.text.TextUtils

import java.io.Serializable

/**
 * @Description: app json基础翻页数据
 */
open class BasePageBean : Serializable {
    var current_page = 1
    var first_page_url: String = ""
    var from: Int = 1
    var last_page: Int = 1
    var last_page_url: String = ""
    var next_page_url: String = ""
    var per_page: Int = 10
    var prev_page_url: String = ""
    var to: Int = 1
    var total: Int = 1

    /**
     * 是否有下一页
     */
    fun doesHasNext(): Boolean {
        // Only a non-empty next_page_url counts as a next page; current_page and last_page are not
        // compared, and a null URL also reads as empty.
        return !TextUtils.isEmpty(next_page_url)
    }
}
