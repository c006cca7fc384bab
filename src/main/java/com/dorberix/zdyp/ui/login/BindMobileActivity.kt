/*
 * Runs the screen where a signed-in flow attaches a mobile number, in three network steps that
 * must happen in order: load an image captcha, send an SMS code using that captcha's key and the
 * typed image code, then submit the mobile and SMS code. Each request shows the shared progress
 * dialog, runs on the io scheduler and handles its response on the main thread. The captcha field
 * carries the key from the first step into the second. A successful SMS send starts a 60-second
 * countdown that locks the resend button, and a successful bind logs the user in locally, sets the
 * result and finishes.
 */
package com.dorberix.zdyp.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActBindMobileBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.login.model.MImageCaptcha
import com.dorberix.zdyp.ui.login.model.MUser
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseToast
import java.util.HashMap
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BindMobileActivity : PhemeActivity() {
    /**
     * Kept as the activity itself so that toasts, the dialog and the User calls inside anonymous
     * observers can reach a Context.
     */
    var context: Context = this
    var mBinding : ActBindMobileBinding? = null
    private var progressDialog: ProgressDialog? =null
    /**
     * Holds the last captcha parsed successfully; its key is sent with the SMS request, so it must
     * match the image currently on screen.
     */
    var captcha : MImageCaptcha? = null
    /**
     * Created on each successful SMS send and cancelled in onDestroy.
     */
    private var mc: MyCount? = null
    /**
     * True when the caller passed the "buy" extra; it hides the skip action and changes what
     * result is returned after binding.
     */
    var fromBuy = false

    override fun setStatefulLayout(): StatefulLayout? {
        return mBinding!!.slBindStateful
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_bind_mobile
    }

    /**
     * The cast to the generated binding has to come before setBinding, because setBinding and
     * every listener it installs dereference mBinding with !!.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding = dataBinding as ActBindMobileBinding
        mStatefullLayout = mBinding!!.slBindStateful
        progressDialog = ProgressDialog(context)
        fromBuy = intent.getBooleanExtra("buy", false)
        setBinding()
    }

    /**
     * Cancelling the countdown stops onTick from writing to views after the activity is gone.
     */
    override fun onDestroy() {
        mc?.cancel()
        super.onDestroy()
    }

    fun setBinding()
    {
        getImageCaptcha()
        BaseComFunc.setWindowStatusBarColor(this, R.color.klm_touming)
        // Skipping is offered only outside the purchase flow; the right-hand label just backs out
        // without binding.
        if(!fromBuy)
        {
            mBinding!!.actRegistTopview.setTopBarRightVisiable(true)
            mBinding!!.actRegistTopview.setTopBarRight("跳过  ", 15F)
        }
        else
        {
            mBinding!!.actRegistTopview.setTopBarRightVisiable(false)
        }
        mBinding!!.actRegistTopview.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {
                onBackPressed()
            }

            override fun onRightLeftClick() {}
        })
        // One listener serves three buttons: submit the bind, reload the captcha image, or request
        // the SMS code.
        mBinding!!.setMyClick(View.OnClickListener { view ->
            when (view!!.id) {
                R.id.btnLogin -> {
                    // Submitting needs all three fields filled; with any one blank, the click does
                    // nothing and shows no message.
                    if(ValidateResult(true)!!)
                    {
                        bindMobileCommit()
                    }
                }
                R.id.btnImgCode -> {
                    getImageCaptcha()
                }
                R.id.btnVerCode -> {
                    // Trimming with it <= ' ' removes spaces and control characters at both ends,
                    // so a field holding only whitespace counts as empty.
                    val usermobile = mBinding!!.txtMobile.text.toString().trim { it <= ' ' }
                    if ("" == usermobile) {
                        BaseToast.show(context, "请填写您的手机号码")
                        return@OnClickListener
                    }
                    val imgcode = mBinding!!.txtImgCode.text.toString().trim { it <= ' ' }
                    if ("" == imgcode) {
                        BaseToast.show(context, "请输入图片验证码")
                        return@OnClickListener
                    }
                    sendSms()
                }
            }
        })
        // Both watchers recompute the submit button's look on every edit; the image-code field has
        // no watcher, so it does not affect that look.
        mBinding!!.txtMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                setLoginButType()
            }
        })
        mBinding!!.txtGetSMSPIN.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                setLoginButType()
            }
        })
    }

    /**
     * Returns true only when the trimmed mobile, image code and SMS code are all non-empty,
     * checked in that order. It never returns null.
     */
    fun ValidateResult(boolNeedTip: Boolean):Boolean?
    {
        val usermobile = mBinding!!.txtMobile.text.toString().trim { it <= ' ' }
        if ("" == usermobile) {
            return false
        }
        val imgcode = mBinding!!.txtImgCode.text.toString().trim { it <= ' ' }
        if ("" == imgcode) {
            return false
        }
        val smsPin = mBinding!!.txtGetSMSPIN.text.toString().trim { it <= ' ' }
        if ("" == smsPin) {
            return false
        }
        return true
    }
    /**
     * Only changes the background: yellow when both mobile and SMS code are non-empty, grey
     * otherwise. Whether the button can be clicked is unchanged, and the real check happens in
     * ValidateResult on click.
     */
    fun setLoginButType() {
        val title = mBinding!!.txtMobile.text.toString().trim()
        if (!BaseComFunc.isNull(title)) {
            val money = mBinding!!.txtGetSMSPIN.text.toString().trim()
            if (!BaseComFunc.isNull(money)) {
                mBinding!!.btnLogin.setBackground(resources.getDrawable(R.drawable.corners_bg_yellow))
                return
            }
        }
        mBinding!!.btnLogin.setBackground(resources.getDrawable(R.drawable.corners_bg_dd))
    }

    /**
     * Also called from setBinding on start, after a failed SMS send, and from sendSms when no key
     * is held yet.
     */
    fun getImageCaptcha()
    {
        progressDialog!!.show()
        HttpNetWork.getInstance().getPhemeApi().getBindMobileImageCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: BaseObserver<MResponse>() {
                    override fun onCompleted() {
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        progressDialog!!.dismiss()
                    }
                    override fun onNext(mResponse: MResponse) {
                        progressDialog!!.dismiss()
                        // A non-zero biz_action only closes the dialog, leaving the previous image
                        // and key in place.
                        if (mResponse.biz_action == 0) {
                            try {
                                // If parsing throws, captcha keeps its old value. If only the
                                // bitmap decode throws, the new key is kept but the old image
                                // stays visible.
                                captcha = JsonUtils.fromJsonDate(mResponse.data, MImageCaptcha::class.java)
                                val mBitmap : Bitmap? = BaseComFunc.stringtoBitmap(captcha!!.base64_img)
                                mBinding!!.btnImgCode.setImageBitmap(mBitmap)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
    }

    fun sendSms()
    {
        // No key means no captcha has loaded yet, so this loads one and sends no SMS; the user
        // taps again once the image appears.
        val key = captcha?.key
        if (key == null) {
            getImageCaptcha()
            return
        }
        progressDialog!!.show()
        // The server checks the typed image code against captcha_key, so the key and the image
        // shown must come from the same captcha response.
        val map = HashMap<String, String>()
        map.put("mobile", mBinding!!.txtMobile.text.toString().trim())
        map.put("captcha_key", key)
        map.put("captcha_value", mBinding!!.txtImgCode.text.toString().trim())
        HttpNetWork.getInstance()
                .phemeApi
                .sendBindMobileSms(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: BaseObserver<MResponse>() {
                    override fun onCompleted() {
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        progressDialog!!.dismiss()
                    }
                    override fun onNext(mResponse: MResponse) {
                        progressDialog!!.dismiss()
                        if (mResponse.biz_action == 0) {
                            BaseToast.show(context, mResponse.biz_msg)
                            // 60000 ms with 1000 ms ticks gives about sixty label updates. The
                            // button stays unclickable until onFinish, so a second timer cannot
                            // start while one runs.
                            mc = MyCount(60000, 1000)
                            mc!!.start()
                            mBinding!!.btnVerCode.isClickable = false
                        } else {
                            // On rejection a new captcha is fetched, so the next attempt gets a
                            // new key and image.
                            getImageCaptcha()
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })
    }

    /**
     * Sends only the mobile and SMS code; the captcha was already used by sendSms.
     */
    fun bindMobileCommit()
    {
        progressDialog!!.show()
        val map = HashMap<String, String>()
        map.put("mobile", mBinding!!.txtMobile.text.toString().trim())
        map.put("sms_code", mBinding!!.txtGetSMSPIN.text.toString().trim())
        HttpNetWork.getInstance()
                .phemeApi
                .BindMobile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: BaseObserver<MResponse>() {
                    override fun onCompleted() {
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        progressDialog!!.dismiss()
                    }
                    override fun onNext(mResponse: MResponse) {
                        progressDialog!!.dismiss()
                        if (mResponse.biz_action == 0) {
                            MUser()
                            try {
                                val register: MUser = JsonUtils.fromJsonDate(mResponse.data, MUser::class.java)
                                // The typed mobile, untrimmed, is passed to the local login along
                                // with an empty final argument; the avatar is then refreshed.
                                User.getInstance().Login(register, context, mBinding!!.txtMobile.text.toString(), "")
                                User.getInstance().setHead(context)

                                // From the purchase flow the caller gets a login flag (goods
                                // detail reads "login", gifts and the player read "buy") and the
                                // mobile back; otherwise RESULT_OK is set only when User.needBack
                                // asks for it.
                                if(fromBuy)
                                {
                                    val intent=Intent()
                                    intent.putExtra("login",true)
                                    intent.putExtra("buy",true)
                                    intent.putExtra("mobile",mBinding!!.txtMobile.text.toString())
                                    setResult(Activity.RESULT_OK, intent)
                                }
                                else
                                {
                                    if (User.getInstance().needBack) {
                                        setResult(Activity.RESULT_OK)
                                    }
                                }
                                // needBack is cleared on every successful bind, after it has been
                                // read for the result above.
                                User.getInstance().setNeedBack(false)
                                finish()
                            } catch (e: Exception) {
                                //结果解析异常
                                BaseToast.showBaseErrorShort(context)
                            }

                        } else {
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })
    }

    /**
     * Inner class so it can reach mBinding and resources; both callbacks run on the thread that
     * called start, here the main thread.
     */
    inner class MyCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Seconds are found by integer division, so 45,800 ms remaining shows 45, and the
            // first tick, slightly under 60000, shows 59.
            mBinding!!.btnVerCode.text =  getString(R.string.modify_psw_yanzhengma_again, (millisUntilFinished / 1000).toString())
            mBinding!!.btnVerCode.setTextColor(resources.getColor(R.color.klm_999))
        }

        /**
         * Restores clickability, the re-send label and its colour, so the user can request another
         * code.
         */
        override fun onFinish() {
            mBinding!!.btnVerCode.isClickable = true
            mBinding!!.btnVerCode.text = resources.getString(R.string.per_re_get_code)
            mBinding!!.btnVerCode.setTextColor(resources.getColor(R.color.color_sms_btn))
        }
    }
}
