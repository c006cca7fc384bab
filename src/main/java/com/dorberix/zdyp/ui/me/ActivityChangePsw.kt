/*
 * Lets the user change their password from two input fields. Each edit recolours the save button,
 * which turns yellow only when both fields hold non-blank text. Pressing save checks the fields
 * again, then sends both trimmed values through changePsw off the main thread. The reply comes
 * back on the main thread to getDataBack, which stores the returned token, sets RESULT_OK and
 * finishes on success, or shows the server message on failure. The progress dialog is created in
 * initView and is used by every request, so initView must run before any save.
 */
package com.dorberix.zdyp.ui.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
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

import java.util.HashMap

import kotlinx.android.synthetic.main.act_change_psw.*

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ActivityChangePsw : PhemeActivity() {
    var context: Context = this

    /**
     * Set only in initView; the !! uses in changePassWord and its callbacks rely on that having
     * happened.
     */
    private var _progressDialog: ProgressDialog? = null//加载小滚圈

    override fun beforeInit() {
        super.beforeInit()

        setDoesUseDataBanding(false)
    }

    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_change_psw
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        _progressDialog = ProgressDialog(context)

        // Only the left (back) action does anything; both right-side callbacks are empty.
        act_change_psw_topview.setKLMTopBarPresent(object: KLMTopBarContract.IKLMTopBarView{
            override fun onLeftClick() {
                onBackPressed()
            }
            override fun onRightLeftClick() {
            }
            override fun onRightClick() {
            }
        })

        change_save_btn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // ValidateResult returns only true or false, never null, so this !! does not
                // throw.
                val b:Boolean = ValidateResult(true)!!
                if(b)
                    changePassWord()
            }
        })

        // Both watchers call setSaveButType after every edit, so the button colour follows
        // whatever is currently in the two fields.
        change_old_psw_txt.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                setSaveButType()
            }
        })

        change_new_psw_txt.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                setSaveButType()
            }
        })
    }

    /**
     * Checks the trimmed old value first, then the trimmed new value, and returns at the first one
     * BaseComFunc.isNull flags, leaving the grey corners_bg_dd background. The yellow background
     * is set only when neither is flagged. This changes the look only and does not block clicks.
     */
    fun setSaveButType(){
        val strOld = change_old_psw_txt.getText().toString()
        if (BaseComFunc.isNull(strOld.trim())){
            change_save_btn.setBackground(resources.getDrawable(R.drawable.corners_bg_dd))
            return
        }

        val strNew = change_new_psw_txt.getText().toString()
        if (BaseComFunc.isNull(strNew.trim())){
            change_save_btn.setBackground(resources.getDrawable(R.drawable.corners_bg_dd))
            return
        }

        change_save_btn.setBackground(resources.getDrawable(R.drawable.corners_bg_yellow))
    }

    //验证用户信息的合法性
    //boolNeedTip  boolean 是否需要进行提示
    fun ValidateResult(boolNeedTip:Boolean): Boolean? {
        // Returns false as soon as a field is empty after trimming, so "   " fails. No message is
        // shown for a failing field.
        var bReturn = true

        var strOldPassword = change_old_psw_txt.getText().toString()
        if (strOldPassword.trim() == ""){
            return false
        }

        var strPassword = change_new_psw_txt.getText().toString()
        if (strPassword.trim() == "") {
            return false
        }
        return bReturn
    }

    // 修改密码接口
    private fun changePassWord(){
        // Dismissed again in onError or at the start of getDataBack, whichever path the reply
        // takes.
        _progressDialog!!.show()

        var hashHead = HashMap<String, String>()
        var strOldPsw = change_old_psw_txt.getText().toString()
        // Both values are trimmed before sending, so " abc " goes out as "abc".
        hashHead.put("old_password",strOldPsw.trim())
        var strNewPsw = change_new_psw_txt.getText().toString()
        hashHead.put("password",strNewPsw.trim())

        // The call runs on the IO scheduler and results arrive on the main thread, which lets the
        // callbacks touch the dialog and views.
        HttpNetWork.getInstance().phemeApi.changePsw(hashHead)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onCompleted() {
                    }
                    override fun onError(e: Throwable) {
                        // The base observer's own error handling runs first, then the dialog
                        // closes and a generic error toast appears.
                        super.onError(e)

                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(context)
                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }

    fun getDataBack(mResponse:MResponse){
        _progressDialog!!.dismiss()
        var boolReturn = JsonUtils.ValidateResult(mResponse)
        if(boolReturn){

            BaseToast.show(this, mResponse.biz_msg)

            var datauser = MUser()
            // The MUser created on the line above is replaced right away by the parsed response
            // data.
            datauser = JsonUtils.fromJsonDate(mResponse.data, MUser::class.java)
            //存用户信息
            BaseSharePreferenceUtil.getInstance(this).userToken = datauser.user?.authenticate_token
            User.getInstance().setHead(context)

            var i = Intent()
            // An empty Intent with RESULT_OK tells the caller the change succeeded.
            this.setResult(Activity.RESULT_OK, i) //级联提交数据
            finish()

        } else{
            // The activity stays open, so the user can edit the fields and retry.
            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
        }
    }
}
