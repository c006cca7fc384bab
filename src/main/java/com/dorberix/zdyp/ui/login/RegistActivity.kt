/*
 * Runs a registration screen: a phone number, an image captcha, an SMS code and a password are
 * collected and posted to the server, with WeChat authorization offered as another way in. Control
 * starts in initView, which creates the progress dialog and calls setBinding; that loads the first
 * image captcha, wires the click handler and text watchers, and opens the keyboard. sendSms needs
 * the captcha key fetched by getImageCaptcha, and a successful send starts MyCount, which keeps
 * the SMS button disabled until it ends. The WeChat path stores a random state before sending its
 * request; onResume takes the returned code from the shared User singleton and calls wechatLogin
 * only when the states match. regist and wechatLogin both sign the user in through User and close
 * this screen and any open Login screen.
 */
package com.dorberix.zdyp.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActRegistBinding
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
import com.calretix.library.utils.BaseSharePreferenceUtil
import com.calretix.library.utils.BaseToast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.math.BigInteger
import java.security.SecureRandom
import java.util.HashMap
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RegistActivity : PhemeActivity() {
    // 提交对话框
    private var _progressDialog: ProgressDialog? = null
    /**
     * Holds the activity itself and is used for toasts, the progress dialog and the WeChat API.
     */
    var context: Context = this
    /**
     * The current SMS countdown; a new one replaces it after each successful send, and onDestroy
     * cancels it.
     */
    private var mc: MyCount? = null
    //微信相关
    // Made on first use: WeChat SDK 6.x reads the application context, which a field initialiser does not have yet.
    internal val msgApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(context, null) }
    /**
     * State of the pending WeChat request, or null when none is pending; onResume clears it
     * whether or not it matched, so each state can be accepted at most once.
     */
    private var wxAuthState: String? = null
    /**
     * Last parsed image captcha, whose key goes with the SMS request; it stays null until a fetch
     * succeeds.
     */
    var captcha: MImageCaptcha? = null

    /**
     * Reads mBinding, so it only works once initView has assigned it.
     */
    override fun setStatefulLayout(): StatefulLayout? {
        return mBinding!!.slRegistStateful
    }

    var mBinding: ActRegistBinding? = null

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_regist
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding = dataBinding as ActRegistBinding
        setMStatefullLayout(mBinding!!.slRegistStateful)
        User.getInstance().needBack = false

        // Must exist before setBinding, because getImageCaptcha shows the dialog straight away.
        _progressDialog = ProgressDialog(context)
        setBinding()
    }


    fun setBinding() {
        getImageCaptcha()
        BaseComFunc.setWindowStatusBarColor(this, R.color.klm_touming)
        //自定义标题控制器
        mBinding!!.actRegistTopview.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {

            }

            override fun onRightLeftClick() {

            }
        })
        //业务方法控制器
        mBinding!!.myClick = object : View.OnClickListener {
            override fun onClick(v: View) {

                when (v.id) {
                    R.id.txtCancel -> onBackPressed()
                    // Tapping the captcha image fetches a new captcha, replacing both the key and
                    // the picture.
                    R.id.btnImgCode -> getImageCaptcha()
                    R.id.btnVerCode -> {
                        //发送短信
                        if (mBinding!!.txtMobile.text.toString().trim { it <= ' ' } == "") {
                            BaseToast.show(context, "请填写您的手机号码")
                            return

                        } else if (mBinding!!.txtImgCode.text
                                .toString().trim { it <= ' ' } == "") {
                            BaseToast.show(context, "请输入图片验证码")
                            return
                        }
                        sendSms()
                    }

                    R.id.btnLogin -> {
                        //登录
                        val sVali = ValidateResult(true)
                        if (sVali!!) {
                            regist()
                        }
                    }
                    R.id.txtWeiXin -> {
                        //微信登录
                        if (!msgApi.isWXAppInstalled()) {
                            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_LONG)
                                    .show()
                            return
                        }
                        // The app id is registered again before each authorization request.
                        msgApi.registerApp(resources.getString(R.string.wx_appid))
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        // 130 random bits written in base 32 give a string of at most 26
                        // characters, kept so onResume can compare it with the state WeChat
                        // returns.
                        wxAuthState = BigInteger(130, SecureRandom()).toString(32)
                        req.state = wxAuthState
                        msgApi.sendReq(req)
                        // Stays visible while WeChat is in front; onResume dismisses it when this
                        // screen returns.
                        _progressDialog!!.show()
                    }
                }
            }
        }

        // The three watchers recolor the register button after every edit to mobile, password or
        // SMS code; the image-code field has no watcher, so the color ignores it although
        // ValidateResult requires it.
        mBinding!!.txtMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {

            }

            override fun afterTextChanged(arg0: Editable) {
                setLoginButType()
            }
        })
        mBinding!!.txtPassWord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {

            }

            override fun afterTextChanged(arg0: Editable) {
                setLoginButType()
            }
        })
        mBinding!!.txtGetSMSPIN.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                setLoginButType()
            }
        })

        // Posted 200 ms after setBinding runs, asking the input method to show the keyboard for
        // the mobile field.
        Handler().postDelayed({
            val inputManager = mBinding!!.txtMobile.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(mBinding!!.txtMobile, 0)
        }, 200)


    }

    /**
     * Runs on first display as well as on return from WeChat, so a pending WeChat code is handled
     * as soon as this screen is back in front.
     */
    override fun onResume() {
        super.onResume()
        _progressDialog!!.dismiss()
        // The code and wx_login_from are cleared from the singleton at once, so a code is used up
        // even when its state does not match.
        val code = User.getInstance().wx_code
        User.getInstance().wx_code = null
        User.getInstance().wx_login_from = ""
        if (code != null) {
            val expectedState = wxAuthState
            wxAuthState = null
            // Example: stored state "k1" and returned state "k1" leads to wechatLogin; a different
            // returned state, or no request pending (null), is dropped silently.
            if (expectedState != null && expectedState == code.state) {
                wechatLogin("login", code.code, code.state)
            }
        }
    }


    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        mc?.cancel()
        super.onDestroy()
    }

    /**
     * 验证提交
     */
    fun ValidateResult(boolNeedTip: Boolean): Boolean? {
        // Checks mobile, image code, SMS code and password in that order, and the first blank one
        // makes the result false; for instance all fields filled but the password gives false.
        var bReturn = true
        if (mBinding!!.txtMobile.text.toString().trim { it <= ' ' } == "") {
            bReturn = false
        } else if (mBinding!!.txtImgCode.text.toString().trim { it <= ' ' } == "") {
            bReturn = false
        } else if (mBinding!!.txtGetSMSPIN.text.toString().trim { it <= ' ' } == "") {
            bReturn = false
        } else if (mBinding!!.txtPassWord.text.toString().trim { it <= ' ' } == "") {
            bReturn = false
        }

        return bReturn
    }

    /**
     * 设置登录按钮样式
     */
    fun setLoginButType() {
        // Only changes the look: grey if mobile, password or SMS code is blank, yellow otherwise;
        // the button stays clickable either way.
        if (BaseComFunc.isNull(mBinding!!.txtMobile.getText().toString().trim()) || BaseComFunc.isNull(mBinding!!.txtPassWord.getText().toString().trim()) || BaseComFunc.isNull(mBinding!!.txtGetSMSPIN.getText().toString().trim())) {
            mBinding!!.btnLogin.background = resources.getDrawable(R.drawable.corners_bg_dd)
        } else {
            mBinding!!.btnLogin.background = resources.getDrawable(R.drawable.corners_bg_yellow)
        }
    }


    /**
     * 获取注册时图片验证码
     */
    fun getImageCaptcha() {
        // The dialog is dismissed in both onNext and onError, so it closes on success, on a server
        // refusal and on a network failure.
        _progressDialog!!.show()
        HttpNetWork.getInstance().phemeApi.getRegistImageCaptcha()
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
                        // A biz_action of 0 is treated as success; any other value leaves the old
                        // captcha and picture in place.
                        if (mResponse.biz_action == 0) {
                            try {
                                // If parsing succeeds but decoding the image fails, captcha
                                // already holds the new key while the old picture is still shown;
                                // either failure is only printed.
                                captcha = JsonUtils.fromJsonDate<MImageCaptcha>(mResponse.data, MImageCaptcha::class.java)
                                val mBitmap = BaseComFunc.stringtoBitmap(captcha!!.base64_img)
                                mBinding!!.btnImgCode.setImageBitmap(mBitmap)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                })
    }

    /**
     * 获取注册短信验证码
     */
    fun sendSms() {
        _progressDialog!!.show()
        val p = HashMap<String, String>()
        p.put("mobile", mBinding!!.txtMobile.text.toString().trim())
        // Without a captcha key the request is not sent: a new captcha is fetched and the user has
        // to tap again.
        val captchaKey = captcha?.key
        if (captchaKey == null) {
            _progressDialog!!.dismiss()
            getImageCaptcha()
            return
        }
        p.put("captcha_key", captchaKey)
        p.put("captcha_value", mBinding!!.txtImgCode.text.toString().trim())
        HttpNetWork.getInstance().phemeApi.sendSms(p)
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
                            //开始计时，60秒不能再发送短信
                            mc = MyCount(60000, 1000)
                            mc!!.start()
                            mBinding!!.btnVerCode.isClickable = false
                        } else {
                            // After a refusal a new captcha is loaded, so the next attempt uses a
                            // fresh key and image.
                            getImageCaptcha()
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })

    }

    /**
     * 用户注册
     */
    fun regist() {

        _progressDialog!!.show()

        val p = HashMap<String, String>()
        // The server gets the trimmed mobile, password and SMS code; the image captcha is not sent
        // with registration.
        p.put("mobile", mBinding!!.txtMobile.text.toString().trim())
        p.put("password", mBinding!!.txtPassWord.text.toString().trim())
        p.put("sms_code", mBinding!!.txtGetSMSPIN.text.toString().trim())

        HttpNetWork.getInstance().phemeApi.register(p)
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
                            var user = MUser()
                            try {
                                user= JsonUtils.fromJsonDate<MUser>(mResponse.data, MUser::class.java)
                                // User.Login receives the untrimmed field text, while the request
                                // above sent trimmed values.
                                User.getInstance().Login(user, context, mBinding!!.txtMobile.text.toString(), mBinding!!.txtPassWord.text.toString())
                                User.getInstance().setHead(context)
                                // With needBack set the caller gets RESULT_OK; otherwise the
                                // screen finishes early when county_id is empty, and both branches
                                // still reach the finish at the end.
                                if (User.getInstance().needBack) {
                                    setResult(Activity.RESULT_OK)
                                } else {
                                    if (BaseComFunc.isNull(user.user!!.county_id)) {
                                        finish()
                                    }
                                }
                                User.getInstance().needBack = false
                                // Login.loginAct, when set, is given RESULT_OK with login=true and
                                // closed, so the screen that opened the login flow sees a
                                // successful sign-in.
                                if (Login.loginAct != null) {
                                    val intent = Intent()
                                    intent.putExtra("login", true)
                                    Login.loginAct!!.setResult(Activity.RESULT_OK, intent)
                                    Login.loginAct!!.finish()
                                }
                                this@RegistActivity.finish()
                            } catch (e: Exception) {
                                // Any exception here, including a response without a user, shows a
                                // generic error toast and leaves this screen open.
                                BaseToast.showBaseErrorShort(context)
                            }

                        } else {
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })

    }


    /**
     * 微信授权登录
     */
    fun wechatLogin(strType: String, strCode: String?, strState: String?) {
        // The forced non-null casts on code and state throw if either is null; onResume only calls
        // this after the state matched a non-null stored value.
        _progressDialog!!.show()

        val p = HashMap<String, String>()
        p.put("type", strType)
        p.put("code", strCode!!)
        p.put("state", strState!!)

        HttpNetWork.getInstance().phemeApi.wechatLogin(p)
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
                            var user = MUser()
                            try {
                                user=JsonUtils.fromJsonDate<MUser>(mResponse.data, MUser::class.java)
                                // WeChat sign-in has no password, so an empty string is stored in
                                // its place.
                                User.getInstance().Login(user, context, user.user!!.mobile, "")
                                // The bind-mobile flag is set only when the server returned a
                                // mobile number.
                                if (!BaseComFunc.isNull(user.user!!.mobile)) {
                                    BaseSharePreferenceUtil.getInstance(context).setBindMobile("true")
                                }
                                User.getInstance().setHead(context)
                                // With no mobile the user is sent to BindMobileActivity, while
                                // this screen still finishes at the end of the block.
                                if (BaseComFunc.isNull(user.user!!.mobile)) {
                                    val intent = Intent()
                                    intent.setClass(context, BindMobileActivity::class.java)
                                    startActivity(intent)
                                } else {
                                    if (!User.getInstance().needBack) {
                                        if (BaseComFunc.isNull(user.user!!.county_id)) {
                                            finish()
                                        }
                                    }
                                }
                                if (Login.loginAct != null) {
                                    val intent = Intent()
                                    intent.putExtra("login", true)
                                    Login.loginAct!!.setResult(Activity.RESULT_OK, intent)
                                    Login.loginAct!!.finish()
                                }
                                User.getInstance().needBack = false
                                finish()
                            } catch (e: Exception) {
                                // Any failure while parsing or signing in prints the message and
                                // shows a login-failed toast; the screen stays open.
                                println(e.message)
                                BaseToast.showBaseErrorShortByDex(context, "登录失败")
                            }

                        } else {
                            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
                        }
                    }
                })

    }
    /**
     * An inner class so its callbacks can reach mBinding and the activity's resources.
     */
    inner class MyCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Undoes the lock set in sendSms, so the user can request another code.
            mBinding!!.btnVerCode.isClickable = true
            mBinding!!.btnVerCode.text = resources
                    .getString(R.string.per_re_get_code)
            mBinding!!.btnVerCode.setTextColor(resources.getColor(R.color.color_sms_btn))
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction: 45300 ms left shows 45, and the last tick
            // before onFinish can show 0 or 1.
            mBinding!!.btnVerCode.text = getString(R.string.modify_psw_yanzhengma_again, (millisUntilFinished / 1000).toString() + "")
            mBinding!!.btnVerCode.setTextColor(resources.getColor(R.color.klm_999))
        }
    }
}
