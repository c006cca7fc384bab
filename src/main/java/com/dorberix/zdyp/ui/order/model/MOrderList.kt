/*
 * Paged order-list response: page counters and URLs, the orders on this page as DataBean entries
 * in data, and per-state counts in state_count.
 */
package com.dorberix.zdyp.ui.order.model

class MOrderList {
    /**
     * total
     */
    var total: Int = 0

    /**
     * per_page
     */
    var per_page: Int = 0

    /**
     * current_page
     */
    var current_page: Int = 0

    /**
     * last_page
     */
    var last_page: Int = 0

    /**
     * first_page_url
     */
    var first_page_url: String? = null

    /**
     * last_page_url
     */
    var last_page_url: String? = null

    /**
     * next_page_url
     */
    var next_page_url: String? = null

    /**
     * prev_page_url
     */
    private var prev_page_url: String? = null

    fun getPrev_page_url(): Any? {
        return prev_page_url
    }

    /**
     * Takes a non-null String, so this setter cannot put the field back to null; only its default
     * is null.
     */
    fun setPrev_page_url(prev_page_url: String) {
        this.prev_page_url = prev_page_url
    }

    /**
     * path
     */
    var path: String? = null

    /**
     * from
     */
    var from: Int = 0

    /**
     * to
     */
    var to: Int = 0

    /**
     * data
     */
    var data: List<DataBean>? = null

    /**
     * state_count
     */
    var state_count: StateCountBean? = null

    /**
     * Counts of orders waiting for payment, delivery and confirmation, each 0 until set.
     */
    class StateCountBean {
        /**
         * wait_paid
         */
        var wait_paid: Int = 0
        /**
         * wait_deliver
         */
        var wait_deliver: Int = 0

        /***
         * wait_confirm
         */
        var wait_confirm: Int = 0
    }
}
