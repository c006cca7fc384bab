/*
 * Base fragment that builds its view from getLayoutId(), either through data binding or a plain
 * inflater, and forwards state screens to a StatefulLayout the subclass supplies. The call order
 * is onAttach storing the host activity, then onCreateView running beforeInit and initView, then
 * onActivityCreated running initData. The layout is fetched right after initView on the binding
 * path, and again on every onResume.
 */
package com.dorberix.zdyp.base

import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calretix.library.base.BaseFragment
import com.calretix.library.base.BaseViewNoMore
import com.calretix.library.custom.recycler_headandfoot.HeaderAndFooterAdapter
import com.calretix.library.custom.stateful.StatefulLayout

abstract class PhemeFragment : BaseFragment() {

    /**
     * Must be true before onCreateView to take the binding path; otherwise mDataBanding is never
     * assigned, and reading it throws UninitializedPropertyAccessException.
     */
    @JvmField protected var doesUseDataBanding = false
    protected fun setDoesUseDataBanding(use: Boolean) { doesUseDataBanding = use }
    protected var mStatefullLayout: StatefulLayout? = null
    protected lateinit var mDataBanding: ViewDataBinding
    protected lateinit var mActivity:Activity

    protected abstract fun getLayoutId(): Int

    protected abstract fun initData()

    abstract fun setStatefulLayout(): StatefulLayout?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the context is not an Activity.
        mActivity = context as Activity
    }

    override fun onResume() {
        super.onResume()
        initStatefullLayout()
    }

    public fun initStatefullLayout(){
        if (setStatefulLayout() != null){
            // A null result keeps any earlier layout rather than clearing it.
            mStatefullLayout = setStatefulLayout()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        beforeInit()
        var view: View?

        if (doesUseDataBanding) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            mDataBanding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            view = mDataBanding.root
            initView(view, savedInstanceState)
            // On this path the layout is fetched before onResume, so show calls made earlier can
            // already reach it; on the plain path they do nothing until onResume.
            initStatefullLayout()
        } else {
            // Uses the inflater of the stored activity rather than the inflater passed in.
            view = LayoutInflater.from(mActivity).inflate(getLayoutId(), container, false)
            initView(view, savedInstanceState)
        }
        return view
    }

    protected open fun beforeInit() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so initData can use views prepared in initView.
        initData()
    }

    protected open fun initView(view: View, savedInstanceState: Bundle?) {}

    /**
     * 关闭Loading，调用StatefullLayout的showContent
     *
     * @return true:正在显示Loading状态
     */
    protected fun closeLoading(): Boolean {
        if (mStatefullLayout == null || mStatefullLayout?.options == null)
            return false
        val options = mStatefullLayout?.options
        // Returns true only when loading is visible, after switching to content without animation.
        if (options?.isLoading!!) {
            mStatefullLayout?.showContentNoAnimal()
            return true
        }
        return false
    }

    protected fun showLoading(showMsg: String) {
        mStatefullLayout?.showLoading(showMsg)
    }

    protected fun showEmpty(showMsg: String) {
        mStatefullLayout?.showEmpty("", showMsg)
    }

    protected fun showEmpty(showMsg: String, imageResource: Int) {
        // The image overload also passes an empty first text.
        mStatefullLayout?.showEmpty("", showMsg, imageResource)
    }

    protected fun showEmpty(showMsg: String, showMsgEx: String) {
        mStatefullLayout?.showEmpty(showMsg, showMsgEx)
    }

    protected fun showEmpty(showMsg: String, buttonMsg: String, listener: View.OnClickListener) {
        mStatefullLayout?.showEmpty("", showMsg, buttonMsg, listener)
    }

    protected fun showEmpty(showMsg: String, showMsgEx: String, buttonMsg: String, listener: View.OnClickListener) {
        mStatefullLayout?.showEmpty(showMsg, showMsgEx, buttonMsg, listener)
    }

    protected fun showError(showMsg: String, clickListener: View.OnClickListener) {
        mStatefullLayout?.showError(showMsg, clickListener)
    }

    protected fun showOffline(showMsg: String, clickListener: View.OnClickListener) {
        mStatefullLayout?.showOffline(showMsg, clickListener)
    }

    protected fun showLocationOff(showMsg: String, clickListener: View.OnClickListener) {
        mStatefullLayout?.showLocationOff(showMsg, clickListener)
    }

    protected fun showContent() {
        mStatefullLayout?.showContent()
    }

    /**
     * 增加没有更多的布局评价
     */
    fun addFootEmptyView(header: HeaderAndFooterAdapter<*>) {
        if (header.footersCount == 0) {
            // Unlike the activity version, this passes true as the second argument.
            val nomore = BaseViewNoMore(activity, true)
            header.addFootView(nomore)
            header.notifyDataSetChanged()
        }
    }

    /**
     * 移除有变空的Header和Footer
     */
    fun removeFootViewForRecycler(header: HeaderAndFooterAdapter<*>?) {
        if (null != header && header.footersCount > 0) {
            header.removeFootView(0)
            header.notifyDataSetChanged()
        }
    }
}
