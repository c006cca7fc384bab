/*
 * Adapter for an order-confirmation list where each row's view type is a layout resource ID taken
 * from the row's orderType, so one RecyclerView mixes address, shop header, goods, shop footer,
 * amount and payment rows. onCreateViewHolder inflates that layout through DataBindingUtil, and
 * onBindViewHolder later gets the same binding back from the item view. Rows with goods data read
 * from their own CMakeSureOrder entry. The address, amount and payment rows read the shared
 * MOrderMakeSure held in mainInfo instead. Payment choices flow out through the iMakeSureClick
 * listener.
 */
package com.dorberix.zdyp.ui.order

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.HolderMakesureAddressBinding
import com.dorberix.zdyp.databinding.HolderMakesureAmountBinding
import com.dorberix.zdyp.databinding.HolderMakesureGoodsBinding
import com.dorberix.zdyp.databinding.HolderMakesureGoodsFootBinding
import com.dorberix.zdyp.databinding.HolderMakesureGoodsHeadBinding
import com.dorberix.zdyp.databinding.HolderMakesurePayBinding
import com.dorberix.zdyp.ui.order.model.CMakeSureOrder
import com.dorberix.zdyp.ui.order.model.MOrderMakeSure
import com.calretix.library.utils.BaseComFunc

/**
 * The constructor parameters are copied into fields in init, and setMainInfoData replaces both
 * data sources later.
 */
class MakeSureOrderAdapter(private val context: Context?, _itemsList: MutableList<CMakeSureOrder>, _mainInfo: MOrderMakeSure, _listener: iMakeSureClick) : RecyclerView.Adapter<MakeSureOrderAdapter.MakeSureItemViewHolder>() {
    private var mainInfo = MOrderMakeSure()
    /**
     * Positions index into this list directly, so its order is the on-screen order of rows.
     */
    private var ItemsList: List<CMakeSureOrder>
    private var isOpen: Boolean = false
    private var listener: iMakeSureClick? = null
    private val TYPE_HEADER = 1001
    private var mheaderView: View? = null

    init {
        ItemsList = _itemsList
        mainInfo = _mainInfo
        listener = _listener
    }

    fun getListener(): iMakeSureClick? {
        return listener
    }

    fun setListener(listener: iMakeSureClick?) {
        this.listener = listener
    }

    fun isOpen(): Boolean {
        return isOpen
    }

    fun setOpen(open: Boolean) {
        isOpen = open
    }

    fun getMainInfo(): MOrderMakeSure {
        return mainInfo
    }

    fun setMainInfo(mainInfo: MOrderMakeSure) {
        this.mainInfo = mainInfo
    }


    fun getMheaderView(): View? {
        return mheaderView
    }

    fun setMheaderView(mheaderView: View?) {
        this.mheaderView = mheaderView
    }

    /**
     * Swaps the row list and the summary data without notifying the RecyclerView, so the caller
     * needs to trigger a notify call afterwards before the new data is shown.
     */
    fun setMainInfoData(_itemsList: MutableList<CMakeSureOrder>, _mainInfo: MOrderMakeSure) {
        ItemsList = _itemsList
        mainInfo = _mainInfo
    }

    override fun getItemCount(): Int {
        return ItemsList.size
    }

    /**
     * The returned value is compared against R.layout IDs in both onCreateViewHolder and
     * onBindViewHolder, so orderType must hold one of the six holder_makesure_* layout IDs.
     */
    override fun getItemViewType(position: Int): Int {
        return ItemsList[position].orderType
    }

