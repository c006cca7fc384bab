/*
 * Tests ActivityMonkeyInfo opened through the county home. openProfileFromCounty reuses
 * CountyHomeTest.openCountyHome, moves to the spokespeople tab, clicks its last row and builds the
 * profile from the Intent that click produced. One test adds 14 generated videos, checks a header
 * row above a first page of 15, loads a second page, opens the intro dialog from the header, and
 * sees a video tap open the like list. The other, under a different account, sees a video tap open
 * the player. @After clears the county ID stored while opening the county.
 */
package com.dorberix.zdyp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.countyhome.ActivityCountyInfo;
import com.dorberix.zdyp.ui.monkey.ActivityMonkeyInfo;
import com.dorberix.zdyp.ui.mylike.LikeListActivity;
import com.dorberix.zdyp.ui.video.play.PhemeVideoPlayerActivity;
import com.dorberix.zdyp.utils.SharePreferenceUtil;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A spokesperson's profile opened from the county's list — intro dialog, videos paged, video taps. */
public class MonkeyProfileTest extends AppTestCase {

    private static ActivityMonkeyInfo openProfileFromCounty(String countyName) {
        ActivityCountyInfo county = CountyHomeTest.openCountyHome(countyName);
        ViewPager pager = county.findViewById(R.id.act_county_info_viewpager);
        waitUntil("the county tabs", () -> pager.getAdapter() != null);
        // The spokespeople fragment and its RecyclerView exist only after the pager has moved to
        // tab 1.
        pager.setCurrentItem(1);
        waitUntil("the spokespeople", () -> {
            RecyclerView monkeys = county.findViewById(R.id.fragment_county_monkey_rv);
            return monkeys != null && monkeys.getAdapter() != null && monkeys.getAdapter().getItemCount() > 0;
        });
        List<View> monkeys = Rows.bindAll(county.findViewById(R.id.fragment_county_monkey_rv));
        // As in CountyHomeTest, the last row's click starts ActivityMonkeyInfo with a monkeyId
        // extra.
        monkeys.get(monkeys.size() - 1).performClick();
        return Robolectric.buildActivity(ActivityMonkeyInfo.class, startedFrom(county)).setup().get();
    }

    @Test
    public void ownProfilePagesVideosShowsIntroAndOpensLikes() throws Exception {
        loginAs("13800000004", "123456");
        try (ServerData videos = new ServerData(server, "videos")) {
            // Each of the fourteen copies of video 6 gets its index appended, giving contents
            // 番薯干晒场第0 to 番薯干晒场第13 and creation times across one 2017 day.
            videos.copies("6", 14, "content", "番薯干晒场第", "created_at", "2017-01-01 00:00:0");
            ActivityMonkeyInfo profile = openProfileFromCounty("遂昌县");
            RecyclerView list = profile.findViewById(R.id.act_monkey_info_rv);
            waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
            // The count is one header row plus a full first page of 15 videos, even though more
            // exist.
            assertEquals(1 + 15, list.getAdapter().getItemCount());

            profile.onLoadMore();
            waitUntil("the second page", () -> list.getAdapter().getItemCount() > 16);
            List<View> rows = Rows.bindAll(list);
            List<String> texts = Rows.texts(rows);
            assertTrue(texts.toString(), texts.contains("遂昌小吴") && texts.contains("菊米花开") && texts.contains("番薯干晒场第13"));
            // Only rows whose text equals 菊米花开 or 遂昌长粽包起来, or starts with 番薯干晒场, are counted;
            // across both pages that must come to 17, more than one page holds.
            assertEquals(17, texts.stream().filter(t -> t.equals("菊米花开") || t.equals("遂昌长粽包起来") || t.startsWith("番薯干晒场")).count());

            // Row 0 is the header; its intro layout opens the dialog that ShadowDialog reports as
            // the latest.
            rows.get(0).findViewById(R.id.header_monkey_info_intro_layout).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("能人简介", ((TextView) dialog.findViewById(R.id.monkey_info__dialog_title_text)).getText().toString());
            assertEquals("返乡青年，带你吃遍遂昌。", ((TextView) dialog.findViewById(R.id.monkey_info__dialog_content_text)).getText().toString());

            Rows.tappable(rows, "菊米花开").performClick();
            Intent likes = startedFrom(profile);
            assertEquals(LikeListActivity.class.getName(), likes.getComponent().getClassName());
            // Under this account a video tap opens its like list, with relation_id "7", rather
            // than the player.
            assertEquals("7", likes.getStringExtra("relation_id"));
        }
    }

    @Test
    public void someoneElsesVideoOpensThePlayer() throws Exception {
        loginAs("13800000001", "123456");
        ActivityMonkeyInfo profile = openProfileFromCounty("澜沧县");
        RecyclerView list = profile.findViewById(R.id.act_monkey_info_rv);
        waitUntil("the videos", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Under this account the same kind of tap opens PhemeVideoPlayerActivity instead, with the
        // video ID as a long extra.
        Rows.tappable(Rows.bindAll(list), "清晨上山采古树春茶").performClick();
        Intent player = startedFrom(profile);
        assertEquals(PhemeVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1L, player.getLongExtra("id", 0));
    }

    @After
    public void backToNationalHome() {
        // Opening a county stores its ID; clearing it keeps the next test from starting on that
        // county's home.
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setCurrentCountyID("");
    }
}
