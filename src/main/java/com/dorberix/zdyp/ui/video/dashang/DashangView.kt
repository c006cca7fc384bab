/*
 * Shows a panel for rewarding one video: the user picks one of three preset amounts or types a
 * custom one, the amount is checked against the balance, confirmed in a dialog, then sent to the
 * server. initView loads the preset amounts and the balance, finds the views and wires every
 * listener. The selection lives in choseType and choseNum. Preset clicks, the custom field's text
 * watcher and its focus listener write them, and SureClickListener reads them to pick a toast, a
 * recharge dialog or a confirmation. The host receives results and opens recharging through
 * OnDashangCallback.
 */
package com.dorberix.zdyp.ui.video.dashang

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorberix.zdyp.R
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.video.recharge.OnChongzhiCallback
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.MResponse
import com.calretix.library.custom.KLMEduSohoIconTextView
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseToast
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 视频打赏界面
 */
class DashangView : RelativeLayout {

    /**
     * Set once in initView and used for dialogs, toasts and the input method service;
     * hiddenSoftInput dereferences it with !!.
     */
    private var mContext: Context? = null

    private var mCallBack: OnDashangCallback? = null
    /**
     * Sent as the video_id field of the reward request.
     */
    private var mVideoID: Long = 0

    lateinit var shang1: LinearLayout
    lateinit var shangNum1: TextView
    lateinit var shang2: LinearLayout
    lateinit var shangNum2: TextView
    lateinit var shang3: LinearLayout
    lateinit var shangNum3: TextView
    lateinit var shangDIY: EditText
    lateinit var close: KLMEduSohoIconTextView
    lateinit var numDes: TextView
    lateinit var numBuy: TextView
    lateinit var sure: TextView

    /**
     * Preset amounts; indices 0 to 2 are read into the labels, so the list needs at least three
     * entries, and preset clicks parse the labels with toLong, so each entry must be an integer
     * string.
     */
    private var rewardConfig: ArrayList<String>? = null

    /**
     * Balance as a float; it is compared against choseNum before confirming, and every label shows
     * it truncated with toLong, e.g. 12.7 shows as 12.
     */
    var currentNum: Float = 0.toFloat()
    //选择的类型
    //0,1,2代表左到右,3为自定义数量
    //-1为未选
    var choseType: Int = -1
    //选择的数量
    var choseNum: Long = 0

    constructor(context: Context, videoID: Long, callBack: OnDashangCallback) : super(context) {
        initView(context, videoID, callBack)
    }

