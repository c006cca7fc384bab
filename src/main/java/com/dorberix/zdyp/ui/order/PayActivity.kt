/*
 * Takes one order through Alipay or WeChat payment and reports the outcome to the caller as a
 * ResultType extra, always with RESULT_OK. onCreate reads the payment type and order ids from the
 * launching intent. It then fetches payment data from the server: Alipay data goes to PayTask on a
 * worker thread, whose result returns through mHandler, and WeChat fields go out as a PayReq
 * through msgApi. The WeChat outcome is read in onResume from the code kept in the User singleton.
 * Success on either path leads to OrderConfirmStatus, which polls the server until it gives a
 * final state or 15 seconds have passed since beginTime.
 */
package com.dorberix.zdyp.ui.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.dorberix.zdyp.R
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.order.model.MAlipay
import com.dorberix.zdyp.ui.order.model.MWechat
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.ActivityManager
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseToast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PayActivity : Activity() {

    private var _progressDialog: ProgressDialog? = null

    /**
     * 1 selects Alipay and 0 selects WeChat; a launching intent without the extra also gets 0.
     * onResume reads this too, so the 1006 exit applies only to WeChat.
     */
    var zhifuType = 0

    internal var req: PayReq? = null

    /**
     * Start of the 15-second confirmation window. It must be set before OrderConfirmStatus runs,
     * because the retry branch unwraps it with !!.
     */
    internal var beginTime: Long? = null
    internal var endTime: Long? = null

    /**
     * Used by the toasts in mHandler.
     */
    var context: Context = this

    var order_id: String? = ""
    var order_sn: String? = ""
    /**
     * Every finish path puts its outcome code under this key. Because the result code is always
     * RESULT_OK, callers can tell outcomes apart only by this value.
     */
    var ResultType = "ResultType"

    // Made on first use: WeChat SDK 6.x reads the application context, which a field initialiser does not have yet.
    internal val msgApi by lazy { WXAPIFactory.createWXAPI(this, null) }

    /****************
     * 调用支付宝支付的相关参数
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_CHECK_FLAG = 2
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, which is the main thread. handleMessage therefore runs there, so results posted
     * from the payment worker thread can safely touch the UI.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)

                    val resultStatus = payResult.resultStatus

                    // "9000" moves on to server confirmation through paySuccess. "8000" only shows
                    // a toast and leaves the activity open with no result. Any other status, null
                    // included, goes to payFail.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess()
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show()
                    } else {
                        payFail()
                    }
                }
                SDK_CHECK_FLAG -> Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().addActivity(this)

        setContentView(R.layout.act_pay_comm)

        zhifuType = intent.getIntExtra("zhifuType", 0)
        order_id = intent.getStringExtra("order_id")
        order_sn = intent.getStringExtra("order_sn")


        _progressDialog = ProgressDialog(this)

        // If either id is null, the activity shows a toast and stays open, with no request sent
        // and no result set. A zhifuType other than 0 or 1 also starts nothing.
        if (BaseComFunc.isNull(order_id) || BaseComFunc.isNull(order_sn)) {
            BaseToast.show(this, "订单为空")
            return
        }

        if (zhifuType == 1) {
            getAlipay(order_id!!)
        } else if (zhifuType == 0) {
            val u = User.getInstance()
            // Clearing the stored code first means onResume acts only on a code stored after this
            // launch.
            u.setWx_zhifu_code("")
            getWechat(order_id!!)
        }
    }

    /**
     * Pairs with the addActivity call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.getInstance().popOneActivity(this)
    }

    fun getAlipay(order_id: String) {
        _progressDialog!!.show()
        val map = HashMap<String, String>()
        map.put("order_id", order_id)

        // The request runs on the io scheduler, and its callbacks run on the main thread, where
        // the dialog and toasts live.
        HttpNetWork.getInstance().phemeApi.getAlipay(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MResponse>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    _progressDialog!!.dismiss()
                    BaseToast.showBaseErrorShortByDex(this@PayActivity, e.message)
                    Intent()
                    intent.putExtra(ResultType, 1001)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun onNext(mResponse: MResponse) {
                    _progressDialog!!.dismiss()
                    // When the response is not a success, the dialog is dismissed and biz_msg is
                    // shown, but the activity stays open with no result set.
                    if (mResponse.doesSuccess()) {
                        try {

                            val mAlipay = JsonUtils.fromJsonDate(mResponse.data, MAlipay::class.java)
                            // A parse failure or a null alipay_data lands in the catch block and
                            // finishes with 1001, the same code as a network error.
                            pay(mAlipay.alipay_data!!)
                        } catch (e: Exception) {
                            intent.putExtra(ResultType, 1001)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }

                    } else {
                        BaseToast.showBaseErrorShortByDex(this@PayActivity, mResponse.biz_msg)
                    }
                }
            })
    }

    fun getWechat(order_id: String) {
        _progressDialog!!.show()
        val map = HashMap<String, String>()
        map.put("order_id", order_id)

        HttpNetWork.getInstance().phemeApi.getWechat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MResponse>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    _progressDialog!!.dismiss()
                    BaseToast.showBaseErrorShortByDex(this@PayActivity, e.message)
                    Intent()
                    intent.putExtra(ResultType, 1003)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun onNext(mResponse: MResponse) {
                    _progressDialog!!.dismiss()
                    if (mResponse.doesSuccess()) {
                        try {
                            val mWechat = JsonUtils.fromJsonDate(mResponse.data, MWechat::class.java)
                            // The appid comes from the server response, so registration must
                            // happen here, before the install check.
                            msgApi.registerApp(mWechat.appid)

                            if (!msgApi.isWXAppInstalled) {
                                //判断是否安装了微信客户端
                                run {
                                    BaseToast.showShort(this@PayActivity, "微信客户端尚未安装，请确认")
                                    Intent()
                                    intent.putExtra(ResultType, 1005)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }
                            } else {
                                // The response fields are copied one to one into the request.
                                // After sendReq the outcome arrives only through onResume, when
                                // the user returns.
                                req = PayReq()

                                req!!.sign = mWechat.sign
                                req!!.timeStamp = mWechat.timestamp
                                req!!.packageValue = mWechat.packageX
                                req!!.partnerId = mWechat.partnerid
                                req!!.appId = mWechat.appid
                                req!!.nonceStr = mWechat.noncestr
                                req!!.prepayId = mWechat.prepayid

                                msgApi.sendReq(req)
                            }
                        } catch (e: Exception) {
                            // Any exception in this block, parsing included, finishes with 1003,
                            // the same code as a network error.
                            println(e.toString())
                            intent.putExtra(ResultType, 1003)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }

                    } else {
                        BaseToast.showBaseErrorShortByDex(this@PayActivity, mResponse.biz_msg)
                    }
                }
            })
    }


    fun pay(payInfo: String) {

        // payV2 blocks while the Alipay flow runs, so it runs on a new thread. That thread does no
        // UI work and posts the result map to mHandler under SDK_PAY_FLAG.
        val payRunnable = Runnable {
            val alipay = PayTask(this@PayActivity)
            val result = alipay.payV2(payInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }


    /**
     * Becomes false after the first onResume, which follows onCreate. The 1006 exit can therefore
     * fire only on later resumes.
     */
    var isFrist = true

    private fun paySuccess() {
        try {
            beginTime = System.currentTimeMillis()

            OrderConfirmStatus(order_sn!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun payFail() {
        try {

            Intent()
            // Marks an Alipay status that is neither "9000" nor "8000".
            intent.putExtra(ResultType, 1002)
            setResult(Activity.RESULT_OK, intent)
            this!!.finish()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()

        val u = User.getInstance()
        val strcode = u.getWx_zhifu_code()
        // A non-empty code means a WeChat result was stored. "0" starts confirmation polling, and
        // any other value finishes with 1004. The code is cleared afterwards so the next resume
        // does not act on it again.
        if (!BaseComFunc.isNull(strcode)) {
            if (strcode == "0") {
                // start the polling timeout window used by OrderConfirmStatus
                beginTime = System.currentTimeMillis()

                OrderConfirmStatus(order_sn!!)
            } else {
                Intent()
                intent.putExtra(ResultType, 1004)
                setResult(Activity.RESULT_OK, intent)
                this!!.finish()
            }

            val u1 = User.getInstance()
            u1.setWx_zhifu_code("")
        } else {

            // On a later resume of a WeChat payment with no stored code, the activity finishes
            // with 1006.
            if (!isFrist && zhifuType == 0) {
                Intent()
                intent.putExtra(ResultType, 1006)
                setResult(Activity.RESULT_OK, intent)
                this!!.finish()
            }
        }
        isFrist = false
    }


    /**
     * Asks the server for the order state. biz_action 0 finishes with 10000, and 1 either retries
     * or times out. Any other value only dismisses the dialog and leaves the activity open, while
     * a request error finishes with 10001.
     */
    fun OrderConfirmStatus(order_sn: String) {
        _progressDialog!!.show()

        HttpNetWork.getInstance().phemeApi.OrderConfirmStatus(order_sn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MResponse>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    _progressDialog!!.dismiss()
                    BaseToast.showBaseErrorShortByDex(this@PayActivity, e.message)
                    Intent()
                    intent.putExtra(ResultType, 10001)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun onNext(mResponse: MResponse) {
                    _progressDialog!!.dismiss()
                    if (mResponse.biz_action == 0) {
                        Intent()
                        intent.putExtra(ResultType, 10000)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else if (mResponse.biz_action == 1) {
                        val endTime = System.currentTimeMillis()
                        // The time is checked only when a response arrives. For example, with
                        // beginTime at 0, a response at 14,800 ms schedules a retry. If that
                        // retry's answer comes back at 16,000 ms and still says 1, then 16,000 >
                        // 15,000 and the activity finishes with 10002.
                        if (endTime - beginTime!! > 15000) {
                            BaseToast.showBaseErrorShortByDex(this@PayActivity, "获取订单状态超时")
                            Intent()
                            intent.putExtra(ResultType, 10002)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else {
                            // The callback runs on the main thread, so this Handler posts there as
                            // well. The isFinishing check stops a retry that is queued after the
                            // activity has started finishing.
                            Handler().postDelayed({ if (!isFinishing) OrderConfirmStatus(order_sn) }, 1000)
                        }
                    }
                }
            })
    }

}
