/*
 * Callback that hands a clicked item's String id to a listener.
 */
package com.dorberix.zdyp.ui.mylike;

public interface iItemClick{
    void onItemClick(String id);
}
