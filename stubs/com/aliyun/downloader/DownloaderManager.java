// A stand-in for the Aliyun player's video downloader (com.aliyun.downloader.DownloaderManager),
// which no registry serves: init only keeps the application context.
package com.aliyun.downloader;

import android.content.Context;

public class DownloaderManager {

    private static final DownloaderManager INSTANCE = new DownloaderManager();
    private Context mContext;

    public static DownloaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
