/*
 * Process-wide holder for runtime values: a lazily created instance, shared through getInstance,
 * carrying a Context, the back icon text, the HTTP header map and two flags that other code sets
 * and reads.
 */
package com.calretix.library.base;

import android.content.Context;

import java.util.HashMap;

/**
 * 运行时数据（单例，App可继承）
 */
public class RunTimeData {

    /**
     * Protected and paired with a public constructor, so a subclass can store its own instance
     * here before the first getInstance call; otherwise getInstance creates a plain RunTimeData.
     */
    protected static RunTimeData runTimeData;

    public static RunTimeData getInstance() {
        if (runTimeData == null)
            runTimeData = new RunTimeData();
        return runTimeData;
    }

    public RunTimeData() {
    }

    public Context mContext;

    /**
     * 返回按钮的图标（字体图标）
     */
    private String iconBack;

    /**
     * 网络请求的头部
     */
    private HashMap<String, String> httpHead = new HashMap<>();

    private boolean doesCanAddMusic = false;

    private boolean doesNeedRefreshVideo = false;

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    public String getIconBack() {
        return iconBack;
    }

    public void setIconBack(String iconBack) {
        this.iconBack = iconBack;
    }

    /**
     * Returns the map itself, so entries a caller puts in are seen by every later reader;
     * setHttpHead replaces the whole map.
     */
    public HashMap<String, String> getHttpHead() {
        return httpHead;
    }

    public void setHttpHead(HashMap<String, String> httpHead) {
        this.httpHead = httpHead;
    }

    public boolean isDoesCanAddMusic() {
        return doesCanAddMusic;
    }

    public void setDoesCanAddMusic(boolean doesCanAddMusic) {
        this.doesCanAddMusic = doesCanAddMusic;
    }

    public boolean isDoesNeedRefreshVideo() {
        return doesNeedRefreshVideo;
    }

    public void setDoesNeedRefreshVideo(boolean doesNeedRefreshVideo) {
        this.doesNeedRefreshVideo = doesNeedRefreshVideo;
    }
}
