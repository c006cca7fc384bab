/*
 * Relative layout that inflates a goods list into itself, shows the given goods through a
 * PlayGoodsAdapter and reports row taps to the callback as the tapped item's spu_sn. All setup
 * runs once from init, so the lateinit fields are set after construction.
 */
package com.dorberix.zdyp.ui.video.play

import android.content.Context
import android.view.LayoutInflater
import android.widget.ListView
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.video.play.model.MPlayGoods

class PlayGoodsView(context: Context, goodsList: ArrayList<MPlayGoods>, callBack: OnViewPlayGoodsCallBack) : RelativeLayout(context){
    private var mContext: Context? = null
    lateinit var mCallBack: OnViewPlayGoodsCallBack
    lateinit var mGoodsList: ArrayList<MPlayGoods>
    lateinit var mListView: ListView
    lateinit var mAdapter: PlayGoodsAdapter

    init {
        initView(context, goodsList, callBack)
    }


    private fun initView(context: Context, goodsList: ArrayList<MPlayGoods>, callBack: OnViewPlayGoodsCallBack) {
        mContext = context
        mCallBack = callBack
        mGoodsList = goodsList
        // Passing this as root attaches the inflated layout to this view, and the returned view is
        // this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_video_play_goods_layout, this)
        mListView = view.findViewById(R.id.view_video_play_goods_list) as ListView

        mAdapter = PlayGoodsAdapter(mContext!!, mGoodsList)
        mListView.adapter = mAdapter

        // The adapter reads the same list, so the tap position indexes mGoodsList directly; a null
        // spu_sn reaches the callback as the text "null".
        mListView.setOnItemClickListener { parent, view, position, id ->
            callBack.onViewGoodsClick("" + mGoodsList[position].spu_sn)
        }

    }

    interface OnViewPlayGoodsCallBack {
        fun onViewGoodsClick(spuSN: String?)
    }

}
