/*
 * Builds a country picker. The constructor stores the callback, the country list and the chosen
 * ID, inflates the layout into this RelativeLayout and binds a VideoCountryViewAdapter to its
 * ListView. A row tap passes only the row position to the callback, so the caller maps it back to
 * its own list.
 */
package com.dorberix.zdyp.ui.video.video.country

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.video.video.model.MFragmentVideoCounty

class VideoCountryView : RelativeLayout {
    lateinit var mListView : ListView
    var mCountyies: ArrayList<MFragmentVideoCounty> = ArrayList()
    /**
     * Holds a country id, not a row index, and is compared against each country's id. The default
     * of -1 matches no row unless some country has id -1.
     */
    var mChosePos : Long = -1
    lateinit var mContext: Context
    lateinit var mCallBack : OnViewCountryCallBack

    constructor(context: Context, callBack: OnViewCountryCallBack, countyies: ArrayList<MFragmentVideoCounty>, chosePos: Long) : super(context) {
        initView(context,callBack,countyies,chosePos)
    }


    interface OnViewCountryCallBack {
        fun onViewCountryBack(position:Int)
    }

    private fun initView(context: Context, callBack: OnViewCountryCallBack, countyies: ArrayList<MFragmentVideoCounty>, chosePos: Long) {
        mContext = context
        mCallBack = callBack
        mCountyies = countyies
        mChosePos = chosePos
        var view = LayoutInflater.from(context).inflate(R.layout.view_fragment_video_country, this)
        mListView = view.findViewById(R.id.view_fragment_video_coountry_list) as ListView
        var mListAdapter = VideoCountryViewAdapter(mContext,mCountyies,mChosePos)
        mListView.adapter = mListAdapter
        // The chosen ID is not updated here, so the highlight changes only if the caller updates
        // or rebuilds the adapter.
        mListView.setOnItemClickListener { parent, view, position, id ->
            if(mCallBack != null){
                mCallBack.onViewCountryBack(position)
            }
        }
    }

}
