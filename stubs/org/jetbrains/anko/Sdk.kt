// A small replacement of Anko (org.jetbrains.anko, anko-sdk25), which no registry serves: the one
// extension property the app uses, TextView.textColor.
package org.jetbrains.anko

import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)
