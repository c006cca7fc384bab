/*
 * Binds a county home-page config entry into a list row and makes the row open the county detail
 * screen. initData takes the bean and fills the name, position, two counters and avatar from the
 * first element of its page_config_items. It then installs a click listener that reads the stored
 * item when tapped.
 */
package com.dorberix.zdyp.ui.homepage.recycler

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.countyhome.ActivityCountyInfo
import com.dorberix.zdyp.ui.homepage.model.MHomePage
import com.calretix.library.imageview.KLMCircleImageView

/**
 * 县域主页
 */
class HolderXianInfo(private val currView: View, val mcontext: Context) : BaseViewHolder(currView, mcontext) {

    /**
     * Kept after binding so the click listener reads the bean from the latest initData call.
     */
    private var item: MHomePage.PageConfigsBean? = null

    private val txtTitleName: TextView = currView.findViewById(R.id.txtTitleName)
    private val txtTitleDetail: TextView = currView.findViewById(R.id.txtTitleDetail)
    private val txtNengRen: TextView = currView.findViewById(R.id.txtNengRen)
    private val txtFenSi: TextView = currView.findViewById(R.id.txtFenSi)
    private val ivHeadPic: KLMCircleImageView = currView.findViewById(R.id.ivHeadPic)

    /**
     * Expects a non-null page_config_items with at least one element, and only index 0 is shown;
     * the listener passes the bean's cus_country_id as the countyId extra.
     */
    override fun initData(data: Any) {
        // 装入数据前请先将item对象赋值
        item = data as MHomePage.PageConfigsBean?
        txtTitleName.text = item?.page_config_items!![0].county_name
        txtTitleDetail.text = item?.page_config_items!![0].detailed_position
        txtNengRen.text = "能人:" + item?.page_config_items!![0].nengren_count
        txtFenSi.text = "粉丝:" + item?.page_config_items!![0].fans_count
        ivHeadPic.setImageUrl(item?.page_config_items!![0].avatar)

        currView.setOnClickListener {
            val intent = Intent()
            intent.setClass(mcontext, ActivityCountyInfo::class.java)
            intent.putExtra("countyId", item!!.cus_country_id)
            mcontext.startActivity(intent)
        }
    }
}
