// A stand-in for the app's unpublished Aliyun publish module (com.aliyun.ewanse.publish.PublishActivity),
// the base of PublishVideoActivity. Recording and the VOD upload are not rebuilt: the screen is a
// plain frame into which initViewStub inflates the subclass's layout, and no upload runs, so
// onSendVideoSuccessed is reached only when called directly.
package com.aliyun.ewanse.publish;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

public abstract class PublishActivity extends AppCompatActivity {

    private ViewStub mViewStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mViewStub = new ViewStub(this);
        root.addView(mViewStub, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    /** Inflates layout into the screen, the inflated view taking the id id. */
    public void initViewStub(int layout, int id) {
        mViewStub.setLayoutResource(layout);
        mViewStub.setInflatedId(id);
        mViewStub.inflate();
    }

    /** Called once the video is uploaded, with its VOD id, cover url and description. */
    public abstract void onSendVideoSuccessed(String videoID, String thumbPath, String des);

    /** Would hide the upload progress; no upload runs here, so there is none shown. */
    public void setUploadLayoutGone() {
    }

    /** The video is published: the screen closes with RESULT_OK. */
    public void onSendSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
