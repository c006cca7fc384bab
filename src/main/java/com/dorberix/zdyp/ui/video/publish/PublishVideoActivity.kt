/*
 * Lets the user attach up to five goods to a video before posting it. Goods are picked in a search
 * screen started for a result, appended to one shared list and shown through an adapter; deleting
 * one needs a confirmation dialog. The add button is hidden whenever the list holds five. When
 * onSendVideoSuccessed receives the uploaded video's ID, cover path and description, these and the
 * goods' IDs go to a create-video request, and the outcome is shown as a toast.
 */
package com.dorberix.zdyp.ui.video.publish

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Toast

import com.aliyun.ewanse.publish.PublishActivity
import com.dorberix.zdyp.R
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.search.ActivitySearchGoods
import com.dorberix.zdyp.ui.video.publish.model.CVideoPublishGoods
import com.dorberix.zdyp.ui.video.publish.model.MPublishGoodsSend
import com.dorberix.zdyp.utils.ComFun
import com.calretix.library.base.MResponse
import com.calretix.library.http.BaseObserver
import com.calretix.library.logutils.LogUtil

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PublishVideoActivity : PublishActivity() {

    lateinit var mListView: ListView
    lateinit var mAddLayout: RelativeLayout
    lateinit var mAdapter: PublishGoodsAdapter
    /**
     * Shared by the adapter, the add and delete paths and the publish request; an item's index
     * here is the position the adapter's close callback reports.
     */
    val list: ArrayList<CVideoPublishGoods> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Must run before the lookups below, because the list and the add layout come from this
        // stub layout.
        initViewStub(R.layout.act_video_publish_viewstub, R.id.activity_publish)
        mListView = findViewById(R.id.act_publish_listview)
        mAddLayout = findViewById(R.id.act_publish_addgoods)

        initUI()
    }

    private fun initUI() {
        mAdapter = PublishGoodsAdapter(this, list, object : PublishGoodsAdapter.OnPublishGoodsCloseListener {
            override fun onGoodsCloseClick(position: Int) {
                onDeleteGoodsClick(position)
            }
        })
        mListView.adapter = mAdapter
        mAddLayout.setOnClickListener {
            // Clicks are ignored at five items, so the search screen is never opened once the cap
            // is reached.
            if (list.size < 5) {
                onAddGoodsClick()
            }
        }

    }

    private fun sureToDelete(position: Int) {
        val dialog = AlertDialog.Builder(this)
            .setMessage("是否确认删除此商品")
            .setNegativeButton("取消") { dialog, which -> dialog?.dismiss() }
            .setPositiveButton("确认") { dialog, which ->
                dialog?.dismiss()
                // The position is captured when the close button is clicked, so this check stops
                // removeAt from throwing if the list no longer reaches that index.
                if (position < list.size) {
                    list.removeAt(position)
                    mAdapter.setData(list)
                    changeGoodAddlayout()
                }
            }.create()
        dialog.show()
    }

    private fun onDeleteGoodsClick(position: Int) {
        sureToDelete(position)
    }

    private fun onAddGoodsClick() {
        var intent = Intent()
        intent.setClass(this, ActivitySearchGoods::class.java)
        intent.putExtra("hiddenCart", true)
        // The request code 1902 is the value onActivityResult matches on.
        startActivityForResult(intent, 1902)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1902) {
                var good = data!!.getSerializableExtra("good") as CVideoPublishGoods
                // A returned item with an empty goodID is dropped and not added.
                if (good.goodID.isNotEmpty()) {
                    onAddGoodsBack(good)
                }
            }
        }
    }

    private fun changeGoodAddlayout() {
        if (list.size >= 5) {
            mAddLayout.visibility = View.GONE
        } else {
            mAddLayout.visibility = View.VISIBLE
        }
    }

    /**
     * No size check happens here; the five-item cap relies on the guard before the search screen
     * is launched.
     */
    private fun onAddGoodsBack(goods: CVideoPublishGoods) {
        list.add(goods)
        changeGoodAddlayout()
        mAdapter.setData(list)

    }


    override fun onSendVideoSuccessed(videoID: String, thumbPath: String, des: String) {
        LogUtil.d("onUploadSucceed", String.format("videoId = %s ,imageUrl = %s ,des = %s", videoID, thumbPath, des))
        val map = HashMap<String, String>()
        //视频文件的ID
        map["out_id"] = videoID
        //视频封面图地址
        map["cover_url"] = thumbPath
        //视频描述
        map["content"] = des
        // With no goods the spu_ids key is left out entirely; with two goods it holds a JSON array
        // of two objects, each carrying only spu_id.
        if (list.size > 0) {
            val spuids = ArrayList<MPublishGoodsSend>()
            for (good in list) {
                var mp = MPublishGoodsSend()
                mp.spu_id = good!!.goodID
                spuids.add(mp)
            }
            //Spu的ID
            var spuJson = ComFun.toJson(spuids)
            map["spu_ids"] = spuJson
        }
        // The request runs on the IO scheduler and its results are observed on the main thread, so
        // the toasts and layout changes happen on the UI thread.
        HttpNetWork.getInstance().selfApi.createVideo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MResponse>() {
                override fun onError(e: Throwable) {
                    setUploadLayoutGone()
                    Toast.makeText(this@PublishVideoActivity, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show()
                }

                override fun onNext(mResponse: MResponse) {
                    // The upload layout is hidden on both success and failure; only a successful
                    // response calls onSendSuccess.
                    setUploadLayoutGone()
                    if (mResponse.doesSuccess()) {
                        Toast.makeText(this@PublishVideoActivity, "发布成功", Toast.LENGTH_SHORT).show()
                        onSendSuccess()
                    } else {
                        Toast.makeText(this@PublishVideoActivity, mResponse.biz_msg, Toast.LENGTH_SHORT).show()
                    }
                }

            })

    }
}
