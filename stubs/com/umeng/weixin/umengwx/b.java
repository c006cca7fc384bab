// A stand-in for the Umeng share SDK's WeChat part (com.umeng.weixin.umengwx.b, its copy of WeChat's
// BaseResp), which no registry serves: only a parameter type of WXCallbackActivity.
package com.umeng.weixin.umengwx;

public abstract class b {
}
