/*
 * Holds app-wide mutable state shared across screens in one lazily created object: a start flag,
 * the cart count, the base config, a share-mode flag, a county-change flag and a source web URL.
 * The object lives in the static slot inherited from RunTimeData, so base-class code and this
 * subclass read and write the same fields.
 */
package com.dorberix.zdyp.utils;

import com.dorberix.zdyp.ui.base.MBaseConfig;
import com.calretix.library.base.RunTimeData;

public class PhemeRuntimeData extends RunTimeData {

    private boolean startViewFlow = true;
    private int cartsCount = 0;
    private MBaseConfig mBaseConfig;
    /**
     * Share-mode switch read by WXEntryActivity to choose between passing WeChat callbacks to the
     * share library and handling a login reply itself; WXEntryActivity resets it when it is
     * destroyed.
     */
    private boolean doesForShare = false;
    private Boolean doesNeedChangeVideoCounty = false;
    /**
     * Fills the inherited static slot only when it is empty; the cast requires that slot to be
     * empty or to already hold this subclass.
     */
    public static PhemeRuntimeData getInstance() {
        if (runTimeData == null)
            runTimeData = new PhemeRuntimeData();

        return (PhemeRuntimeData)runTimeData;
    }

    private String fromWebUrl = "";

    public PhemeRuntimeData() {
    }

    public Boolean getDoesNeedChangeVideoCounty() {
        return doesNeedChangeVideoCounty;
    }

    public void setDoesNeedChangeVideoCounty(Boolean doesNeedChangeVideoCounty) {
        this.doesNeedChangeVideoCounty = doesNeedChangeVideoCounty;
    }

    public boolean isDoesForShare() {
        return doesForShare;
    }

    public void setDoesForShare(boolean doesForShare) {
        this.doesForShare = doesForShare;
    }

    public boolean isStartViewFlow() {
        return startViewFlow;
    }

    public void setStartViewFlow(boolean startViewFlow) {
        this.startViewFlow = startViewFlow;
    }

    public int getCartsCount() {
        return cartsCount;
    }

    public void setCartsCount(int cartsCount) {
        this.cartsCount = cartsCount;
    }



    /**
     * Adds a signed delta and returns the new total. For example, a count of 3 with an argument of
     * 2 returns 5, and an argument of -1 then returns 4.
     */
    public int setCartsCountAdd(int addCartNum) {
        cartsCount += addCartNum;
        return cartsCount;
    }

    public MBaseConfig getBaseConfig() {
        return mBaseConfig;
    }

    /**
     * Also copies the config's music flag into the inherited music setting, so baseConfig must not
     * be null or this throws NullPointerException.
     */
    public void setBaseConfig(MBaseConfig baseConfig) {
        mBaseConfig = baseConfig;
        setDoesCanAddMusic(mBaseConfig.doesCanMusic());
    }

    public String getFromWebUrl() {
        return fromWebUrl;
    }

    public void setFromWebUrl(String fromWebUrl) {
        this.fromWebUrl = fromWebUrl;
    }


}
