/*
 * Holds one goods item's ID, icon and name, and implements Serializable.
 */
package com.dorberix.zdyp.ui.video.publish.model

import java.io.Serializable

class CVideoPublishGoods(var goodID: String, var goodIcon: String, var goodName: String) : Serializable {
}
