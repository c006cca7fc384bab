/*
 * Holds the video tab's tests and the helpers the other video tests call. openVideoTab taps the
 * tab, finds the FragmentVideo and waits for its first page. openFirstStory lays out the list,
 * taps row 0 and builds the player from the Intent that was started. latestPopup returns the last
 * PopupWindow Robolectric recorded. The paging test publishes filler stories through the API until
 * a second page exists, then logs out and checks the page size, load more, the county filter and
 * the title reset. The other checks that after an offline first load the picker still opens and
 * load more fetches a first page.
 */
package com.dorberix.zdyp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calretix.library.base.MResponse;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.http.HttpNetWork;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.video.play.PhemeVideoPlayerActivity;
import com.dorberix.zdyp.ui.video.video.FragmentVideo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;

/** The video tab's stories, paged by 10, and the county picker in its title. */
public class VideoStoriesTest extends AppTestCase {

    /** Opens the video tab of the main screen and waits for its first page. */
    static FragmentVideo openVideoTab(ActivityMain main) {
        main.findViewById(R.id.navigation_video).performClick();
        // The fragment transaction runs on the main looper, so it is idled before the fragments
        // are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FragmentVideo video = videoFragment(main);
        RecyclerView list = main.findViewById(R.id.tbv_fra_video_recycler);
        // Both the loaded list and the adapter are awaited, because callers lay out and tap rows
        // right after.
        waitUntil("the video stories", () -> video.getMVideoList().size() > 0 && list.getAdapter() != null);
        return video;
    }

    /**
     * Returns the last FragmentVideo among the activity's fragments, or null when none is
     * attached.
     */
    private static FragmentVideo videoFragment(ActivityMain main) {
        FragmentVideo video = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentVideo) video = (FragmentVideo) f;
        }
        return video;
    }

    /** Taps the first story of the tab and opens the player with the Intent the tab built. */
    static PhemeVideoPlayerActivity openFirstStory(ActivityMain main) {
        RecyclerView list = main.findViewById(R.id.tbv_fra_video_recycler);
        // Without a measure and layout Robolectric creates no view holders, and row 0 could not be
        // tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PhemeVideoPlayerActivity player = Robolectric.buildActivity(PhemeVideoPlayerActivity.class, startedFrom(main)).setup().get();
        TextView name = player.findViewById(R.id.act_video_name);
        // The name is filled once the player's info request returns, which marks the player as
        // ready.
        waitUntil("the video's info", () -> name.getText().length() > 0);
        return player;
    }

    /** The popup window shown last. */
    static PopupWindow latestPopup() {
        // Robolectric's application shadow records each popup shown; this returns the most recent
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Makes sure the server holds more than one page of stories, publishing as a spokesperson. */
    private static void ensureTwoPages() throws Exception {
        loginAs("13800000002", "123456");
        // Page 1 is requested with a page size of 10; while next_page_url is null, one more story
        // is posted and the check is repeated. For example, 8 stories on the server lead to 3
        // posts, ending when there are 11.
        while (true) {
            MResponse r = HttpNetWork.getInstance().getSelfApi().getVideoStory(1, 10).toBlocking().first();
            if (!new JSONObject(r.getData()).getJSONObject("videos").isNull("next_page_url")) return;
            HashMap<String, String> map = new HashMap<>();
            map.put("out_id", "vid-story-extra");
            map.put("cover_url", "");
            map.put("content", "补充故事");
            // Each post must succeed; otherwise no story is added and the loop would never end.
            assertTrue(HttpNetWork.getInstance().getSelfApi().createVideo(map).toBlocking().first().doesSuccess());
        }
    }

    @Test
    public void storiesArePagedAndFilteredByTheCountyPicker() throws Exception {
        ensureTwoPages();
        // Logged out, the tab opens on all venues rather than on a county stored for the user.
        logout();
        ActivityMain main = launchToMain();
        FragmentVideo video = openVideoTab(main);
        TextView title = main.findViewById(R.id.tbv_fra_video_title_name);
        assertEquals("全部场馆", title.getText().toString());
        // The first page holds exactly the page size.
        assertEquals(10, video.getMVideoList().size());

        // onLoadMore is called directly instead of scrolling the list.
        video.onLoadMore();
        waitUntil("the second page", () -> video.getMVideoList().size() > 10);

        title.performClick();
        PopupWindow popup = latestPopup();
        ListView counties = popup.getContentView().findViewById(R.id.view_fragment_video_coountry_list);
        assertEquals("全部场馆", ((TextView) counties.getAdapter().getView(0, null, counties).findViewById(R.id.item_video_country)).getText().toString());
        // Position 1 is the first county after the all-venues entry at position 0; its stories
        // must replace the list.
        counties.performItemClick(null, 1, 1);
        waitUntil("the county's stories", () -> "遂昌县".equals(title.getText().toString()));
        // The selected county must have exactly three stories on the server.
        assertEquals(3, video.getMVideoList().size());
        assertTrue(visibleTexts(main.findViewById(R.id.tbv_fra_video_recycler)).contains("遂昌长粽包起来"));
        assertTrue(!popup.isShowing());

        // The title's "more" button resets the filter to all venues, back to a full first page of
        // 10.
        main.findViewById(R.id.tbv_fra_video_title_more).performClick();
        waitUntil("all stories again", () -> "全部场馆".equals(title.getText().toString()));
        assertEquals(10, video.getMVideoList().size());
    }

    @Test
    public void afterAFailedFirstLoadThePickerAndLoadMoreStillWork() {
        logout();
        ActivityMain main = launchToMain();
        // Inside offline the tab's first load fails, and the failure toast is awaited before the
        // network is used again.
        offline(() -> {
            main.findViewById(R.id.navigation_video).performClick();
            waitUntil("the failure", () -> "视屏数据获取失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            return null;
        });
        FragmentVideo video = videoFragment(main);

        main.findViewById(R.id.tbv_fra_video_title_name).performClick();
        ListView counties = latestPopup().getContentView().findViewById(R.id.view_fragment_video_coountry_list);
        // After the failed load the picker holds a single entry.
        assertEquals(1, counties.getCount());
        latestPopup().dismiss();

        // Called after offline returns, so this request succeeds and fills the first page.
        video.onLoadMore();
        waitUntil("the first page", () -> video.getMVideoList().size() > 0);
    }
}
