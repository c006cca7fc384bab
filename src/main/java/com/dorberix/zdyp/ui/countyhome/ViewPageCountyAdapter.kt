/*
 * Supplies the two pages of a county view pager. Page 0 is a FragmentCountyInfo given the raw
 * "data" string, and page 1 is a FragmentCountyMonkey given "countyId". Titles come from the
 * county info's tab list.
 */
package com.dorberix.zdyp.ui.countyhome

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.dorberix.zdyp.ui.countyhome.model.MCountyInfo

class ViewPageCountyAdapter(
        fm: FragmentManager,
        private val mCountyInfo: MCountyInfo,
        private val data: String,
        private val countyId: String) : FragmentPagerAdapter(fm) {

    /**
     * Each call builds a new fragment with its arguments; positions other than 0 and 1 yield null,
     * which getCount's fixed 2 keeps out of range.
     */
    override fun getItem(position: Int): Fragment? {
        var fragment: Fragment? = null
        if (position == 0) {
            fragment = FragmentCountyInfo()
            val bundle = Bundle()
            bundle.putString("data", data)
            fragment.arguments = bundle
        } else if (position == 1) {
            fragment = FragmentCountyMonkey()
            val bundle = Bundle()
            bundle.putString("countyId", countyId)
            fragment.arguments = bundle
        }
        return fragment
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        var title: String? = null
        if (position == 0) {
            // Indexes tab[0] and tab[1], so the tab list must hold at least two entries.
            title = mCountyInfo.page_data.tab[0]
        } else if (position == 1) {
            title = mCountyInfo.page_data.tab[1]
        }
        return title
    }
}
