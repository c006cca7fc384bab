/*
 * Sets up process-wide services when the app process starts. attachBaseContext runs first and
 * installs MultiDex. onCreate then publishes this object through the companion instance, fills the
 * shared PhemeRuntimeData, starts logging and the IM helper, and loads the native video libraries.
 * After that it initializes the player, both upload HTTP clients, the downloader, analytics and
 * the WeChat platform keys.
 */
package com.dorberix.zdyp

import android.content.Context
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication

import com.aliyun.common.httpfinal.QupaiHttpFinal
import com.aliyun.downloader.DownloaderManager
import com.dorberix.neteaseim.im.IMHelper
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.calretix.library.logutils.LogUtil
import com.klm.aliyunvideoplayer.VideoPlayInit
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

class ApplicationData : MultiDexApplication() {

    companion object {
        /**
         * Assigned in onCreate; reading it before the application's onCreate has run throws
         * UninitializedPropertyAccessException, since it is lateinit.
         */
        lateinit var instance: ApplicationData
            private set

    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        PhemeRuntimeData.getInstance().setmContext(this)
        LogUtil.init(false)
        IMHelper.getInstance().initNimInApplication(this)
        //加载视频播放必须的so库
        System.loadLibrary("live-openh264")
        System.loadLibrary("QuCore-ThirdParty")
        System.loadLibrary("QuCore")
        System.loadLibrary("aliresample")

        //阿里播放器支持
        VideoPlayInit.getInstance().initVideoPlayer(this)
        // Two separate QupaiHttpFinal classes are used: the imported com.aliyun.common.httpfinal
        // one here and the fully qualified com.aliyun.vod.common.httpfinal one below, and each is
        // initialized on its own.
        QupaiHttpFinal.getInstance().initOkHttpFinal()

        //阿里视频上传sdk初始化
        com.aliyun.vod.common.httpfinal.QupaiHttpFinal.getInstance().initOkHttpFinal()

        initDownLoader()
        IMHelper.getInstance().initNimInApplication(this)
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "", UMConfigure.DEVICE_TYPE_PHONE, "")
        PlatformConfig.setWeixin(getString(R.string.wx_appid), getString(R.string.wx_secret))
        PhemeRuntimeData.getInstance().iconBack = resources.getString(R.string.icon_back)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The framework calls this before onCreate, so the extra dex files are installed before
        // any of the initialization above touches their classes.
        MultiDex.install(this)
    }

    private fun initDownLoader() {
        DownloaderManager.getInstance().init(this)
    }

}
