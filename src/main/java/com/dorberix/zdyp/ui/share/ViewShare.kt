/*
 * Builds a share panel as a RelativeLayout. It shows a grid of two targets, WeChat chat and WeChat
 * moments, plus a third target that copies the link when the constructor's needCopy flag is set.
 * The constructor inflates and binds the layout and fills the grid, so the Activity, config and
 * listener are all in place before any click can arrive. A tap either copies MShareConfig.url to
 * the clipboard or, after a WeChat install check, starts a web share through ShareAction with this
 * view as the callback. Copy, success, cancel and the cancel button all end in closeView, which
 * only notifies the listener.
 */
package com.dorberix.zdyp.ui.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ViewShareBinding
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.calretix.library.logutils.LogUtil
import com.calretix.library.utils.BaseToast
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import java.util.ArrayList

class ViewShare : RelativeLayout, UMShareListener {

    lateinit var mContext: Activity
    private var mNeedCopy = false
    lateinit var binding: ViewShareBinding

    lateinit var mConfig: MShareConfig

    private var mListener: OnViewShareListener? = null

    interface OnViewShareListener {
        fun onClose()
    }

    constructor(context: Activity, needCopy: Boolean, config: MShareConfig, listener: OnViewShareListener) : super(context) {
        mNeedCopy = needCopy
        mContext = context
        mConfig = config
        mListener = listener
        val v: View = LayoutInflater.from(context).inflate(R.layout.view_share, this)
        // Binds the root view found inside the inflated layout; the `!!` throws here if that view
        // carries no data binding.
        binding = DataBindingUtil.bind<ViewShareBinding>(v.findViewById(R.id.view_share_rootview) as View)!!
        initView()
    }

    private fun initView() {
        val list = ArrayList<CShareBean>()
        list.add(CShareBean(R.mipmap.img_shanre_wechat, "微信好友"))
        list.add(CShareBean(R.mipmap.img_shanre_pengyouquan, "朋友圈"))
        if (mNeedCopy) {
            list.add(CShareBean(R.mipmap.img_shanre_copy, "复制链接"))
            // Column count follows item count, so three items get three columns and two items get
            // two.
            binding.viewShareRecycler.setNumColumns(3)
        } else {
            binding.viewShareRecycler.setNumColumns(2)
        }
        binding.viewShareRecycler.adapter = ViewShareAdapter(mContext, list)
        binding.viewShareRecycler.setOnItemClickListener { adapterView, view, i, l ->
            if (i < list.size) {
                onShareClick(i)
            }
        }
        binding.viewShareCancel.setOnClickListener {
            closeView()
        }
    }

    private fun onShareClick(position: Int) {
        // Position 2 exists only when mNeedCopy added the copy item, because the list order fixes
        // 0 and 1 to the two WeChat targets.
        if (position == 2) {
            //复制链接
            val cm: ClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setText(mConfig.url)
            BaseToast.showShort(mContext, "复制成功，可以发给朋友们了。")
            closeView()
        } else {
            val api: IWXAPI = WXAPIFactory.createWXAPI(mContext, mContext.resources.getString(R.string.wx_appid), true)
            api.registerApp(mContext.resources.getString(R.string.wx_appid))
            // Without WeChat, only a toast is shown and the panel stays open.
            if (!api.isWXAppInstalled) {
                BaseToast.showShort(mContext, "请先安装微信客户端")
            } else {
                // Sets a flag on the shared PhemeRuntimeData singleton before the share starts.
                PhemeRuntimeData.getInstance().setDoesForShare(true)

                val web = UMWeb(mConfig.url)
                web.title = mConfig.title
                web.setThumb(UMImage(mContext, mConfig.img))
                web.description = mConfig.desc
                val shareAction = ShareAction(mContext)
                // Position 0 is the chat item and any other position reaching here (1) is moments.
                if (position == 0) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                } else {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                }
                shareAction.withMedia(web)
                //设置监听器
                shareAction.setCallback(this)
                //执行分享
                shareAction.share()
            }
        }
    }

    /**
     * Does not remove or hide this view itself; the owner must do that in onClose.
     */
    private fun closeView() {
        mListener?.onClose()
    }

    /**
     * After this call, later SDK callbacks and clicks still show toasts but no longer reach any
     * listener.
     */
    fun removeListener() {
        if (mListener != null) {
            mListener = null
        }
    }


    override fun onStart(platform: SHARE_MEDIA?) {
        LogUtil.d("SHARE", "onStart -> " + platform)
    }

    override fun onResult(platform: SHARE_MEDIA?) {
        LogUtil.d("SHARE", "onResult -> " + platform)
        BaseToast.showShort(mContext, "分享成功")
        closeView()
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
        LogUtil.d("SHARE", "onCancel -> " + platform)
        BaseToast.showShort(mContext, "分享已取消")
        closeView()
    }

    /**
     * Unlike onResult and onCancel, this does not close the panel, so the user can tap again to
     * retry.
     */
    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        LogUtil.d("SHARE", "onError -> " + platform)
        BaseToast.showShort(mContext, "分享失败，请重试")
    }
}
