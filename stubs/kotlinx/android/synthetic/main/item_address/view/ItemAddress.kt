// Replaces what the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run
// in this build, would generate for layout item_address: its view address_item, looked up by id
// under a View.
package kotlinx.android.synthetic.main.item_address.view

import android.view.View

import com.dorberix.zdyp.R

val View.address_item: View
    get() = findViewById<View>(R.id.address_item)!!
