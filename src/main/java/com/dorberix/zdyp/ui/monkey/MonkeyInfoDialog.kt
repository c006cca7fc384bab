/*
 * Modal dialog with a title, a scrollable body and a close icon. Its views are looked up once at
 * construction, and the title and content strings are copied into them each time it is shown.
 */
package com.dorberix.zdyp.ui.monkey

import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dorberix.zdyp.R
import com.calretix.library.custom.font.FontTextView

class MonkeyInfoDialog(context: Context) : Dialog(context, R.style.monkey_dialog) {

    /**
     * Read only in show(), so set these before calling it. Later changes stay hidden until the
     * next show.
     */
    var title: String? = null
    var content: String? = null
    var titleTextView: FontTextView? = null
    var contentTextView: TextView? = null

    var closeImage: ImageView? = null

    init {
        setContentView(R.layout.dialog_monkey_info)
        titleTextView = findViewById(R.id.monkey_info__dialog_title_text) as FontTextView
        contentTextView = findViewById(R.id.monkey_info__dialog_content_text) as TextView
        closeImage = findViewById(R.id.monkey_info_view_closed) as ImageView
        closeImage?.let {
            it.setOnClickListener { dismiss() }
        }

        contentTextView?.let {
            // Lets the body text scroll inside its TextView when it is taller than the visible
            // area.
            it.setMovementMethod(object : ScrollingMovementMethod() {

            })
        }


    }



    override fun show() {
        super.show()
        titleTextView?.let {
            it.text = title
        }
        contentTextView?.let {
            it.text = content
        }

    }

    override fun dismiss() {
        super.dismiss()

    }
}
