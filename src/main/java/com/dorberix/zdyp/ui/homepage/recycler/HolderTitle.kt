/*
 * Shows the title bar of a home page section and routes its "more" link by the section's
 * config_type. initData sets the name and resets both the arrow and the link to visible before
 * hiding them for "venue". Because of that reset, a reused holder does not keep an earlier
 * section's state.
 */
package com.dorberix.zdyp.ui.homepage.recycler

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.goodslist.ActivityGoodsList
import com.dorberix.zdyp.ui.homepage.model.MHomePage
import com.calretix.library.custom.KLMEduSohoIconTextView

class HolderTitle : BaseViewHolder {
    private val currView: View
    val mContext: Context
    /**
     * Receives the request to switch to the video tab.
     */
    var iListener: onStopMarListener

    private val txtTitleName: TextView
    private val txtMoreDetail: TextView
    private val ivRight: KLMEduSohoIconTextView

    private var item: MHomePage.PageConfigsBean? = null

    constructor(currView: View, mContext: Context, iListener: onStopMarListener) : super(currView, mContext) {
        this.currView = currView
        this.mContext = mContext
        this.iListener = iListener

        txtTitleName = this.currView.findViewById(R.id.txtTitleName)
        txtMoreDetail = this.currView.findViewById(R.id.txtMoreDetail)
        ivRight = this.currView.findViewById(R.id.ivRight)
    }

    override fun initData(data: Any) {
        item = data as MHomePage.PageConfigsBean

        txtTitleName.setText(item!!.name)
        ivRight.visibility = View.VISIBLE
        txtMoreDetail.visibility = View.VISIBLE
        if (item!!.config_type == "venue") {
            ivRight.visibility = View.GONE
            txtMoreDetail.visibility = View.GONE
        }
        // The listener reads the item field at click time, so it follows the most recent initData.
        // "video" calls goToVideoTab on the listener, "goods_list" and "goods_scrollbar" both
        // start ActivityGoodsList with no extras, and any other type does nothing.
        txtMoreDetail.setOnClickListener {
            if (item!!.config_type == "video") {
                if (iListener != null) {
                    iListener!!.goToVideoTab()
                }
            } else if (item!!.config_type == "goods_list") {
                val intent = Intent()
                intent.setClass(mContext, ActivityGoodsList::class.java)
                mContext.startActivity(intent)
            } else if (item!!.config_type == "goods_scrollbar") {
                val intent = Intent()
                intent.setClass(mContext, ActivityGoodsList::class.java)
                mContext.startActivity(intent)
            }
        }
    }

}
