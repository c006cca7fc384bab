/*
 * Shows the user's personal center: initView binds one click listener that sends each menu row to
 * its target screen, or to the login screen when no user is logged in, and starts a server fetch
 * if logged in. getSelfCenterData runs the request on an io thread and passes the response on the
 * main thread to getDataBack. getDataBack keeps the raw JSON in data, parses it into
 * mSelfCenterData, pushes it into the binding and calls orderCount to refresh the three order
 * badges. Every resume after the first re-reads the login state and either clears the shown data
 * or fetches it again. showMessageCountChanged toggles a badge on the message icon from the unread
 * count in IMHelper.
 */
package com.dorberix.zdyp.ui.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View

import com.dorberix.neteaseim.im.IMHelper
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeFragment
import com.dorberix.zdyp.databinding.FragmentSelfCenterBinding
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.address.ActivityAddress
import com.dorberix.zdyp.ui.address.ActivityEditAddress
import com.dorberix.zdyp.ui.login.Login
import com.dorberix.zdyp.ui.me.model.MSelfCenterData
import com.dorberix.zdyp.ui.order.OrderListActivity
import com.dorberix.zdyp.ui.setting.ActivitySetting
import com.dorberix.zdyp.utils.IntentTools
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.BaseFragment
import com.calretix.library.base.MResponse
import com.calretix.library.base.RunTimeData
import com.calretix.library.custom.KLMEduSohoIconTextView
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.dialog.KLMAlertDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseToast

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SelfCenterFragment : PhemeFragment() {

    /**
     * Parsed server data. initView sets it to an empty object, getDataBack replaces it, and it
     * goes back to null when onResume finds the user logged out or settings returns RESULT_OK;
     * orderCount reads null as "hide every order badge".
     */
    var mSelfCenterData: MSelfCenterData? = null

    /**
     * The badges start null and are created on first use in orderCount or showMessageCountChanged,
     * then reused, so each target view gets only one badge view bound to it.
     */
    private var waitPayBadge: Badge? = null
    private var waitShipBadge: Badge? = null
    private var waitConfirmBadge: Badge? = null
    private var mBadge: Badge? = null


    /**
     * Request code for the settings screen; onActivityResult clears the screen only when this code
     * comes back with RESULT_OK.
     */
    private val REQUST_CODE_LOGOUT_RESULT = 100
    /**
     * Assigned in initView; onResume, getDataBack, orderCount and onActivityResult all use it, so
     * they rely on initView having run first.
     */
    lateinit var centerBinding: FragmentSelfCenterBinding
    /**
     * Login state from the last check in initView or onResume. getDataBack writes this cached
     * value into the binding, not a fresh check made when the response arrives.
     */
    private var isOnline: Boolean = false
    private var _progressDialog: ProgressDialog? = null

    /**
     * True until the first onResume, which clears it and takes the short path described there.
     */
    private var doesFirst: Boolean = true


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The first resume only updates the message badge because initView already starts the
        // fetch when logged in. Later resumes, such as returning from login or another screen,
        // refresh the login state, the data and the badges.
        if (doesFirst) {
            doesFirst = false
            showMessageCountChanged()
            return
        }
        isOnline = User.getInstance().isLogin(context)
        // Logged out: the data and binding are cleared, and orderCount then finds mSelfCenterData
        // null and hides all three order badges.
        if (!User.getInstance().isLogin(context)) {
            mSelfCenterData = null
            centerBinding.isLogin = (false)

            centerBinding.selfCenter = (null)

            orderCount()
        } else {
            // The refetch updates the binding and badges later, in getDataBack; unlike initView,
            // no progress dialog is shown for it.
            getSelfCenterData()
        }
        showMessageCountChanged()

        // Runs on both branches; on the logged-out branch it repeats the false that was already
        // set above.
        centerBinding.isLogin = (isOnline)


    }

    override fun getLayoutId(): Int = R.layout.fragment_self_center

    override fun beforeInit() {
        super.beforeInit()

        // Set before initialisation; initView casts mDataBanding to FragmentSelfCenterBinding.
        setDoesUseDataBanding(true)
    }

    override fun initData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        centerBinding = mDataBanding as FragmentSelfCenterBinding
        // Starts as an empty object, not null, until getDataBack replaces it with parsed server
        // data.
        mSelfCenterData = MSelfCenterData()
        isOnline = User.getInstance().isLogin(context)
        _progressDialog = ProgressDialog(context)

        // The layout gets one listener through its myClick variable. Rows that need login check
        // User at click time rather than the cached isOnline, and when logged out they open Login
        // with isNeedBack set to true; the help and settings rows skip that check.
        centerBinding.myClick = (object : View.OnClickListener {
            override fun onClick(it: View?) {
                when (it!!.id) {
                    R.id.self_center_person_info_layout -> {
                        if (User.getInstance().isLogin(context)) {
                            if (!this@SelfCenterFragment::data.isInitialized) return
                            val intent = Intent()
                            intent.setClass(context, ActivityPersonInfo::class.java)
                            // The raw response JSON string goes under the "data" extra, not the
                            // parsed MSelfCenterData.
                            intent.putExtra("data", data)
                            startActivity(intent)
                        } else {
                            val intent = Intent()
                            intent.setClass(context, Login::class.java)
                            intent.putExtra("isNeedBack", true)
                            startActivity(intent)
                        }
                    }
                    R.id.self_center_msg_icon -> {
                        if (User.getInstance().isLogin(context)) {
                            IntentTools.gotoMessage(context)
                        } else {
                            val intent = Intent()
                            intent.setClass(context, Login::class.java)
                            intent.putExtra("isNeedBack", true)
                            startActivity(intent)
                        }
                    }
                    R.id.self_center_fans_layout -> {
                        if (User.getInstance().isLogin(context)) {
                            val intent = Intent()
                            intent.setClass(context, ActivityFans::class.java)
                            startActivity(intent)
                        } else {
                            val intent = Intent()
                            intent.setClass(context, Login::class.java)
                            intent.putExtra("isNeedBack", true)
                            startActivity(intent)
                        }
                    }
                    R.id.self_center_income_layout -> {
                        if (User.getInstance().isLogin(context)) {
                            val intent = Intent()
                            intent.setClass(context, ActivityInCome::class.java)
                            startActivity(intent)
                        } else {
                            val intent = Intent()
                            intent.setClass(context, Login::class.java)
                            intent.putExtra("isNeedBack", true)
                            startActivity(intent)
                        }
                    }
                    R.id.self_center_gift_layout -> {
                        if (User.getInstance().isLogin(context)) {
                            val intent = Intent()
                            intent.setClass(context, ActivityGift::class.java)
                            startActivity(intent)
                        } else {
                            val intent = Intent()
                            intent.setClass(context, Login::class.java)
                            intent.putExtra("isNeedBack", true)
                            startActivity(intent)
                        }
                    }
                    R.id.self_center_all_orders_layout -> {
                        if (User.getInstance().isLogin(context)) {
                            val intent = Intent()
                            intent.setClass(context, OrderListActivity::class.java)
                            // The orderType values wait_paid, wait_deliver and wait_confirm match
                            // the order_count field names that orderCount reads for its badges.
                            intent.putExtra("orderType", "all")
                            startActivity(intent)
                        } else {
                            val intent = Intent()
                            intent.setClass(context, Login::class.java)
                            intent.putExtra("isNeedBack", true)
                            startActivity(intent)
                        }
                    }
                    R.id.self_center_waitpay_layout -> {
                        if (User.getInstance().isLogin(context)) {
                            val intent = Intent()
                            intent.setClass(context, OrderListActivity::class.java)
                            intent.putExtra("orderType", "wait_paid")
                            startActivity(intent)
                        } else {
                            val intent = Intent()
                            intent.setClass(context, Login::class.java)
                            intent.putExtra("isNeedBack", true)
                            startActivity(intent)
                        }
                    }
                    R.id.self_center_waitship_layout -> {
                        if (User.getInstance().isLogin(context)) {
                            val intent = Intent()
                            intent.setClass(context, OrderListActivity::class.java)
                            intent.putExtra("orderType", "wait_deliver")
                            startActivity(intent)
                        } else {
                            val intent = Intent()
                            intent.setClass(context, Login::class.java)
                            intent.putExtra("isNeedBack", true)
                            startActivity(intent)
                        }
                    }
                    R.id.self_center_waitconfirm_layout -> {
                        if (User.getInstance().isLogin(context)) {
                            val intent = Intent()
                            intent.setClass(context, OrderListActivity::class.java)
                            intent.putExtra("orderType", "wait_confirm")
                            startActivity(intent)
                        } else {
                            val intent = Intent()
                            intent.setClass(context, Login::class.java)
                            intent.putExtra("isNeedBack", true)
                            startActivity(intent)
                        }
                    }
                    R.id.self_center_address_layout -> {
                        if (User.getInstance().isLogin(context)) {

                            // This does nothing until mSelfCenterData and its user are loaded from
                            // the server. With at least one address the list screen opens; with none,
                            // the edit screen opens directly in create mode.
                            val addressCount = mSelfCenterData?.user?.address_count ?: return
                            // Example: a count of "3" opens ActivityAddress with "3" as a String
                            // extra under "address_count"; "0" opens the editor with the Int 0
                            // under a different key, "addressCount".
                            if (Integer.parseInt(addressCount) > 0) {
                                val intent = Intent()
                                intent.setClass(context, ActivityAddress::class.java)
                                intent.putExtra("address_count", addressCount)
                                startActivity(intent)
                            } else {
                                val intent = Intent()
                                intent.putExtra("isCreate", true)
                                intent.putExtra("addressCount", 0)
                                intent.setClass(context, ActivityEditAddress::class.java)
                                startActivity(intent)
                            }
                        } else {
                            val intent = Intent()
                            intent.setClass(context, Login::class.java)
                            intent.putExtra("isNeedBack", true)
                            startActivity(intent)
                        }
                    }
                    R.id.self_center_help_layout -> {
                        // Needs no login; callhelpPhone does the permission check itself.
                        callhelpPhone()
                    }
                    R.id.self_center_setting_layout -> {
                        val intent = Intent()
                        intent.setClass(context, ActivitySetting::class.java)
                        // Started for a result so that onActivityResult can clear the shown data
                        // when settings finishes with RESULT_OK.
                        startActivityForResult(intent, REQUST_CODE_LOGOUT_RESULT)


                    }
                    else -> {

                    }
                }
            }
        })


        // The first fetch runs only when logged in. The dialog is dismissed either in getDataBack
        // or in the observer's onError.
        if (User.getInstance().isLogin(context)) {
            _progressDialog!!.show()
            getSelfCenterData()
        }
    }

    /**
     * The message badge is created once and bound to the message icon using the app-wide context
     * from RunTimeData. Any exception, such as view being null before the view exists, is
     * swallowed, so the badge then stays as it was.
     */
    private fun showMessageCountChanged() {
        try {
            if (mBadge == null) {
                mBadge = QBadgeView(RunTimeData.getInstance().getmContext()).setGravityOffset(4, 0, true).bindTarget(view!!.findViewById<KLMEduSohoIconTextView>(R.id.self_center_msg_icon))
                mBadge!!.setBadgeBackgroundColor(resources.getColor(R.color.klm_F36E75))
            }

            val instance = IMHelper.getInstance()

            if (instance.totalUnredCount > 0) {
                // Any unread count above zero shows the badge with empty text, so no number is
                // displayed; zero hides it with an animation.
                mBadge!!.setBadgeText("")
            } else {
                mBadge!!.hide(true)
            }
        } catch (e: Exception) {
        }

    }


    /**
     * The request runs on an io thread and results come back on the main thread, so both callbacks
     * can touch views. onError dismisses the dialog and shows a generic error toast, while onNext
     * hands the response to getDataBack.
     */
    fun getSelfCenterData() {
        HttpNetWork.getInstance().getPhemeApi().getOauthData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShort(context)

                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }

    /**
     * This is set only by a successful getDataBack. The person-info click passes it on and does
     * nothing until it is set.
     */
    lateinit var data: String
    /**
     * Dismisses the progress dialog first, whatever the result. On a valid result, data is stored
     * before parsing, so a parse failure still leaves data set while mSelfCenterData keeps its old
     * value; exceptions are only printed. On an invalid result, the server's biz_msg is shown and
     * the binding is left as it was.
     */
    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        if (JsonUtils.ValidateResult(mResponse)) {
            try {
                // A null payload throws here, and the catch below then skips the binding and badge
                // update.
                data = mResponse.data!!
                mSelfCenterData = JsonUtils.fromJsonDate(mResponse.data, MSelfCenterData::class.java)

                centerBinding.isLogin = (isOnline)
                centerBinding.selfCenter = (mSelfCenterData)

                // Runs after the binding update, so the badges match the newly parsed counts.
                orderCount()

            } catch (e: Exception) {
                println(e.message)
            }

        } else {
            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)

        }

    }


    /**
     * The three badges share one offset and one colour and are bound to the pay, ship and confirm
     * rows. Each count string is parsed: zero or less hides its badge, 1 to 99 shows the original
     * string, and above 99 shows "99+". For example "5" shows 5, "120" shows 99+ and "0" hides. An
     * unparsable or null count jumps to the empty catch, leaving that badge and the ones after it
     * unchanged.
     */
    fun orderCount() {
        try {
            if (waitPayBadge == null) {
                waitPayBadge = QBadgeView(context).setGravityOffset(35, 3, true).bindTarget(centerBinding.selfCenterWaitpayLayout)
                waitPayBadge!!.setBadgeBackgroundColor(resources.getColor(R.color.klm_FF562C))
            }

            if (waitShipBadge == null) {
                waitShipBadge = QBadgeView(context).setGravityOffset(35, 3, true).bindTarget(centerBinding.selfCenterWaitshipLayout)
                waitShipBadge!!.setBadgeBackgroundColor(resources.getColor(R.color.klm_FF562C))

            }
            if (waitConfirmBadge == null) {
                waitConfirmBadge = QBadgeView(context).setGravityOffset(35, 3, true).bindTarget(centerBinding.selfCenterWaitconfirmLayout)
                waitConfirmBadge!!.setBadgeBackgroundColor(resources.getColor(R.color.klm_FF562C))

            }

            if (mSelfCenterData == null) {
                waitPayBadge!!.hide(true)
                waitShipBadge!!.hide(true)
                waitConfirmBadge!!.hide(true)
                return
            }

            if (Integer.parseInt(mSelfCenterData!!.getOrder_count().wait_paid) > 0) {
                if (Integer.parseInt(mSelfCenterData!!.getOrder_count().wait_paid) > 99) {
                    waitPayBadge!!.setBadgeText("99+")
                } else
                    waitPayBadge!!.setBadgeText(mSelfCenterData!!.getOrder_count().wait_paid)
            } else {
                waitPayBadge!!.hide(true)
            }

            if (Integer.parseInt(mSelfCenterData!!.getOrder_count().wait_deliver) > 0) {
                if (Integer.parseInt(mSelfCenterData!!.getOrder_count().wait_deliver) > 99) {
                    waitShipBadge!!.setBadgeText("99+")
                } else
                    waitShipBadge!!.setBadgeText(mSelfCenterData!!.getOrder_count().wait_deliver)
            } else {
                waitShipBadge!!.hide(true)
            }

            if (Integer.parseInt(mSelfCenterData!!.getOrder_count().wait_confirm) > 0) {
                if (Integer.parseInt(mSelfCenterData!!.getOrder_count().wait_confirm) > 99) {
                    waitConfirmBadge!!.setBadgeText("99+")
                } else
                    waitConfirmBadge!!.setBadgeText(mSelfCenterData!!.getOrder_count().wait_confirm)
            } else {
                waitConfirmBadge!!.hide(true)
            }


        } catch (e: Exception) {
        }

    }


    /**
     * 打电话
     */
    fun callhelpPhone() {
        // Without the permission this only requests it and shows a toast; no dialog opens on this
        // tap. onRequestPermissionsResult does nothing on grant, so the user has to tap the help
        // row again.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), BaseFragment.CALL_PHONE_REQUEST_CODE)
            BaseToast.showShort(activity, "请开启拨打电话权限")
        } else {
            // The number shown in the dialog and the tel: URI that gets dialled are separate
            // literals, so changing one does not change the other. ACTION_CALL dials directly,
            // which is why the CALL_PHONE check above comes first.
            val builder = KLMAlertDialog(context)
            builder.setTitleText("联系客服")
            builder.setContentText("0000-00000000")
            builder.setCancelClickListener("关闭", (object : KLMAlertDialog.OnSweetClickListener {
                override fun onClick(it: KLMAlertDialog?) {
                    builder.dismiss()
                }
            }))
            builder.setConfirmClickListener("拨打电话", (object : KLMAlertDialog.OnSweetClickListener {
                override fun onClick(it: KLMAlertDialog?) {
                    builder.dismiss()
                    val inten = Intent(Intent.ACTION_CALL, Uri.parse("tel:000000000000"))
                    startActivity(inten)
                }
            }))
            builder.show()
        }
    }

    /**
     * The grant branch is empty; return ends handling for this request code after the base class
     * has seen the result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            BaseFragment.CALL_PHONE_REQUEST_CODE -> {
                // The result array is empty when the permission request was cancelled
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return
            }
        }
    }

    /**
     * Returns null, so this fragment gives the base class no stateful layout.
     */
    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    /**
     * Clears the data and the login flag in the binding but leaves the badges and isOnline alone.
     * The onResume that follows the return then re-reads the login state and calls orderCount to
     * update the badges.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUST_CODE_LOGOUT_RESULT) {
            mSelfCenterData = null
            centerBinding.isLogin = (false)

            centerBinding.selfCenter = (null)
        }
    }

}
