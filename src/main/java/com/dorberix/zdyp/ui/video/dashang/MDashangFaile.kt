/*
 * Holds a reward amount as text, defaulting to "0".
 */
package com.dorberix.zdyp.ui.video.dashang

class MDashangFaile{

    var reward_money = "0"
}
