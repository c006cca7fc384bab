/*
 * Shows one county's list of spokespeople in a four-column grid. initView reads countyId from the
 * fragment arguments and starts getCountyMonkeyData. That request runs on an IO thread and
 * delivers its result on the main thread to getDataBack. getDataBack parses the response into
 * mMonkeyList and builds the adapter and grid. It either adds a header for the bound entry or
 * shows a count banner. Item and header clicks open ActivityMonkeyInfo with a "monkeyId" extra.
 */
package com.dorberix.zdyp.ui.countyhome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeFragment
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.http.PhemeAPI
import com.dorberix.zdyp.ui.countyhome.model.MMonkeyList
import com.dorberix.zdyp.ui.monkey.ActivityMonkeyInfo
import com.calretix.library.base.MResponse
import com.calretix.library.custom.KLMEduSohoIconTextView
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseToast

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FragmentCountyMonkey : PhemeFragment(), CountyMonkeyAdapter.OnMonkeyItemClickListener {

    private lateinit var adapter: CountyMonkeyAdapter

    private var _progressDialog: ProgressDialog? = null

    /**
     * Filled from the "countyId" argument in initView; getCountyMonkeyData dereferences it with
     * !!, so it must be set before that call.
     */
    var countyId: String? = null

    /**
     * Replaced by each successfully parsed response; the span lookup and both click handlers read
     * whichever list is current.
     */
    private lateinit var mMonkeyList: MMonkeyList

    private lateinit var monkeyRecyclerView: RecyclerView

    var first: Boolean = true


    override fun beforeInit() {
        super.beforeInit()
        setDoesUseDataBanding(false)
    }

    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.frament_county_monkey
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Must be created before getCountyMonkeyData, which shows it through !!.
        _progressDialog = ProgressDialog(context)
        mMonkeyList = MMonkeyList()
        monkeyRecyclerView = view.findViewById(R.id.fragment_county_monkey_rv)
        val arguments = arguments
        // Key matches the bundle built by ViewPageCountyAdapter for page 1.
        countyId = arguments?.getString("countyId")
        getCountyMonkeyData()
    }

    override fun initData() {

    }

    fun getCountyMonkeyData() {
        // Dismissed either in getDataBack or in onError, so the dialog closes on both success and
        // failure paths.
        _progressDialog!!.show()
        val phemeAPI: PhemeAPI = HttpNetWork.getInstance().phemeApi
        phemeAPI.genius(countyId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MResponse> {
                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        _progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShortByDex(context, e.message)
                    }
                })

    }

    /**
     * Dismisses the dialog before validating. A failed ValidateResult toasts biz_msg. Any
     * exception while parsing or binding views, including a null view, is caught and shown as a
     * toast.
     */
    fun getDataBack(mResponse: MResponse) {
        _progressDialog!!.dismiss()
        val vr = JsonUtils.ValidateResult(mResponse)
        if (vr) {
            try {
                mMonkeyList = JsonUtils.fromJsonDate(mResponse.data, MMonkeyList::class.java) as MMonkeyList
                adapter = CountyMonkeyAdapter(mActivity as Context, mMonkeyList.genius_list, mMonkeyList, this)
                val layoutManager = GridLayoutManager(mActivity as Context, 4)
                // The first and the last-after-list rows take the full width when a binding is present
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Example: with 5 items and a bound entry, positions 0 and 6 span all 4
                        // columns and positions 1 to 5 span 1 each. With binding id "0", every
                        // position spans 1.
                        return if (position == 0 || position == mMonkeyList.genius_list.size + 1) {
                            if (mMonkeyList.binding.id != "0") {
                                4
                            } else {
                                1
                            }

                        } else {
                            1
                        }
                    }

                }
                LinearLayoutManager(mActivity as Context)
                monkeyRecyclerView.setLayoutManager(layoutManager)
                monkeyRecyclerView.adapter = adapter
                adapter.setCountyMonkeyList(mMonkeyList.genius_list)
                // A binding id of "0" is treated as having no bound entry. There is no header, and
                // the banner shows the total, e.g. "共5位代言人" for five items.
                if (mMonkeyList.binding.id == "0") {
                    adapter.setHeaderView(null)
                    val relativeLayout: RelativeLayout = view!!.findViewById(R.id.fragment_county_monkey_nengren_layout)
                    relativeLayout.visibility = View.VISIBLE
                    val nengKl: KLMEduSohoIconTextView = view!!.findViewById(R.id.fragment_county_monkey_nengren_count)
                    nengKl.setText("共" + mMonkeyList.genius_list.size.toString() + "位代言人")
                } else {
                    // Inflated with the RecyclerView as parent but not attached, so the adapter
                    // controls where it is placed.
                    adapter.setHeaderView(LayoutInflater.from(mActivity as Context).inflate(R.layout.header_county_monkey, monkeyRecyclerView, false))
                    val relativeLayout: RelativeLayout = view!!.findViewById(R.id.fragment_county_monkey_nengren_layout)
                    relativeLayout.visibility = View.GONE
                }

                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                BaseToast.showBaseErrorShortByDex(context, e.message)
                return
            }

        } else {
            BaseToast.showBaseErrorShortByDex(context, mResponse.biz_msg)
        }
    }

    override fun onItemClick(position: Int) {
        // The position is used directly as an index into genius_list, so the adapter must report
        // list indices rather than raw positions that include the header.
        val geniusListBean: MMonkeyList.GeniusListBean = mMonkeyList.genius_list[position]
        val intent = Intent()
        intent.setClass(context, ActivityMonkeyInfo::class.java)
        intent.putExtra("monkeyId", geniusListBean.id)
        startActivity(intent)
    }

    override fun onHeaderClick() {
        val intent = Intent()
        intent.setClass(context, ActivityMonkeyInfo::class.java)
        // Opens the same info screen for the bound entry's id; this is reachable only when a
        // header was set, which needs a binding id other than "0".
        intent.putExtra("monkeyId", mMonkeyList.binding.id)
        startActivity(intent)
    }
}
