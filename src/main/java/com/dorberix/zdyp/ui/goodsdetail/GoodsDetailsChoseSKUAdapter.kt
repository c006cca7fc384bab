/*
 * Renders one SKU attribute's values as tags in a flow layout, styled as chosen, unchosen or
 * unavailable. The current selections live in mChoseItems, one entry per attribute, with val_id -1
 * when nothing is picked. setChosedChanged replaces them and redraws. For each tag, getView asks
 * canClick, which narrows goods.attrs_skus to in-stock SKUs matching the other selections'
 * ";attr:val;" fragments, then looks for one whose key contains the value's attr_key.
 */
package com.dorberix.zdyp.ui.goodsdetail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.dorberix.zdyp.R
import com.dorberix.zdyp.ui.goodsdetail.model.GoodsDetailsChoseItem
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItem
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItemAttrs
import com.dorberix.zdyp.ui.goodsdetail.model.MGoodsItemSkus
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.util.concurrent.ConcurrentHashMap

class GoodsDetailsChoseSKUAdapter(val mContext: Context, var datas: List<MGoodsItemAttrs.ValuesEntity>, val goods: MGoodsItem, var mChoseItems: ArrayList<GoodsDetailsChoseItem>) : TagAdapter<MGoodsItemAttrs.ValuesEntity>(datas) {

    private var mChoseKey: String? = null

    override fun getView(flowLayout: FlowLayout, i: Int, entity: MGoodsItemAttrs.ValuesEntity): View {
        val tv = LayoutInflater.from(mContext).inflate(R.layout.item_goods_sku_item, flowLayout, false) as TextView
        tv.background = mContext.resources.getDrawable(R.drawable.good_sku_attr_unchose)
        tv.setTextColor(mContext.resources.getColor(R.color.klm_666))
        tv.text = entity.name
        // Reset on every redraw; it turns false only when this attribute has a selection entry and
        // canClick fails.
        entity.canClick = true
        // A value whose attribute has no selection entry keeps the unchosen style and stays
        // clickable.
        for (item in mChoseItems) {
            if (item.attr_id == entity.parent_id) {
                if (canClick(entity, i)) {
                    if (entity.id == item.val_id) {
                        tv.background = mContext.resources.getDrawable(R.drawable.good_sku_attr_chose)
                        tv.setTextColor(mContext.resources.getColor(R.color.klm_333))
                    }
                } else {
                    tv.background = mContext.resources.getDrawable(R.drawable.good_sku_attr_none)
                    tv.setTextColor(mContext.resources.getColor(R.color.klm_F5))
                    entity.canClick = false
                }
            }
        }

        tv.setPadding(mContext.resources.getDimension(R.dimen.dp_20).toInt(), 0, mContext.resources.getDimension(R.dimen.dp_20).toInt(), 0)
        return tv
    }

    /**
     * Whether the value can still be chosen, given the other current selections
     * and the stock of the matching SKUs.
     */
    private fun canClick(item: MGoodsItemAttrs.ValuesEntity, index: Int): Boolean {
        var position = getIndexByChose(item)
        // With a single attribute, the value's attr_key is looked up directly, so it is available
        // only if that SKU exists with positive stock.
        if (goods.attrs!!.size == 1) {
            val key = item.attr_key
            if (goods.attrs_skus!![key] != null && goods.attrs_skus!![key]!!.stock > 0) {
                return true
            }
        } else {
            // ConcurrentHashMap allows the removals made while iterating below without a
            // ConcurrentModificationException.
            val canChosemap = ConcurrentHashMap<String, MGoodsItemSkus>()
            var filled = false
            for (i in mChoseItems.indices) {
                // Skips this attribute's own selection so its sibling values are judged only
                // against the other attributes, but a lone selection entry is still used.
                if (mChoseItems.size <= 1 || i != position) {
                    var choseKeyItem = StringBuffer()
                    // An unset value leaves the fragment empty, and every key contains "", so that
                    // entry keeps all in-stock SKUs.
                    if (mChoseItems[i].val_id != -1) {
                        val s = String.format(";%s:%s;", mChoseItems[i].attr_id, mChoseItems[i].val_id)
                        choseKeyItem.append(s)
                    }
                    // The first counted entry seeds the map from all SKUs, and later entries only
                    // narrow it, e.g. ";1:5;" then ";2:7;" leaves keys holding both.
                    if (filled) {
                        for ((k, v) in canChosemap) {
                            if (!k.contains(choseKeyItem.toString()) || v.stock <= 0) {
                                canChosemap.remove(k)
                            }
                        }
                    } else {
                        filled = true
                        for ((k, v) in goods.attrs_skus!!) {
                            if (k.contains(choseKeyItem.toString()) && v.stock > 0) {
                                canChosemap[k] = v
                            }
                        }
                    }
                }
            }
            var thisItemString = item.attr_key
            // If no entry was counted, the map stays empty and the value is reported unavailable.
            for ((k, v) in canChosemap) {
                if (k.contains(thisItemString.toString()) && v.stock > 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the index of the first selection entry for the value's attribute, or -1 if there is
     * none.
     */
    private fun getIndexByChose(choseValues: MGoodsItemAttrs.ValuesEntity): Int {
        for (i in mChoseItems!!.indices) {
                if (mChoseItems!![i].attr_id == choseValues.parent_id) {
                    return i
                }
        }
        return -1
    }

    fun setChosedChanged(mChoseItems: ArrayList<GoodsDetailsChoseItem>) {
        this.mChoseItems = mChoseItems
        // Uses only entries with both ids set: a leading ";" then "attr:val;" for each, so (1,5)
        // and (2,7) give ";1:5;2:7;".
        val buffer = StringBuffer()
        for (i in mChoseItems.indices) {
            if (mChoseItems[i].val_id != -1 && mChoseItems[i].attr_id != -1) {
                if (TextUtils.isEmpty(buffer.toString())) {
                    buffer.append(";")
                }
                val s = String.format("%s:%s;", mChoseItems[i].attr_id.toString(), mChoseItems[i].val_id.toString())
                buffer.append(s)
            }
        }
        mChoseKey = buffer.toString()

        // Redraws every tag so getView reruns canClick against the new selections.
        notifyDataChanged()
    }

    override fun getCount(): Int {
        return super.getCount()
    }

    override fun getItem(position: Int): MGoodsItemAttrs.ValuesEntity {
        return super.getItem(position)
    }
}
