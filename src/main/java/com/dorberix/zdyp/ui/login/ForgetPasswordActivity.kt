/*
 * Implements a password-reset screen. On start it fetches an image captcha; the user enters a
 * mobile number and the captcha text to request an SMS code, then submits the mobile number, new
 * password and SMS code. Every request goes through phemeApi on an IO thread and delivers its
 * result on the main thread. Each request shows the shared progress dialog, and onNext or onError
 * dismisses it. The captcha field keeps the last decoded captcha, whose key sendSms needs. A
 * successful SMS send starts a 60-second MyCount that blocks the code button, and a successful
 * reset reopens Login.
 */
package com.dorberix.zdyp.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActForgetPasswordBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.login.model.MImageCaptcha
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseSharePreferenceUtil
import com.calretix.library.utils.BaseToast
import java.util.HashMap
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ForgetPasswordActivity : PhemeActivity() {
    var mBinding: ActForgetPasswordBinding? = null
    private var _progressDialog: ProgressDialog? = null
    /**
     * The activity itself, used for toasts, the progress dialog and shared preferences.
     */
    var context: Context = this@ForgetPasswordActivity
    /**
     * Holds the running countdown so onDestroy can cancel it; replaced by each successful SMS
     * send.
     */
    private var mc: MyCount? = null
    //图片验证码 部分
    var captcha: MImageCaptcha? = null
    override fun setStatefulLayout(): StatefulLayout? {
		// Depends on mBinding already being set, otherwise the !! throws.
		return mBinding!!.slForgetStateful
	}
    override fun getContentViewLayoutID(): Int {
		return R.layout.act_forget_password
    }

    override fun initView(savedInstanceState: Bundle?) {
		super.initView(savedInstanceState)
		// Must be assigned before setBinding, because every handler and watcher below reaches
		// views through mBinding!!.
		mBinding = getDataBinding() as ActForgetPasswordBinding
		mStatefullLayout = mBinding!!.slForgetStateful
		_progressDialog = ProgressDialog(context)
		setBinding()
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from writing to views after the activity is gone.
        mc?.cancel()
        super.onDestroy()
    }

    fun setBinding() {
        // Requested at once so a captcha key is usually present before the user taps the SMS
        // button.
        getImageCaptcha()
        BaseComFunc.setWindowStatusBarColor(this@ForgetPasswordActivity, R.color.klm_touming)
        mBinding!!.actRegistTopview.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {

            }

            override fun onRightLeftClick() {

            }
        })
        // One listener for every clickable view bound through myClick in the layout, dispatched by
        // view id.
        mBinding!!.myClick = object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (v!!.id) {
                    R.id.btnImgCode -> {
                        getImageCaptcha()
                    }
                    R.id.btnVerCode -> {
                        // trim { it <= ' ' } strips spaces and control characters, so input made
                        // only of whitespace counts as empty.
                        if (mBinding!!.txtMobile.text.toString().trim { it <= ' ' } == "") {
                            BaseToast.show(context, "请填写您的手机号码")
                            return
                        }
                        if (mBinding!!.txtImgCode.text.toString().trim { it <= ' ' } == "") {
                            BaseToast.show(context, "请输入图片验证码")
                            return
                        }
                        // Runs only when mobile and image code are both filled; sendSms itself
                        // still needs a loaded captcha key.
                        sendSms()
                    }
                    R.id.btnLogin -> {
                        // ValidateResult never returns null, so the !! cannot throw; a blank field
                        // silently skips the submit without a toast.
                        var b = ValidateResult(true)!!
                        if (b) {
                            forgetPassworcCommit()
                        }
                    }
                    R.id.txtCancel -> {//取消
                        onBackPressed()
                    }
                }
            }
        }
        // These three watchers recolour the submit button after every edit of mobile, password or
        // SMS code.
        mBinding!!.txtMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                setLoginButType()
            }
        })
        mBinding!!.txtPassWord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                setLoginButType()
            }
        })
        mBinding!!.txtGetSMSPIN.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                setLoginButType()
            }
        })
    }

    /**
     * Checks mobile, image code, SMS code and password in that order and returns false at the
     * first one that is blank after trimming. It returns true only when all four hold text.
     */
    fun ValidateResult(boolNeedTip: Boolean): Boolean? {
        var bReturn = true
        //验证手机号
        if (mBinding!!.txtMobile.text.toString().trim { it <= ' ' } == "") {
            return false
        }
        if (mBinding!!.txtImgCode.text.toString().trim { it <= ' ' } == "") {
            return false
        }
        if (mBinding!!.txtGetSMSPIN.text.toString().trim { it <= ' ' } == "") {
            return false
        }
        if (mBinding!!.txtPassWord.text.toString().trim { it <= ' ' } == "") {
            return false
        }
        return bReturn
    }

    fun setLoginButType() {
        // Only the background changes: any blank field among mobile, password and SMS code gives
        // the grey corners_bg_dd, and all three filled gives yellow. The image code is not checked
        // here, and the button stays clickable either way.
        if (BaseComFunc.isNull(mBinding!!.txtMobile.text.toString().trim()) || BaseComFunc.isNull(mBinding!!.txtPassWord.text.toString().trim()) || BaseComFunc.isNull(
                mBinding!!.txtGetSMSPIN.text.toString().trim()
            )
        ) {
            mBinding!!.btnLogin.background = resources.getDrawable(R.drawable.corners_bg_dd)
        } else {
            mBinding!!.btnLogin.background = resources.getDrawable(R.drawable.corners_bg_yellow)
        }
    }
    fun getImageCaptcha() {
        // Every call replaces the captcha, so the key sent with the SMS request always belongs to
        // the latest image shown.
        _progressDialog!!.show()
        HttpNetWork.getInstance().phemeApi.getPasswordImageCaptcha()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MResponse>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    _progressDialog!!.dismiss()
                }

                override fun onNext(mResponse: MResponse) {
                    _progressDialog!!.dismiss()
                    // A biz_action of 0 means success; any other value leaves the previous captcha
                    // and image in place.
                    if (mResponse.biz_action == 0) {
                        try {
                            captcha = JsonUtils.fromJsonDate(
                                mResponse.data,
                                MImageCaptcha::class.java
                            )
                            // Decoding the base64 image can fail after captcha has already been
                            // replaced; the exception is only printed and the old picture stays.
                            var mBitmap = BaseComFunc.stringtoBitmap(captcha!!.base64_img)
                            mBinding!!.btnImgCode.setImageBitmap(mBitmap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            })
    }

    fun sendSms() {
        val key = captcha?.key
        // With no key yet, because the first fetch failed or has not arrived, this loads a captcha
        // and sends nothing; the user must tap again.
        if (key == null) {
            getImageCaptcha()
            return
        }
        _progressDialog!!.show()
        var maps = HashMap<String, String>()
        maps["mobile"] = mBinding!!.txtMobile.text.toString().trim()
        maps["captcha_key"] = key
        maps["captcha_value"] = mBinding!!.txtImgCode.text.toString().trim()
        HttpNetWork.getInstance().phemeApi.sendPasswordSms(maps)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MResponse>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    _progressDialog!!.dismiss()
                }

                override fun onNext(mResponse: MResponse) {
                    _progressDialog!!.dismiss()
                    if (mResponse.biz_action == 0) {
                        BaseToast.show(context, mResponse.biz_msg)
                        // 60000 ms total with 1000 ms ticks gives about one label update per
                        // second, counting down from about 60.
                        mc = MyCount(60000, 1000)
                        mc!!.start()
                        // Blocks repeat sends until MyCount.onFinish makes the button clickable
                        // again.
                        mBinding!!.btnVerCode.isClickable = false

                    } else {
                        // On a rejected request a new captcha is loaded, so the next attempt uses
                        // a fresh key and image.
                        getImageCaptcha()
                        BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                    }
                }
            })
    }

    fun forgetPassworcCommit() {
        // The reset request carries mobile, new password and SMS code; the captcha is not sent
        // here.
        _progressDialog!!.show()
        var maps = HashMap<String, String>()
        maps["mobile"] = mBinding!!.txtMobile.text.toString().trim()
        maps["password"] = mBinding!!.txtPassWord.text.toString().trim()
        maps["sms_code"] = mBinding!!.txtGetSMSPIN.text.toString().trim()
        HttpNetWork.getInstance().phemeApi.forgetPasswords(maps)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MResponse>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    _progressDialog!!.dismiss()
                }

                override fun onNext(mResponse: MResponse) {
                    _progressDialog!!.dismiss()
                    if (mResponse.biz_action == 0) {
                        //修改缓存中手机数据
                        var sp = BaseSharePreferenceUtil.getInstance(context)
                        // Saves the raw field text, not the trimmed value that was sent in the
                        // request.
                        sp.setMobile(mBinding!!.txtMobile.text.toString())
                        //---------跳转登录页-------
                        Login.loginAct?.finish()
                        var intent = Intent()
                        intent.setClass(context, Login::class.java)
                        startActivity(intent)
                        // Closes this screen so Back from the new Login does not return to the
                        // reset form.
                        finish()
                    } else {
                        BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                    }
                }
            })
    }


    /**
     * An inner class, so its callbacks can reach mBinding and the activity's resources; it assumes
     * the binding is still present whenever it fires.
     */
    inner class MyCount // 参数表示倒计时的总数
    // 参数表示间隔多少毫秒
        (millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // Restores the button after the countdown: clickable, a re-send label and the normal
            // colour.
            mBinding!!.btnVerCode.isClickable = true
            mBinding!!.btnVerCode.text = resources.getString(R.string.per_re_get_code)
            mBinding!!.btnVerCode.setTextColor(resources.getColor(R.color.color_sms_btn))
        }

        override fun onTick(millisUntilFinished: Long) {
            // Seconds come from integer division, for example 45300 ms left shows as 45, with the
            // button greyed while counting.
            mBinding!!.btnVerCode.text = getString(R.string.modify_psw_yanzhengma_again, (millisUntilFinished / 1000).toString())
            mBinding!!.btnVerCode.setTextColor(resources.getColor(R.color.klm_999))
        }
    }
}
