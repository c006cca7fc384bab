// A small in-process replacement of the NetEase IM UIKit (com.netease.nim.uikit, a customised, unpublished module), over the in-process IM SDK replacement.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;

/**
 * Base of the chat rows that show an image thumbnail.
 */
public abstract class MsgViewHolderThumbBase {

    /**
     * Longest edge of a thumbnail in pixels: a little over half the screen width.
     */
    public static int getImageMaxEdge() {
        return (int) (0.515 * Resources.getSystem().getDisplayMetrics().widthPixels);
    }
}
