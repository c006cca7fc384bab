// A stand-in for the app's unpublished Aliyun publish module (com.aliyun.ewanse.publish.PublishActivity),
// the base of PublishVideoActivity. Recording and the VOD upload are not rebuilt: the screen is a
// description field and a "发布" button above a frame into which initViewStub inflates the subclass's
// layout. "发布" stands for a finished upload: it hands onSendVideoSuccessed a made-up VOD id, no
// cover and the typed description. Once published, the module flags the video list for a refresh.
package com.aliyun.ewanse.publish;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calretix.library.base.RunTimeData;

public abstract class PublishActivity extends AppCompatActivity {

    private ViewStub mViewStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText des = new EditText(this);
        des.setHint("添加视频描述");
        root.addView(des, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button send = new Button(this);
        send.setText("发布");
        send.setOnClickListener(v -> onSendVideoSuccessed("vod-" + Long.toHexString(System.nanoTime()), "", des.getText().toString()));
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mViewStub = new ViewStub(this);
        root.addView(mViewStub, new LinearLayout.LayoutParams(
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

    /** The video is published: the video list is to reload, and the screen closes with RESULT_OK. */
    public void onSendSuccess() {
        RunTimeData.getInstance().setDoesNeedRefreshVideo(true);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
