/*
 * Plays the first story of the video tab and checks the player against server data. It checks the
 * spokesperson's nickname and the description, the visible tip button, a like toggle, the goods
 * popup leading to GoodsDetailActivity, and the avatar leading to ActivityMonkeyInfo.
 */
package com.dorberix.zdyp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailActivity;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.monkey.ActivityMonkeyInfo;
import com.dorberix.zdyp.ui.video.play.PhemeVideoPlayerActivity;

import org.junit.Test;

/** A story played from the video tab, its info, like, goods and spokesperson. */
public class VideoPlayTest extends AppTestCase {

    @Test
    public void playerShowsTheVideoLikesItAndOpensItsGoodsAndSpokesperson() throws Exception {
        loginAs("13800000001", "123456");
        ActivityMain main = launchToMain();
        VideoStoriesTest.openVideoTab(main);
        // The tab opens on the user's county (the home page stores it): its first, recommended
        // story is video 1 of spokesperson 13800000002.
        PhemeVideoPlayerActivity player = VideoStoriesTest.openFirstStory(main);
        assertEquals(server.userByMobile("13800000002").get("nickname").getAsString(),
                ((TextView) player.findViewById(R.id.act_video_name)).getText().toString());
        assertEquals("清晨上山采古树春茶", ((TextView) player.findViewById(R.id.act_video_des)).getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.act_video_money_layout).getVisibility());

        TextView likes = player.findViewById(R.id.act_video_zan_num);
        // The expected count depends on have_like before the tap. For example, with 5 likes and
        // have_like 1 the tap unlikes, giving 4 and have_like 0; with have_like 0 it gives 6 and
        // 1.
        int before = Integer.parseInt(likes.getText().toString());
        boolean liked = player.videoInfo.getHave_like() == 1;
        player.findViewById(R.id.act_video_zan_layout).performClick();
        int after = liked ? before - 1 : before + 1;
        // The count changes once the like request returns, so the new text is awaited.
        waitUntil("the like to count", () -> likes.getText().toString().equals(String.valueOf(after)));
        assertEquals(liked ? 0 : 1, player.videoInfo.getHave_like());

        player.findViewById(R.id.act_video_goods_layout).performClick();
        PopupWindow goodsPopup = VideoStoriesTest.latestPopup();
        ListView goods = goodsPopup.getContentView().findViewById(R.id.view_video_play_goods_list);
        // The story carries exactly one goods.
        assertEquals(1, goods.getAdapter().getCount());
        // Clicking row 0 must start the goods detail with the first spu's spu_sn and close the
        // popup.
        goods.performItemClick(null, 0, 0);
        Intent detail = startedFrom(player);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(player.videoInfo.getSpu_list().get(0).getSpu_sn(), detail.getStringExtra("spu_sn"));
        assertTrue(!goodsPopup.isShowing());

        player.findViewById(R.id.act_video_head).performClick();
        Intent profile = startedFrom(player);
        assertEquals(ActivityMonkeyInfo.class.getName(), profile.getComponent().getClassName());
        // The id travels as a String extra.
        assertEquals("1", profile.getStringExtra("monkeyId"));
    }
}
