/*
 * Callback interface passing a chosen month, as a String, to a listener.
 */
package com.dorberix.zdyp.ui.me;

public interface onDateSelect {
    void onSelectMonth(String month);
}
