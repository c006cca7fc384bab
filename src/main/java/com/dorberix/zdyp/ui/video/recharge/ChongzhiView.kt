/*
 * Shows a recharge panel in two steps: a three-column grid of recharge options, then a
 * payment-method chooser that starts on Alipay. Picking a grid cell stores its index and swaps the
 * amount layout for the pay-type layout. Confirming checks the selection and, for WeChat, that
 * WeChat is installed. It then sends the chosen SKU as a JSON array through ordersDirect and
 * passes an Intent with the pay type and order ids to the host callback. The host later reports
 * the payment outcome through doChongzhiResult, which reuses the stored index to credit the reward
 * money.
 */
package com.dorberix.zdyp.ui.video.recharge

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorberix.zdyp.R
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.goodsdetail.model.CConfirmOrder
import com.dorberix.zdyp.ui.video.recharge.model.MChongzhiBean
import com.dorberix.zdyp.ui.video.recharge.model.MChongzhiDirect
import com.dorberix.zdyp.utils.User
import com.google.gson.Gson
import com.calretix.library.base.MResponse
import com.calretix.library.custom.KLMEduSohoIconTextView
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.imageview.KLMImageView
import com.calretix.library.utils.ActivityManager
import com.calretix.library.utils.BaseToast
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.util.ArrayList
import java.util.HashMap

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The host owns the callback and receives every outcome through it; the list is shown in the grid
 * and indexed directly by the selected position.
 */
class ChongzhiView(context: Context, callBack: OnViewChongzhiCallBack, list: ArrayList<MChongzhiBean>) : RelativeLayout(context) {
    lateinit var mClose: KLMEduSohoIconTextView
    lateinit var mListView: GridView

    lateinit var mMoneyLayout: RelativeLayout

    lateinit var mTypeLayout: RelativeLayout
    lateinit var mTypeClose: KLMEduSohoIconTextView
    lateinit var mTypeWechatLayout: RelativeLayout
    lateinit var mTypeAlipayLayout: RelativeLayout
    lateinit var mTypeWechatChose: KLMImageView
    lateinit var mTypeAlipayChose: KLMImageView
    lateinit var mSure: TextView

    /**
     * -1 means nothing is selected; otherwise it is an index into mList, read later by
     * confirmOrderForJson and doChongzhiResult, and never reset after a payment.
     */
    private var choseItem = -1
    // 0: WeChat Pay, 1: Alipay
    private var payType = 1

    private var mContext: Context? = null
    lateinit var mCallBack: OnViewChongzhiCallBack
    lateinit var mAdapter: ChongzhiViewAdapter
    lateinit var mList: ArrayList<MChongzhiBean>

    /**
     * mList must be assigned before initView, because the adapter is built from it there.
     */
    init{
        this.mList = list
        initView(context, callBack)
    }

    private fun initView(context: Context, callBack: OnViewChongzhiCallBack) {
        this.mContext = context
        this.mCallBack = callBack
        val view = LayoutInflater.from(context).inflate(R.layout.view_video_chongzhi_layout, this)
        mClose = view.findViewById<View>(R.id.view_buy_close) as KLMEduSohoIconTextView
        mTypeClose = view.findViewById<View>(R.id.view_buy_type_close) as KLMEduSohoIconTextView
        mListView = view.findViewById<View>(R.id.view_buy_recycler) as GridView

        mMoneyLayout = view.findViewById<View>(R.id.view_buy_layout) as RelativeLayout

        mTypeLayout = view.findViewById<View>(R.id.view_buy_type_layout) as RelativeLayout
        mTypeAlipayLayout = view.findViewById<View>(R.id.view_buy_type_alipay) as RelativeLayout
        mTypeWechatLayout = view.findViewById<View>(R.id.view_buy_type_wechat) as RelativeLayout

        mTypeWechatChose = view.findViewById<View>(R.id.view_buy_type_wechat_chose) as KLMImageView
        mTypeAlipayChose = view.findViewById<View>(R.id.view_buy_type_alipay_chose) as KLMImageView
        mSure = view.findViewById<View>(R.id.view_buy_sure) as TextView
        mAdapter = ChongzhiViewAdapter(mContext!!, mList)
        mListView.numColumns = 3
        mListView.adapter = mAdapter
        // The grid position equals the mList index because the adapter is backed by the same list.
        mListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            choseItem = position
            mMoneyLayout.visibility = View.GONE
            mTypeLayout.visibility = View.VISIBLE
        }

        // Closing the panel reports a failed recharge with amount 0.
        mClose.setOnClickListener { mCallBack.onViewChongzhiBack(false, 0f) }

        // Going back to the amount grid keeps choseItem, so the previous pick stays valid if the
        // user confirms again.
        mTypeClose.setOnClickListener {
            mMoneyLayout.visibility = View.VISIBLE
            mTypeLayout.visibility = View.GONE
        }

        mTypeAlipayLayout.setOnClickListener {
            mTypeWechatChose.setImageUrl(R.mipmap.img_pay_choes_not)
            mTypeAlipayChose.setImageUrl(R.mipmap.img_pay_chose)
            payType = 1
        }

