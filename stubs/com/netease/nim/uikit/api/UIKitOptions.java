// A small in-process replacement of the NetEase IM UIKit (com.netease.nim.uikit, a customised, unpublished module), over the in-process IM SDK replacement.
package com.netease.nim.uikit.api;

/**
 * Options of NimUIKit.init.
 */
public class UIKitOptions {
    /** folder for the UI kit's cached images, audio and logs */
    public String appCacheDir;
}
