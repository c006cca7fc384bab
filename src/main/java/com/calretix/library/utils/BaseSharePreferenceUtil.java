/*
 * Stores and reads user, session, language, device, IM and shop values in a private
 * SharedPreferences file named by SHARE_UTILS. getInstance hands out one cached instance built
 * from the application context. Every getter and setter works through the sp and editor fields
 * that the context constructor fills. Each setter writes one key through the shared editor and
 * then calls commit, which writes synchronously. Each getter returns a fixed default when its key
 * is absent: mostly the empty string, but "true", "en" or 0 for a few keys.
 */
package com.calretix.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存一些本地存储的数据
 */
public class BaseSharePreferenceUtil {

    /**
     * Created on the first getInstance call; later calls return the same object and ignore their
     * context argument.
     */
    protected static BaseSharePreferenceUtil self = null;

    public static BaseSharePreferenceUtil getInstance(Context context) {
        if (null == self) {
            self = new BaseSharePreferenceUtil(context);
        }
        return self;
    }

    /**
     * Leaves sp and editor null, so any getter or setter throws NullPointerException until they
     * are assigned.
     */
    public BaseSharePreferenceUtil() {

    }

    public BaseSharePreferenceUtil(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. Using the application context means the cached instance
        // does not keep an Activity passed in.
        sp = context.getApplicationContext().getSharedPreferences(SHARE_UTILS, 0);
        // Every setter reuses this single editor, and each commit writes whatever was put since
        // the previous commit.
        editor = sp.edit();
    }

    protected SharedPreferences sp;
    protected SharedPreferences.Editor editor;

    /**
     * 推送开关
     */
    public static final String NotificationToggle = "NotificationToggle";

    public String getNotificationToggle() {
        // The toggle is stored as text, not as a boolean; an absent key reads as the string "true"
        // until a value is stored.
        return sp.getString(NotificationToggle, "true");
    }

    public void setNotificationToggle(String notificationToggle) {
        editor.putString(NotificationToggle, notificationToggle);
        editor.commit();
    }

    /**
     * 用户信息
     */
    public static final String USER_ID = "user_id";
    public static final String nickname = "nickname";
    public static final String binding_mobile = "binding_mobile";

    public void setUserId(String id) {
        editor.putString(USER_ID, id);
        editor.commit();
    }

    public String getUserId() {
        // Returns "" when no id has been stored.
        return sp.getString(USER_ID, "");
    }

    public void setNickname(String name) {
        editor.putString(nickname, name);
        editor.commit();
    }

    public String getNickname() {
        return sp.getString(nickname, "");
    }

    //绑定能人token
    public static final String binding_nengren_token = "binding_nengren_token";

    public void setNengRenToken(String nengrenToken) {
        editor.putString(binding_nengren_token, nengrenToken);
        editor.commit();
    }

    public String getNengRenToken() {
        return sp.getString(binding_nengren_token, "");
    }

    //用户token
    public static final String USER_TOKEN = "user_token";

    public String getUserToken() {
        return sp.getString(USER_TOKEN, "");
    }

    public void setUserToken(String userToken) {
        editor.putString(USER_TOKEN, userToken);
        editor.commit();
    }


    //注册时间
    public static final String created_at = "created_at";

    public void setCreateTime(String time) {
        editor.putString(created_at, time);
        editor.commit();
    }

    public String getCreatedTime() {
        return sp.getString(created_at, "");
    }


    /**
     * 用户完整信息开始
     */
    public static final String USER_INFO_ID = "USER_INFO_ID";
    /**
     * Saved data is keyed by these strings, so renaming one leaves the values already stored under
     * the old name unreadable.
     */
    public static final String USER_INFO_MOBILE = "USER_INFO_MOBILE";
    public static final String USER_INFO_BINDMOBILE = "USER_INFO_BINDMOBILE";
    public static final String USER_INFO_COUNTRY = "USER_INFO_COUNTRY";
    public static final String USER_COUNTY_ID = "USER_COUNTY_ID";
    public static final String USER_INFO_PASSWORD = "USER_INFO_PASSWORD";
    public static final String USER_INFO_FB = "USER_INFO_FB";
    public static final String USER_LOGIN_DATE = "USER_LOGIN_DATE";

    public void setMobile(String mobile) {
        editor.putString(USER_INFO_MOBILE, mobile);
        editor.commit();
    }

    public String getMobile() {
        return sp.getString(USER_INFO_MOBILE, "");
    }

    public void setBindMobile(String bindMobile) {
        editor.putString(USER_INFO_BINDMOBILE, bindMobile);
        editor.commit();
    }

