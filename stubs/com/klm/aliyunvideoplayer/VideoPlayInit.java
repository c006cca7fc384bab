// A stand-in for the app's unpublished Aliyun player module (com.klm.aliyunvideoplayer.VideoPlayInit):
// the player is not rebuilt, so initVideoPlayer only keeps the application context.
package com.klm.aliyunvideoplayer;

import android.content.Context;

public class VideoPlayInit {

    private static final VideoPlayInit INSTANCE = new VideoPlayInit();
    private Context mContext;

    public static VideoPlayInit getInstance() {
        return INSTANCE;
    }

    public void initVideoPlayer(Context context) {
        mContext = context.getApplicationContext();
    }
}
