/*
 * Renders an order's detail screen as a RecyclerView list. Each COrderDetail row's orderType is
 * itself a layout resource id, and that id serves both as the view type and as the key for which
 * binding to inflate and fill. Most rows read order-wide fields from mainInfo (status, address,
 * amounts, payment and shipping times), while goods head, goods and goods foot rows read their own
 * groupsBean or orderSkusBean. For an order awaiting payment, binding the header starts a
 * one-second Timer whose task posts to a Handler that updates the countdown text and asks the
 * listener to reload at zero; cleanTimeTask stops it. The pay row reports the chosen method
 * through the listener's setZhifuType and SelectZhifuType.
 */
package com.dorberix.zdyp.ui.order

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Handler
import android.os.Message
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
import com.dorberix.zdyp.databinding.HolderOrderTypeFootBinding
import com.dorberix.zdyp.databinding.HolderOrderTypeHeadBinding
import com.dorberix.zdyp.ui.order.model.COrderDetail
import com.dorberix.zdyp.ui.order.model.MOrderDetail
import com.dorberix.zdyp.utils.IntentTools
import com.calretix.library.utils.BaseComFunc
import java.util.Timer
import java.util.TimerTask

/**
 * serviceTime is subtracted from mainInfo.colse_time to get the countdown length in seconds, and
 * _listener receives reload and payment-choice callbacks.
 */
