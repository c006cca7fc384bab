package com.dorberix.zdyp.ui.homepage.recycler;

import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Told by the home page holders: goToVideoTab by the video title's "more", onMarInfo by the news
 * holder with its marquee, so the activity can start and stop the flipping.
 */
public interface onStopMarListener {
    void goToVideoTab();

    void onMarInfo(MarqueeView marqueeView);
}
