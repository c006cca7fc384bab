/*
 * Pairs an integer icon with a name; both fields can be changed after construction.
 */
package com.dorberix.zdyp.ui.share

class CShareBean(icon: Int, name: String) {
    var icon: Int
    var name: String
    init {
        this.icon = icon
        this.name = name
    }
}
