/*
 * Keeps the user session. The two login methods copy fields from the server's user model into the
 * library's shared preferences and start the IM login when both IM credentials are present;
 * LoginOut blanks most of those fields and logs out of IM. Whether a user is logged in is derived
 * from the stored user ID rather than held in memory, so it survives a process restart. setHead
 * rebuilds the HTTP header map from the stored tokens and passes it to RunTimeData and the network
 * client, so it has to run after any token change. The object also holds the WeChat auth result
 * that WXEntryActivity stores.
 */
package com.dorberix.zdyp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorberix.neteaseim.im.IMHelper;
import com.dorberix.zdyp.http.HttpNetWork;
import com.dorberix.zdyp.ui.login.model.MUser;
import com.dorberix.zdyp.ui.login.model.MWechat;
import com.calretix.library.base.RunTimeData;
import com.calretix.library.utils.BaseComFunc;
import com.calretix.library.utils.BaseSharePreferenceUtil;

import java.util.HashMap;

/**
 * 用户模块
 *
 */
public class User {

    private static User instance = null;


    private String wx_zhifu_code;

    // 微信登录,获取到的code------
    private MWechat wx_code;

    // 微信登录来源
    private String wx_login_from;

    /**
     * Memory-only copy of the reward amount. It is set on login and cleared on logout, and unlike
     * the preference fields it is lost when the process restarts.
     */
    private String myRewardMoney = "";



    private User() {

    }

    public String getWx_zhifu_code() {
        return wx_zhifu_code;
    }

    public void setWx_zhifu_code(String wx_zhifu_code) {
        this.wx_zhifu_code = wx_zhifu_code;
    }

    public MWechat getWx_code() {
        return wx_code;
    }

    public void setWx_code(MWechat wx_code) {
        this.wx_code = wx_code;
    }

    public String getWx_login_from() {
        return wx_login_from;
    }

    public void setWx_login_from(String wx_login_from) {
        this.wx_login_from = wx_login_from;
    }


    Boolean isNeedBack = false;

    public Boolean getNeedBack() {
        return isNeedBack;
    }

    public void setNeedBack(Boolean needBack) {
        isNeedBack = needBack;
    }



    /**
     * Starts true, and both Login and LoginOut set it back to true.
     */
    private Boolean isNeedChangeXian = true;

    public Boolean getNeedChangeXian() {
        return isNeedChangeXian;
    }

