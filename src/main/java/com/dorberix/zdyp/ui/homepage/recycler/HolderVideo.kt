/*
 * Shows the first video of a home page section as a wide banner with the poster's head image,
 * name, like count and title. The constructor sizes the banner once from the screen width.
 * initData then fills the views and makes the whole item open the video player.
 */
package com.dorberix.zdyp.ui.homepage.recycler

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.homepage.model.MHomePage
import com.dorberix.zdyp.utils.IntentTools
import com.calretix.library.imageview.KLMCircleImageView
import com.calretix.library.imageview.KLMImageView
import com.calretix.library.utils.ScreenUtil

class HolderVideo : BaseViewHolder {

    private val imageView: KLMImageView
    private val iconNull: KLMImageView
    private val txtDetail: TextView
    internal var ivPerHead: KLMCircleImageView
    internal var txtPerName: TextView
    internal var txtZanNum: TextView

    private val currView: View

    private var item: MHomePage.PageConfigsBean? = null
    protected val mContext: Context

    constructor(currView: View, mContext: Context) : super(currView, mContext) {
        this.currView = currView
        this.mContext = mContext

        imageView = currView.findViewById(R.id.imgView)
        iconNull = currView.findViewById(R.id.imageview_null)
        txtDetail = currView.findViewById(R.id.txtDetail)
        ivPerHead = currView.findViewById(R.id.ivPerHead)
        txtPerName = currView.findViewById(R.id.txtPerName)
        txtZanNum = currView.findViewById(R.id.txtZanNum)

        // banner height keeps a 355:110 ratio to the screen width
        val width = ScreenUtil.getScreenWidth()
        val hei = (width * 110 / 355).toDouble()
        imageView.layoutParams = RelativeLayout.LayoutParams(width, hei.toInt())
    }

    override fun initData(data: Any) {
        item = data as MHomePage.PageConfigsBean
        // Only index 0 is shown; with a null or empty list nothing is set, so a reused holder
        // keeps its earlier content and click listener.
        if (item!!.page_config_items != null && item!!.page_config_items.size > 0) {
            val itemsBean = item!!.page_config_items.get(0) as MHomePage.PageConfigsBean.PageConfigItemsBean
            imageView.setImageUrl(itemsBean.getImg_url())
            ivPerHead.setImageUrl(itemsBean.getHead_img())
            txtPerName.setText(itemsBean.getUser())
            txtZanNum.setText(itemsBean.getLike())
            txtDetail.setText(itemsBean.getName())

            // Passes the item's video_id, false and its img_url to the player.
            currView.setOnClickListener { IntentTools.gotoVideoPlayer(mContext, itemsBean.video_id,false,itemsBean.img_url) }
        }
    }
}
