/*
 * Drives an order confirmation screen: it loads a preview for the order named by the "key" extra,
 * flattens it into a typed row list for a RecyclerView, and lets the user choose an address and a
 * payment type before the order is created. getHomeData fetches the preview and getDataBack
 * rebuilds mainList and items from it. An address picked through SelectAddressClick comes back in
 * onActivityResult under request 100 and triggers a reload with that address_id. Confirm calls
 * createOrder, which opens PayActivity under request 10088; its result leads to
 * OrderDetailActivity. mainList, items, zhifuType and createorder are shared state that these
 * callbacks read and replace.
 */
package com.dorberix.zdyp.ui.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActOrderMakesureBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.address.ActivityAddress
import com.dorberix.zdyp.ui.address.ActivityEditAddress
import com.dorberix.zdyp.ui.order.model.CMakeSureOrder
import com.dorberix.zdyp.ui.order.model.MCreateOrder
import com.dorberix.zdyp.ui.order.model.MOrderMakeSure
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseToast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.Serializable

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The overrides SelectAddressClick, setZhifuType and SelectZhifuType come from iMakeSureClick, and
 * the activity itself is handed to the adapter when it is built.
 */
class MakeSureOrderActivity : PhemeActivity(), iMakeSureClick {

    lateinit var mBinding: ActOrderMakesureBinding
    private var _progressDialog: ProgressDialog? = null

    // Made on first use: WeChat SDK 6.x reads the application context, which a field initialiser does not have yet.
    internal val msgApi by lazy { WXAPIFactory.createWXAPI(this, null) }
    internal lateinit var req: PayReq
    /**
     * Stays -1 until a preview with pay types sets it. A value of 0 makes confirm check for the
     * WeChat client, and 1 is picked when the first pay type is "alipay".
     */
    var zhifuType: Int? = -1
    /**
     * Replaced wholesale on each successful preview. Confirm requires its address.id, and
     * createOrder sends that id as address_id.
     */
    var mainList = MOrderMakeSure()
    /**
     * One entry per screen row; orderType holds the row's layout id, so the adapter can tell the
     * row kinds apart.
     */
    internal var items: MutableList<CMakeSureOrder> = ArrayList()
    var mAdapter: MakeSureOrderAdapter? = null

    /**
     * Read once in initView and sent with both requests. Every use applies !!, so the launching
     * intent must carry this extra.
     */
    var key: String? = null
    /**
     * Null on the first load, so the preview request leaves it out. After the address screen
     * returns, it is sent with every reload.
     */
    var address_id: String? = null

    /**
     * Set only after a successful create. The payment result branch needs it non-null before it
     * navigates.
     */
    var createorder: MCreateOrder? = null

    lateinit var settingRelationLayout: RelativeLayout

    override fun setStatefulLayout(): StatefulLayout? {
        return mBinding.slOrdermakesureStateful
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_order_makesure
    }