    public void setNeedChangeXian(Boolean needChangeXian) {
        isNeedChangeXian = needChangeXian;
    }

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }


    /**
     * 微信登录自动登录需要的参数
     */
    public void LoginAuto(MUser mLogin, Context activity) {
        // Unlike Login, this path stores no mobile, password, login date, county ID, notification
        // flag or bind flag, and it leaves isNeedChangeXian unchanged.
        myRewardMoney = mLogin.getUser().getReward_money();
        BaseSharePreferenceUtil.getInstance(activity).setUserId(mLogin.getUser().getId());
        BaseSharePreferenceUtil.getInstance(activity).setNickname(mLogin.getUser().getNickname());
        BaseSharePreferenceUtil.getInstance(activity).setNengRenToken(mLogin.getUser().getNengren_token());
        BaseSharePreferenceUtil.getInstance(activity).setUserToken(mLogin.getUser().getAuthenticate_token());
        BaseSharePreferenceUtil.getInstance(activity).setCreateTime(mLogin.getUser().getCreated_at());
        BaseSharePreferenceUtil.getInstance(activity).setIM_ID(mLogin.getUser().getB_im_id());
        BaseSharePreferenceUtil.getInstance(activity).setIM_TOKEN(mLogin.getUser().getB_im_token());
        BaseSharePreferenceUtil.getInstance(activity).setUserIdentity(mLogin.getUser().getUser_identity());
        
        // 登录成功，进行云信登录
        if (!TextUtils.isEmpty(mLogin.getUser().getB_im_id()) && !TextUtils.isEmpty(mLogin.getUser().getB_im_token())) {
            // The IM login uses the context held in RunTimeData, not the one passed in.
            IMHelper.getInstance().login(RunTimeData.getInstance().getmContext(), mLogin.getUser().getB_im_id(), mLogin.getUser().getB_im_token());
        }

        // Rebuilds the request headers so they carry the token just stored. Login has no such
        // step, so after Login the headers keep their previous values until setHead runs.
        setHead(activity);
    }

    public void Login(MUser mLogin, Context activity, String mobileString, String PassWord) {
        myRewardMoney = mLogin.getUser().getReward_money();
        BaseSharePreferenceUtil.getInstance(activity).setMobile(mobileString);
        BaseSharePreferenceUtil.getInstance(activity).setPassWord(PassWord);
        
        BaseSharePreferenceUtil.getInstance(activity).setUserId(mLogin.getUser().getId());
        BaseSharePreferenceUtil.getInstance(activity).setNickname(mLogin.getUser().getNickname());
        BaseSharePreferenceUtil.getInstance(activity).setNengRenToken(mLogin.getUser().getNengren_token());
        BaseSharePreferenceUtil.getInstance(activity).setUserToken(mLogin.getUser().getAuthenticate_token());
        BaseSharePreferenceUtil.getInstance(activity).setCreateTime(mLogin.getUser().getCreated_at());
        BaseSharePreferenceUtil.getInstance(activity).setIM_ID(mLogin.getUser().getB_im_id());
        BaseSharePreferenceUtil.getInstance(activity).setIM_TOKEN(mLogin.getUser().getB_im_token());
        // 登陆时间
        BaseSharePreferenceUtil.getInstance(activity).setLoginDate(String.valueOf(System.currentTimeMillis()));
        BaseSharePreferenceUtil.getInstance(activity).setUserIdentity(mLogin.getUser().getUser_identity());
        BaseSharePreferenceUtil.getInstance(activity).setCountyId(mLogin.getUser().getCounty_id());

        // Each password login turns notifications on and stores the bind flag as "false", so
        // isNotBindMobile returns false afterward.
        BaseSharePreferenceUtil.getInstance(activity).setNotificationToggle("true");
        BaseSharePreferenceUtil.getInstance(activity).setBindMobile("false");

        isNeedChangeXian = true;

        // 登录成功，进行云信登录
        if (!TextUtils.isEmpty(mLogin.getUser().getB_im_id()) && !TextUtils.isEmpty(mLogin.getUser().getB_im_token())) {
            IMHelper.getInstance().login(RunTimeData.getInstance().getmContext(), mLogin.getUser().getB_im_id(), mLogin.getUser().getB_im_token());
        }
    }

    public Boolean isLogin(Context activity) {

        // Login state depends only on the stored user ID, which LoginOut overwrites with an empty
        // string.
        return BaseComFunc.isNull(BaseSharePreferenceUtil.getInstance(activity).getUserId()) ? false : true;
    }

    public Boolean isNotBindMobile(Context activity) {

        // Returns true only when the stored bind flag is exactly "true". A value that
        // BaseComFunc.isNull rejects, or any other string such as the "false" stored by Login or
        // the "" stored by LoginOut, gives false.
        return BaseComFunc.isNull(BaseSharePreferenceUtil.getInstance(activity).getBindMobile()) ? false :
                BaseSharePreferenceUtil.getInstance(activity).getBindMobile().equals("true") ? true : false;
    }


    /**
     * LoginOut does not clear the stored identity, so the isLogin check is what keeps a stale
     * identity value of 1 from counting after logout.
     */
    public Boolean isNengren(Context activity) {
        // 先判断是否已登录，再判断是否是能人
        return !isLogin(activity) ? false :
                BaseSharePreferenceUtil.getInstance(activity).getUserIdentity() == 1 ? true : false;
    }

    /**
     * 退出登录
     */
    public void LoginOut(Context activity) {
        // The mobile, password, identity and login date are kept; only the fields below are
        // blanked.
        BaseSharePreferenceUtil.getInstance(activity).setUserId("");
        BaseSharePreferenceUtil.getInstance(activity).setNickname("");
        BaseSharePreferenceUtil.getInstance(activity).setNengRenToken("");
        BaseSharePreferenceUtil.getInstance(activity).setUserToken("");
        BaseSharePreferenceUtil.getInstance(activity).setCreateTime("");
        BaseSharePreferenceUtil.getInstance(activity).setIM_ID("");
        BaseSharePreferenceUtil.getInstance(activity).setIM_TOKEN("");
        BaseSharePreferenceUtil.getInstance(activity).setBindMobile("");
        BaseSharePreferenceUtil.getInstance(activity).setCountyId("");

        // 购物车数量
        PhemeRuntimeData.getInstance().setCartsCount(0);
        myRewardMoney = "";
        isNeedChangeXian = true;
        // Runs after the tokens are cleared, so the rebuilt headers carry empty auth and nengren
        // tokens.
        setHead(activity);

        // 退出登录，云信注销登陆
        IMHelper.getInstance().loginOut();
    }

    /**
     * 设置头部
     */
    public void setHead(Context context) {
        // A new map is built on every call and replaces the old headers as a whole rather than
        // changing them in place.
        HashMap<String, String> httpHead = new HashMap<>();
        httpHead.put("X-App-Token", "YOUR_APP_TOKEN");
        // Both tokens are read from preferences at call time, so the headers reflect whatever the
        // last login or logout stored.
        httpHead.put("X-Auth-Token", BaseSharePreferenceUtil.getInstance(context).getUserToken());
        httpHead.put("X-Session-Id", BaseComFunc.getUUID(context));
        httpHead.put("X-App-Type", "pheme_android");
        httpHead.put("X-Locale", "zn_CH");
        httpHead.put("X-Version", BaseComFunc.getAppVersionName(context));
        httpHead.put("Content-Type", "application/json;charset=UTF-8");
        httpHead.put("X-Nengren-Token", BaseSharePreferenceUtil.getInstance(context).getNengRenToken());
        httpHead.put("Accept", "application/json");
        RunTimeData.getInstance().setHttpHead(httpHead);
        HttpNetWork.getInstance().genericClientForLog(true);
        HttpNetWork.getInstance().afterHttpHeadChanged();
    }


    public String getMyRewardMoney() {
        return myRewardMoney;
    }

    public void setMyRewardMoney(String myRewardMoney) {
        this.myRewardMoney = myRewardMoney;
    }

}