    /**
     * Reads USER_COUNTY_ID, a separate key from the USER_INFO_COUNTRY key that getCountry reads.
     */
    public String getCountyId() {
        return sp.getString(USER_COUNTY_ID, "");
    }

    public void setCountyId(String countyId) {
        editor.putString(USER_COUNTY_ID, countyId);
        editor.commit();
    }

    public String getBindMobile() {
        return sp.getString(USER_INFO_BINDMOBILE, "");
    }

    public void setCountry(String country) {
        editor.putString(USER_INFO_COUNTRY, country);
        editor.commit();
    }

    public String getCountry() {
        return sp.getString(USER_INFO_COUNTRY, "");
    }

    public void setPassWord(String password) {
        // The password is not kept on the device; the session rests on the user token. A copy an
        // earlier version stored is removed.
        editor.remove(USER_INFO_PASSWORD);
        editor.commit();
    }

    /**
     * setPassWord only removes this key, so after it runs this returns "" unless other code writes
     * the key.
     */
    public String getPassWord() {
        return sp.getString(USER_INFO_PASSWORD, "");
    }

    public void setLoginDate(String loginDate) {
        editor.putString(USER_LOGIN_DATE, loginDate);
        editor.commit();
    }

    public String getLoginDate() {
        return sp.getString(USER_LOGIN_DATE, "");
    }

    public static final String USER_INDENTITY = "user_identity";

    /**
     * Written with putInt to match the getInt in getUserIdentity; storing a string under this key
     * would make getInt throw ClassCastException.
     */
    public void setUserIdentity(int indentity) {
        editor.putInt(USER_INDENTITY, indentity);
        editor.commit();
    }

    public int getUserIdentity() {
        // An absent key reads as 0.
        return sp.getInt(USER_INDENTITY, 0);
    }

    /**
     * 语言
     */
    public static final String LANGUAGE_TYPE = "language";
    public static final String LANGUAGE_TYPE_CN = "cn";
    public static final String LANGUAGE_TYPE_EN = "en";

    public void setCurrentLanguage(String language) {
        editor.putString(LANGUAGE_TYPE, language);
        editor.commit();
    }

    public String getCurrentLanguage() {
        //없다면 기본 값을 영어로 세팅해야 함
        return sp.getString(LANGUAGE_TYPE, LANGUAGE_TYPE_EN);
    }

    public boolean doesLanguageCN() {
        // Exact, case-sensitive match: "cn" gives true, while "en", "CN" or an unset value (which
        // reads as "en") give false.
        return getCurrentLanguage().equals(LANGUAGE_TYPE_CN);
    }
    /**
     * 用户完整信息结束
     */


    //设备
    public static final String DEVICE_ID = "device_id";
    public static final String IM_ID = "im_id";
    public static final String IM_TOKEN = "im_token";
    public static final String IM_ID_DEVICE = "im_id_device";
    public static final String IM_PSD_DEVICE = "im_psd_device";

    public String getDeviceID() {
        return sp.getString(DEVICE_ID, "");
    }

    public void setDeviceID(String deviceID) {
        editor.putString(DEVICE_ID, deviceID);
        editor.commit();
    }

    public String getIMID() {
        return sp.getString(IM_ID, "");
    }

    public void setIM_ID(String imID) {
        editor.putString(IM_ID, imID);
        editor.commit();
    }

    public String getIM_TOKEN() {
        return sp.getString(IM_TOKEN, "");
    }

    public void setIM_TOKEN(String imToken) {
        editor.putString(IM_TOKEN, imToken);
        editor.commit();
    }

    public String getIMID_DEVICE() {
        return sp.getString(IM_ID_DEVICE, "");
    }

    public void setIM_ID_DEVICE(String imID) {
        editor.putString(IM_ID_DEVICE, imID);
        editor.commit();
    }

    public String getIM_PSD_DEVICE() {
        return sp.getString(IM_PSD_DEVICE, "");
    }

    public void setIM_PSD_DEVICE(String imPsd) {
        editor.putString(IM_PSD_DEVICE, imPsd);
        editor.commit();
    }

    //店铺token
    public static final String SHOP_TOKEN = "shop_token";

    public String getSHOP_TOKEN() {
        return sp.getString(SHOP_TOKEN, "");
    }

    public void setSHOP_TOKEN(String shopToken) {
        editor.putString(SHOP_TOKEN, shopToken);
        editor.commit();
    }

    /**
     * This compile-time constant is inlined, so the constructor can use it even though it is
     * declared last.
     */
    public static final String SHARE_UTILS = "share_utils";
}
