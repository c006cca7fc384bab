/*
 * Lets the user edit one profile field, picked by the "type" intent extra ("nickName" or
 * "weixin"), starting from the text in the "defaultData" extra. A text watcher keeps the save
 * button's background in step with whether the field has any text after trimming. Tapping save
 * checks that the trimmed text is not blank, shows a progress dialog and sends the value through
 * updateProfile. The server's reply comes back on the main thread. On success the trimmed value
 * goes back to the caller with RESULT_OK and the screen closes; on failure a toast shows the
 * server message.
 */
package com.dorberix.zdyp.ui.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
import com.calretix.library.base.BaseActivity
import com.calretix.library.base.MResponse
import com.calretix.library.custom.KLMEditText
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.custom.topbar.KLMTopBarView
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseToast

import java.util.HashMap

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 修改信息编辑
 */
class ActivityEditInfo : PhemeActivity() {

    /**
     * Only "nickName" and "weixin" set a title, a request key and a result key; with any other
     * value the title stays unset and the request map is sent empty.
     */
    lateinit var editType: String

    /**
     * Text placed in the edit field at start so the user edits the current value.
     */
    lateinit var defaultData: String

    /**
     * Set to the activity itself when it is built; used for the progress dialog and the toasts.
     */
    var context: Context = this

    lateinit var saveBtn: TextView

    lateinit var topBarView: KLMTopBarView

    /**
     * Created in initView, and used with !! by editProfileData and getDataBack, so those must only
     * run after initView.
     */
    private var _progressDialog: ProgressDialog? = null

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_edit_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The caller must supply both extras: getStringExtra returns null for a missing key, and
        // these properties are non-null Strings.
        editType = intent.getStringExtra("type")
        defaultData = intent.getStringExtra("defaultData")
        topBarView = this.findViewById(R.id.act_edit_info_topbar)
        saveBtn = this.findViewById(R.id.edit_info_save_btn)
        _progressDialog = ProgressDialog(context)

        if (editType == "nickName") {
            topBarView.setTopBarTitle("修改昵称")
            var edittxt: KLMEditText = this.findViewById(R.id.edit_info_txt)
            edittxt.setText(defaultData)
        } else if (editType == "weixin") {
            topBarView.setTopBarTitle("微信号")
            var edittxt: KLMEditText = this.findViewById(R.id.edit_info_txt)
            edittxt.setText(defaultData)
        }

        topBarView.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                this@ActivityEditInfo.onBackPressed()
            }

            override fun onRightClick() {
            }

            override fun onRightLeftClick() {
            }
        })

        // The request is sent only when ValidateResult finds non-blank text.
        saveBtn.setOnClickListener {
            var b = ValidateResult(true)!!
            if (b) {
                editProfileData()
            }
        }

        var edittxt: KLMEditText = this.findViewById(R.id.edit_info_txt)
        edittxt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Runs after every edit so the button background tracks the field's content.
            override fun afterTextChanged(s: Editable) {
                setSaveButType()
            }
        })

        var edittxtnew: KLMEditText = this.findViewById(R.id.edit_info_txt)
        // Puts the cursor after the prefilled text; the call below sets the first background,
        // since the watcher only fires on later edits.
        edittxtnew.setSelection(edittxtnew.text.length)
        setSaveButType()
    }

    /**
     * Grey corners_bg_dd background when the trimmed text is empty, yellow corners_bg_yellow
     * otherwise; this changes only the look, not whether a click sends.
     */
    fun setSaveButType() {
        var edittxt: KLMEditText = this.findViewById(R.id.edit_info_txt)
        if (BaseComFunc.isNull(edittxt.text.toString().trim()) || BaseComFunc.isNull(edittxt.text.toString().trim())) {
            var v: TextView = this.findViewById(R.id.edit_info_save_btn)
            v.setBackground(this.getResources().getDrawable(R.drawable.corners_bg_dd));
        } else {
            var v: TextView = this.findViewById(R.id.edit_info_save_btn)
            v.setBackground(this.getResources().getDrawable(R.drawable.corners_bg_yellow));
        }
    }

    override fun beforeInit() {
        super.beforeInit()
        // Turns data binding off before the base class sets up the layout.
        BaseActivity.setDoesUseDataBanding(false)
    }

    override fun setStatefulLayout(): StatefulLayout? {
        // return null: do not use the default stateful layout
        return null
    }

    /**
     * The request body has one entry, "nickname" or "wechat_account", holding the trimmed field
     * text.
     */
    fun editProfileData() {
        _progressDialog!!.show()
        var parms = HashMap<String, String>()
        if (editType == "nickName") {
            var edittxt: KLMEditText = this.findViewById(R.id.edit_info_txt)
            parms.put("nickname", edittxt.text.toString().trim())
        } else if (editType == "weixin") {
            var edittxt: KLMEditText = this.findViewById(R.id.edit_info_txt)
            parms.put("wechat_account", edittxt.text.toString().trim())
        }
        // Network work runs on the IO scheduler, and callbacks are moved to the main thread so the
        // dialog and toasts touch views safely.
        HttpNetWork.getInstance().getPhemeApi().updateProfile(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The error path dismisses the dialog here; on a reply, getDataBack
                        // dismisses it.
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(this@ActivityEditInfo.context)
                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }

    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        // A response can arrive yet still report failure; JsonUtils.ValidateResult decides which,
        // and on failure the screen stays open so the user can retry.
        var boolResult: Boolean = JsonUtils.ValidateResult(mResponse)
        if (boolResult) {
            BaseToast.show(this, mResponse.getBiz_msg())
            val intent = Intent()
            if (editType == "nickName") {
                var edittxt: KLMEditText = this.findViewById(R.id.edit_info_txt)
                // The result extra key equals the type string, so the caller reads "nickName" or
                // "weixin" back.
                intent.putExtra("nickName", edittxt.text.toString().trim())
            } else if (editType == "weixin") {
                var edittxt: KLMEditText = this.findViewById(R.id.edit_info_txt)
                intent.putExtra("weixin", edittxt.text.toString().trim())
            }
            this.setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            BaseToast.showBaseErrorShortByDex(context, mResponse.getBiz_msg())
        }
    }

    /**
     * Returns false when the field is blank after trimming, for example "   " trims to "" and
     * gives false; any visible character gives true.
     */
    fun ValidateResult(boolNeedTip: Boolean): Boolean? {
        var boolReturn = true
        var content: String = this.findViewById<KLMEditText>(R.id.edit_info_txt).getText().toString()
        if (content.trim().toString() == "") {
            boolReturn = false
            if (boolNeedTip) {
                if (editType == "nickName") {
                } else if (editType == "weixin") {
                }
            }
        }
        return boolReturn
    }
}
