// Replaces what the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run
// in this build, would generate for layout act_change_psw: its views, looked up by id in an Activity.
package kotlinx.android.synthetic.main.act_change_psw

import android.app.Activity
import android.view.View
import android.widget.EditText

import com.calretix.library.custom.topbar.KLMTopBarView
import com.dorberix.zdyp.R

val Activity.act_change_psw_topview: KLMTopBarView
    get() = findViewById<KLMTopBarView>(R.id.act_change_psw_topview)!!

val Activity.change_save_btn: View
    get() = findViewById<View>(R.id.change_save_btn)!!

val Activity.change_old_psw_txt: EditText
    get() = findViewById<EditText>(R.id.change_old_psw_txt)!!

val Activity.change_new_psw_txt: EditText
    get() = findViewById<EditText>(R.id.change_new_psw_txt)!!
