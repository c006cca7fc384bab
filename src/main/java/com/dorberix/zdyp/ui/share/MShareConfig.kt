/*
 * Holds the title, description, url and image strings for a share. Each defaults to an empty
 * string, and the accessors only read and write the backing field.
 */
package com.dorberix.zdyp.ui.share

class MShareConfig {
    var title: String = ""
        get() = field
        set(value) {
            field = value
        }
    var desc: String = ""
        get() = field
        set(value) {
            field = value
        }
    var url: String = ""
        get() = field
        set(value) {
            field = value
        }
    var img: String = ""
        get() = field
        set(value) {
            field = value
        }

}
