/*
 * Supplies a carousel with one center-cropped, parent-filling image view per URL in carousel_imgs,
 * loaded by position. The page count is the list size.
 */
package com.dorberix.zdyp.ui.goodsdetail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.jude.rollviewpager.adapter.StaticPagerAdapter
import com.calretix.library.imageview.KLMImageView

class GoodsDetailsImageAdapter(var carousel_imgs: List<String>) : StaticPagerAdapter() {
    override fun getView(container: ViewGroup, position: Int): View {
        val view = KLMImageView(container.context)
        view.setImageUrl(carousel_imgs[position])
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    /**
     * An empty list yields no pages.
     */
    override fun getCount(): Int {
        return carousel_imgs.size
    }
}
