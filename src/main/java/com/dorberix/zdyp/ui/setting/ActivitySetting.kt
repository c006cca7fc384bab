/*
 * Shows the settings screen and applies the saved IM notification preference to NIMClient when it
 * opens, then keeps that preference in step with the notice switch. It also fills the data binding
 * with the app version and the login state. Clicks come through a single handler set on the
 * binding. One click logs out at once, and another opens the password change screen for a result.
 * Logout and a successful password change both finish this screen with RESULT_OK and an empty
 * intent.
 */
package com.dorberix.zdyp.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Switch

import com.dorberix.neteaseim.im.IMHelper
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActSettingBinding
import com.dorberix.zdyp.ui.me.ActivityChangePsw
import com.dorberix.zdyp.utils.User
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.custom.topbar.KLMTopBarView
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseSharePreferenceUtil
import com.netease.nimlib.sdk.NIMClient

class ActivitySetting : PhemeActivity() {
    /**
     * Set while the activity is being constructed and used later as the Context for preference
     * lookups.
     */
    var context: Context = this
    lateinit var mActSettingBinding: ActSettingBinding
    lateinit var topBarView: KLMTopBarView
    lateinit var logoutLayout: RelativeLayout
    lateinit var changePswLayout: RelativeLayout
    /**
     * Tags the password change request so that onActivityResult reacts only to that screen's
     * reply.
     */
    val REQUST_CODE_CHANGE_PWD = 100
    private var isNotification: Boolean = true
    private var version: String? = null
    /**
     * Nullable because it stays unset until initView reads it from User.
     */
    private var isLogin: Boolean? = null
    override fun beforeInit() {
        super.beforeInit()
        // Turns on data binding, which the ActSettingBinding cast in initView depends on.
        setDoesUseDataBanding(true)
    }

    /**
     * Returning null means this screen has no stateful loading or empty layout.
     */
    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mActSettingBinding = getDataBinding() as ActSettingBinding
        topBarView = findViewById(R.id.act_setting_topbar)
        changePswLayout = findViewById(R.id.setting_change_password_layout)
        logoutLayout = findViewById(R.id.setting_logout_layout)
        topBarView.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {

            }
            override fun onRightLeftClick() {

            }

        })
        // One listener serves every clickable row and chooses what to do by view id; ids it does
        // not handle are ignored.
        mActSettingBinding.setMyClick(View.OnClickListener {
            when (it.id) {
                R.id.setting_logout_layout -> ShowLogoutDiago()
                R.id.setting_change_password_layout -> {
                    var intent = Intent()
                    intent.setClass(this, ActivityChangePsw::class.java)
                    startActivityForResult(intent, REQUST_CODE_CHANGE_PWD)
                }
                else -> {
                }
            }
        })
        var preferences = BaseSharePreferenceUtil.getInstance(context)
        // Only the exact string "true" turns notifications on, and any other stored value turns
        // them off.
        if (preferences.getNotificationToggle().equals("true")) {
            isNotification = true
        } else {
            isNotification = false
        }
        // 记录下用户对消息提醒的设置
        (findViewById(R.id.setting_im_notice_switch) as Switch)
                .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    // The switch is inverted: when checked, notifications are turned off and
                    // "false" is saved, and when unchecked they are turned on and "true" is saved.
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        if (isChecked) {
                            isNotification = false
                            NIMClient.toggleNotification(false)
                            BaseSharePreferenceUtil.getInstance(context).setNotificationToggle("false")
                        } else {
                            isNotification = true
                            NIMClient.toggleNotification(true)
                            BaseSharePreferenceUtil.getInstance(context).setNotificationToggle("true")
                        }
                    }

                }
                )
        // Applies the stored setting to the IM SDK each time the screen opens, before the user
        // touches the switch.
        NIMClient.toggleNotification(isNotification)
        mActSettingBinding.isNotification = isNotification
        version = BaseComFunc.getAppVersionName(this)
        isLogin = User.getInstance().isLogin(this)
        mActSettingBinding.version = version
        mActSettingBinding.isLogin = isLogin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Logs out immediately without asking: it clears the app user first, then the IM session, and
     * closes with RESULT_OK.
     */
    private fun ShowLogoutDiago() {
        User.getInstance().LoginOut(this)
        IMHelper.getInstance().loginOut()
        var intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Requires both RESULT_OK and a non-null data intent. In that case it logs out only the
        // app user, not the IM session, before closing.
        if (requestCode == REQUST_CODE_CHANGE_PWD && data != null && resultCode == Activity.RESULT_OK) {
            User.getInstance().LoginOut(this)
            var intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


}
