// A stand-in for the Umeng share SDK's WeChat part (com.umeng.weixin.umengwx.a, its copy of WeChat's
// BaseReq), which no registry serves: only a parameter type of WXCallbackActivity.
package com.umeng.weixin.umengwx;

public abstract class a {
}
