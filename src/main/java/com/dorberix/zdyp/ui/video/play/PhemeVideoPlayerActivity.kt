/*
 * Plays one video on top of WanseVideoPlayActivity and adds an overlay around it: publisher head
 * and name, a description, like count, share, goods list and reward panels. When the intent type
 * is "dorberix", setPlaySource fetches the video record by id, and the result feeds both the
 * overlay (showDataUIChange) and, on the first load only, the playback source (showDataBack). The
 * like, share and reward actions post to the server through RxJava observers and update the loaded
 * videoInfo on the main thread. One Handler drives the repeating goods-icon shake and the like
 * cooldown; its messages are cleared on reload and in onDestroy.
 */
package com.dorberix.zdyp.ui.video.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.aliyun.vodplayer.media.AliyunVidSts
import com.dorberix.zdyp.R
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.login.BindMobileActivity
import com.dorberix.zdyp.ui.login.Login
import com.dorberix.zdyp.ui.monkey.ActivityMonkeyInfo
import com.dorberix.zdyp.ui.order.PayActivity
import com.dorberix.zdyp.ui.share.MShareConfig
import com.dorberix.zdyp.ui.share.ViewShare
import com.dorberix.zdyp.ui.video.dashang.DashangView
import com.dorberix.zdyp.ui.video.play.model.MVideoPlay
import com.dorberix.zdyp.ui.video.recharge.ChongzhiView
import com.dorberix.zdyp.ui.video.recharge.OnChongzhiCallback
import com.dorberix.zdyp.utils.IntentTools
import com.dorberix.zdyp.utils.PhemeRuntimeData
import com.dorberix.zdyp.utils.User
import com.calretix.library.base.MResponse
import com.calretix.library.custom.KLMEduSohoIconTextView
import com.calretix.library.custom.popupWindow.CommonPopupWindow
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.imageview.KLMCircleImageView
import com.calretix.library.imageview.KLMImageView
import com.calretix.library.utils.ScreenUtil
import com.klm.aliyunvideoplayer.video.WanseVideoPlayActivity

import java.math.BigDecimal

import org.json.JSONObject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Most handlers read the lateinit videoInfo, which is first assigned when getVideoFromServer
 * succeeds. The three CommonPopupWindow fields are each set to null by their own dismiss listener,
 * and a null field is what lets the matching show method build a new popup.
 */
class PhemeVideoPlayerActivity : WanseVideoPlayActivity() {

    /**
     * Stays -1 unless setPlaySource finds type "dorberix", in which case it holds the "id" extra,
     * or -1 when that extra is absent. It is used for the info request and passed to DashangView.
     */
    private var videoID: Long = -1
    /**
     * Popup for the DashangView. It is non-null only while that popup is open.
     */
    var popupWindow: CommonPopupWindow? = null


    lateinit var mShare: KLMEduSohoIconTextView
    lateinit var mLikeIcon: KLMImageView

    lateinit var mBack: KLMImageView
    lateinit var mHead: KLMCircleImageView
    lateinit var mName: TextView
    lateinit var mDes: TextView

    lateinit var mMoney: LinearLayout
    lateinit var mZan: LinearLayout
    lateinit var mZanTextView: TextView
    lateinit var mGoods: LinearLayout
    lateinit var mGoodsIcon: KLMImageView


    /**
     * Set by each successful getVideoFromServer. A parse failure in getVideoInfo still assigns an
     * empty MVideoPlay.
     */
    lateinit var videoInfo: MVideoPlay

    /**
     * Cooldown flag for onZanClick. It goes false on a tap and back to true through Handler
     * message 1 two seconds later, whatever the request's outcome.
     */
    private var doesCanDoLike: Boolean = true
    /**
     * List position sent back in preparOnBackPressed. It is -1 when the caller gave no "position"
     * extra, and then no result is set.
     */
    private var mCurrentListPos = -1


