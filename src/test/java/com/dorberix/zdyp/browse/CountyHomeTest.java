/*
 * Drives the county home screen under Robolectric. openCountyHome starts at the main activity and
 * switches the home list to the named county only when the top bar title does not already show it.
 * It then taps the first home row and builds ActivityCountyInfo from the Intent that tap produced.
 * The tests check the two tabs, the intro tab's media rows and the Intent each one starts, the
 * image viewer built from the image Intent, and the second tab's spokespeople list or count bar.
 */
package com.dorberix.zdyp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.countyhome.ActivityCountyInfo;
import com.dorberix.zdyp.ui.countyhome.CountyBigImageActivity;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.monkey.ActivityMonkeyInfo;
import com.dorberix.zdyp.utils.SharePreferenceUtil;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The county home — intro tab with its media strip, the spokespeople tab, the image viewer. */
public class CountyHomeTest extends AppTestCase {

    /** From app start: switch the home page to the county unless it opens there, then tap its county card. */
    static ActivityCountyInfo openCountyHome(String countyName) {
        // The home RecyclerView is polled until its adapter has more than one item, so
        // Rows.bindAll has real rows to bind.
        ActivityMain main = launchToMain();
        RecyclerView list = main.findViewById(R.id.home_page_recycle);
        waitUntil("the home rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        TextView title = main.findViewById(R.id.library_topbar_title);
        // When the logged-in user's home already opens on this county, as in the first test, no
        // switch is needed; otherwise the county's row on the national home is tapped.
        if (!countyName.equals(title.getText().toString())) {
            // The current adapter is kept so the wait below can tell when the list has been given
            // a new one, which is the sign that the county page has loaded.
            RecyclerView.Adapter<?> national = list.getAdapter();
            Rows.tappable(Rows.bindAll(list), countyName).performClick();
            waitUntil("the county's home page", () -> list.getAdapter() != national);
        }
        // Row 0 of a county home is the county card; its click starts ActivityCountyInfo with a
        // countyId extra, and startedFrom hands back that Intent.
        Rows.bindAll(list).get(0).performClick();
        // setup() takes the activity through create, start and resume, so its ViewPager and
        // fragments can be attached before the caller waits on them.
        return Robolectric.buildActivity(ActivityCountyInfo.class, startedFrom(main)).setup().get();
    }

    @Test
    public void countyHomeShowsIntroMediaAndSpokespeople() throws Exception {
        loginAs("13800000001", "123456"); // bound to a spokesperson of 澜沧县, so the home opens there
        ActivityCountyInfo county = openCountyHome("澜沧县");
        ViewPager pager = county.findViewById(R.id.act_county_info_viewpager);
        waitUntil("the county tabs", () -> pager.getAdapter() != null);
        assertEquals("澜沧县", ((TextView) county.findViewById(R.id.library_topbar_title)).getText().toString());
        TabLayout tabs = county.findViewById(R.id.act_county_info_tablayout);
        assertEquals("县域介绍", tabs.getTabAt(0).getText().toString());
        assertEquals("代言人", tabs.getTabAt(1).getText().toString());

        // The intro fragment's views exist only after the pager has created its first page, so the
        // wait is on that RecyclerView being found.
        waitUntil("the intro tab", () -> county.findViewById(R.id.fragment_county_info_rv) != null);
        assertEquals("云南省普洱市澜沧县", ((TextView) county.findViewById(R.id.fragment_county_info_city_name)).getText().toString());
        List<View> media = Rows.bindAll(county.findViewById(R.id.fragment_county_info_rv));
        // Exactly two media rows: row 0 must start the image viewer and row 1 the video action, as
        // the Intents below show.
        assertEquals(2, media.size());
        media.get(0).performClick();
        Intent image = startedFrom(county);
        assertEquals(CountyBigImageActivity.class.getName(), image.getComponent().getClassName());
        // The URL is built on the mock server's base URL, and the list must hold that single entry
        // and nothing else.
        assertEquals(Arrays.asList(server.getUrl() + "img/county2_p1.png"), image.getStringArrayListExtra("image"));
        media.get(1).performClick();
        Intent video = startedFrom(county);
        assertEquals("com.dorberix.video.action.play", video.getAction());
        assertEquals("vid-lancang-01", video.getStringExtra("vid"));

        // The viewer is built from the very Intent the image row produced, so its pager count of 1
        // follows from that one-entry list.
        CountyBigImageActivity viewer = Robolectric.buildActivity(CountyBigImageActivity.class, image).setup().get();
        assertEquals("景迈山古茶林", ((TextView) viewer.findViewById(R.id.library_topbar_title)).getText().toString());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.act_big_image_viewpager)).getAdapter().getCount());

        // Moving to tab 1 creates the spokespeople fragment; until then findViewById returns null,
        // which the wait's null check allows for.
        pager.setCurrentItem(1);
        waitUntil("the spokespeople", () -> {
            RecyclerView monkeys = county.findViewById(R.id.fragment_county_monkey_rv);
            return monkeys != null && monkeys.getAdapter() != null && monkeys.getAdapter().getItemCount() > 0;
        });
        List<View> monkeys = Rows.bindAll(county.findViewById(R.id.fragment_county_monkey_rv));
        List<String> texts = Rows.texts(monkeys);
        assertTrue(texts.toString(), texts.contains("茶农老王"));
        // For this county the count bar stays GONE; the second test shows it VISIBLE for a county
        // opened while logged out.
        assertEquals(View.GONE, county.findViewById(R.id.fragment_county_monkey_nengren_layout).getVisibility());
        monkeys.get(monkeys.size() - 1).performClick();
        Intent profile = startedFrom(county);
        assertEquals(ActivityMonkeyInfo.class.getName(), profile.getComponent().getClassName());
        assertEquals("1", profile.getStringExtra("monkeyId"));
    }

    @Test
    public void countyWithoutBoundSpokespersonCountsThem() throws Exception {
        // Logged out, the home opens on the national page, so openCountyHome has to tap the 遂昌县
        // row.
        logout();
        ActivityCountyInfo county = openCountyHome("遂昌县");
        ViewPager pager = county.findViewById(R.id.act_county_info_viewpager);
        waitUntil("the county tabs", () -> pager.getAdapter() != null);
        pager.setCurrentItem(1);
        waitUntil("the spokespeople count", () -> {
            View bar = county.findViewById(R.id.fragment_county_monkey_nengren_layout);
            return bar != null && bar.getVisibility() == View.VISIBLE;
        });
        // The text must match exactly, count included, so a change in the server's spokespeople
        // for this county breaks this assertion.
        assertEquals("共1位代言人", ((TextView) county.findViewById(R.id.fragment_county_monkey_nengren_count)).getText().toString());
    }

    @After
    public void backToNationalHome() {
        // Switching county stores its ID in SharePreferenceUtil; resetting it to the empty string
        // here keeps a county chosen by one test from deciding where the next test's home opens.
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setCurrentCountyID("");
    }
}