    /**
     * Dispatches on the same layout ID used at creation, so the binding class fetched here always
     * matches the one inflated for that holder.
     */
    override fun onBindViewHolder(holder: MakeSureItemViewHolder, position: Int) {
        // 加载数据
        if (getItemViewType(position) == R.layout.holder_makesure_address) {
            // getBinding works because the item view was inflated through DataBindingUtil in
            // onCreateViewHolder. executePendingBindings then flushes any queued binding updates
            // before the views are set by hand.
            val binding = DataBindingUtil.getBinding<HolderMakesureAddressBinding>(holder.itemView)
            binding.executePendingBindings()

            // The listener is set again on every bind, replacing the previous one. Tapping
            // anywhere on the address row reports an empty string to SelectAddressClick.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (listener != null) {
                        listener!!.SelectAddressClick("")
                    }
                }

            })
            val address = mainInfo.address
            // A missing address object, or an id that BaseComFunc.isNull treats as null, shows the
            // txtNull placeholder in place of the receiver details.
            if (address == null || BaseComFunc.isNull(address.id)) {
                binding.rlOrderAddress.setVisibility(View.GONE)
                binding.txtNull.setVisibility(View.VISIBLE)
            } else {
                binding.rlOrderAddress.setVisibility(View.VISIBLE)
                binding.txtNull.setVisibility(View.GONE)

                binding.txtReceiverName.setText(address.consignee)
                binding.txtReceiverTel.setText(address.mobile)
                // Province, city and street address are concatenated as they are, with no
                // separators. Only the district goes through getStringNotNll first.
                binding.txtReceiverDetail.setText(address.province_name + address.city_name + BaseComFunc.getStringNotNll(address.district_name) + address.address)
            }

        } else if (getItemViewType(position) == R.layout.holder_makesure_goods_head) {
            val binding = DataBindingUtil.getBinding<HolderMakesureGoodsHeadBinding>(holder.itemView)
            binding.executePendingBindings()

            // Shop header rows carry their data in groupsBean, so a row of this type needs a
            // non-null groupsBean.
            binding.txtShopName.setText(ItemsList[position].groupsBean!!.county_name)

            binding.ivHeadPic.setImageUrl(ItemsList[position].groupsBean!!.county_avatar)

        } else if (getItemViewType(position) == R.layout.holder_makesure_goods) {
            val binding = DataBindingUtil.getBinding<HolderMakesureGoodsBinding>(holder.itemView)
            binding.executePendingBindings()

            // Goods rows carry their data in orderSkusBean instead of groupsBean, so that bean
            // must be non-null for this type.
            binding.itemName.setText(ItemsList[position].orderSkusBean!!.sku_name)
            binding.itemAttr.setText(ItemsList[position].orderSkusBean!!.sku_attr)
            binding.itemMoney.setText(ItemsList[position].orderSkusBean!!.pay_price)
            binding.itemOrderNumber.setText("× " + ItemsList[position].orderSkusBean!!.number)

            binding.ivItemSelect.setImageUrl(ItemsList[position].orderSkusBean!!.sku_img_url)

        } else if (getItemViewType(position) == R.layout.holder_makesure_goods_foot) {
            val binding = DataBindingUtil.getBinding<HolderMakesureGoodsFootBinding>(holder.itemView)
            binding.executePendingBindings()

            // The footer shows this shop group's skus_amount, whereas the amount row below uses
            // order-wide totals.
            binding.txtTypeSum.setText("￥" + ItemsList[position].groupsBean!!.skus_amount)

        } else if (getItemViewType(position) == R.layout.holder_makesure_amount) {
            val binding = DataBindingUtil.getBinding<HolderMakesureAmountBinding>(holder.itemView)
            binding.executePendingBindings()

            // Both values come from mainInfo.orders rather than the row entry, so any amount row
            // shows the same order-level shipping fee and total.
            binding.txtYunFei.setText("￥" + mainInfo.orders.shipping_fee)
            binding.txtAmount.setText("￥" + mainInfo.orders.total_amount)

        } else if (getItemViewType(position) == R.layout.holder_makesure_pay) {
            val binding = DataBindingUtil.getBinding<HolderMakesurePayBinding>(holder.itemView)
            binding.executePendingBindings()

            // Payment codes used through the listener: 1 for the Alipay row, 0 for the WeChat row.
            // Tapping only reports the code; the selection icons change on the next rebind.
            binding.rlZhiFuBaoIV.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener!!.SelectZhifuType(1)
                }
            })
            binding.rlWeiXinIV.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener!!.SelectZhifuType(0)
                }
            })
            // The layout depends on pay_types. A single "wxpay" or "alipay" shows just that
            // option. Two entries show both, in list order. A null list, an empty list, more than
            // two entries, or one unrecognised entry leave the layout as inflated.
            val mayPayTypes = mainInfo.pay_types
            if (mayPayTypes != null && mayPayTypes.size == 1 && mayPayTypes[0] == "wxpay") {
                binding.linzhifubao.setVisibility(View.GONE)
                binding.linweixin.setVisibility(View.VISIBLE)
                // Binding itself pushes the only available type back to the listener, so rebinding
                // this row resets the chosen type to 0.
                listener!!.setZhifuType(0)
                binding.ivWeixinSelect.setImageResource(R.mipmap.img_cart_select)
            } else if (mayPayTypes != null && mayPayTypes.size == 1 && mayPayTypes[0] == "alipay") {
                binding.linzhifubao.setVisibility(View.VISIBLE)
                binding.linweixin.setVisibility(View.GONE)
                listener!!.setZhifuType(1)
                binding.ivZhifubaoSelect.setImageResource(R.mipmap.img_cart_select)
            } else if (mayPayTypes != null && mayPayTypes.size == 2) {

                // The first listed option is placed below vZhifuTop and the second below the
                // first. So pay_types ["wxpay","alipay"] puts WeChat on top.
                val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                if (mayPayTypes[0] == "alipay") {
                    lp.addRule(RelativeLayout.BELOW, binding.vZhifuTop.getId())
                    binding.linzhifubao.setLayoutParams(lp)
                    val lp2 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    lp2.addRule(RelativeLayout.BELOW, binding.linzhifubao.getId())
                    binding.linweixin.setLayoutParams(lp2)
                    binding.linweixin.setVisibility(View.VISIBLE)
                    binding.linzhifubao.setVisibility(View.VISIBLE)
                    // zhifuType -1 means nothing chosen yet, so the first listed option, Alipay
                    // here, becomes the default and is reported as 1. If WeChat (0) was already
                    // chosen, only the icons are updated and the listener is not called.
                    if (mainInfo.zhifuType == -1 || mainInfo.zhifuType == 1) {
                        listener!!.setZhifuType(1)
                        binding.ivZhifubaoSelect.setImageResource(R.mipmap.img_cart_select)
                        binding.ivWeixinSelect.setImageResource(R.mipmap.img_cart_unselect)
                    } else if (mainInfo.zhifuType == 0) {
                        binding.ivZhifubaoSelect.setImageResource(R.mipmap.img_cart_unselect)
                        binding.ivWeixinSelect.setImageResource(R.mipmap.img_cart_select)
                    }
                } else {
                    // Here WeChat comes first. For example, pay_types ["wxpay","alipay"] with
                    // zhifuType -1 reports 0 and marks WeChat selected. A second entry that is
                    // neither type still lands here and shows both rows.
                    lp.addRule(RelativeLayout.BELOW, binding.vZhifuTop.getId())
                    binding.linweixin.setLayoutParams(lp)
                    val lp2 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    lp2.addRule(RelativeLayout.BELOW, binding.linweixin.getId())
                    binding.linzhifubao.setLayoutParams(lp2)
                    binding.linweixin.setVisibility(View.VISIBLE)
                    binding.linzhifubao.setVisibility(View.VISIBLE)
                    // Mirrors the Alipay-first branch: -1 or 0 selects WeChat and reports 0, while
                    // an existing choice of 1 only updates the icons.
                    if (mainInfo.zhifuType == -1 || mainInfo.zhifuType == 0) {
                        listener!!.setZhifuType(0)
                        binding.ivZhifubaoSelect.setImageResource(R.mipmap.img_cart_unselect)
                        binding.ivWeixinSelect.setImageResource(R.mipmap.img_cart_select)
                    } else if (mainInfo.zhifuType == 1) {
                        binding.ivZhifubaoSelect.setImageResource(R.mipmap.img_cart_select)
                        binding.ivWeixinSelect.setImageResource(R.mipmap.img_cart_unselect)
                    }
                }
            }
        }


    }

    /**
     * Each branch inflates the layout whose ID equals viewType, with attachToRoot false so the
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MakeSureItemViewHolder {

        val viewHolder: MakeSureItemViewHolder

        if (viewType == R.layout.holder_makesure_address) {
            val binder = DataBindingUtil.inflate<HolderMakesureAddressBinding>(LayoutInflater.from(context),
                    R.layout.holder_makesure_address, parent, false)
            val view = binder.root
            viewHolder = MakeSureItemViewHolder(view)

        } else if (viewType == R.layout.holder_makesure_goods_head) {
            val binder = DataBindingUtil.inflate<HolderMakesureGoodsHeadBinding>(LayoutInflater.from(context),
                    R.layout.holder_makesure_goods_head, parent, false)
            val view = binder.root
            viewHolder = MakeSureItemViewHolder(view)
        } else if (viewType == R.layout.holder_makesure_goods) {
            val binder = DataBindingUtil.inflate<HolderMakesureGoodsBinding>(LayoutInflater.from(context),
                    R.layout.holder_makesure_goods, parent, false)
            val view = binder.root
            viewHolder = MakeSureItemViewHolder(view)
        } else if (viewType == R.layout.holder_makesure_goods_foot) {
            val binder = DataBindingUtil.inflate<HolderMakesureGoodsFootBinding>(LayoutInflater.from(context),
                    R.layout.holder_makesure_goods_foot, parent, false)
            val view = binder.root
            viewHolder = MakeSureItemViewHolder(view)
        } else if (viewType == R.layout.holder_makesure_amount) {
            val binder = DataBindingUtil.inflate<HolderMakesureAmountBinding>(LayoutInflater.from(context),
                    R.layout.holder_makesure_amount, parent, false)
            val view = binder.root
            viewHolder = MakeSureItemViewHolder(view)
        } else if (viewType == R.layout.holder_makesure_pay) {
            val binder = DataBindingUtil.inflate<HolderMakesurePayBinding>(LayoutInflater.from(context),
                    R.layout.holder_makesure_pay, parent, false)
            val view = binder.root
            viewHolder = MakeSureItemViewHolder(view)
        } else {
            viewHolder = MakeSureItemViewHolder(null)
        }

        return viewHolder
    }

    /**
     * Holds only the root view; the data binding is looked up from itemView during each bind
     * instead of being cached here.
     */
    class MakeSureItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
    }
}