        mTypeWechatLayout.setOnClickListener {
            mTypeWechatChose.setImageUrl(R.mipmap.img_pay_chose)
            mTypeAlipayChose.setImageUrl(R.mipmap.img_pay_choes_not)
            payType = 0
        }

        // Initial UI state matches the default payType of 1, Alipay checked.
        mTypeWechatChose.setImageUrl(R.mipmap.img_pay_choes_not)
        mTypeAlipayChose.setImageUrl(R.mipmap.img_pay_chose)
        payType = 1

        mSure.setOnClickListener { doChongzhi() }

    }

    fun doChongzhi() {

        // Guards the mList lookups in confirmOrderForJson by sending the user back to the amount
        // grid when no valid index is stored.
        if (choseItem < 0 || choseItem >= mList.size) {
            BaseToast.showShort(mContext, "请选择充值金额")
            mMoneyLayout.visibility = View.VISIBLE
            mTypeLayout.visibility = View.GONE
            return
        }

        if (payType != 0 && payType != 1) {
            BaseToast.showShort(mContext, "请选择支付方式")
            mMoneyLayout.visibility = View.GONE
            mTypeLayout.visibility = View.VISIBLE
            return
        }

        if (payType == 0) {
            // WeChat Pay needs the WeChat client, so the check uses the last tracked activity and
            // stops before any order is created.
            val umShareAPI = UMShareAPI.get(context)
            if (!umShareAPI.isInstall(ActivityManager.getInstance().lastActivity, SHARE_MEDIA.WEIXIN)) {
                BaseToast.showShort(mContext, "请先安装微信客户端")
                return
            }
        }

        confirmOrder(confirmOrderForJson())

    }

    /**
     * 10000 means success: the selected option's reward_money is added to the stored balance
     * string, e.g. "5.0" plus "10" gives "15.0". Below 10000 is a failure with a retry toast, and
     * above it is a silent failure. Success depends on choseItem still pointing at the paid item.
     */
    fun doChongzhiResult(state: Int) {
        if (state == 10000) {
            BaseToast.showShort(mContext, "充值成功")
            User.getInstance().myRewardMoney = (User.getInstance().myRewardMoney.toFloat() + mList[choseItem]
                    .reward_money.toFloat())
                    .toString()
            mCallBack.onViewChongzhiBack(true, mList[choseItem].reward_money.toFloat())
        } else if (state < 10000) {
            mCallBack.onViewChongzhiBack(false, 0f)
            BaseToast.showShort(mContext, "充值失败，请重试")

        } else {
            mCallBack.onViewChongzhiBack(false, 0f)
        }
    }

    /**
     * needToBChongzhi gets an Intent carrying zhifuType (0 WeChat, 1 Alipay), order_id and
     * order_sn; needToBind is called when the server asks for binding.
     */
    interface OnViewChongzhiCallBack {
        fun onViewChongzhiBack(success: Boolean, chongzhinum: Float)

        fun needToBChongzhi(intent: Intent)
        fun needToBind()
    }

    private fun confirmOrder(skusStr: String) {
        val map:HashMap<String,String> = HashMap()
        map["skus"] = skusStr

        // The request runs on the IO scheduler and its results are delivered on the main thread,
        // so the callbacks may touch views.
        HttpNetWork.getInstance().selfApi
                .ordersDirect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    // Errors go only to the base observer; the host callback is not notified.
                    override fun onError(e: Throwable) {
                        super.onError(e)
            }

                    override fun onNext(mResponse: MResponse) {
                        if (mResponse.doesSuccess()) {
                            try {
                                // If parsing fails, the exception is logged and the host gets no
                                // Intent, so the panel stays open.
                                val orderNew = JsonUtils.fromJsonDate(mResponse.data, MChongzhiDirect::class.java)
                                val intent = Intent()
                                intent.putExtra("zhifuType", payType)
                                intent.putExtra("order_id", orderNew.order_id)
                                intent.putExtra("order_sn", orderNew.order_sn)
                                mCallBack.needToBChongzhi(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            // biz_action 3 asks the host to bind first; both branches show the
                            // server's biz_msg.
                            if (mResponse.biz_action == 3) {
                                mCallBack.needToBind()
                                BaseToast.showShort(context, mResponse.biz_msg)
                            } else {
                                BaseToast.showShort(context, mResponse.biz_msg)
                            }
                        }

            }
        })
    }

    /**
     * Builds a one-element JSON array for the selected SKU with quantity 1, such as [{...}]; the
     * comma is only added between elements, so a single item gives no comma.
     */
    private fun confirmOrderForJson(): String {
        val orderList = arrayListOf<CConfirmOrder>()

        val order = CConfirmOrder()
        order.sku_id = mList[choseItem].sku_id
        order.sku_sn = mList[choseItem].sku_sn
        order.number = 1
        orderList.add(order)

        val sb = StringBuffer()
        sb.append("[")
        for (i in orderList.indices) {
            val gsonA = Gson()
            if (i > 0) {
                sb.append(",")
            }
            sb.append(gsonA.toJson(orderList[i]))// Json方法
        }
        sb.append("]")
        var skusInfo = sb.toString()

        return skusInfo
    }

    companion object{
        val CHONGZHI_RESULT_CODE = 10980
    }
}
