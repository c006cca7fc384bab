/*
 * Shows a full-screen splash, records a url parameter from a launching link, settles permissions
 * and saved login state, then opens the main screen after three seconds. initView and
 * onRequestPermissionsResult both lead into init. init either stops at a pending permission check
 * or runs the login checks and posts this activity as a Runnable on a Handler. run starts
 * ActivityMain and finishes this screen.
 */
package com.dorberix.zdyp.ui.loading

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.login.model.MUser
import com.dorberix.zdyp.ui.main.ActivityMain
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.dorberix.zdyp.utils.SharePreferenceUtil
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.MResponse
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.imageview.KLMImageView
import com.calretix.library.logutils.LogUtil
import com.calretix.library.utils.ActivityManager
import com.calretix.library.utils.BaseComFunc
import java.util.Date
import java.lang.Long as JLong
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 加载页
 **/
class ActivityLoading : PhemeActivity(), Runnable {

    /**
     * Created in gotoMain and null until then, which is why onDestroy uses a safe call.
     */
    private var handler: Handler? = null

    override fun getContentViewLayoutID(): Int {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.act_loading
    }



    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {
        val imageview = findViewById<KLMImageView>(R.id.loading_img)
        imageview.setImageUrl(R.drawable.img_loading)
        val intent = intent
        if (intent != null) {
            if (intent.getData() != null) {
                val uri = intent.getData()
                LogUtil.e("ParseIntent", "uri=" + uri!!)
                val scheme = uri!!.getScheme()
                val host = uri!!.getHost()
                val port = uri!!.getPort()
                val path = uri!!.getPath()
                val query = uri!!.getQuery()
                // Only the url query parameter is kept; the other parts are only logged. A link
                // with ?url=X stores X in PhemeRuntimeData.fromWebUrl, while a missing or empty
                // value leaves it unchanged.
                val url = uri.getQueryParameter("url")

                LogUtil.e("ParseIntent", "scheme=$scheme,host=$host,port=$port,path=$path,query=$query,url=$url")
                if (url != null && url.length != 0) {
                    PhemeRuntimeData.getInstance().fromWebUrl = url
                }
            }
        }
        init()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first result is checked. A grant re-runs init, which moves on to the next
        // permission check or to startup; a denial or an empty result exits the app.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            init()
        } else {
            ActivityManager.getInstance().exitAppByNormal(this)
        }
    }



    private fun gotoMain(deslay: Long) {
        handler = Handler()
        handler!!.postDelayed(this, deslay)
    }

    private fun init() {
        // When either check returns true, this call goes no further and nothing here schedules the
        // main screen.
        if (doesNeedCheckoutPermissionWriteExternalStorage()) {
            LogUtil.d("App", "申请权限  doesNeedCheckoutPermissionWriteExternalStorage")
        } else if (doesNeedCheckoutPermissionPhotoState()) {
            LogUtil.d("App", "申请权限  doesNeedCheckoutPermissionPhotoState")
        } else {
            try {
                val sp = SharePreferenceUtil.getInstance(this)
                var loginDate = sp.loginDate
                // Strips every character up to and including space, so stray control characters do
                // not reach parseLong.
                loginDate = loginDate.trim({ it <= ' ' })
                var ld: Date? = null

                ld = Date(JLong.parseLong(loginDate))
                val nd = Date()

                // A day count of 31 logs the user out and 30 does not. A blank or non-numeric
                // stored date throws in parseLong and is caught below, so the logout check is
                // skipped and startup continues.
                val days = BaseComFunc.getBetweenDay(nd, ld)

                // 超过30天未登录则退出登录
                if (days > 30) {
                    User.getInstance().LoginOut(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            User.getInstance().setHead(this)
            val sp = SharePreferenceUtil.getInstance(this)
            val token = sp.userToken
            // A stored token starts a background user-info request; the three-second timer starts
            // either way and does not wait for the reply.
            if (token.length > 0) {
                loginAuto()
            }
            gotoMain(3000)
        }

    }

    private fun loginAuto() {
        HttpNetWork.getInstance().getPhemeApi()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                    }

                    override fun onNext(mResponse: MResponse) {
                        if (mResponse.doesSuccess()) {
                            try {
                                // A parse or LoginAuto failure is only printed, and an
                                // unsuccessful response is ignored.
                                val loginInfo = JsonUtils.fromJsonDate(mResponse.data, MUser::class.java!!)
                                User.getInstance().LoginAuto(loginInfo, this@ActivityLoading)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Removes the pending run, so leaving before three seconds does not open ActivityMain.
        handler?.removeCallbacks(this)
        super.onDestroy()
    }

    override fun run() {
        val inten = Intent()
        inten.setClass(this@ActivityLoading, ActivityMain::class.java)
        startActivity(inten)
        finish()
    }
}
