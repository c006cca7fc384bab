/*
 * Shows one county's details from a JSON string passed in the fragment arguments under "data". The
 * name and position go into two text views, a description page loads in a WebView from
 * details_url, and the medium list fills a horizontal RecyclerView. The parsed MCountyInfo is kept
 * in a field so item clicks can look up the tapped entry. Entries of type "video" open a player
 * through IntentTools, and every other type opens CountyBigImageActivity with that one image.
 */
package com.dorberix.zdyp.ui.countyhome

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeFragment
import com.dorberix.zdyp.ui.countyhome.model.MCountyInfo
import com.dorberix.zdyp.utils.IntentTools
import com.calretix.library.custom.KLMEduSohoIconTextView
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.http.JsonUtils

class FragmentCountyInfo : PhemeFragment(), CountyInfoAdapter.OnCountyInfoItemClickListener {
    private lateinit var mediumRecyclerView: RecyclerView
    private lateinit var countyNameTextView: KLMEduSohoIconTextView
    private lateinit var detailedTextView: KLMEduSohoIconTextView
    private lateinit var desWebview: WebView
    private lateinit var adapter: CountyInfoAdapter

    override fun beforeInit() {
        super.beforeInit()
        doesUseDataBanding = false
    }

    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_county_info
    }

    override fun initData() {

    }

    private var mCountyInfo: MCountyInfo? = null

    /**
     * Reused on every image click: it is cleared and refilled with one URL before each launch, so
     * index 0 is always the tapped image.
     */
    private lateinit var imageList : ArrayList<String>

    override fun initView(view: View, savedInstanceState: Bundle?) {

        try {
            // A parse exception is swallowed and leaves mCountyInfo null, so the text views then
            // receive null text and the WebView receives a null URL.
            mCountyInfo = JsonUtils.fromJsonDate(arguments?.getString("data"), MCountyInfo::class.java)

        } catch (e: Exception) {
        }

        imageList = ArrayList()

        mediumRecyclerView = view.findViewById<View>(R.id.fragment_county_info_rv) as RecyclerView
        countyNameTextView = view.findViewById<View>(R.id.fragment_county_info_name) as KLMEduSohoIconTextView
        detailedTextView = view.findViewById<View>(R.id.fragment_county_info_city_name) as KLMEduSohoIconTextView
        desWebview = view.findViewById<View>(R.id.fragment_county_info_des) as WebView

        countyNameTextView.setText(mCountyInfo?.county_name)
        detailedTextView.setText(mCountyInfo?.detailed_position)

        desWebview.settings.javaScriptEnabled = true
        desWebview.settings.setSupportZoom(false)
        desWebview.settings.builtInZoomControls = false
        desWebview.settings.useWideViewPort = false
        // mixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            desWebview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        desWebview.settings.domStorageEnabled = true
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB app cache.
        desWebview.settings.setAppCacheMaxSize(1024 * 1024 * 8)
        desWebview.settings.allowFileAccess = false // 设置不可以访问文件
        desWebview.settings.setAppCacheEnabled(true)
        try {
            desWebview.loadUrl(mCountyInfo?.details_url)
        } catch (e: Exception) {
            System.out.println(e)
        }


        // Adapter positions match indices into medium, which onItemClick relies on when it reads
        // medium[position].
        adapter = CountyInfoAdapter(mActivity, mCountyInfo!!.medium, this)
        val viewManager = LinearLayoutManager(mActivity)
        // Horizontal orientation makes the media scroll sideways as a single strip.
        viewManager.orientation = LinearLayoutManager.HORIZONTAL
        mediumRecyclerView.layoutManager = viewManager
        mediumRecyclerView.adapter = adapter
        adapter.setMediumList(mCountyInfo!!.medium)
        adapter.notifyDataSetChanged()
    }

    override fun onItemClick(position: Int) {
        // The comparison is case-sensitive, so "video" opens the player while "Video" or "image"
        // takes the image branch.
        if (mCountyInfo!!.medium[position].type.equals("video")) {
            IntentTools.gotoVideoPlayer(mActivity, mCountyInfo!!.medium[position].original, true,
                    mCountyInfo!!.medium[position].profile_url)
        } else {
            imageList.clear()
            imageList.add(mCountyInfo!!.medium[position].original)
            val intent = Intent()
            intent.setClass(mActivity, CountyBigImageActivity::class.java)
            // Position 0 because imageList holds only the tapped image.
            intent.putExtra("position", 0)
            intent.putExtra("title",  mCountyInfo!!.medium[position].title)
            intent.putStringArrayListExtra("image", imageList)
            startActivity(intent)
        }
    }
}
