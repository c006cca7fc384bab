/*
 * Adds two string settings, a local search entry and the current county ID, to the library's
 * preference helper. Reads fall back to an empty string, and writes use commit, so they are saved
 * synchronously before the setter returns.
 */
package com.dorberix.zdyp.utils;

import android.content.Context;

import com.calretix.library.utils.BaseSharePreferenceUtil;

public class SharePreferenceUtil extends BaseSharePreferenceUtil {

    /**
     * The shared instance is replaced only when it is not already this subclass. A later call with
     * a different Context keeps the existing object.
     */
    public static SharePreferenceUtil getInstance(Context mContext) {
        // The library's getInstance may have made a plain BaseSharePreferenceUtil first (same file).
        if (!(self instanceof SharePreferenceUtil))
            self = new SharePreferenceUtil(mContext);

        return (SharePreferenceUtil)self;
    }

    public SharePreferenceUtil(Context mContext) {
        super(mContext);
    }
    public static final String LOCAL_SEARCH_KEY = "local_search_key";

    public String getLOCAL_SEARCH_KEY(){
        return sp.getString(LOCAL_SEARCH_KEY, "");
    }

    /**
     * commit blocks the calling thread until the write is saved; its boolean result is ignored.
     */
    public void setLOCAL_SEARCH_KEY(String shopToken){
        editor.putString(LOCAL_SEARCH_KEY,shopToken);
        editor.commit();
    }


    public static final String CURRENT_COUNTY_ID = "current_county_id";

    public String getCurrentCountyID(){
        return sp.getString(CURRENT_COUNTY_ID, "");
    }

    public void setCurrentCountyID(String countyID){
        editor.putString(CURRENT_COUNTY_ID,countyID);
        editor.commit();
    }


}
