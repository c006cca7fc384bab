/*
 * The three picker levels, coarsest first, that RegionAdapter switches between.
 */
package com.dorberix.zdyp.ui.address.view

enum class RegionType {
    PROVINCE, CITY, COUNTY
}