    private fun initView(context: Context, videoID: Long, callBack: OnDashangCallback) {
        this.mContext = context
        this.mCallBack = callBack
        this.mVideoID = videoID
        val v = LayoutInflater.from(context).inflate(R.layout.view_video_dashang_layout, this)
        // The defaults 1, 10 and 666 are used when there is no base config or its reward list is
        // empty.
        if (PhemeRuntimeData.getInstance().baseConfig == null || PhemeRuntimeData.getInstance().baseConfig.reward_config.size <= 0) {
            rewardConfig = ArrayList<String>()
            rewardConfig!!.add("1")
            rewardConfig!!.add("10")
            rewardConfig!!.add("666")
        } else {
            rewardConfig = PhemeRuntimeData.getInstance().baseConfig.reward_config
        }
        // An empty stored balance counts as 0; any other value is parsed with toFloat.
        currentNum = if (TextUtils.isEmpty(User.getInstance().myRewardMoney)) {
            0f
        } else User.getInstance().myRewardMoney.toFloat()

        shang1 = v.findViewById(R.id.view_shang_num_1) as LinearLayout
        shangNum1 = v.findViewById(R.id.view_shang_num_1_num) as TextView
        shang2 = v.findViewById(R.id.view_shang_num_2) as LinearLayout
        shangNum2 = v.findViewById(R.id.view_shang_num_2_num) as TextView
        shang3 = v.findViewById(R.id.view_shang_num_3) as LinearLayout
        shangNum3 = v.findViewById(R.id.view_shang_num_3_num) as TextView
        shangDIY = v.findViewById(R.id.view_shang_num_diy) as EditText
        close = v.findViewById(R.id.view_shang_sure_close) as KLMEduSohoIconTextView
        numDes = v.findViewById(R.id.view_shang_num_des) as TextView
        numBuy = v.findViewById(R.id.view_shang_num_chongzhi) as TextView
        sure = v.findViewById(R.id.view_shang_sure) as TextView

        if (PhemeRuntimeData.getInstance().baseConfig.doesCanRecharge()) {
            numBuy.visibility = View.VISIBLE
        } else {
            numBuy.visibility = View.GONE
        }
        // The three preset handlers keep selection exclusive across the presets and the custom
        // field, and take choseNum from the label text rather than from rewardConfig.
        shang1.setOnClickListener {
            shang1.isSelected = true
            shang2.isSelected = false
            shang3.isSelected = false
            shangDIY.isSelected = false
            choseType = 0
            choseNum = shangNum1.text.toString().toLong()
            hiddenSoftInput()
        }
        shang2.setOnClickListener {
            shang1.isSelected = false
            shang2.isSelected = true
            shang3.isSelected = false
            shangDIY.isSelected = false
            choseType = 1
            choseNum = shangNum2.text.toString().toLong()
            hiddenSoftInput()
        }
        shang3.setOnClickListener {
            shang1.isSelected = false
            shang2.isSelected = false
            shang3.isSelected = true
            shangDIY.isSelected = false
            choseType = 2
            choseNum = shangNum3.text.toString().toLong()
            hiddenSoftInput()
        }
        shangDIY.setOnClickListener { onDiyNumClick() }
        shangDIY.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // This sets choseType to 3 on every change, including the setText calls below, which
            // re-enter this watcher. Parsed values are capped at 100000. For example, typing
            // 250000 leaves the text as is but makes choseNum 100000. Text too long for a Long
            // goes to the catch, which rewrites the field to 100000, and the re-entered call then
            // parses it cleanly.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                choseType = 3
                if (s.toString().length > 0) {
                    try {
                        choseNum = s.toString().toLong()
                        if (choseNum > 100000) {
                            choseNum = 100000
                        }
                    } catch (e: NumberFormatException) {
                        choseNum = 100000
                        shangDIY.setText(choseNum.toString())
                        shangDIY.setSelection(choseNum.toString().length)
                    }

                } else {
                    choseNum = 0
                }
                // Strips leading zeros. For "007", choseNum is 7, the text becomes "7" and the
                // re-entered call finds no leading zero, so it stops. A lone "0" gives choseNum 0
                // and is left alone.
                if (choseNum > 0 && s.toString().startsWith("0")) {
                    shangDIY.setText(choseNum.toString())
                    shangDIY.setSelection(choseNum.toString().length)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Gaining focus, for example by keyboard navigation, selects the custom field just as a
        // click does.
        shangDIY.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    onDiyNumClick()
                }
            }
        }
        shangNum1.text = rewardConfig!![0]
        shangNum2.text = rewardConfig!![1]
        shangNum3.text = rewardConfig!![2]
        val str = String.format("您还有%s颗", java.lang.Long.toString(currentNum.toLong()))
        numDes.text = str

        numBuy.setOnClickListener(NumBuyClickListener(this))
        sure.setOnClickListener(SureClickListener(this))
        // Closing reports failure with amount 0 to the host.
        close.setOnClickListener {
            hiddenSoftInput()
            if (mCallBack != null) {
                mCallBack!!.onDashangBack(false, 0)
            }
        }
    }

    /**
     * Marks the custom field as the selection and re-reads its text with the same 100000 cap as
     * the text watcher, so the selection still holds after a preset was picked in between.
     */
    private fun onDiyNumClick() {
        choseType = 3
        shang1.isSelected = false
        shang2.isSelected = false
        shang3.isSelected = false
        shangDIY.isSelected = true
        if (shangDIY.text.toString().length == 0) {
            choseNum = 0
        } else {
            choseNum = shangDIY.text.toString().toLong()
            if (choseNum > 100000) {
                choseNum = 100000
            }
        }
    }

    /**
     * The positive button hands callBack to the host through gotoChongzhi, which invokes it after
     * a recharge; the negative button only dismisses.
     */
    private fun showDialogToBuy(callBack: OnChongzhiCallback) {
        val alertDialog = AlertDialog.Builder(mContext)
                .setTitle("余额不足")
                .setMessage("您的打赏豆余额不足，快去充值吧")
                .setNegativeButton("修改打赏数量", CancelBuyListener)
                .setPositiveButton("去充值") { dialog, which ->
                    dialog.dismiss()
                    gotoChongzhi(callBack)
                }.create()
        alertDialog.show()
    }

    /**
     * Only the positive button sends the request; cancelling keeps the current selection.
     */
    private fun showDialogToShang(num: Long) {
        val alertDialog = AlertDialog.Builder(mContext)
                .setTitle("确定打赏")
                .setMessage(String.format("系统将会扣除您%s颗打赏豆", java.lang.Long.toString(num)))
                .setNegativeButton("取消", CancelShangListener)
                .setPositiveButton("确定") { dialog, which ->
                    dialog.dismiss()
                    gotoDashang(num)
                }.create()
        alertDialog.show()
    }

    private fun gotoChongzhi(callBack: OnChongzhiCallback) {
        if (mCallBack == null) {
            return
        }
        mCallBack!!.gotoChongzhiView(callBack)
    }

    /**
     * The progress dialog is shown before subscribing and dismissed in both onError and onNext.
     * The request runs on the io scheduler, and results come back on the main thread so the labels
     * can be updated.
     */
    private fun gotoDashang(num: Long) {
        val hash = HashMap<String, String>()
        hash.put("video_id", java.lang.Long.toString(mVideoID))
        hash.put("amount", java.lang.Long.toString(num))
        val progress = ProgressDialog(mContext)
        progress.showProgress()
        HttpNetWork.getInstance().selfApi.dashang(hash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        progress.dismiss()
                        BaseToast.showShort(mContext, "打赏失败，请稍后重试")
                    }

                    override fun onNext(mResponse: MResponse) {
                        if (mResponse.doesSuccess()) {
                            // On success the amount is subtracted locally and stored as a float
                            // string; e.g. a balance of 100 minus 10 stores "90.0", which toFloat
                            // in initView reads back.
                            currentNum -= num.toFloat()
                            User.getInstance().myRewardMoney = currentNum.toString()
                            if (mCallBack != null) {
                                mCallBack!!.onDashangBack(true, num)
                            }
                        } else {
                            // For this status pair the reply data is parsed as MDashangFaile, and
                            // its reward_money replaces both the local and the stored balance
                            // before the recharge dialog is offered. The recharge callback then
                            // adds the recharged amount to both.
                            if (mResponse.biz_action == 1 && mResponse.return_status == 4001) {
                                val info = JsonUtils.fromJsonDate(mResponse.data, MDashangFaile::class.java)
                                currentNum = info.reward_money.toFloat()
                                User.getInstance().myRewardMoney = info.reward_money
                                val str = String.format("您还有%s颗", java.lang.Long.toString(currentNum.toLong()))
                                numDes.text = str
                                showDialogToBuy(object : OnChongzhiCallback {
                                    override fun onChongzhiSuccess(chongzhinum: Float) {
                                        currentNum += chongzhinum.toFloat()
                                        User.getInstance().myRewardMoney = currentNum.toString()
                                        val str = String.format("您还有%s颗", java.lang.Long.toString(currentNum.toLong()))
                                        numDes.text = str
                                    }
                                })
                            } else if (mResponse.biz_action == 1 && mResponse.return_status == 1002) {
                                // This status pair only raises the refresh flag; the toast below
                                // still shows.
                                PhemeRuntimeData.getInstance().setDoesNeedRefreshVideo(true)
                            }
                            // Every unsuccessful reply, including both handled status pairs, shows
                            // the server's biz_msg.
                            BaseToast.showShort(mContext, mResponse.biz_msg)
                        }
                        progress.dismiss()
                    }
                })
    }

    /**
     * Implemented by the host. gotoChongzhiView must call back the given OnChongzhiCallback after
     * a recharge, and onDashangBack receives the outcome and amount.
     */
    interface OnDashangCallback {
        fun gotoChongzhiView(callBack: OnChongzhiCallback)

        fun onDashangBack(success: Boolean, dahangnum: Long)
    }

    /**
     * Only dismisses, leaving the selection intact so the amount can be changed.
     */
    private object CancelBuyListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Opens recharging straight from the balance button and hides the keyboard.
     */
    private class NumBuyClickListener(private val dashangView: DashangView) : View.OnClickListener {

        override fun onClick(v: View) {
            dashangView.gotoChongzhi(NumBuyCallback(this))
            dashangView.hiddenSoftInput()
        }

        private class NumBuyCallback(private val listener: NumBuyClickListener) : OnChongzhiCallback {
            override fun onChongzhiSuccess(chongzhinum: Float) {
                // Reloads the balance from User's stored value instead of adding chongzhinum, so
                // the label shows whatever User holds when the callback runs.
                listener.dashangView.currentNum = User.getInstance().myRewardMoney.toFloat()
                val str = String.format("您还有%s颗", java.lang.Long.toString(listener.dashangView.currentNum.toLong()))
                listener.dashangView.numDes.text = str
            }
        }
    }

    private object CancelShangListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * The checks run in order. No selection gives a toast. A custom amount of 0 or empty gives its
     * own toast. Any other non-positive amount gives a toast. An amount above the balance opens
     * the recharge dialog, and everything else opens the confirmation. For example, with a balance
     * of 5, choosing 10 opens the recharge dialog and choosing 5 confirms.
     */
    private class SureClickListener(private val dashangView: DashangView) : View.OnClickListener {

        override fun onClick(v: View) {
            dashangView.hiddenSoftInput()
            if (dashangView.choseType == -1) {
                BaseToast.showShort(dashangView.mContext, "请选择您要打赏的数量")
            } else if (dashangView.choseType == 3 && dashangView.choseNum <= 0) {
                BaseToast.showShort(dashangView.mContext, "请输入正确的您要打赏的数量")
            } else if (dashangView.choseNum <= 0) {
                BaseToast.showShort(dashangView.mContext, "请选择您要打赏的数量")
            } else if (dashangView.choseNum > dashangView.currentNum) {
                dashangView.showDialogToBuy(SureBuyCallback(this))
            } else {
                dashangView.showDialogToShang(dashangView.choseNum)
            }
        }

        private class SureBuyCallback(private val listener: SureClickListener) : OnChongzhiCallback {
            override fun onChongzhiSuccess(chongzhinum: Float) {
                // This adds the recharged amount to the view's balance and label only; User's
                // stored balance is not written here.
                listener.dashangView.currentNum += chongzhinum.toFloat()
                val str = String.format("您还有%s颗", java.lang.Long.toString(listener.dashangView.currentNum.toLong()))
                listener.dashangView.numDes.text = str
            }
        }
    }

    /**
     * Uses the custom field's window token to hide the keyboard. Clearing focus lets a later focus
     * on the field fire onFocusChange again.
     */
    private fun hiddenSoftInput() {
        val imm = mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(shangDIY.windowToken, 0)
        if (shangDIY.hasFocus()) {
            shangDIY.clearFocus()
        }
    }
}
