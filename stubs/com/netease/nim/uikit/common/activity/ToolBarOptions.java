// A small in-process replacement of the NetEase IM UIKit (com.netease.nim.uikit, a customised, unpublished module), over the in-process IM SDK replacement.
package com.netease.nim.uikit.common.activity;

/**
 * Title, logo and back button of a screen's Toolbar.
 */
public class ToolBarOptions {
    /** title string resource; 0 for none */
    public int titleId = 0;
    /** title text; applied after titleId */
    public String titleString;
    /** logo drawable; 0 for none */
    public int logoId = 0;
    /** 1: white title on a dark bar; otherwise dark (klm_333) title on a light bar */
    public int titleColorType = 0;
    /** show a back button with the navigateId drawable */
    public boolean isNeedNavigate = false;
    public int navigateId = 0;
}
