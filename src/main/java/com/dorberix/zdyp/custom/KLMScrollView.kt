/*
 * Reports a scroll view's vertical offset to one listener, both during touch and after the finger
 * lifts. Each touch event records and reports the current offset. On release, a handler polls
 * every 5 ms, reports each reading, and stops once two readings match.
 */
package com.dorberix.zdyp.custom

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class KLMScrollView : ScrollView {

    private var onScrollListener: OnScrollListener? = null

    /**
     * Last offset seen, shared by touch handling and the poll, so each poll can tell whether
     * scrolling has stopped.
     */
    private var lastScrollY: Int = 0


    // Keeps polling the scroll position until it stops changing, reporting each value to the listener
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val scrollY = scrollY


            // Example: offset 100 at release, then 140, then 140 reschedules once, reports 140
            // twice and stops; the final unchanged reading is still reported.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY
                sendMessageDelayed(this.obtainMessage(), 5)
            }
            if (onScrollListener != null) {
                onScrollListener!!.onScroll(scrollY)
            }
        }
    }

    interface OnScrollListener {
        fun onScroll(scrollY: Int)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (onScrollListener != null) {
            lastScrollY = scrollY
            onScrollListener!!.onScroll(lastScrollY)
        }
        when (ev.action) {
            MotionEvent.ACTION_UP -> handler.sendMessageDelayed(handler.obtainMessage(), 5)
            else -> {
            }
        }
        return super.onTouchEvent(ev)
    }

    fun setOnScrollListener(onScrollListener: OnScrollListener) {
        this.onScrollListener = onScrollListener
    }
}
