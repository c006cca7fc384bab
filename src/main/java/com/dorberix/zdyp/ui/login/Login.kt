/*
 * Runs the sign-in screen, offering login by mobile and password or by WeChat authorisation, and
 * hands the logged-in user to the shared User singleton. initView reads the launch extras and
 * wires the click and text listeners. A password login posts straight to the login API. A WeChat
 * login first sends an SDK auth request, then continues in onResume by reading any WeChat code
 * held on User. Both network paths parse the reply into MUser, call User.Login, pick an activity
 * result from the buy flag or the need-back flag kept on User, and finish; the progress dialog is
 * shown before each request and dismissed on its reply or error.
 */
package com.dorberix.zdyp.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActLoginBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.login.model.MUser
import com.dorberix.zdyp.ui.main.ActivityMain
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseSharePreferenceUtil
import com.calretix.library.utils.BaseToast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.Date
import java.util.HashMap
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class Login : PhemeActivity() {
    /**
     * loginAct is set in initView and cleared in onDestroy only when it still points at the
     * instance being destroyed, so destroying an older Login never wipes out a newer one.
     */
    companion object {
        //当前登录页实例,供外部访问
        var loginAct: Activity? = null
    }

    /**
     * mBinding must already be assigned by initView when this is called, otherwise the !! throws.
     */
    override fun setStatefulLayout(): StatefulLayout? {
        return mBinding!!.slLoginStateful
    }

    override fun getContentViewLayoutID(): Int = R.layout.act_login

    private var _progressDialog: ProgressDialog? = null
    /**
     * Set from the from_code_401 extra; when true, setTextDefaut logs the stored user out and
     * skips reading the last login date.
     */
    private var doesFromCode401 = false
    /**
     * Set from the buy extra; on a successful login either path returns RESULT_OK with a
     * login=true extra.
     */
    private var fromBuy = false
    var mBinding: ActLoginBinding? = null
    /**
     * Holds this activity; it is used for dialogs, preferences, toasts and explicit intents.
     */
    var context: Context = this
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding = dataBinding as ActLoginBinding
        mStatefullLayout = mBinding!!.slLoginStateful
        _progressDialog = ProgressDialog(context)
        loginAct = this@Login
        // Missing extras default to false, so a plain launch is neither a 401 re-login nor a
        // purchase login.
        doesFromCode401 = (getIntent().getBooleanExtra("from_code_401", false))
        fromBuy = getIntent().getBooleanExtra("buy", false)
        // The need-back flag lives on the User singleton, not on this activity, so each successful
        // path resets it to false before finishing.
        User.getInstance().setNeedBack(getIntent().getBooleanExtra("isNeedBack", false))
        // setBinding must run before setTextDefaut: prefilling the mobile field fires the text
        // watchers added here, which recolour the login button.
        setBinding()
        setTextDefaut()
    }

    /**
     * 默认值
     */
    fun setTextDefaut() {
        //登陆默认显示账号
        var lastLogin = BaseSharePreferenceUtil.getInstance(context).getLoginDate().trim { it <= ' ' }
        var strMobile = BaseSharePreferenceUtil.getInstance(context).getMobile()

        // When a mobile number was saved earlier it is prefilled and focus moves to the password
        // field, so only the password has to be typed.
        if (!BaseComFunc.isNull(strMobile)) {
            mBinding!!.txtMobile.setText(strMobile)
            mBinding!!.txtPassWord.isFocusable = true
            mBinding!!.txtPassWord.requestFocus()
        }

        if (doesFromCode401) {
            User.getInstance().LoginOut(this@Login)
        }
        // The saved login date is parsed as epoch milliseconds; a non-numeric value throws and is
        // caught and ignored.
        if (!doesFromCode401 && !BaseComFunc.isNull(lastLogin)) {
            try {
                var dateLast = Date(lastLogin.toLong())
                BaseComFunc.getBetweenDay(Date(), dateLast)
            } catch (e: Exception) {
            }

        }

    }

    //region     注册与之事件 //region
    fun setBinding() {
        BaseComFunc.setWindowStatusBarColor(this, R.color.klm_touming)
        mBinding!!.setMyClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicks are dispatched by view id; ids not listed here do nothing.
                when (v!!.getId()) {
                    R.id.btnForgetPassword -> {
                        //忘记密码
                        var intent = Intent()
                        intent.setClass(context, ForgetPasswordActivity::class.java)
                        startActivity(intent)
                    }
                    R.id.btnRegist -> {
                        //注册
                        var intent = Intent()
                        intent.setClass(context, RegistActivity::class.java)
                        startActivity(intent)
                    }
                    R.id.txtCancel -> {
                        //取消
                        onBackPressed()
                    }
                    // Without WeChat installed only a toast appears. Otherwise the app id is
                    // registered and a SendAuth request with scope snsapi_userinfo is sent, its
                    // state being the current millisecond time as a string; the dialog shown here
                    // is dismissed in onResume when the screen comes back.
                    R.id.txtWeiXin -> {
                        //微信登陆
                        if (!msgApi.isWXAppInstalled) {
                            //提醒用户没有按照微信
                            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_LONG).show()
                        } else {
                            msgApi.registerApp(resources.getString(R.string.wx_appid))
                            val req = SendAuth.Req()
                            req.scope = "snsapi_userinfo"
                            req.state = System.currentTimeMillis().toString()
                            msgApi.sendReq(req)
                            _progressDialog!!.show()
                        }
                    }
                    // login is only sent when ValidateResult returns true, meaning both fields are
                    // non-blank after trimming; for example, a mobile of three spaces trims to ""
                    // and blocks the request.
                    R.id.btnLogin -> {
                        var bResult = ValidateResult(true)
                        if (bResult!!)
                            login()
                    }
                }
            }

        })
        // Both watchers call setLoginButType after every edit, so the button colour always follows
        // the current field contents.
        mBinding!!.txtMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setLoginButType()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }


        })
        mBinding!!.txtPassWord.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setLoginButType()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * The WeChat code and login source are cleared on User before wechatLogin is called, so a
     * later resume does not send the same code again. The dialog is dismissed first because it may
     * still be open from the WeChat request.
     */
    override fun onResume() {
        super.onResume()
        _progressDialog!!.dismiss()
        val wx_code = User.getInstance().getWx_code()
        User.getInstance().setWx_code(null)
        User.getInstance().setWx_login_from("")
        if(wx_code != null){
            wechatLogin("login",wx_code.code,wx_code.state)
        }
    }

    override fun onDestroy() {
        if (loginAct === this) {
            loginAct = null
        }
        super.onDestroy()
    }

    //endregion  end 注册与之事件


    //region    登陆 //region

    fun ValidateResult(boolNeedTip: Boolean): Boolean? {
        // Checks the mobile first, then the password; the result is true only if both trimmed
        // texts are non-empty.
        var bReturn = true

        if (mBinding!!.txtMobile.getText().toString().trim { it <= ' ' } == "") {
            bReturn = false
        } else if (mBinding!!.txtPassWord.getText().toString().trim { it <= ' ' } == "") {
            bReturn = false
        }
        return bReturn
    }

    /**
     * Uses the same trimmed-emptiness rule as ValidateResult: the yellow background means both
     * fields are filled, and the dd background means at least one is empty.
     */
    fun setLoginButType() {
        if (!BaseComFunc.isNull(mBinding!!.txtMobile.getText().toString().trim())
                && !BaseComFunc.isNull(mBinding!!.txtPassWord.getText().toString().trim())) {
            mBinding!!.btnLogin.background = resources.getDrawable(R.drawable.corners_bg_yellow)
        } else {
            mBinding!!.btnLogin.background = resources.getDrawable(R.drawable.corners_bg_dd)
        }
    }

    /**
     * The request runs on the IO scheduler and its callbacks arrive on the main thread, so the
     * dialog and the views can be touched inside them.
     */
    fun login() {
        _progressDialog!!.show()
        var params = HashMap<String, String>()
        params.put("mobile", mBinding!!.txtMobile.getText().toString().trim())
        params.put("password", mBinding!!.txtPassWord.getText().toString().trim())
        HttpNetWork.getInstance().getPhemeApi().login(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<MResponse>() {
                    // Network and parse errors go first to BaseObserver's own handling; the dialog
                    // is then dismissed and the screen stays open.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                    }

                    override fun onNext(body: MResponse) {
                        _progressDialog!!.dismiss()
                        // A biz_action of 0 means success; any other value shows the server's
                        // biz_msg and keeps the screen open.
                        if (body.getBiz_action() == 0) {
                            var tem = MUser()
                            try {
                                tem = JsonUtils.fromJsonDate(body.getData(), MUser::class.java) as MUser

                                User.getInstance().Login(tem, context, mBinding!!.txtMobile.getText().toString(), mBinding!!.txtPassWord.getText().toString())
                                User.getInstance().setHead(context)
                                // With fromBuy the result carries login=true; otherwise RESULT_OK
                                // without data is set only when need-back is on, and in every
                                // other case no result is set before finish.
                                if (fromBuy) {
                                    var intent = Intent()
                                    intent.putExtra("login", true)
                                    setResult(Activity.RESULT_OK, intent)
                                } else {
                                    if (User.getInstance().getNeedBack()) {
                                        setResult(Activity.RESULT_OK)
                                    }
                                }
                                User.getInstance().setNeedBack(false)
                                finish()
                            } catch (e: Exception) {
                                BaseToast.showBaseErrorShortByDex(context, "登录失败")
                            }
                        } else {
                            BaseToast.showBaseErrorShortByDex(context, body.getBiz_msg())
                        }
                    }

                    override fun onCompleted() {

                    }

                })
    }
    //endregion  end 登陆



    //region    微信登陆 //region

    //微信登陆使用
    // Made on first use: WeChat SDK 6.x reads the application context, which a field initialiser does not have yet.
    internal val msgApi by lazy { WXAPIFactory.createWXAPI(context, null) }

    /**
     * strCode and strState must be non-null, or the !! throws after the dialog has already been
     * shown.
     */
    fun wechatLogin(strType: String, strCode: String?, strState: String?) {
        _progressDialog!!.show()
        var params = HashMap<String, String>()
        params.put("type", strType)
        params.put("code", strCode!!)
        params.put("state", strState!!)
        HttpNetWork.getInstance().getPhemeApi().wechatLogin(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                    }

                    override fun onNext(body: MResponse) {
                        _progressDialog!!.dismiss()
                        if (body.getBiz_action() == 0) {
                            var tem = MUser()
                            try {
                                tem = JsonUtils.fromJsonDate(body.getData(), MUser::class.java) as MUser
                                // Only the mobile returned by the server is stored, with an empty
                                // password; the mobile may be empty for an account with no bound
                                // number.
                                User.getInstance().Login(tem, context, tem.user!!.mobile, "")
                                // The bind-mobile flag is written only when a mobile came back; it
                                // is never reset to false here.
                                if (!BaseComFunc.isNull(tem.user!!.mobile)) {
                                    BaseSharePreferenceUtil.getInstance(context).setBindMobile("true")
                                }
                                User.getInstance().setHead(context)

                                // The buy path takes priority over the others and always finishes
                                // with RESULT_OK and login=true.
                                if (fromBuy) {
                                    var intent = Intent()
                                    intent.putExtra("login", true)
                                    setResult(Activity.RESULT_OK, intent)
                                    User.getInstance().setNeedBack(false)
                                    finish()
                                } else {
                                    // An account with no mobile on its first login goes to
                                    // BindMobileActivity. Otherwise, when need-back is off and
                                    // county_id is empty, ActivityMain is opened before finishing.
                                    // For example, mobile present, need-back off and county_id
                                    // empty opens ActivityMain; with county_id set, the screen
                                    // only finishes.
                                    if (BaseComFunc.isNull(tem.user!!.mobile) && tem.is_first_login == 1) {
                                        User.getInstance().setNeedBack(false)
                                        //跳转绑定手机页面
                                        var intent = Intent()
                                        intent.setClass(context, BindMobileActivity::class.java)
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        if (!User.getInstance().getNeedBack() && BaseComFunc.isNull(tem.user!!.county_id)){
                                            var intent = Intent()
                                            intent.setClass(context, ActivityMain::class.java)
                                            startActivity(intent)
                                        }
                                        User.getInstance().setNeedBack(false)
                                        finish()
                                    }
                                }

                            } catch (e: Exception) {
                                // The exception message is printed before the generic failure
                                // toast; as on the password path, the screen stays open.
                                System.out.println(e.message.toString())
                                BaseToast.showBaseErrorShortByDex(context, "登录失败")
                            }
                        } else {
                            BaseToast.showBaseErrorShortByDex(context, body.getBiz_msg())
                        }
                    }

                    override fun onCompleted() {

                    }

                })
    }

}
