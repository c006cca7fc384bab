package com.dorberix.zdyp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.utils.User;
import com.calretix.library.logutils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调WXPayEntryActivity
 *
 * WeChat returns here after a PayReq. The result code is stored in User's wx_zhifu_code
 * ("0" = paid, "-1" = error, "-2" = cancelled), which PayActivity reads in onResume: "0" starts
 * the order status polling, any other code ends the payment with 1004. No UI of its own.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_appid));
        // An intent that WeChat did not send gives no callback, so the screen closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("WXPayEntryActivity", "errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            User.getInstance().setWx_zhifu_code(String.valueOf(resp.errCode));
        }
        finish();
    }
}
