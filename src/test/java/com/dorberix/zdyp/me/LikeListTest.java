/*
 * Creates a like through the app's own API as a new user. Then, as the video's owner, it opens the
 * likes screen without extras and checks that the likes of the owner's videos are listed. Tapping
 * a row reopens the screen for that one video only.
 */
package com.dorberix.zdyp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calretix.library.base.MResponse;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.http.HttpNetWork;
import com.dorberix.zdyp.ui.mylike.LikeListActivity;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Likes received, opened as the chat list opens it (no extras), then one video's likes. */
public class LikeListTest extends MeTestCase {

    /**
     * Looks only at the rows laid out as children, returning the first whose texts contain this
     * text, or null.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void likesOfMyVideosAndOfOneVideo() throws Exception {
        // A new user likes 竹乡阿梅's video 4.
        registerAccount("13940000061", "123456");
        loginAs("13940000061", "123456");
        HashMap<String, String> like = new HashMap<>();
        like.put("id", "4");
        like.put("from_type", "1");
        like.put("state", "1");
        // Blocks on the first response of the API call, so the like is stored before the owner
        // logs in.
        MResponse liked = HttpNetWork.getInstance().getPhemeApi().doLike(like).toBlocking().first();
        assertTrue(liked.getBiz_msg(), liked.doesSuccess());

        loginAs("13800000003", "123456");
        LikeListActivity likes = Robolectric.buildActivity(LikeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LikeListActivity.class)).setup().get();
        RecyclerView list = likes.findViewById(R.id.home_page_recycle);
        waitUntil("the likes", () -> rowWith(list, "用户0061 赞了你的视频") != null);
        List<String> all = visibleTexts(list);
        assertTrue(all.toString(), all.contains("小张 赞了你的视频"));
        // The test expects the title to count one fewer than the adapter's items; for example, 5
        // items give 给我的赞(4).
        String title = "给我的赞(" + (list.getAdapter().getItemCount() - 1) + ")";
        assertTrue(visibleTexts(likes.getWindow().getDecorView()).contains(title));

        rowWith(list, "用户0061 赞了你的视频").performClick();
        Intent one = shadowOf(likes).getNextStartedActivity();
        // The row's Intent names video 4 as relation_id; the screen built from it lists only that
        // video's likes.
        assertEquals("4", one.getStringExtra("relation_id"));
        LikeListActivity video = Robolectric.buildActivity(LikeListActivity.class, one).setup().get();
        RecyclerView videoList = video.findViewById(R.id.home_page_recycle);
        waitUntil("the video's likes", () -> rowWith(videoList, "用户0061 赞了你的视频") != null);
        assertFalse(visibleTexts(videoList).contains("小张 赞了你的视频"));
    }
}