    /**
     * Binds the layout, starts the first preview load and wires the confirm and back buttons.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        _progressDialog = ProgressDialog(this)
        mBinding = dataBinding as ActOrderMakesureBinding
        setMStatefullLayout(mBinding.slOrdermakesureStateful)
        _progressDialog = ProgressDialog(this)
        key = intent.getStringExtra("key")
        getHomeData(key!!)
        mBinding.myClick = object : View.OnClickListener {
            override fun onClick(it: View) {
                when (it.id) {
                    R.id.btnConfirm -> {
                        // An address id is required because createOrder sends mainList.address.id
                        // with !!; BaseComFunc.isNull decides what counts as empty.
                        if (mainList.address != null && !BaseComFunc.isNull(mainList.address.id)) {
                            // Only for payment type 0 is the WeChat API registered with the app id
                            // from resources. If the client is not installed, a toast is shown and
                            // no order is created.
                            if (zhifuType != null && zhifuType == 0) {
                                msgApi.registerApp(getResources().getString(R.string.wx_appid))
                                if (!msgApi.isWXAppInstalled()) {
                                    BaseToast.showShort(this@MakeSureOrderActivity, "\u5fae\u4fe1\u5ba2\u6237\u7aef\u5c1a\u672a\u5b89\u88c5\uff0c\u8bf7\u786e\u8ba4")
                                    return
                                }
                            }
                            createOrder()
                        } else {
                            BaseToast.showShort(this@MakeSureOrderActivity, "\u6536\u8d27\u5730\u5740\u4fe1\u606f\u4e0d\u5b8c\u6574\uff0c\u8bf7\u5148\u5b8c\u5584\u7701/\u5e02/\u533a\u4fe1\u606f.")
                        }
                    }
                }
            }
        }
        // The left top bar button behaves like back; both right buttons do nothing.
        mBinding.actOrdermakesureTopview.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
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

    /**
     * Shows the progress dialog. A response goes to getDataBack, which dismisses it, while an
     * error dismisses it and shows a generic toast.
     */
    fun getHomeData(order_sn: String) {
        _progressDialog!!.show()
        val hashMap = HashMap<String, String>()
        hashMap.put("key", key!!)
        if (!BaseComFunc.isNull(address_id)) {
            hashMap.put("address_id", address_id!!)
        }
        HttpNetWork.getInstance().phemeApi
                .ordersMakeSure(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(this@MakeSureOrderActivity)
                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }

    /**
     * With an existing address, the address list opens in choice mode; without one, the editor
     * opens in create mode with addressCount 0. Both use request 100, so either result reloads the
     * preview.
     */
    override fun SelectAddressClick(address_id: String) {
        val intent = Intent()
        if (mainList.address != null && !BaseComFunc.isNull(mainList.address.id)) {
            intent.setClass(this@MakeSureOrderActivity, ActivityAddress::class.java)
            intent.putExtra("choice_address", true)
            startActivityForResult(intent, 100)
        } else {
            intent.putExtra("isCreate", true)
            intent.putExtra("choice_address", true)
            intent.putExtra("addressCount", 0)
            intent.setClass(this@MakeSureOrderActivity, ActivityEditAddress::class.java)
            startActivityForResult(intent, 100)
        }
    }

    /**
     * Nothing happens unless the result code is RESULT_OK and data is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 && data != null) {
                // The reload rebuilds every row and may reset zhifuType from the new pay_types.
                address_id = data.getStringExtra("address_id")
                getHomeData(key!!)
            } else if (requestCode == 10088 && data != null) {
                // Result from PayActivity; ResultType 10000 means the payment succeeded
                if (data.getIntExtra("ResultType", 0) == 10000 && createorder != null) {
                    // Both payment outcomes open OrderDetailActivity for the created order and
                    // close this screen; only the toast differs.
                    BaseToast.show(this, "\u652f\u4ed8\u6210\u529f")
                    val intent = Intent()
                    intent.setClass(this@MakeSureOrderActivity, OrderDetailActivity::class.java)
                    intent.putExtra("order_id", createorder!!.order_id)
                    startActivity(intent)
                    finish()
                } else if (createorder != null) {
                    BaseToast.show(this, "\u652f\u4ed8\u5931\u8d25")
                    val intent = Intent()
                    intent.setClass(this@MakeSureOrderActivity, OrderDetailActivity::class.java)
                    intent.putExtra("order_id", createorder!!.order_id)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Updates both the field and mainList without redrawing. getDataBack calls it before the
     * adapter is created or refreshed.
     */
    override fun setZhifuType(_zhifuType: Int) {
        zhifuType = _zhifuType
        mainList.zhifuType = zhifuType!!
    }

    /**
     * Same as setZhifuType, but it also pushes the data back to the adapter and redraws every row.
     */
    override fun SelectZhifuType(_zhifuType: Int) {
        zhifuType = _zhifuType
        mainList.zhifuType = zhifuType!!
        mAdapter!!.setMainInfoData(items, mainList)
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Only biz_action 0 is treated as success; any other value shows biz_msg. Any exception while
     * parsing or building rows shows a generic error toast.
     */
    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        if (mResponse.biz_action == 0) {
            try {
                mainList = JsonUtils.fromJsonDate(mResponse.data, MOrderMakeSure::class.java) as MOrderMakeSure
                mBinding.mDataBean = mainList
                // Row order example: one group with two SKUs gives address, head, sku, sku, foot,
                // amount and pay, which is 7 rows. In general the count is 3 plus, for each group,
                // its SKU count plus 2.
                items = java.util.ArrayList<CMakeSureOrder>()
                var address = CMakeSureOrder()
                address.orderType = R.layout.holder_makesure_address
                items.add(address)
                for (temp in mainList.groups) {
                    val goodsHead = CMakeSureOrder()
                    goodsHead.orderType = R.layout.holder_makesure_goods_head
                    goodsHead.groupsBean = temp
                    items.add(goodsHead)
                    for (good in temp.order_skus) {
                        val goods = CMakeSureOrder()
                        goods.orderType = R.layout.holder_makesure_goods
                        goods.orderSkusBean = good
                        items.add(goods)
                    }
                    val goodsfoot = CMakeSureOrder()
                    goodsfoot.orderType = R.layout.holder_makesure_goods_foot
                    goodsfoot.groupsBean = temp
                    items.add(goodsfoot)
                }
                val heji = CMakeSureOrder()
                heji.orderType = R.layout.holder_makesure_amount
                items.add(heji)
                val pay = CMakeSureOrder()
                pay.orderType = R.layout.holder_makesure_pay
                items.add(pay)
                // The default comes from the first pay type only: "alipay" gives 1 and anything
                // else gives 0. A null or empty list leaves zhifuType unchanged.
                if (mainList.pay_types != null && mainList.pay_types.size > 0) {
                    if (mainList.pay_types.get(0)!!.equals("alipay")) {
                        setZhifuType(1)
                    } else {
                        setZhifuType(0)
                    }
                }

                // The layout manager and adapter are created once. Later loads swap in the new
                // data and refresh the whole list.
                if (mAdapter == null) {
                    val layoutManager = LinearLayoutManager(this)
                    mBinding.homePageRecycle.setLayoutManager(layoutManager)
                    mAdapter = MakeSureOrderAdapter(this, items, mainList, this)
                    mBinding.homePageRecycle.setAdapter(mAdapter)
                } else {
                    mAdapter!!.setMainInfoData(items, mainList)
                    mAdapter!!.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                BaseToast.showBaseErrorShort(this)
            }
        } else {
            BaseToast.showBaseErrorShortByDex(this, mResponse.biz_msg)
        }
    }

    /**
     * Sends key and the confirmed address id. On success it parses the new order and starts
     * PayActivity under request 10088.
     */
    fun createOrder() {
        _progressDialog!!.show()
        val hashMap = HashMap<String, String>()
        hashMap.put("key", key!!)
        hashMap.put("address_id", mainList.address.id!!)
        HttpNetWork.getInstance().phemeApi
                .CreateOrder(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(this@MakeSureOrderActivity)
                    }

                    override fun onNext(mResponse: MResponse) {
                        _progressDialog!!.dismiss()
                        if (mResponse.doesSuccess()) {
                            try {
                                createorder = JsonUtils.fromJsonDate(mResponse.data, MCreateOrder::class.java) as MCreateOrder
                                var intentpay = Intent()
                                intentpay.setClass(this@MakeSureOrderActivity, PayActivity::class.java)
                                // zhifuType is Int?, so it cannot match the Int overload of
                                // putExtra; the cast selects the Serializable overload, and a
                                // boxed Integer is Serializable.
                                intentpay.putExtra("zhifuType", zhifuType as Serializable?)
                                intentpay.putExtra("order_id", createorder!!.order_id)
                                intentpay.putExtra("order_sn", createorder!!.order_sn)
                                startActivityForResult(intentpay, 10088)
                            } catch (e: Exception) {
                                BaseToast.showBaseErrorShort(this@MakeSureOrderActivity)
                            }
                        } else {
                            // A rejected create shows the server message and closes this screen.
                            BaseToast.showBaseErrorShortByDex(this@MakeSureOrderActivity, mResponse.biz_msg)
                            finish()
                        }
                    }
                })
    }
}
