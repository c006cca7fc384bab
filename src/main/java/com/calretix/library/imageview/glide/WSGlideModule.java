/*
 * Glide module that puts Glide's disk cache in a named subfolder of the app's external cache
 * directory with a fixed size cap. It logs that path when Glide applies the options.
 * clearMemoryCache empties only Glide's memory cache. registerComponents adds nothing, so Glide's
 * default registry is unchanged.
 */
package com.calretix.library.imageview.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.calretix.library.logutils.LogUtil;

import java.io.File;

public class WSGlideModule implements GlideModule {
    private static final String TAG = "WSGlideModule";
    /**
     * 1M=1*1024*1024(byte)=1048576 bytes
     * */
    private static final int M = 1024 * 1024;
    /**
     * The cap is 256 * 1,048,576 = 268,435,456 bytes.
     */
    private static final int MAX_DISK_CACHE_SIZE = 256 * M;
    public WSGlideModule() {
    }
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "dorberix", MAX_DISK_CACHE_SIZE));
        LogUtil.i(TAG, "WSGlideModule apply options, disk cached path="+context.getExternalCacheDir()+ File.separator+"dorberix");
    }
    /**
     * 清除图片的内存缓存，只针对Glide的内存缓存
     */
    static void clearMemoryCache(Context context) {
        // Glide requires this call to run on the main thread.
        Glide.get(context).clearMemory();
    }
    public void registerComponents(Context context, Glide glide,
                                   Registry registry) {
    }
}