    /**
     * Created lazily in showDataUIChange on the main thread. The what value 0 shakes the goods
     * icon and 1 re-enables liking.
     */
    private var mHandler: Handler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initUI looks its views up by id, so the view stub must be inflated before it runs.
        initViewStub(R.layout.act_video_player_viewstub, R.id.video_viewstub_inflated)
        initUI()
        mCurrentListPos = intent.getIntExtra("position", -1)

    }

    private fun initUI() {
        mShare = findViewById(R.id.act_video_share)
        mLikeIcon = findViewById(R.id.act_video_zan_icon)
        mBack = findViewById(R.id.act_video_back)
        // Goes through onBackPressed, so the back arrow also reaches preparOnBackPressed, like the
        // system back key.
        mBack.setOnClickListener { onBackPressed() }

        mHead = findViewById(R.id.act_video_head)
        mName = findViewById(R.id.act_video_name)
        mDes = findViewById(R.id.act_video_des)
        mMoney = findViewById(R.id.act_video_money_layout)
        mZan = findViewById(R.id.act_video_zan_layout)
        mGoods = findViewById(R.id.act_video_goods_layout)
        mGoodsIcon = findViewById(R.id.act_video_goods_icon)
        mZanTextView = findViewById(R.id.act_video_zan_num)

        mMoney.setOnClickListener { onMoneyClick() }
        mZan.setOnClickListener { onZanClick() }
        mGoods.setOnClickListener { onGoodsClick() }
        mDes.setOnClickListener { onDesClick() }
        mShare.setOnClickListener { onShareClick() }

        mHead.setOnClickListener { onHeadClick() }
        // Tapping either the avatar or the name opens the same publisher page.
        mName.setOnClickListener { onHeadClick() }
    }

    private fun onHeadClick() {
        val intent = Intent()
        intent.setClass(this, ActivityMonkeyInfo::class.java)
        // The genius id goes as a String extra "monkeyId", not as a number.
        intent.putExtra("monkeyId", videoInfo.genius!!.id.toString())
        startActivity(intent)
    }


    override fun preparOnBackPressed() {
        // The isInitialized check lets back work before the video info has loaded. In that case no
        // result is returned, even when a position was given.
        if (mCurrentListPos != -1 && ::videoInfo.isInitialized) {
            val intent = Intent()
            intent.putExtra("position", mCurrentListPos)
            // Returns the possibly changed like count, so the caller can update its list row at
            // the same position.
            intent.putExtra("likecount", videoInfo.video!!.likes_count)
            setResult(RESULT_OK, intent)
        }
    }

    private fun onShareClick() {
        val mp = HashMap<String, String>()
        // The share config is asked for by type "video" and this video's server id.
        mp["type"] = "video"
        mp["id"] = videoInfo.video!!.id.toString()

        HttpNetWork.getInstance().selfApi.getShareConfig(mp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Toast.makeText(this@PhemeVideoPlayerActivity, "分享失败，请重试", Toast.LENGTH_SHORT).show()
                    }

                    override fun onNext(mResponse: MResponse) {
                        if (mResponse.doesSuccess()) {
                            try {
                                val mShareConfig = JsonUtils.fromJsonDate(mResponse.data, MShareConfig::class.java)
                                showShareView(mShareConfig)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(this@PhemeVideoPlayerActivity, mResponse.biz_msg, Toast.LENGTH_SHORT).show()
                            }

                        } else {
                            Toast.makeText(this@PhemeVideoPlayerActivity, mResponse.biz_msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }


    private fun showShareView(config: MShareConfig) {
        // Declared before the view so the onClose lambda can capture it. The lambda reads it when
        // the view is closed, after it has been assigned below.
        var popupWindowShare: CommonPopupWindow? = null

        val view = ViewShare(this, true, config, object : ViewShare.OnViewShareListener {
            override fun onClose() {
                popupWindowShare?.dismiss()
            }
        })

        popupWindowShare = CommonPopupWindow.Builder(this)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_200).toInt())
                .setAnimationStyle(R.style.AnimUp)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5f)
                .create()
        // On dismiss, the listener is removed from ViewShare and the local is cleared, so nothing
        // keeps a reference to the closed popup.
        popupWindowShare!!.setOnDismissListener {
            view.removeListener()
            popupWindowShare = null
        }
        popupWindowShare!!.showAtLocation(getRootView(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    private fun onDesClick() {
        // Toggles between a collapsed state (two lines ending in an ellipsis) and an expanded
        // state (unlimited lines, no ellipsis). The current maxLines value decides which way it
        // goes.
        if (mDes.maxLines == 2) {
            mDes.maxLines = Integer.MAX_VALUE
            mDes.ellipsize = null
        } else {
            mDes.maxLines = 2
            mDes.ellipsize = TextUtils.TruncateAt.END
        }
    }


    override fun setPlaySource() {
        // Only the "dorberix" type loads its vid from this app's server. Every other type is left to
        // the base player.
        if (intent.getStringExtra("type") == "dorberix") {
            videoID = intent.getLongExtra("id", -1)
            // true marks the first load, which also sets the playback source. Later reloads only
            // refresh the overlay.
            getVideoFromServer(true)
        } else {
            super.setPlaySource()
        }
    }

    /**
     * On success it replaces videoInfo, then redraws the overlay; when first is true it also
     * starts playback setup. The login return in onActivityResult calls it with false, so like
     * state is refreshed without restarting the video.
     */
    private fun getVideoFromServer(first: Boolean) {
        HttpNetWork.getInstance().selfApi.getVideoInfo(videoID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Toast.makeText(this@PhemeVideoPlayerActivity, "视频播放失败，请稍后重试", Toast.LENGTH_SHORT).show()
                    }

                    override fun onNext(mResponse: MResponse) {
                        if (mResponse.doesSuccess()) {
                            videoInfo = getVideoInfo(mResponse.data)
                            showDataUIChange()
                            if (first) showDataBack()
                        } else
                            if (mResponse.biz_action == 1 && mResponse.return_status == 4001) {
                            Toast.makeText(this@PhemeVideoPlayerActivity, mResponse.biz_msg, Toast.LENGTH_SHORT).show()
                            PhemeRuntimeData.getInstance().setDoesNeedRefreshVideo(true)
                            onBackPressed()
                        } else
                            Toast.makeText(this@PhemeVideoPlayerActivity, mResponse.biz_msg, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * animal is passed as true only after a successful like request, and the scale animation plays
     * only when the new state is liked.
     */
    private fun showLikeStatus(animal: Boolean) {
        if (videoInfo.have_like == 0) {
            mLikeIcon.setImageUrl(R.mipmap.img_video_zan)
        } else {
            mLikeIcon.setImageUrl(R.mipmap.img_video_zan_ex)
            if (animal) {
                doLikeAnim()
            }
        }
        val num = videoInfo.video!!.likes_count
        // Counts of 100000 or more are shown in units of 10000, rounded half-up to one decimal:
        // 123456 / 10000 = 12.3456, which becomes 12.3, shown as "12.3万". A count of 99999 is
        // shown as "99999".
        if (num >= 100000) {
            val nn: Double = num.toDouble() / 10000.toDouble()
            val bb = BigDecimal(nn).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
            mZanTextView.text = String.format("%s万", bb.toString())
        } else
            mZanTextView.text = num.toString()
    }

    private fun doLikeAnim() {
        val scaleX = ObjectAnimator.ofFloat(mLikeIcon, "scaleX", 1.3f, 1.0f)
        // repeatCount 3 gives four runs of the scale from 1.3 down to 1.0. With the set duration
        // of 300 ms, the pulse lasts about 1200 ms in total.
        scaleX.repeatCount = 3
        val scaleY = ObjectAnimator.ofFloat(mLikeIcon, "scaleY", 1.3f, 1.0f)
        scaleY.repeatCount = 3
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.duration = 300
        animatorSet.start()

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }

        })
    }


    /**
     * Called after every successful load. It fills the head, name and text, then resets the
     * handler-driven timers to match the new data.
     */
    private fun showDataUIChange() {
        mZan.visibility = View.VISIBLE
        mHead.setImageUrl(videoInfo.genius!!.head_img)
        mName.text = videoInfo.genius!!.nickname
        mDes.text = videoInfo.video!!.content
        showLikeStatus(false)

        // The handler is made once. On later loads only its pending messages are removed, so a
        // reload does not start a second shake loop or leave an old cooldown timer running.
        if (mHandler == null) {
            // 0: shake the goods icon, 1: allow liking again
            mHandler = object : Handler() {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        0 -> {
                            doGoodsShakeAnim()
                        }
                        1 -> doesCanDoLike = true
                    }
                }
            }
        } else {
            mHandler?.removeMessages(0)
            mHandler?.removeMessages(1)
        }
        val spulist = videoInfo.spu_list

        if (spulist != null && spulist.size > 0) {
            // Starts the shake loop. Each shake, when it ends, posts the next message 0 five
            // seconds later.
            mHandler?.sendEmptyMessageDelayed(0, 5000)
            mGoods.visibility = View.VISIBLE
        } else {
            mGoods.visibility = View.GONE
        }

        // The money layout is shown only when a base config exists and its doesCanReward() returns
        // true.
        if (PhemeRuntimeData.getInstance().baseConfig != null && PhemeRuntimeData.getInstance().baseConfig.doesCanReward()) {
            mMoney.visibility = View.VISIBLE
        } else
            mMoney.visibility = View.GONE
    }

    override fun onDestroy() {
        // Removing both message kinds keeps a delayed shake or cooldown from firing after the
        // activity is gone.
        super.onDestroy()
        mHandler?.removeMessages(0)
        mHandler?.removeMessages(1)
    }


    private fun showDataBack() {
        // 视频数据源
        mVid = videoInfo.video!!.out_id
        // Without token info it only calls getSTSToken. With token info it builds the AliyunVidSts
        // from the vid and the three token fields, then calls onStartClick on Wi-Fi (per doesWifi)
        // or show4GPlayInit otherwise.
        if (mTokenInfo == null)
            getSTSToken()
        else {
            mVidSts = AliyunVidSts()
            mVidSts!!.vid = (mVid)
            mVidSts!!.acId = mTokenInfo!!.accessKeyId
            mVidSts!!.akSceret = mTokenInfo!!.accessKeySecret
            mVidSts!!.securityToken = mTokenInfo!!.securityToken
            if (doesWifi()) {
                onStartClick()
            } else
                show4GPlayInit()
        }
    }

    /**
     * Any exception while parsing the text as a JSONObject or mapping it to MVideoPlay is printed
     * and swallowed, and the default-constructed MVideoPlay is returned in its place.
     */
    private fun getVideoInfo(td: String): MVideoPlay {
        var result = MVideoPlay()
        try {
            val json = JSONObject(td)
            result = JsonUtils.fromJsonDate(json.toString(), result.javaClass) as MVideoPlay
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun onMoneyClick() {
        // A logged-in user sees the DashangView popup and playback stops. Otherwise the login
        // prompt opens with state 1.
        val doesLogin = User.getInstance().isLogin(this)
        if (doesLogin) {
            showDashangView()
            stopVideoPlay()
        } else
            showLoginFirst(1)
    }

    private fun onZanClick() {
        // Taps during the two-second cooldown are ignored. A logged-out user gets the login prompt
        // with state 0, and the cooldown is not started.
        if (doesCanDoLike) {
            val doesLogin = User.getInstance().isLogin(this)
            if (doesLogin) {
                doesCanDoLike = false
                // Toggles the like: have_like 0 sends state 1, and any other value sends state 0.
                if (videoInfo.have_like == 0) {
                    doLike(1)
                } else {
                    doLike(0)
                }
                mHandler?.sendEmptyMessageDelayed(1, 2000)
            } else {
                showLoginFirst(0)
            }
        }
    }

    /**
     * state 0 and 1 pick the message used by onZanClick and onMoneyClick; any other value gets a
     * generic message. The "去登录" button opens Login with isNeedBack and request code 12345.
     */
    private fun showLoginFirst(state: Int) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("请先登录")

        if (state == 0) {
            alertDialog.setMessage("亲爱的用户，登录后才能给发布者点赞哦")
        } else if (state == 1) {
            alertDialog.setMessage("亲爱的用户，登录后才能给发布者打赏哦")
        } else {
            alertDialog.setMessage("亲爱的用户，请先登录哦")
        }
        alertDialog.setPositiveButton("取消"
        ) {
            dialog, p1 -> dialog.dismiss()
        }
        alertDialog.setNegativeButton("去登录") { dialog, p1 ->
            dialog.dismiss()
            val intentLogin = Intent()
            intentLogin.setClass(this@PhemeVideoPlayerActivity, Login::class.java)
            intentLogin.putExtra("isNeedBack", true)
            startActivityForResult(intentLogin, 12345)
        }
        alertDialog.create()
        alertDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 12345 is the login return and reloads the video info without restarting
        // playback. Request 10089 is the BindMobileActivity return; when it reports buy and the
        // ChongzhiView is still visible, doChongzhi runs again. CHONGZHI_RESULT_CODE is the
        // PayActivity return; its "ResultType" (default 0) is passed to that view.
        if (resultCode == Activity.RESULT_OK && requestCode == 12345) {
            getVideoFromServer(false)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10089) {
            if (data != null) {
                if (data.getBooleanExtra("buy", false)) {
                    if (mChongzhiView != null) {
                        if (mChongzhiView!!.visibility == View.VISIBLE) {
                            mChongzhiView!!.doChongzhi()
                        }
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ChongzhiView.CHONGZHI_RESULT_CODE) {
            val flagResult = data!!.getIntExtra("ResultType", 0)
            if (mChongzhiView != null) {
                if (mChongzhiView!!.visibility == View.VISIBLE) {
                    mChongzhiView!!.doChongzhiResult(flagResult)
                }
            }
        }
    }

    var popupWindowBuy: CommonPopupWindow? = null
    var popupWindowGoods: CommonPopupWindow? = null


    private fun onGoodsClick() {
        showGoodsView()
    }

    private fun doGoodsShakeAnim() {
        // The listener is attached right after start. When an animation ends, another shake is
        // queued five seconds later, so the icon keeps shaking until the handler's message 0 is
        // removed.
        var operatingAnim: Animation? = AnimationUtils.loadAnimation(this, R.anim.shake)
        mGoodsIcon.startAnimation(operatingAnim)
        operatingAnim!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                operatingAnim!!.cancel()
                mHandler?.sendEmptyMessageDelayed(0, 5000)
            }

            override fun onAnimationStart(p0: Animation?) {
            }

        })
    }

    /**
     * state 1 is sent for a like and 0 for an unlike, together with from_type "1". The local count
     * and have_like change only after the server reports success: starting from 10 likes, state 1
     * gives 11 and have_like 1.
     */
    private fun doLike(state: Int) {
        val mp = HashMap<String, String>()
        mp["id"] = videoInfo.video!!.id.toString()
        mp["from_type"] = 1.toString()
        mp["state"] = state.toString()
        HttpNetWork.getInstance().selfApi.doLike(mp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Toast.makeText(this@PhemeVideoPlayerActivity, "请稍后重试", Toast.LENGTH_SHORT).show()
                    }

                    override fun onNext(mResponse: MResponse) {
                        if (mResponse.doesSuccess()) {
                            if (state == 0) {
                                videoInfo.video!!.likes_count -= 1
                            } else {
                                videoInfo.video!!.likes_count += 1
                            }
                            videoInfo.have_like = state
                            showLikeStatus(true)
                        } else
                            Toast.makeText(this@PhemeVideoPlayerActivity, mResponse.biz_msg, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    private fun showDashangView() {
        // Guarded by the null check, so repeated taps while the popup is open do nothing. Its
        // dismiss listener clears the field for the next tap.
        if (popupWindow == null) {
            popupWindow = CommonPopupWindow.Builder(this)
                    .setView(DashangView(this, videoID, object : DashangView.OnDashangCallback {
                        override fun gotoChongzhiView(callBack: OnChongzhiCallback) {
                            showChongzhiView(callBack)
                        }

                        override fun onDashangBack(success: Boolean, dashangNum: Long) {
                            if (success) {
                                Toast.makeText(this@PhemeVideoPlayerActivity, "打赏成功", Toast.LENGTH_SHORT).show()
                                popupWindow!!.dismiss()
                            } else {
                                // A failure with dashangNum 0 closes the popup without a toast.
                                // Any other failure keeps it open and shows the failure toast.
                                if (dashangNum == 0L) {
                                    popupWindow!!.dismiss()
                                } else
                                    Toast.makeText(this@PhemeVideoPlayerActivity, "打赏失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }))
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_262).toInt())
                    .setAnimationStyle(R.style.AnimUp)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.4f)
                    .create()
            // ADJUST_RESIZE lets the popup resize for the soft keyboard rather than being covered
            // by it.
            popupWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            popupWindow!!.setOnDismissListener { popupWindow = null }

            popupWindow!!.showAtLocation(getRootView(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

        }
    }


    var mChongzhiView: ChongzhiView? = null
    /**
     * Both the view and its popup are reused while the popup is open. Dismissing clears both, so
     * the next call builds a new ChongzhiView bound to the new callBack and to the current
     * reward_goods.
     */
    private fun showChongzhiView(callBack: OnChongzhiCallback) {
        if (mChongzhiView == null) {
            mChongzhiView = ChongzhiView(this, object : ChongzhiView.OnViewChongzhiCallBack {
                // On success the amount is passed to the DashangView's callback before the popup
                // closes. In both cases the popup closes and the background level of the
                // still-open DashangView popup is set to 0.3.
                override fun onViewChongzhiBack(success: Boolean, chongzhinum: Float) {
                    if (success) {
                        callBack.onChongzhiSuccess(chongzhinum)
                        popupWindowBuy!!.dismiss()
                    } else {
                        popupWindowBuy!!.dismiss()
                    }
                    popupWindow!!.setBackGroundLevel(0.3f)
                }

                override fun needToBind() {
                    goToBindForBack()
                }

                // The view fills in the intent. Here only the target class is set, and the result
                // returns under CHONGZHI_RESULT_CODE.
                override fun needToBChongzhi(intent: Intent) {
                    intent.setClass(this@PhemeVideoPlayerActivity, PayActivity::class.java)
                    startActivityForResult(intent, ChongzhiView.CHONGZHI_RESULT_CODE)
                }

            }, videoInfo.reward_goods!!)
        }

        if (popupWindowBuy == null) {
            popupWindowBuy = CommonPopupWindow.Builder(this)
                    .setView(mChongzhiView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_262).toInt())
                    .setAnimationStyle(R.style.AnimUp)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.3f)
                    .create()

            popupWindowBuy!!.setOnDismissListener {
                popupWindowBuy = null
                mChongzhiView = null
            }
            popupWindowBuy!!.showAtLocation(getRootView(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

        }
    }

    private fun goToBindForBack() {
        val intent = Intent()
        intent.setClass(this, BindMobileActivity::class.java)
        // The "buy" flag is expected back in the result. onActivityResult uses it under request
        // 10089 to retry doChongzhi.
        intent.putExtra("buy", true)
        startActivityForResult(intent, 10089)
    }

    private fun showGoodsView() {
        if (videoInfo.spu_list != null) {
            val list = videoInfo.spu_list
            if (list!!.size != 0) {
                // The goods popup opens only for a non-empty spu_list and not while one is already
                // shown. Picking a goods item opens its detail page and closes the popup.
                if (popupWindowGoods == null) {
                    popupWindowGoods = CommonPopupWindow.Builder(this)
                            .setView(PlayGoodsView(this,
                                    list,
                                    object : PlayGoodsView.OnViewPlayGoodsCallBack {
                                        override fun onViewGoodsClick(spuSN: String?) {
                                            IntentTools.gotoGoodsDetails(this@PhemeVideoPlayerActivity, spuSN!!)
                                            popupWindowGoods!!.dismiss()
                                        }

                                    }
                            ))
                            .setWidthAndHeight(resources.getDimension(R.dimen.dp_247).toInt(),
                                    resources.getDimension(R.dimen.dp_70).toInt() * list.size + list.size)
                            .setAnimationStyle(R.style.AnimRight)
                            .setOutsideTouchable(true)
                            .setBackGroundLevel(1f)
                            .create()
                    popupWindowGoods!!.setOnDismissListener { popupWindowGoods = null }
                    val loc = IntArray(2)
                    mHead.getLocationOnScreen(loc)
                    val hight = ScreenUtil.getScreenHeight(this)
                    // This is an offset from the screen bottom, because the popup uses
                    // Gravity.BOTTOM. With a 1920 px screen, the head's top at 1500, dp_15 at 45
                    // and a head height of 120, it gives 1920 − 1500 + 45 + 120 = 585. The popup's
                    // bottom edge then sits one head height plus dp_15 above the head's top.
                    val Ylenth = hight - loc[1] + resources.getDimension(R.dimen.dp_15).toInt()
                    val YlenthAdd = Ylenth + mHead.height
                    popupWindowGoods!!.showAtLocation(getRootView(), Gravity.BOTTOM,
                            resources.getDimension(R.dimen.dp_11).toInt(),
                            YlenthAdd)
                }
            }
        }

    }
}
