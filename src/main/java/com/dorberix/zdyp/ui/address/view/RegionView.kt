/*
 * A RelativeLayout that lets the user pick a province, then a city, then a county from a region
 * tree loaded over the network, showing the chosen path as tabs above a RecyclerView list.
 * Construction inflates the layout, wires the tab and close listeners and calls getCityData. The
 * response flows into getDataBack, which parses it and calls getSelectCityIndex to restore the
 * address being edited before it builds or refreshes the adapter. The three select indices are
 * shared state: onItemClick, the tab listener and getDataBack all use them to slice the province,
 * city and county lists. Finished choices leave through OnViewRegionCallBack.
 */
package com.dorberix.zdyp.ui.address.view

import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.dorberix.zdyp.R
import com.dorberix.zdyp.http.HttpNetWork
import com.dorberix.zdyp.ui.address.model.AddressListData.AddressDataBean
import com.dorberix.zdyp.ui.address.model.MRegionListData
import com.calretix.library.base.MResponse
import com.calretix.library.custom.ProgressDialog
import com.calretix.library.http.BaseObserver
import com.calretix.library.http.JsonUtils
import com.calretix.library.utils.BaseToast

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RegionView : RelativeLayout, RegionAdapter.OnRegionItemClickListener {

    /**
     * Called by RegionAdapter when a row is tapped; regionType is the level the list was showing
     * and position indexes that level's list. Picking a level clears every deeper selection and
     * rebuilds the tabs from the root down. It then either moves the adapter to the next level or,
     * when the picked node has a null child list, reports the finished choice through mCallBack.
     */
    override fun onItemClick(position: Int, regionType: RegionType) {
        when (regionType) {
            RegionType.PROVINCE -> {
                selectProvince = position
                // Deeper indices are reset so that a city or county index left from an earlier
                // province is never applied to a different child list.
                selectCity = Int.MAX_VALUE
                selectCounty = Int.MAX_VALUE

                // A province whose child list is null is treated as a leaf, so the selection ends
                // here with city and county reported as Int.MAX_VALUE.
                if (mRegionListData!!.regions[position].child == null) {
                    mTabTl.removeAllTabs()
                    mTabTl.addTab(mTabTl.newTab()
                            .setText(mRegionListData!!.regions[position].name))
                    mCallBack.onSelectViewRegionBack(selectProvince, Int.MAX_VALUE, Int.MAX_VALUE,
                            mRegionListData!!.regions[position])
                    return
                }

                mTabTl.removeAllTabs()
                mTabTl.addTab(mTabTl.newTab()
                        .setText(mRegionListData!!.regions[position].name))
                mTabTl.addTab(mTabTl.newTab()
                        .setText("请选择"), true)
                adapter?.setRegionList(mRegionListData?.regions, mRegionListData!!.regions[position].child, null, RegionType.CITY, selectProvince, selectCity, selectCounty)
                adapter?.notifyDataSetChanged()
            }
            RegionType.CITY -> {
                selectCity = position
                selectCounty = Int.MAX_VALUE
                // This is the same leaf test one level down. The callback still receives the
                // province's RegionsBean, so the receiver reaches the city through selectCity.
                if (mRegionListData!!.regions[selectProvince].child[position].child == null) {

                    mTabTl.removeAllTabs()
                    mTabTl.addTab(mTabTl.newTab()
                            .setText(mRegionListData!!.regions[selectProvince].name))
                    mTabTl.addTab(mTabTl.newTab()
                            .setText(mRegionListData!!.regions[selectProvince].child[position].name))
                    mCallBack.onSelectViewRegionBack(selectProvince, selectCity, Int.MAX_VALUE,
                            mRegionListData!!.regions[selectProvince])
                    return
                } else {
                    mTabTl.removeAllTabs()
                    mTabTl.addTab(mTabTl.newTab()
                            .setText(mRegionListData!!.regions[selectProvince].name))
                    mTabTl.addTab(mTabTl.newTab()
                            .setText(mRegionListData!!.regions[selectProvince].child[position].name))
                    mTabTl.addTab(mTabTl.newTab()
                            .setText("请选择"), true)
                    // The adapter gets all three levels (provinces, this province's cities and the
                    // chosen city's counties) so that it can show counties while still knowing the
                    // upper selections.
                    adapter?.setRegionList(mRegionListData?.regions, mRegionListData!!.regions[selectProvince].child, mRegionListData!!.regions[selectProvince].child[selectCity].child, RegionType.COUNTY, selectProvince, selectCity, selectCounty)
                    adapter?.notifyDataSetChanged()
                }
            }
            // County is the deepest level, so in this branch every tap completes the selection and
            // calls the callback, with the full path shown as tabs and the county tab selected.
            RegionType.COUNTY -> {
                selectCounty = position

                mTabTl.removeAllTabs()
                mTabTl.addTab(mTabTl.newTab()
                        .setText(mRegionListData!!.regions[selectProvince].name))
                mTabTl.addTab(mTabTl.newTab()
                        .setText(mRegionListData!!.regions[selectProvince].child[selectCity].name))
                mTabTl.addTab(mTabTl.newTab()
                        .setText(mRegionListData!!.regions[selectProvince].child[selectCity].child[position].name), true)
                mCallBack.onSelectViewRegionBack(selectProvince, selectCity, selectCounty, mRegionListData!!.regions[selectProvince])
            }
        }

    }

    /**
     * onViewRegionBack is called when the close button is pressed. onSelectViewRegionBack carries
     * the three indices, using Int.MAX_VALUE for unchosen levels, together with the chosen
     * province's bean.
     */
    interface OnViewRegionCallBack {
        fun onViewRegionBack()
        fun onSelectViewRegionBack(selectProvince: Int, selectCity: Int, selectCounty: Int, regionsBean: MRegionListData.RegionsBean)
    }

    /**
     * This is the address being edited. Its province_id, city_id and district_id seed the initial
     * selection, and initView dereferences it with !!.
     */
    var addressDataBean: AddressDataBean? = null

    /**
     * This is the level the adapter is built with on the first load. getSelectCityIndex sets it to
     * the deepest level it managed to match.
     */
    var regionType = RegionType.PROVINCE
    lateinit var mContext: Context
    lateinit var mCallBack: OnViewRegionCallBack

    // Int.MAX_VALUE marks a level with nothing selected
    var selectProvince = Int.MAX_VALUE
    var selectCity = Int.MAX_VALUE
    var selectCounty = Int.MAX_VALUE

    lateinit var mListView: RecyclerView
    lateinit var mTabTl: TabLayout
    lateinit var closeBtn: ImageView
    private var progressDialog: ProgressDialog? = null
    private var adapter: RegionAdapter? = null

    /**
     * It starts as an empty MRegionListData and is replaced by the parsed response in getDataBack.
     * Later reads use !! and index regions by the select fields.
     */
    var mRegionListData: MRegionListData? = null

    constructor(context: Context, callBack: OnViewRegionCallBack, addressDataBean: AddressDataBean?) : super(context) {
        initView(context, callBack, addressDataBean)
    }

    private fun initView(context: Context, callBack: OnViewRegionCallBack, addressDataBean: AddressDataBean?) {
        mContext = context
        mCallBack = callBack
        this.addressDataBean = addressDataBean

        val view = LayoutInflater.from(context).inflate(R.layout.view_regions, this)
        mListView = view.findViewById<View>(R.id.view_region_list) as RecyclerView
        mTabTl = view.findViewById<View>(R.id.view_region_tablayout) as TabLayout
        closeBtn = view.findViewById<View>(R.id.view_region_view_closed) as ImageView

        // The dialog is shown in getCityData and dismissed in either onError or getDataBack.
        progressDialog = ProgressDialog(context)

        mRegionListData = MRegionListData()

        // Without a province_id the view starts with a single placeholder tab. Otherwise the tabs
        // stay empty until getSelectCityIndex fills them once the data arrives.
        if (addressDataBean!!.province_id == null) {
            mTabTl.addTab(mTabTl.newTab().setText("请选择"), true)
            regionType = RegionType.PROVINCE
        }

        // The tab position maps to a level: 0 is province, 1 is city and any other position is
        // county. Selecting a tab points the adapter at that level's lists, using the current
        // select indices.
        mTabTl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    if (adapter != null) {
                        adapter?.setRegionList(mRegionListData?.regions, mRegionListData!!.regions[selectProvince].child, null, RegionType.PROVINCE, selectProvince, selectCity, selectCounty)
                    }
                    adapter?.notifyDataSetChanged()
                } else if (tab.position == 1) {
                    if (adapter != null) {
                        adapter?.setRegionList(mRegionListData?.regions, mRegionListData!!.regions[selectProvince].child, null, RegionType.CITY, selectProvince, selectCity, selectCounty)
                    }
                    adapter?.notifyDataSetChanged()
                } else {
                    if (adapter != null) {
                        adapter?.setRegionList(mRegionListData?.regions, mRegionListData!!.regions[selectProvince].child, mRegionListData!!.regions[selectProvince].child[selectCity].child, RegionType.COUNTY, selectProvince, selectCity, selectCounty)
                    }
                    adapter?.notifyDataSetChanged()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Closing only notifies the callback; the view does nothing else on close.
        closeBtn.setOnClickListener { callBack.onViewRegionBack() }

        // The fetch starts during construction, so the list stays empty until the response
        // arrives.
        getCityData()
    }

    // Restores the selection and tabs from the address being edited
    fun getSelectCityIndex() {
        // Matching proceeds level by level: province_id against each region id, then city_id among
        // that province's children, then district_id among that city's children. Each match adds a
        // selected tab and deepens regionType. For example, if the province matches at index 3 and
        // the city at index 0 but no district matches, the result is selectProvince=3,
        // selectCity=0, selectCounty=Int.MAX_VALUE, regionType CITY and two tabs.
        if (addressDataBean!!.province_id != null) {
            for (i in mRegionListData!!.regions.indices) {
                if (addressDataBean!!.province_id.equals(mRegionListData!!.regions[i].id)) {
                    selectProvince = i
                    selectCity = Int.MAX_VALUE
                    selectCounty = Int.MAX_VALUE
                    // Existing tabs are cleared before the path is rebuilt from the matched
                    // province, so the placeholder or earlier tabs do not remain.
                    mTabTl.removeAllTabs()
                    mTabTl.addTab(mTabTl.newTab().setText(mRegionListData!!.regions[selectProvince].name), true)
                    regionType = RegionType.PROVINCE
                    if (mRegionListData!!.regions[selectProvince].child != null) {
                        for (j in mRegionListData!!.regions[selectProvince].child.indices) {
                            if (addressDataBean!!.city_id.equals(mRegionListData!!.regions[selectProvince].child[j].id)) {
                                selectCity = j
                                selectCounty = Int.MAX_VALUE
                                mTabTl.addTab(mTabTl.newTab().setText(mRegionListData!!.regions[selectProvince].child[selectCity].name), true)
                                regionType = RegionType.CITY
                                if (mRegionListData!!.regions[selectProvince].child[selectCity].child != null) {
                                    for (k in mRegionListData!!.regions[selectProvince].child[j].child.indices) {
                                        if (addressDataBean!!.district_id.equals(mRegionListData!!.regions[selectProvince].child[j].child[k].id)) {
                                            selectCounty = k
                                            mTabTl.addTab(mTabTl.newTab().setText(mRegionListData!!.regions[selectProvince].child[selectCity].child[selectCounty].name), true)
                                            regionType = RegionType.COUNTY
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The request runs on the io scheduler and is observed on the Android main thread, so
     * getDataBack and onError can touch the tabs, the dialog and the adapter directly.
     */
    fun getCityData() {
        progressDialog!!.show()
        HttpNetWork.getInstance().getPhemeApi().region()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MResponse>() {
                    // On failure the dialog is dismissed and the message is shown as a toast. On a
                    // first load the adapter has not been created yet, so the list stays blank.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        progressDialog!!.dismiss()
                        BaseToast.showBaseErrorShortByDex(context, e.message)
                    }

                    override fun onNext(mResponse: MResponse) {
                        getDataBack(mResponse)
                    }
                })
    }

    /**
     * This method validates the response, parses it into mRegionListData, restores the edited
     * address's selection, creates the adapter if needed and then pushes the lists that match the
     * current indices.
     */
    fun getDataBack(mResponse: MResponse) {
        progressDialog!!.dismiss()
        val b = JsonUtils.ValidateResult(mResponse)
        if (b) {
            try {
                mRegionListData = JsonUtils.fromJsonDate(mResponse.data, MRegionListData::class.java)

                getSelectCityIndex()

                // The adapter is created only on the first successful response; later responses
                // reuse it through setRegionList. The nested checks pick which lists exist. For
                // example, selectProvince=3 with selectCity=Int.MAX_VALUE gives the province list
                // plus province 3's cities and no counties.
                if (adapter == null) {
                    if (selectProvince != Int.MAX_VALUE) {
                        if (selectCity != Int.MAX_VALUE) {
                            if (selectCounty != Int.MAX_VALUE) {
                                adapter = RegionAdapter(mContext, mRegionListData?.regions, mRegionListData!!.regions[selectProvince].child,
                                        mRegionListData!!.regions[selectProvince].child[selectCity].child, regionType, selectProvince, selectCity, selectCounty, this)
                            } else {
                                adapter = RegionAdapter(mContext, mRegionListData?.regions, mRegionListData!!.regions[selectProvince].child, null, regionType, selectProvince, selectCity, selectCounty, this)
                            }
                        } else {
                            adapter = RegionAdapter(mContext, mRegionListData?.regions, mRegionListData!!.regions[selectProvince].child, null, regionType, selectProvince, selectCity, selectCounty, this)
                        }
                    } else {
                        adapter = RegionAdapter(mContext, mRegionListData?.regions, null, null, regionType, selectProvince, selectCity, selectCounty, this)
                    }
                    val manager = LinearLayoutManager(mContext)
                    mListView.layoutManager = manager
                    mListView.adapter = adapter
                }
                // This block also runs right after the adapter is created, so a new adapter
                // receives the same lists twice. The branches mirror the construction logic above.
                if (selectProvince != Int.MAX_VALUE) {
                    if (selectCity != Int.MAX_VALUE) {
                        if (selectCounty != Int.MAX_VALUE) {
                            adapter?.setRegionList(mRegionListData?.regions, mRegionListData!!.regions[selectProvince].child, mRegionListData!!.regions[selectProvince].child[selectCity].child, regionType, selectProvince, selectCity, selectCounty)
                        } else {
                            adapter?.setRegionList(mRegionListData?.regions, mRegionListData!!.regions[selectProvince].child, null, regionType, selectProvince, selectCity, selectCounty)
                        }
                    } else {
                        adapter?.setRegionList(mRegionListData?.regions, mRegionListData!!.regions[selectProvince].child, null, regionType, selectProvince, selectCity, selectCounty)
                    }
                } else {
                    adapter?.setRegionList(mRegionListData?.regions, null, null, regionType, selectProvince, selectCity, selectCounty)
                }
                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                println(e)
                BaseToast.showBaseErrorShortByDex(mContext, e.message)
            }
        } else {
            // When validation fails, the server's biz_msg is shown instead of any list update.
            BaseToast.showBaseErrorShortByDex(mContext,  mResponse.biz_msg )
        }
    }
}
