/*
 * Runs the "my videos" flow against the test server. It logs in as a spokesperson, opens the video
 * tab through VideoStoriesTest.openVideoTab, taps the top bar's right-hand entry and builds
 * MyVideoListActivity from the Intent that tap started. The list must show two of this account's
 * titles and must not show a title that VideoPlayTest finds on another spokesperson's story.
 * Tapping its first row must start the player.
 */
package com.dorberix.zdyp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.video.my.MyVideoListActivity;
import com.dorberix.zdyp.ui.video.play.PhemeVideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A spokesperson's own videos, opened from the video tab's top bar. */
public class MyVideosTest extends AppTestCase {

    @Test
    public void myVideosListsTheSpokespersonsVideosAndPlaysThem() throws Exception {
        loginAs("13800000003", "123456");
        ActivityMain main = launchToMain();
        VideoStoriesTest.openVideoTab(main);
        View myVideos = main.findViewById(R.id.tbv_fra_video_topbar).findViewById(R.id.library_topbar_right_left);
        // The entry is checked as visible for this account before it is clicked, so the test fails
        // here and not on a later wait if the role is not recognised.
        assertEquals(View.VISIBLE, myVideos.getVisibility());
        myVideos.performClick();
        // The Intent the click started is used to build the screen, so the extras it carries are
        // the ones the app really sends.
        MyVideoListActivity mine = Robolectric.buildActivity(MyVideoListActivity.class, startedFrom(main)).setup().get();
        RecyclerView list = mine.findViewById(R.id.act_video_my_list_recycler);
        // The adapter is set once the load returns, so both its presence and a count of at least
        // two are awaited before any row is read.
        waitUntil("my videos", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Robolectric does not lay out views by itself, so the list is measured and laid out at
        // 1080x1920; without this, no view holders exist and position 0 has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(visibleTexts(list).contains("安吉白茶的明前采摘"));
        assertTrue(visibleTexts(list).contains("竹林里挖冬笋"));
        // Another spokesperson's title must be absent, which shows the list is limited to the
        // logged-in account.
        assertTrue(!visibleTexts(list).contains("清晨上山采古树春茶"));

        // The first row's click must start the player; its Intent is taken from the list screen,
        // not from main.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = startedFrom(mine);
        assertEquals(PhemeVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
    }
}
