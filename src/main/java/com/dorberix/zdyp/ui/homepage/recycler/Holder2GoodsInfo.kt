/*
 * Builds a two-column grid of goods cards inside linGrid for one home page config section.
 * initData casts the data to a PageConfigsBean, and initViewFlow rebuilds the grid from scratch on
 * each call. Rows are horizontal LinearLayouts, each holding two inflated row_holder_goods_info
 * cells, and a cell past the end of the item list is left blank. Tapping a filled cell opens goods
 * details for that item's spu_sn.
 */
package com.dorberix.zdyp.ui.homepage.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.homepage.model.MHomePage
import com.dorberix.zdyp.utils.IntentTools
import com.calretix.library.imageview.KLMImageView
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.ScreenUtil

class Holder2GoodsInfo : BaseViewHolder {

    private val currView: View
    private var homePic: MHomePage.PageConfigsBean? = null
    private var hei: Int = 0
    private var width: Int = 0
    private var chosePosition: Int = 0
    private var resumeResult: Boolean = false
    private val mContext: Context

    private val linGrid: LinearLayout

    constructor(currView: View, mContext: Context) : super(currView, mContext) {
        this.currView = currView
        this.mContext = mContext

        linGrid = this.currView.findViewById(R.id.linGrid)
    }

    /**
     * Throws ClassCastException if data is not a PageConfigsBean.
     */
    override fun initData(data: Any) {
        homePic = data as MHomePage.PageConfigsBean
        initViewFlow(homePic)
    }


    private fun initViewFlow(homePic: MHomePage.PageConfigsBean?) {

        // With no items, linGrid is cleared and left empty.
        if (null == homePic || null == homePic.page_config_items || homePic.page_config_items.size == 0) {
            linGrid.removeAllViews()
            return
        }
        val itemBean = homePic.page_config_items

        var lLayout: LinearLayout

        // two items per row, rounded up
        var count = itemBean.size / 2
        // For example, 5 items: 5 / 2 = 2, and the remainder of 1 bumps count to 3 rows.
        if (itemBean.size % 2 != 0) {
            count += 1
        }

        // Clearing first means repeated binds of a recycled holder do not stack rows on top of the
        // old ones.
        linGrid.removeAllViews()

        for (i in 0 until count) {
            lLayout = LinearLayout(mContext)

            // Rows get ids 10, 11, 12 and so on from their index.
            lLayout.id = i + 10
            lLayout.orientation = LinearLayout.HORIZONTAL
            lLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            for (col in 0..1) {
                // Each cell gets weight 1, so the two cells in a row share its width equally.
                val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                val inflater = LayoutInflater.from(mContext)
                val convertView = inflater.inflate(R.layout.row_holder_goods_info, null)

                convertView.layoutParams = param

                // 5 px of padding on the side facing the other cell leaves a gap between the
                // columns.
                if (col == 0) {
                    convertView.setPadding(0, 0, 5, 0)
                } else {
                    convertView.setPadding(5, 0, 0, 0)
                }

                val tvCity = convertView.findViewById<TextView>(R.id.txtName)
                val tvPrice = convertView.findViewById<TextView>(R.id.items_goods_price1)
                val imgGood = convertView.findViewById<KLMImageView>(R.id.imgGood)
                val imgnull = convertView.findViewById<KLMImageView>(R.id.imgnull)
                val tvNum = convertView.findViewById<TextView>(R.id.items_goods_sale)


                // Square image side is the screen width minus three 10 dp gaps, halved; with a
                // 1080 px screen and 10 dp at 30 px, (1080 - 90) / 2 = 495 px.
                val imageWidth = (ScreenUtil.getScreenWidth() - BaseComFunc.DipToPixels(mContext, 10) * 3) / 2
                imgGood.layoutParams = RelativeLayout.LayoutParams(imageWidth, imageWidth)

                // Flat index is i * 2 + col; with 5 items, row 2 column 1 gives index 5, which is
                // out of range and takes the blank branch.
                if (i * 2 + col < itemBean.size) {
                    val item = itemBean[i * 2 + col]

                    tvPrice.setText("￥"+item.price)
                    imgGood.setImageUrl(item.img_url )
                    tvCity.setText(item.name)
                    tvNum.setText("已售:" + item.sale_number)

                    // Zero or negative stock shows the sold-out image.
                    if (item.stock_total <= 0) {
                        imgnull.setBackgroundResource(R.mipmap.pheme_sold_out)
                        imgnull.visibility = View.VISIBLE
                    } else {
                        imgnull.visibility = View.GONE
                    }

                    convertView.setOnClickListener {
                        IntentTools.gotoGoodsDetails(mContext, item.spu_sn)
                    }
                } else {
                    // A blank cell keeps its space in the row but hides the image, clears the text
                    // and gets no click listener.
                    tvPrice.setText("")
                    imgGood.visibility = View.GONE
                    tvNum.setText("")
                    tvCity.setText("")
                }

                lLayout.addView(convertView)
            }

            linGrid.addView(lLayout)
        }
    }


}
