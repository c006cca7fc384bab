// A stand-in for the Umeng share SDK (com.umeng.socialize.weixin.view.WXCallbackActivity), which no
// registry serves: the Activity WeChat returns to after a share. The sharing service is not rebuilt,
// so the intent handed to a(Intent), a request a(a) and a response a(b) each just finish it.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.weixin.umengwx.a;
import com.umeng.weixin.umengwx.b;

public abstract class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        a(intent);
    }

    /** Handles the intent WeChat started this activity with. */
    protected void a(Intent intent) {
        finish();
    }

    /** A request from WeChat. */
    public void a(a req) {
        finish();
    }

    /** WeChat's response to a share. */
    public void a(b resp) {
        finish();
    }
}
