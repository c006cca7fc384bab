package com.dorberix.zdyp.ui.homepage.recycler;

/**
 * Told when a county is picked on the home page; the home page then reloads for that county.
 */
public interface onXianClickListener {
    void onReflues(String countyId);
}
