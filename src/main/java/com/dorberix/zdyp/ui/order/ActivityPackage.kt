/*
 * Loads the packages of one order, named by the "order_sn" extra, and shows one tab per package
 * with that package's goods listed below. initView wires the views and listeners, then calls
 * getPackageData, which requests the order's packages on an IO thread and hands the response to
 * getDataBack on the main thread. Pull-to-refresh repeats the same request. A valid response
 * replaces mPackageList and rebuilds the tabs. Selecting a tab records its index in tagPositon and
 * rebinds the list through selectPackage, and the logistics button opens ActivityLogistical for
 * the package at tagPositon.
 */
package com.dorberix.zdyp.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.order.model.MPackageList
import com.calretix.library.base.BaseActivity
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.custom.topbar.KLMTopBarView
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.refresh.SuperSwipeRefreshLayout
import com.calretix.library.utils.BaseToast

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * @function   包裹列表 Activity
 */
class ActivityPackage : PhemeActivity(), SuperSwipeRefreshLayout.OnPullRefreshListener
        , PackageAdapter.OnPackageItemClickListener{


    private lateinit var packageRecyclerView: RecyclerView
    private lateinit var mRefreshLayout: SuperSwipeRefreshLayout
    // Shown at the start of every request and dismissed in both onError and getDataBack; it is
    // non-null once initView has run.
    private var _progressDialog: ProgressDialog? = null
    private lateinit var emptyLinearLayout: LinearLayout
    private lateinit var mRelativeLayout: RelativeLayout

    lateinit var topBarView: KLMTopBarView
    private var orderSN: String = ""
    private var adapter: PackageAdapter? = null
    var context: Context = this

    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_package
    }

    override fun beforeInit() {
        super.beforeInit()
        BaseActivity.setDoesUseDataBanding(false)
    }

    // Holds the last successfully parsed response. It starts as a fresh MPackageList, whose
    // package_list the logistics click guard checks for null before any data arrives.
    private lateinit var mPackageList: MPackageList

    // Index of the currently selected tab, which is also the index into mPackageList.package_list
    // that the logistics button uses.
    private var tagPositon = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        orderSN = intent.getStringExtra("order_sn")
        mPackageList = MPackageList()
        _progressDialog = ProgressDialog(context)
        topBarView = findViewById(R.id.act_package_topbar) as KLMTopBarView
        packageRecyclerView = findViewById(R.id.act_package_rv) as RecyclerView
        mRefreshLayout = findViewById(R.id.act_package_refresh_layout) as SuperSwipeRefreshLayout
        emptyLinearLayout = findViewById(R.id.package_empty) as LinearLayout
        mRelativeLayout = findViewById(R.id.act_package_content_layout) as RelativeLayout

        topBarView.setKLMTopBarPresent(object: KLMTopBarContract.IKLMTopBarView{
            override fun onRightClick() {

            }

            override fun onLeftClick() {
               onBackPressed()

            }

            override fun onRightLeftClick() {

            }
        })

        var tabLayout: TabLayout = findViewById(R.id.act_package_tablayout) as TabLayout
        // Selection fires for user taps and also for the tab that addTablayoutItems adds as
        // selected, so the list is bound after each load without a separate call.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{ override fun onTabSelected(tab: TabLayout.Tab) {
                tagPositon = tab.position
                selectPackage(tab.position)
                }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        var textView: TextView = findViewById(R.id.look_at_logistics) as TextView
        textView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // Does nothing until a response has loaded, or when the recorded index is past the
                // end of the current list, for example tagPositon 2 after a refresh returned only
                // two packages.
                if (mPackageList.package_list == null || tagPositon >= mPackageList.package_list.size) return
                var intent: Intent = Intent()
                // The package bean is passed as a Serializable extra under "package", which is the
                // key ActivityLogistical reads.
                intent.putExtra("package", mPackageList.package_list.get(tagPositon))
                intent.setClass(context, ActivityLogistical::class.java)
                startActivity(intent)
            }
        })

        mRefreshLayout.setOnPullRefreshListener(this)

        getPackageData()

    }

    private fun resetRefreshLayout() {

    }

    override fun onRefresh() {
        getPackageData()
    }

    override fun onRefreshPullDistance(distance: Int) {

    }

    override fun onRefreshPullEnable(enable: Boolean) {

    }

    override fun onItemClick(position: Int) {

        val text = "gagaga"
        val duration = Toast.LENGTH_SHORT

        val toast = Toast.makeText(this, text, duration)
        toast.show()
    }

    fun getPackageData() {
        _progressDialog!!.show()
        // The request runs on an IO thread and results are delivered on the main thread, so the
        // callbacks can touch views directly.
        HttpNetWork.getInstance().getPhemeApi().getOrderPackage(orderSN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _progressDialog!!.dismiss()
                        mRefreshLayout.setRefreshing(false)
                        BaseToast.showBaseErrorShortByDex(context, e.message)
                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }

    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        // When validation fails, the previous mPackageList and tabs are kept and the response's
        // biz_msg is shown instead.
        var b = JsonUtils.ValidateResult(mResponse)
        if (b) {
            // The data field is parsed into a fresh MPackageList that replaces the old one before
            // the tabs are rebuilt, because selectPackage reads from it.
            var json = JsonUtils.fromJsonDate(mResponse.data, MPackageList::class.java)
            mPackageList = json
            mRefreshLayout.setRefreshing(false)
            addTablayoutItems()
        } else {
            mRefreshLayout.setRefreshing(false)
            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
        }
    }

    fun addTablayoutItems() {
        var mtabLayout: TabLayout = findViewById(R.id.act_package_tablayout) as TabLayout
        // Tabs are rebuilt on every load. With three packages this adds 包裹1, 包裹2 and 包裹3, with
        // only the first selected, which rebinds the list to package 0. With no packages, no tab
        // is added and selectPackage is not reached.
        mtabLayout.removeAllTabs()
        var packageList = mPackageList.package_list
        var size = packageList.size
        for (i in 0..size-1) {
            if (i == 0){
                mtabLayout.addTab(mtabLayout.newTab().setText("包裹"+(i+1).toString()), true)
            } else {
                mtabLayout.addTab(mtabLayout.newTab().setText("包裹"+(i+1).toString()), false)
            }
        }
    }


    fun selectPackage(position: Int){
        // The adapter and layout manager are created once, on the first selection; later
        // selections swap the goods list into the same adapter.
        if (this.adapter == null) {
            this.adapter = PackageAdapter(this, mPackageList.package_list.get(position).package_skus, this)
            val manager: LinearLayoutManager = LinearLayoutManager(this)
            packageRecyclerView.layoutManager = manager
            packageRecyclerView.adapter = adapter
        }

        this.adapter?.setPackageGoodsList(this.mPackageList.package_list.get(position).package_skus)
        var skus = mPackageList.package_list.get(position).package_skus
        // A package with no skus shows the empty view and hides the content layout; any other
        // count shows the content.
        if (skus.size == 0) {
            emptyLinearLayout.visibility = View.VISIBLE
            mRelativeLayout.visibility = View.GONE
        } else {
            emptyLinearLayout.visibility = View.GONE
            mRelativeLayout.visibility = View.VISIBLE
        }
        this.adapter?.notifyDataSetChanged()
    }
}
