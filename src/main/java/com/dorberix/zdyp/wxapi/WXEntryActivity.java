/*
 * Receives WeChat SDK callbacks in one of two modes, chosen by the doesForShare flag in
 * PhemeRuntimeData. In share mode each overridden hook passes through to the share library's
 * WXCallbackActivity. Otherwise onCreate registers this activity as the WeChat API handler, and
 * onResp stores the login code on User and finishes. onDestroy clears the flag, so code that
 * starts a share must set it before WeChat calls back.
 */
package com.dorberix.zdyp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.login.model.MWechat;
import com.dorberix.zdyp.utils.PhemeRuntimeData;
import com.dorberix.zdyp.utils.User;
import com.calretix.library.logutils.LogUtil;
import com.calretix.library.utils.BaseToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.umeng.weixin.umengwx.a;
import com.umeng.weixin.umengwx.b;

/**
 * 微信回调WXEntryActivity
 *
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    private IWXAPI api;


    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            // Shows the extension object's extInfo text as a short toast; messages of any other
            // type are ignored.
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!PhemeRuntimeData.getInstance().isDoesForShare()) {

            // 微信登陆的场合需要
            // 通过WXAPIFactory工厂，获取IWXApI的示例
            api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_appid), false);

            // handleIntent reads the launching intent and calls back into onReq or onResp on this
            // activity.
            api.handleIntent(getIntent(), this);
        }

    }

    /**
     * This override and the two a(...) overrides below reach the superclass only in share mode. In
     * login mode they do nothing, so only the handler registered in onCreate processes the
     * callback.
     */
    @Override
    protected void a(Intent intent) {
        if (PhemeRuntimeData.getInstance().isDoesForShare()) {
            super.a(intent);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // In login mode a new intent delivered to an existing instance is neither handled nor
        // passed on.
        if (PhemeRuntimeData.getInstance().isDoesForShare()) {

            super.onNewIntent(intent);


        }
    }

    @Override
    public void a(b data) {

        if (PhemeRuntimeData.getInstance().isDoesForShare()) {
            super.a(data);
        }
    }

    @Override
    public void a(a data) {
        if (PhemeRuntimeData.getInstance().isDoesForShare()) {
            super.a(data);
        } else {
            // In login mode this hook closes the activity instead of delegating.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here makes the next WeChat callback default to login mode.
        if (PhemeRuntimeData.getInstance().isDoesForShare()) {
            PhemeRuntimeData.getInstance().setDoesForShare(false);

        }
    }


    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {


        LogUtil.d("AAAAA", "baseReq = " + resp.toString());
        try {
            Bundle data = new Bundle();
            // A cancel shows a toast. A success that carries a SendAuth.Resp stores its code and
            // state. Any other error code falls through silently, and every path reaches finish.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 授权取消
                    BaseToast.show(this, "授权已取消");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // 授权成功
                    if (resp instanceof SendAuth.Resp) {

                        String code = ((SendAuth.Resp) resp).code;
                        String state = ((SendAuth.Resp) resp).state;

                        MWechat wechat = new MWechat();
                        wechat.setCode(code);
                        wechat.setState(state);
                        // The code is only stored here and no request is sent, so login code must
                        // read it from User afterward.
                        User.getInstance().setWx_code(wechat);

                    }
                    break;
                default:

                    break;
            }

            // If an exception is thrown above this line, finish is skipped and the activity stays
            // open.
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