class OrderDetailAdapter(
    private var context: Context?,
    private var ItemsList: MutableList<COrderDetail>,
    _mainInfo: MOrderDetail,
    var serviceTime: Int,
    _listener: iOrderDetailClick
) : RecyclerView.Adapter<OrderDetailAdapter.DetailItemViewHolder>() {
    var beginTime: Long = System.currentTimeMillis()
    var mheaderView: View? = null
    private val TYPE_HEADER = 1001
    var isOpen: Boolean = false
    /**
     * Guards the countdown so only one Timer is created however often the header is rebound.
     * Nothing in this class sets it back to false, so after cleanTimeTask a rebind of the header
     * does not start a new countdown.
     */
    var isTimeStart: Boolean = false
    var mainInfo: MOrderDetail = MOrderDetail()
    /**
     * Task and Timer are kept here only so cleanTimeTask can cancel them later.
     */
    var myTimeTask: TimerTask? = null
    private var myTimer: Timer? = null
    /**
     * Nullable: the countdown uses a safe call on it, but the pay row dereferences it with !!, so
     * it must be non-null once a pay row is bound.
     */
    var listener: iOrderDetailClick? = _listener
    init {
        mainInfo = _mainInfo
    }

    //创建新View，被LayoutManager所用
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailItemViewHolder {
        // Every branch inflates through DataBindingUtil, which attaches the binding to the root
        // view; onBindViewHolder depends on that to get it back with getBinding(itemView).
        val holder: DetailItemViewHolder
        if (viewType == R.layout.holder_order_type_head) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.holder_order_type_head,
                parent, false
            ) as HolderOrderTypeHeadBinding
            holder = DetailItemViewHolder(binding.root)
        } else if (viewType == R.layout.holder_makesure_address) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.holder_makesure_address, parent, false
            ) as HolderMakesureAddressBinding
            holder = DetailItemViewHolder(binding.root)
        } else if (viewType == R.layout.holder_makesure_goods_head) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.holder_makesure_goods_head, parent, false
            ) as HolderMakesureGoodsHeadBinding
            holder = DetailItemViewHolder(binding.root)
        } else if (viewType == R.layout.holder_makesure_goods) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.holder_makesure_goods, parent, false
            ) as HolderMakesureGoodsBinding
            holder = DetailItemViewHolder(binding.root)
        } else if (viewType == R.layout.holder_makesure_goods_foot) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.holder_makesure_goods_foot, parent, false
            ) as HolderMakesureGoodsFootBinding
            holder = DetailItemViewHolder(binding.root)
        } else if (viewType == R.layout.holder_makesure_amount) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.holder_makesure_amount, parent, false
            ) as HolderMakesureAmountBinding
            holder = DetailItemViewHolder(binding.root)
        } else if (viewType == R.layout.holder_makesure_pay) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.holder_makesure_pay, parent, false
            ) as HolderMakesurePayBinding
            holder = DetailItemViewHolder(binding.root)
        } else if (viewType == R.layout.holder_order_type_foot) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.holder_order_type_foot, parent, false
            ) as HolderOrderTypeFootBinding
            holder = DetailItemViewHolder(binding.root)
        } else {
            holder = DetailItemViewHolder(null)
        }

        return holder
    }

    /**
     * Swaps the list reference and order info without notifying; the RecyclerView only shows the
     * new data after the caller triggers a notify call.
     */
    fun setMainInfoData(_itemsList: MutableList<COrderDetail>, _mainInfo: MOrderDetail) {
        ItemsList = _itemsList
        mainInfo = _mainInfo
    }


    //判断ItemView的类型
    override fun getItemViewType(position: Int): Int {
        // The value must be one of the layout ids handled in onCreateViewHolder, because the same
        // value picks both the layout and the bind branch.
        return ItemsList[position].orderType
    }


    //计算Item的数量
    override fun getItemCount(): Int {
        return ItemsList.size
    }


    //重写RecycleView的onBindViewHolder方法，该方法负责将数据和each item绑定
    override fun onBindViewHolder(holder: DetailItemViewHolder, position: Int) {
        // Each branch fetches the binding stored on itemView and applies !!, relying on
        // onCreateViewHolder having inflated it via DataBindingUtil. executePendingBindings
        // flushes pending layout expressions before the fields are overwritten by hand.
        if (getItemViewType(position) == R.layout.holder_order_type_head) {
            var binding = DataBindingUtil.getBinding<HolderOrderTypeHeadBinding>(holder.itemView)
            binding!!.executePendingBindings()
            // mainInfo.state must be non-null here, or the !! throws during binding.
            binding.txtShopName.text = "订单状态：" + GetOrderType.getOrderTypeText(context!!, mainInfo.state!!)
            if (GetOrderType.wait_pay == mainInfo.state) {
                binding.txtTime.visibility = View.VISIBLE
                if (!isTimeStart) {
                    // Start time in whole seconds, captured once; each tick subtracts the seconds
                    // elapsed since this moment from the full allowance.
                    val time = System.currentTimeMillis() / 1000
                    // Handler() binds to the Looper of the thread running onBindViewHolder (the
                    // main thread), so handleMessage may touch views while the Timer's own thread
                    // only sends messages.
                    val mhander = object : Handler() {
                        override fun handleMessage(msg: Message) {
                            when (msg.what) {
                                1 -> {
                                    try {
                                        // Example: allowance 900, 125 s elapsed gives 775, shown
                                        // as 775/60=12 and 775%60=55, "12 : 55"; seconds are not
                                        // zero-padded, so 725 shows "12 : 5".
                                        var timeLast: Int? = msg.obj as Int
                                        timeLast = timeLast!! - ((System.currentTimeMillis() / 1000 - time).toInt())
                                        if (timeLast!! > 0) {
                                            var a = timeLast / 60
                                            var b = timeLast % 60
                                            var timeString = a.toString() + " : " + b.toString()
                                            binding.txtTime.text = "剩余：" + timeString
                                        } else {
                                            // The task keeps running after zero, so this branch
                                            // and ReloadData repeat every second until
                                            // cleanTimeTask cancels the timer.
                                            binding.txtTime.text = "剩余：0 : 0"
                                            listener?.ReloadData()
                                        }
                                    } catch (e: Exception) {

                                    }

                                }
                            }
                        }
                    }
                    // Runs on the Timer's background thread, so it only builds a message for the
                    // Handler and never touches views itself.
                    val timerTask = object : TimerTask() {
                        override fun run() {
                            try {
                                val msg = Message.obtain()
                                msg.what = 1
                                // Read from mainInfo on every tick, so a later setMainInfoData
                                // changes the allowance; a null colse_time throws and is
                                // swallowed, skipping that tick.
                                msg.obj = mainInfo!!.colse_time!! - serviceTime
                                mhander.sendMessage(msg)
                            } catch (e: Exception) {

                            }

                        }
                    }
                    myTimeTask = timerTask
                    val mTimer = Timer()
                    myTimer = mTimer
                    // First tick after 1 s, then every second. The task is kept in
                    // myTimeTask and this Timer in myTimer.
                    mTimer.schedule(timerTask, 1000, 1000)
                    // Set after scheduling so later binds of the header reuse the running
                    // countdown instead of adding timers.
                    isTimeStart = true
                }
            } else {
                binding.txtTime.visibility = View.GONE
            }
        } else if (getItemViewType(position) == R.layout.holder_order_type_foot) {
            var binding = DataBindingUtil.getBinding<HolderOrderTypeFootBinding>(holder.itemView)
            binding!!.executePendingBindings()
            binding.txtOrderId.text = mainInfo.order_sn
            binding.txtOrderTime.text = mainInfo.create_time
            // Every optional row is reset to a default here, because a recycled view keeps the
            // visibility set for the previous state; the state branches below only reveal what
            // applies.
            binding.LinOrderPayType.visibility = View.VISIBLE
            binding.linOrderType.visibility = View.VISIBLE
            // Awaiting payment: neither the pay method row nor the order type row is shown.
            if (GetOrderType.wait_pay == mainInfo.state) {
                binding.LinOrderPayType.visibility = View.GONE
                binding.linOrderType.visibility = View.GONE
            }
            binding.linOrderTuikuanSQ.visibility = View.GONE
            binding.linOrderTuikuanWC.visibility = View.GONE
            binding.linFahuoTime.visibility = View.GONE
            binding.linShouhuoTime.visibility = View.GONE
            binding.linQuXiaoTime.visibility = View.GONE
            // Pay type text is only set for "wxpay" or "alipay"; any other value leaves whatever
            // text the view already had.
            if (GetOrderType.wait_deliver == mainInfo!!.state || mainInfo!!.state == GetOrderType.prepare_goods) {
                if (mainInfo!!.pay_type == "wxpay") {
                    binding.txtOrderPayType.setText("微信")
                } else if (mainInfo!!.pay_type == "alipay") {
                    binding.txtOrderPayType.setText("支付宝")
                }
                binding.txtOrderPayWay.text = mainInfo!!.pay_time
            } else if (GetOrderType.delivered == mainInfo!!.state) {
                if (mainInfo!!.pay_type == "wxpay") {
                    binding.txtOrderPayType.setText("微信")
                } else if (mainInfo!!.pay_type == "alipay") {
                    binding.txtOrderPayType.setText("支付宝")
                }
                binding.txtOrderPayWay.text = mainInfo!!.pay_time
                binding.linFahuoTime.visibility = View.VISIBLE
                binding.txtFahuoTime.text = mainInfo!!.shipping_time
            } else if (mainInfo.state == GetOrderType.confirmed) {
                if (mainInfo!!.pay_type == "wxpay") {
                    binding.txtOrderPayType.setText("微信")
                } else if (mainInfo!!.pay_type == "alipay") {
                    binding.txtOrderPayType.setText("支付宝")
                }
                binding.txtOrderPayWay.text = mainInfo!!.pay_time
                binding.linFahuoTime.visibility = View.VISIBLE
                binding.txtFahuoTime.text = mainInfo!!.shipping_time
                binding.linShouhuoTime.visibility = View.VISIBLE
                binding.txtShouhuoTime.text = mainInfo!!.confirm_time
            } else if (mainInfo.state == GetOrderType.cancel) {
                if (mainInfo!!.pay_type == "wxpay") {
                    binding.txtOrderPayType.setText("微信")
                } else if (mainInfo!!.pay_type == "alipay") {
                    binding.txtOrderPayType.setText("支付宝")
                }
                binding.linOrderType.visibility = View.GONE
                binding.linQuXiaoTime.visibility = View.VISIBLE
                binding.txtQuXiaoTime.text = mainInfo!!.cancel_time
            }  else if (mainInfo.state == GetOrderType.refunding) {
                if (mainInfo!!.pay_type == "wxpay") {
                    binding.txtOrderPayType.setText("微信")
                } else if (mainInfo!!.pay_type == "alipay") {
                    binding.txtOrderPayType.setText("支付宝")
                }
                binding.txtOrderPayWay.text = mainInfo!!.pay_time
                binding.linOrderTuikuanSQ.visibility = View.VISIBLE
                binding.txtOrderTuikuansq.text = mainInfo.refunding_time
            } else if (mainInfo.state == GetOrderType.refunded) {
                if (mainInfo!!.pay_type == "wxpay") {
                    binding.txtOrderPayType.setText("微信")
                } else if (mainInfo!!.pay_type == "alipay") {
                    binding.txtOrderPayType.setText("支付宝")
                }
                binding.txtOrderPayWay.text = mainInfo!!.pay_time
                binding.linOrderTuikuanSQ.visibility = View.GONE
                binding.linOrderTuikuanWC.visibility = View.VISIBLE
                binding.txtOrderTuikuanWC.text = mainInfo.refunded_time
            }
        } else if (getItemViewType(position) == R.layout.holder_makesure_address) {
            var binding = DataBindingUtil.getBinding<HolderMakesureAddressBinding>(holder.itemView)
            binding!!.executePendingBindings()
            // In this detail view the address row always shows the stored address: the edit icon
            // and the empty-state text are hidden.
            binding.ivUpdateDetail.visibility = View.GONE
            binding.rlOrderAddress.visibility = View.VISIBLE
            binding.txtNull.visibility = View.GONE
            binding.txtReceiverName.text = mainInfo!!.consignee
            binding.txtReceiverTel.text = mainInfo!!.mobile
            // Only district_name passes through BaseComFunc.getStringNotNll; the other parts are
            // concatenated as they are.
            binding.txtReceiverDetail.text = mainInfo!!.province_name + mainInfo!!.city_name + BaseComFunc.getStringNotNll(mainInfo!!.district_name) + mainInfo!!.address
        } else if (getItemViewType(position) == R.layout.holder_makesure_goods_head) {
            var binding = DataBindingUtil.getBinding<HolderMakesureGoodsHeadBinding>(holder.itemView)
            binding!!.executePendingBindings()
            // Group head rows must carry a non-null groupsBean, and goods rows a non-null
            // orderSkusBean, or binding throws.
            binding.txtShopName.text = ItemsList[position].groupsBean!!.county_name
            binding.ivHeadPic.setImageUrl(ItemsList[position].groupsBean!!.county_avatar)
        } else if (getItemViewType(position) == R.layout.holder_makesure_goods) {
            var binding = DataBindingUtil.getBinding<HolderMakesureGoodsBinding>(holder.itemView)
            binding!!.executePendingBindings()
            binding.itemName.text = ItemsList[position].orderSkusBean!!.sku_name
            binding.itemAttr.text = ItemsList[position].orderSkusBean!!.sku_attr
            binding.itemMoney.text = ItemsList[position].orderSkusBean!!.pay_price
            binding.itemOrderNumber.text = "× " + ItemsList[position].orderSkusBean!!.number
            binding.ivItemSelect.setImageUrl(ItemsList[position].orderSkusBean!!.sku_img_url)
            // The click reads ItemsList at the position captured during this bind; spu_sn must be
            // non-null for the navigation call.
            holder.itemView.setOnClickListener {
                IntentTools.gotoGoodsDetails(context!!, ItemsList[position].orderSkusBean!!.spu_sn!!)
            }
        } else if (getItemViewType(position) == R.layout.holder_makesure_goods_foot) {
            var binding = DataBindingUtil.getBinding<HolderMakesureGoodsFootBinding>(holder.itemView)
            binding!!.executePendingBindings()
            binding.txtTypeSum.text = "￥" + ItemsList[position].groupsBean!!.sku_amount
        } else if (getItemViewType(position) == R.layout.holder_makesure_amount) {
            var binding = DataBindingUtil.getBinding<HolderMakesureAmountBinding>(holder.itemView)
            binding!!.executePendingBindings()
            binding.txtYunFei.text = "￥" + mainInfo.shipping_fee
            binding.txtAmount.text = "￥" + mainInfo.pay_amount
        } else if (getItemViewType(position) == R.layout.holder_makesure_pay) {
            var binding = DataBindingUtil.getBinding<HolderMakesurePayBinding>(holder.itemView)
            binding!!.executePendingBindings()
            // Codes passed to the listener: 1 for the rlZhiFuBaoIV row, 0 for the rlWeiXinIV row,
            // the same codes used with setZhifuType below.
            binding!!.rlZhiFuBaoIV.setOnClickListener {
                listener!!.SelectZhifuType(1)
            }
            binding!!.rlWeiXinIV.setOnClickListener {
                listener!!.SelectZhifuType(0)
            }

            // Three layouts: only "wxpay", only "alipay", or both in list order. A null list or
            // any other size leaves the pay rows as they were.
            if (mainInfo.pay_type_choice != null && mainInfo.pay_type_choice!!.size == 1 && mainInfo.pay_type_choice!![0].equals("wxpay")) {
                binding.linzhifubao.visibility = View.GONE
                binding.linweixin.visibility = View.VISIBLE
                listener!!.setZhifuType(0)
                binding.ivWeixinSelect.setImageResource(R.mipmap.img_cart_select)
            } else if (mainInfo.pay_type_choice != null && mainInfo.pay_type_choice!!.size == 1 && mainInfo.pay_type_choice!![0].equals(
                    "alipay"
                )
            ) {
                binding.linzhifubao.visibility = View.VISIBLE
                binding.linweixin.visibility = View.GONE
                listener!!.setZhifuType(1)
                binding.ivZhifubaoSelect.setImageResource(R.mipmap.img_cart_select)
            } else if (mainInfo.pay_type_choice != null && mainInfo.pay_type_choice!!.size == 2) {
                // For ["alipay","wxpay"], linzhifubao goes below vZhifuTop and linweixin below
                // linzhifubao; the other order swaps them, so the first listed method appears on
                // top.
                var lp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                if (mainInfo.pay_type_choice!![0].equals("alipay")) {  //支付宝屏幕可见
                    lp.addRule(RelativeLayout.BELOW, binding.vZhifuTop.getId())
                    binding.linzhifubao.setLayoutParams(lp);

                    var lp2 = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp2.addRule(RelativeLayout.BELOW, binding.linzhifubao.getId())
                    binding.linweixin.setLayoutParams(lp2);

                    binding.linweixin.visibility = View.VISIBLE
                    binding.linzhifubao.visibility = View.VISIBLE

                    // zhifuType -1 means no choice yet, so the first listed method becomes the
                    // default and is reported. A stored 0 only updates the icons, without calling
                    // setZhifuType.
                    if (mainInfo!!.zhifuType == -1 || mainInfo!!.zhifuType == 1) {
                        listener!!.setZhifuType(1)
                        binding.ivZhifubaoSelect.setImageResource(R.mipmap.img_cart_select)
                        binding.ivWeixinSelect.setImageResource(R.mipmap.img_cart_unselect)
                    } else if (mainInfo!!.zhifuType == 0) {
                        binding.ivZhifubaoSelect.setImageResource(R.mipmap.img_cart_unselect)
                        binding.ivWeixinSelect.setImageResource(R.mipmap.img_cart_select)
                    }

                } else {
                    lp.addRule(RelativeLayout.BELOW, binding.vZhifuTop.getId())
                    binding.linweixin.setLayoutParams(lp)

                    var lp2 = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp2.addRule(RelativeLayout.BELOW, binding.linweixin.getId())
                    binding.linzhifubao.setLayoutParams(lp2)

                    binding.linweixin.visibility = View.VISIBLE
                    binding.linzhifubao.visibility = View.VISIBLE

                    // Same rule mirrored: -1 or 0 selects WeiXin and reports 0, while a stored 1
                    // only updates the icons.
                    if (mainInfo!!.zhifuType == -1 || mainInfo!!.zhifuType == 0) {
                        listener!!.setZhifuType(0)
                        binding.ivZhifubaoSelect.setImageResource(R.mipmap.img_cart_unselect)
                        binding.ivWeixinSelect.setImageResource(R.mipmap.img_cart_select)
                    } else if (mainInfo!!.zhifuType == 1) {
                        binding.ivZhifubaoSelect.setImageResource(R.mipmap.img_cart_select)
                        binding.ivWeixinSelect.setImageResource(R.mipmap.img_cart_unselect)
                    }
                }

            }
        }
    }

    /**
     * Cancels both the task and its Timer so the background thread stops posting ticks. Call it
     * when the list is torn down; it neither clears the fields nor resets isTimeStart.
     */
    fun cleanTimeTask() {
        if (myTimeTask != null) {
            myTimeTask?.cancel()
            myTimer?.cancel()
            if (myTimeTask == null) {

            }
        }
    }

    /**
     * Holds no binding reference; onBindViewHolder gets each binding from itemView through
     * DataBindingUtil.getBinding.
     */
    class DetailItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView)
}
