/*
 * Shows one order's details: it fetches the order whose id came in the launching intent, flattens
 * the response into typed rows for a RecyclerView adapter, and handles that adapter's row
 * callbacks. Row actions (cancel or refund, confirm receipt, track the package, choose a payment
 * method, pay) go through a confirm dialog or another screen, and each successful one ends by
 * refetching the same order with getHomeData. The fields mainList, items, zhifuType and mAdapter
 * hold the current order and are shared by the fetch callback and the row callbacks. getDataBack
 * must have built the adapter before SelectZhifuType runs, because that method dereferences it.
 */
package com.dorberix.zdyp.ui.order

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActOrderDetailBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.order.model.COrderDetail
import com.dorberix.zdyp.ui.order.model.MOrderDetail
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.dialog.KLMAlertDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseToast
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.ArrayList
import java.util.HashMap

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Passed as the iOrderDetailClick listener to OrderDetailAdapter in getDataBack, so the row
 * callbacks below are called from the list rows.
 */
class OrderDetailActivity : PhemeActivity(), iOrderDetailClick {

    /**
     * Reads mBinding, so it only works once initView has assigned the binding.
     */
    override fun setStatefulLayout(): StatefulLayout? {
        return mBinding!!.slOrderDetailStateful
    }

    lateinit var mBinding: ActOrderDetailBinding
    var order_id: String? = null
    var address_id: String? = null
    /**
     * Stays -1 until a payment method is set. getDataBack sets 1 when the first offered choice is
     * "alipay" and 0 otherwise, and ToPay treats 0 as the WeChat path.
     */
    var zhifuType: Int? = -1
    /**
     * ReloadData refetches only while this is true, so that path triggers at most one reload.
     */
    var isReloadFrist = true
    lateinit var mc:MyCount
    lateinit var settingRelationLayout: RelativeLayout

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_order_detail
    }

    private var _progressDialog: ProgressDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        _progressDialog = ProgressDialog(this)
        mBinding = getDataBinding() as ActOrderDetailBinding
        // The binding first gets the empty MOrderDetail created with the field; getDataBack
        // rebinds it once the server data arrives.
        mBinding!!.mDataBean = mainList
        mBinding!!.event = this
        setMStatefullLayout(mBinding!!.slOrderDetailStateful)
        _progressDialog = ProgressDialog(this@OrderDetailActivity)
        order_id = intent.getStringExtra("order_id")
        // The !! throws if the launching intent carried no "order_id" extra.
        getHomeData(order_id!!)
        mBinding!!.myClick = View.OnClickListener { it.id }
        mBinding!!.actOrdermakesureTopview.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {
            }

            override fun onRightLeftClick() {
            }

        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Uses ?. because the adapter only exists once a fetch has succeeded.
        mAdapter?.cleanTimeTask()
        super.onDestroy()
    }

    /**
     * On success the progress dialog is dismissed inside getDataBack; on a transport error it is
     * dismissed in onError below. The adapter's timer tasks are cleared before every fetch because
     * a successful result reuses the same adapter with fresh data.
     */
    fun getHomeData(order_id: String) {
        if (mAdapter != null) {
            mAdapter!!.cleanTimeTask()
        }
        _progressDialog!!.show()
        HttpNetWork.getInstance().phemeApi.getOrderDetail(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(this@OrderDetailActivity)
                    }
                })
    }

    /**
     * Only the first call fetches; later calls do nothing because the flag is cleared after that
     * fetch.
     */
    override fun ReloadData() {
        if (isReloadFrist) {
            getHomeData(order_id!!)
            isReloadFrist = false
        }

    }

    // Result of the payment screen started from ToPay (request code 10088)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 10088 && data != null) {
            val ResultType = data.getIntExtra("ResultType", 0)
            println("支付结果：" + ResultType)
            // A ResultType of 10000 counts as success. Any other value, including the default 0
            // when the extra is absent, shows the failure toast and does not refetch.
            if (ResultType == 10000) {
                BaseToast.show(this@OrderDetailActivity, "支付成功")
                getHomeData(order_id!!)
            } else {
                BaseToast.show(this@OrderDetailActivity, "支付失败")
            }
        }

    }

    /**
     * Updates the stored choice without redrawing the list. getDataBack calls it while the adapter
     * may still be missing.
     */
    override fun setZhifuType(_zhifuType: Int) {
        zhifuType = _zhifuType
        mainList.zhifuType = zhifuType!!
    }

    /**
     * Same as setZhifuType, but it also pushes the current rows to the adapter and redraws them
     * all. It throws if no fetch has built the adapter yet.
     */
    override fun SelectZhifuType(_zhifuType: Int) {
        zhifuType = _zhifuType
        mainList.zhifuType = zhifuType!!
        mAdapter!!.setMainInfoData(items, mainList!!)
        mAdapter!!.notifyDataSetChanged()
    }

    override fun GoToWuLiuClick(order_sn: String) {
        val intent = Intent()
        intent.setClass(this@OrderDetailActivity, ActivityPackage::class.java)
        intent.putExtra("order_sn", order_sn)
        startActivity(intent)
    }

    override fun OrderCancel(order_sn: String, intType: Int) {
        var strTip = ""
        // An intType of 1 picks the cancel prompt and any other value picks the refund prompt.
        // Both confirm paths send the same quxiaoOrder request.
        strTip = if (intType == 1) {
            resources.getString(R.string.orderlist_quxiao_tip)
        } else {
            resources.getString(R.string.orderlist_tuikuan_tip)
        }
        KLMAlertDialog(this@OrderDetailActivity)
                .setContentText(strTip)
                .setConfirmClickListener(resources.getString(R.string.com_sure)) { dialog ->
                    quxiaoOrder(order_sn)
                    dialog.dismiss()
                }
                .setCancelClickListener(resources.getString(R.string.cancel), null)
                .show()
    }

    override fun ToShouHuo(ordersn: String) {
        KLMAlertDialog(this@OrderDetailActivity)
                .setContentText(resources.getString(R.string.orderlist_shouhuo_tip))
                .setConfirmClickListener(resources.getString(R.string.com_sure)) { dialog ->
                    shouhuoOrder(ordersn)
                    dialog.dismiss()
                }
                .setCancelClickListener(resources.getString(R.string.cancel), null)
                .show()
    }

    override fun ToPay() {
        // WeChat pay needs the WeChat client installed
        if (zhifuType == 0) {
            // The app id is registered before the install check. When the client is missing the
            // method returns early and PayActivity is never started.
            msgApi.registerApp(resources.getString(R.string.wx_appid))
            if (!msgApi.isWXAppInstalled) {
                BaseToast.showShort(this@OrderDetailActivity, "微信客户端尚未安装，请确认")
                return
            }
        }

        val intentpay = Intent()
        intentpay.setClass(this@OrderDetailActivity, PayActivity::class.java)
        intentpay.putExtra("zhifuType", zhifuType)
        intentpay.putExtra("order_id", order_id)
        intentpay.putExtra("order_sn", mainList!!.order_sn)
        // PayActivity's result comes back through onActivityResult under the same request code.
        startActivityForResult(intentpay, 10088)
    }

    var mAdapter: OrderDetailAdapter? = null
    /**
     * getDataBack replaces this with a new list on each fetch, and setMainInfoData hands the new
     * list to the existing adapter.
     */
    internal var items: MutableList<COrderDetail> = ArrayList()
    var mainList = MOrderDetail()
    /**
     * Created with the activity as its context when the instance is constructed, before initView
     * runs.
     */
    // Made on first use: WeChat SDK 6.x reads the application context, which a field initialiser does not have yet.
    internal val msgApi by lazy { WXAPIFactory.createWXAPI(this, null) }

    /**
     * A biz_action of 0 means success; otherwise the server's biz_msg is shown. Row example: an
     * order with two groups, holding three and one SKUs, gives header, address, 5 rows for the
     * first group (head, 3 goods, foot), 3 for the second, then amount and order info, which is 12
     * rows. A wait_pay order adds the pay row, for 13.
     */
    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        if (mResponse.biz_action == 0) {
            try {
                // mainList is replaced before the rows are built. If a later step throws, the
                // field keeps the new order while the adapter still shows the previous rows.
                mainList = JsonUtils.fromJsonDate(mResponse.data, MOrderDetail::class.java) as MOrderDetail
                mBinding!!.mDataBean = mainList

                // Build the list rows: header, address, each group's goods, totals, order info and payment choice
                items = ArrayList()
                val ordertype = COrderDetail()
                ordertype.orderType = R.layout.holder_order_type_head
                items.add(ordertype)

                val address = COrderDetail()
                address.orderType = R.layout.holder_makesure_address
                items.add(address)

                // A null order_skus list, at either level, throws and lands in the catch below.
                for (temp in mainList.order_skus!!) {
                    val goodsHead = COrderDetail()
                    goodsHead.orderType = R.layout.holder_makesure_goods_head
                    goodsHead.groupsBean = temp
                    items.add(goodsHead)

                    for (good in temp.order_skus!!) {
                        val goods = COrderDetail()
                        goods.orderType = R.layout.holder_makesure_goods
                        goods.orderSkusBean = good
                        items.add(goods)
                    }

                    val goodsfoot = COrderDetail()
                    goodsfoot.orderType = R.layout.holder_makesure_goods_foot
                    goodsfoot.groupsBean = temp
                    items.add(goodsfoot)
                }

                val heji = COrderDetail()
                heji.orderType = R.layout.holder_makesure_amount
                items.add(heji)

                val orderInfo = COrderDetail()
                orderInfo.orderType = R.layout.holder_order_type_foot
                items.add(orderInfo)

                // The payment-method row is added only while the order waits for payment.
                if (mainList.state == GetOrderType.wait_pay) {
                    val pay = COrderDetail()
                    pay.orderType = R.layout.holder_makesure_pay
                    items.add(pay)

                    val pay_type_choice = mainList.pay_type_choice
                    if (pay_type_choice != null) {
                        if (pay_type_choice.size > 0) {
                            // Only the first entry matters. A first entry of "alipay" gives 1, any
                            // other first entry gives 0, and a null or empty list leaves zhifuType
                            // as it was.
                            if (pay_type_choice.get(0) == "alipay") {
                                setZhifuType(1)
                            } else {
                                setZhifuType(0)
                            }
                        }
                    }
                }

                // The adapter and layout manager are set up once; later fetches only swap the
                // data. server_time must parse as an Int, otherwise the catch below shows an
                // error and no adapter is attached.
                if (mAdapter == null) {
                    val layoutManager = LinearLayoutManager(this@OrderDetailActivity)
                    mBinding!!.homePageRecycle.layoutManager = layoutManager
                    mAdapter = OrderDetailAdapter(this@OrderDetailActivity, items, mainList, Integer.parseInt(mResponse.server_time), this)
                    mBinding!!.homePageRecycle.adapter = mAdapter
                } else {
                    mAdapter!!.setMainInfoData(items, mainList)
                    mAdapter!!.notifyDataSetChanged()
                }

                // The order is bound again after the adapter setup, so the header views show the
                // same object the adapter received.
                mBinding!!.mDataBean = mainList!!
                mBinding!!.setEvent(this)
            } catch (e: Exception) {
                // Any exception in the block above, whether from parsing, building rows or
                // creating the adapter, gets only the generic error toast. The progress dialog was
                // already dismissed at the start of the method.
                BaseToast.showBaseErrorShort(this@OrderDetailActivity)

            }

        } else {
            BaseToast.showBaseErrorShortByDex(this@OrderDetailActivity, mResponse.biz_msg)
        }
    }


    /**
     * Confirms receipt of the order. On success it shows the server's message and refetches the
     * detail; on a business failure it shows biz_msg; on a transport error it shows the generic
     * toast.
     */
    fun shouhuoOrder(ordersn: String) {
        HttpNetWork.getInstance().phemeApi.makeShouhuo(ordersn).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<MResponse>() {
            override fun onNext(mResponse: MResponse) {
                _progressDialog!!.dismiss()
                if (mResponse.doesSuccess()) {
                    try {
                        BaseToast.show(this@OrderDetailActivity, mResponse.biz_msg);
                        getHomeData(order_id!!)
                    } catch (e: Exception) {

                    }
                } else {
                    BaseToast.showBaseErrorShortByDex(this@OrderDetailActivity, mResponse.biz_msg)
                }
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                _progressDialog!!.dismiss()
                BaseToast.showBaseErrorShort(this@OrderDetailActivity)
            }
        })
    }

    fun quxiaoOrder(order_sn: String) {
        // The cancel request sends order_sn in a map, while makeShouhuo takes the string directly.
        // The response handling is the same in both methods.
        val hashMap = HashMap<String, String>()
        hashMap.put("order_sn", order_sn)
        HttpNetWork.getInstance().phemeApi.ordersCancel(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<MResponse>() {
            override fun onNext(mResponse: MResponse) {
                _progressDialog!!.dismiss()
                if (mResponse.doesSuccess()) {
                    try {
                        BaseToast.show(this@OrderDetailActivity, mResponse.biz_msg);
                        getHomeData(order_id!!)
                    } catch (e: Exception) {

                    }
                } else {
                    BaseToast.showBaseErrorShortByDex(this@OrderDetailActivity, mResponse.biz_msg)
                }
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                _progressDialog!!.dismiss()
                BaseToast.showBaseErrorShort(this@OrderDetailActivity)
            }
        })

    }

    /**
     * Each tick redraws only adapter position 0, which getDataBack always fills with the
     * order-type header row. Nothing happens when the countdown ends.
     */
    inner class MyCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            mAdapter?.notifyItemChanged(0)
        }

        override fun onFinish() {}
    }


}
