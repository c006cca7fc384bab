/*
 * Builds a top bar from an inflated layout with a left icon button, a title and two right buttons,
 * and forwards their clicks to a listener set with setKLMTopBarPresent. The init block fills the
 * left button from the runtime back icon, fills the title and right text from XML attributes, and
 * then colours the bar. With no XML background it applies the type's background and text colour;
 * otherwise it sets only the text colour, so the given background stays. setTopBarType stores the
 * type and reapplies both colours, and applyTextColor reads the stored type.
 */
package com.calretix.library.custom.topbar

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calretix.library.R
import com.calretix.library.base.RunTimeData
import com.calretix.library.custom.KLMEduSohoIconTextView

/**
 * 顶部栏：左侧按钮、标题、右侧按钮和右侧第二个按钮（右左）。
 * 按钮是字体图标TextView，文字或图标都可显示；点击交给 KLMTopBarContract.IKLMTopBarView。
 * 左侧按钮默认显示（返回图标），右侧两个按钮设置文字后才显示。
 */
class KLMTopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Type codes read by applyType and applyTextColor; any value not matched here falls back to
     * the default background and dark text.
     */
    companion object {
        /** 白底深色字 */
        private const val TOP_BAR_TYPE_DEFAULT: Int = 1
        /** 主题色底深色字 */
        val TOP_BAR_TYPE_ZDYP: Int = 2
        /** 透明底白字（没有选县时的首页） */
        const val TOP_BAR_TYPE_TRANSPARENT: Int = 3
        /** 主题色底深色字（县首页，带左侧按钮） */
        const val TOP_BAR_TYPE_COUNTY: Int = 4
    }

    private val topbarLeftView: KLMEduSohoIconTextView
    private val topbarTitleView: TextView
    val topbarRightView: KLMEduSohoIconTextView
    val topbarRightLeftView: KLMEduSohoIconTextView

    private var listener: KLMTopBarContract.IKLMTopBarView? = null
    /**
     * Starts at the default type, so the first applyType in init picks the default background
     * unless setTopBarType is called later.
     */
    private var topBarType: Int = TOP_BAR_TYPE_DEFAULT

    init {
        LayoutInflater.from(context).inflate(R.layout.library_topbar, this, true)
        topbarLeftView = findViewById<KLMEduSohoIconTextView>(R.id.library_topbar_left)
        topbarTitleView = findViewById<TextView>(R.id.library_topbar_title)
        topbarRightView = findViewById<KLMEduSohoIconTextView>(R.id.library_topbar_right)
        topbarRightLeftView = findViewById<KLMEduSohoIconTextView>(R.id.library_topbar_right_left)

        // A null or empty runtime icon keeps whatever text the layout already gives the left
        // button.
        val iconBack = RunTimeData.getInstance().iconBack
        if (!iconBack.isNullOrEmpty()) {
            topbarLeftView.text = iconBack
        }

        // Only the title and the right button take values from XML, and a missing attribute leaves
        // the layout's text unchanged; recycle returns the TypedArray to its pool, so it must come
        // after the reads.
        val texts = context.obtainStyledAttributes(attrs, R.styleable.KLMTopBarView)
        texts.getString(R.styleable.KLMTopBarView_topbar_title)?.let { topbarTitleView.text = it }
        texts.getString(R.styleable.KLMTopBarView_topbar_right)?.let { topbarRightView.text = it }
        texts.recycle()

        // Each click reads listener when it happens, so a listener set after construction still
        // receives clicks; with no listener a click does nothing.
        topbarLeftView.setOnClickListener { listener?.onLeftClick() }
        topbarRightView.setOnClickListener { listener?.onRightClick() }
        topbarRightLeftView.setOnClickListener { listener?.onRightLeftClick() }

        // An XML background is already set by the time init runs, so it is kept here and only the
        // text colour is applied; a later setTopBarType still replaces it.
        if (background == null) {
            applyType()
        } else {
            applyTextColor()
        }
    }

    fun setKLMTopBarPresent(listener: KLMTopBarContract.IKLMTopBarView?) {
        this.listener = listener
    }

    fun setTopBarTitle(title: String?) {
        topbarTitleView.text = title ?: ""
    }

    fun setTopBarLeft(icon: String?) {
        topbarLeftView.text = icon ?: ""
    }

    fun setTopBarLeft(icon: String?, textSize: Float) {
        setTopBarLeft(icon)
        topbarLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    /**
     * The size is taken in sp, and the button is shown even when null clears its text.
     */
    fun setTopBarRight(text: String?, textSize: Float) {
        topbarRightView.text = text ?: ""
        topbarRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        topbarRightView.visibility = View.VISIBLE
    }

    fun setTopBarRightLeft(text: String?, textSize: Float) {
        topbarRightLeftView.text = text ?: ""
        topbarRightLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        topbarRightLeftView.visibility = View.VISIBLE
    }

    fun setTopBarLeftVisiable(visible: Boolean) {
        topbarLeftView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTopBarRightVisiable(visible: Boolean) {
        topbarRightView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTopBarRightLeftVisiable(visible: Boolean) {
        topbarRightLeftView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 选择顶部栏的配色：TOP_BAR_TYPE_DEFAULT、TOP_BAR_TYPE_ZDYP、3（透明）、4（县）
     */
    fun setTopBarType(type: Int) {
        // The type is stored before applyType because applyTextColor reads it.
        topBarType = type
        applyType()
    }

    private fun applyType() {
        // The ZDYP and county types share one background colour. For example, type 4 gives
        // library_topbar_zdyp_bg with default dark text, while type 3 gives the transparent
        // background and light text.
        val bg = when (topBarType) {
            TOP_BAR_TYPE_ZDYP, TOP_BAR_TYPE_COUNTY -> R.color.library_topbar_zdyp_bg
            TOP_BAR_TYPE_TRANSPARENT -> R.color.library_topbar_transparent_bg
            else -> R.color.library_topbar_default_bg
        }
        setBackgroundColor(ContextCompat.getColor(context, bg))
        applyTextColor()
    }

    /**
     * Only the transparent type gets light text, and all four text views share the chosen colour.
     */
    private fun applyTextColor() {
        val textColor = ContextCompat.getColor(
            context,
            if (topBarType == TOP_BAR_TYPE_TRANSPARENT) R.color.library_topbar_light_text else R.color.library_topbar_default_text
        )
        topbarLeftView.setTextColor(textColor)
        topbarTitleView.setTextColor(textColor)
        topbarRightView.setTextColor(textColor)
        topbarRightLeftView.setTextColor(textColor)
    }
}
