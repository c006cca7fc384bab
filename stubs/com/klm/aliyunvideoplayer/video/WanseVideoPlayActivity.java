// A stand-in for the app's unpublished Aliyun player module
// (com.klm.aliyunvideoplayer.video.WanseVideoPlayActivity), the base of PhemeVideoPlayerActivity.
// The renderer is not rebuilt: the screen is a black frame into which initViewStub inflates the
// subclass's overlay; setPlaySource runs once the subclass's onCreate is done; the play and stop
// calls change nothing on screen, and there is no STS service, so getSTSToken leaves mTokenInfo null.
package com.klm.aliyunvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunVidSts;

public class WanseVideoPlayActivity extends AppCompatActivity {

    /** The Aliyun video id to play. */
    protected String mVid;
    /** The play source built from mVid and mTokenInfo. */
    protected AliyunVidSts mVidSts;
    /** The STS credentials; null until fetched. */
    protected StsTokenInfo mTokenInfo;

    private FrameLayout mRootView;
    private ViewStub mViewStub;

    /** Temporary Aliyun credentials for playing a video. */
    public static class StsTokenInfo {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = new FrameLayout(this);
        mRootView.setBackgroundColor(Color.BLACK);
        mViewStub = new ViewStub(this);
        mRootView.addView(mViewStub, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mRootView);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setPlaySource();
    }

    /** Inflates layoutRes over the video, the inflated view taking the id inflatedId. */
    public void initViewStub(int layoutRes, int inflatedId) {
        mViewStub.setLayoutResource(layoutRes);
        mViewStub.setInflatedId(inflatedId);
        mViewStub.inflate();
    }

    public View getRootView() {
        return mRootView;
    }

    /** Takes the video to play from the intent's "vid" extra. */
    public void setPlaySource() {
        mVid = getIntent().getStringExtra("vid");
    }

    /** Would fetch mTokenInfo; there is no STS service here, so it stays as it is. */
    public void getSTSToken() {
    }

    public boolean doesWifi() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Would start playing mVidSts. */
    public void onStartClick() {
    }

    /** Would ask whether to play over mobile data. */
    public void show4GPlayInit() {
    }

    /** Would stop playing. */
    public void stopVideoPlay() {
    }

    /** Runs on back, before the activity finishes: a hook for subclasses to set a result. */
    public void preparOnBackPressed() {
    }

    @Override
    public void onBackPressed() {
        preparOnBackPressed();
        stopVideoPlay();
        super.onBackPressed();
    }
}
