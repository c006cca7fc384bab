/*
 * Checks the main activity's home list. The tests cover the national rows and their taps,
 * switching to a county by tapping its row, a refresh that keeps that county, and the top bar's
 * left button returning to the national home. A county is removed from the mock server data to
 * reach the empty view and a reload, and the venue row is bound twice to check that its pager
 * keeps the swiped page. A new adapter on the RecyclerView marks a finished load throughout, and
 * @After clears the stored county ID so each test starts on the national home.
 */
package com.dorberix.zdyp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.countyhome.ActivityCountyInfo;
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailActivity;
import com.dorberix.zdyp.ui.goodslist.ActivityGoodsList;
import com.dorberix.zdyp.ui.homepage.HomePageFragment;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.utils.SharePreferenceUtil;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home page rows, switching county, back to the national home, pull to refresh, refusal. */
public class HomePageTest extends AppTestCase {

    private static TextView title(ActivityMain main) {
        return main.findViewById(R.id.library_topbar_title);
    }

    @Test
    public void homeShowsEveryRowTypeAndSwitchesCounty() {
        logout();
        ActivityMain main = launchToMain();
        RecyclerView list = main.findViewById(R.id.home_page_recycle);
        waitUntil("the home rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertEquals("县域优品", title(main).getText().toString());

        List<View> rows = Rows.bindAll(list);
        List<String> texts = Rows.texts(rows);
        for (String shown : new String[]{"县域场馆", "精彩视频", "清晨上山采古树春茶", "热卖商品", "遂昌番薯干", "全部场馆"}) {
            // Each string must equal a whole row text; the message lists every text found when one
            // is missing.
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }

        Rows.tappable(rows, "遂昌番薯干").performClick();
        Intent detail = startedFrom(main);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SPU1002", detail.getStringExtra("spu_sn"));
        // indexOfRow finds the 热卖商品 section's row so that its own more button is clicked.
        rows.get(indexOfRow(rows, "热卖商品")).findViewById(R.id.txtMoreDetail).performClick();
        assertEquals(ActivityGoodsList.class.getName(), startedFrom(main).getComponent().getClassName());

        // Switching county installs a new adapter, so the old one is kept to detect the change.
        RecyclerView.Adapter<?> national = list.getAdapter();
        Rows.tappable(rows, "澜沧县").performClick();
        waitUntil("the county home", () -> list.getAdapter() != national);
        assertEquals("澜沧县", title(main).getText().toString());
        // The chosen county is persisted as ID 2, which is why @After has to reset it.
        assertEquals("2", SharePreferenceUtil.getInstance(main).getCurrentCountyID());
        List<View> countyRows = Rows.bindAll(list);
        List<String> countyTexts = Rows.texts(countyRows);
        assertTrue(countyTexts.toString(), countyTexts.contains("景迈山普洱生茶") && !countyTexts.contains("遂昌番薯干"));
        countyRows.get(0).performClick();
        Intent county = startedFrom(main);
        assertEquals(ActivityCountyInfo.class.getName(), county.getComponent().getClassName());
        assertEquals("2", county.getStringExtra("countyId"));

        RecyclerView.Adapter<?> shown = list.getAdapter();
        // The cast assumes the fragment at index 0 is the home page and throws if it is not.
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().getFragments().get(0);
        home.onRefresh();
        // The refresh also installs a new adapter, and the title must still be 澜沧县 afterwards.
        waitUntil("the refreshed rows", () -> list.getAdapter() != shown);
        assertEquals("澜沧县", title(main).getText().toString());

        RecyclerView.Adapter<?> countyAdapter = list.getAdapter();
        main.findViewById(R.id.library_topbar_left).performClick();
        // The left button leads back to the national home, as the title 县域优品 and a third,
        // different adapter show.
        waitUntil("the national home again", () -> list.getAdapter() != countyAdapter);
        assertEquals("县域优品", title(main).getText().toString());
        assertNotSame(countyAdapter, list.getAdapter());
    }

    @Test
    public void refusedCountyHomeShowsEmptyViewAndReloads() throws Exception {
        logout();
        ActivityMain main = launchToMain();
        RecyclerView list = main.findViewById(R.id.home_page_recycle);
        waitUntil("the home rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        List<View> rows = Rows.bindAll(list);

        // This ServerData is not opened in try-with-resources; county 3 is put back in the finally
        // block, so the reload below and later tests see it even if an assertion fails.
        ServerData counties = new ServerData(server, "counties");
        Object county = counties.remove("3");
        View empty = main.findViewById(R.id.linEmpty);
        try {
            Rows.tappable(rows, "安吉县").performClick();
            waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
            assertEquals("县域不存在", ShadowToast.getTextOfLatestToast());
            // While the empty view is visible the refresh layout is GONE; the reload below must
            // reverse both.
            assertEquals(View.GONE, main.findViewById(R.id.act_homepage_refresh_layout).getVisibility());
        } finally {
            counties.put("3", county);
        }

        // County 3 is back in the server data by now, so the reload succeeds and shows 安吉县.
        main.findViewById(R.id.txtReload).performClick();
        waitUntil("the reloaded county home", () -> empty.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.act_homepage_refresh_layout).getVisibility());
        assertEquals("安吉县", title(main).getText().toString());
    }

    @Test
    public void venuePagesStayOnTheSwipedPageWhenTheRowIsBoundAgain() throws Exception {
        logout();
        try (ServerData counties = new ServerData(server, "counties")) {
            // Six extra copies of county 1 give enough venues that the venue pager needs two
            // pages, as asserted below.
            counties.copies("1", 6, "name", "新县");
            ActivityMain main = launchToMain();
            RecyclerView list = main.findViewById(R.id.home_page_recycle);
            waitUntil("the home rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
            RecyclerView.Adapter adapter = list.getAdapter();
            int venues = 0;
            while (adapter.getItemViewType(venues) != R.layout.view_holder_venue) venues++;
            // The holder is created and bound by hand so that the same holder can be bound a
            // second time.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, R.layout.view_holder_venue);
            adapter.bindViewHolder(holder, venues);
            ViewPager pages = holder.itemView.findViewById(R.id.view_home_viewflow_pager);
            assertEquals(2, pages.getAdapter().getCount());
            pages.setCurrentItem(1);
            // Rebinding the same holder at the same position must leave the pager on page 1 rather
            // than reset it to 0.
            adapter.bindViewHolder(holder, venues);
            assertEquals(1, pages.getCurrentItem());
        }
    }

    @After
    public void backToNationalHome() {
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setCurrentCountyID("");
    }

    /**
     * Returns the index of the first row whose own texts include the text, or -1; subList(i, i +
     * 1) limits Rows.texts to that one row.
     */
    private static int indexOfRow(List<View> rows, String text) {
        for (int i = 0; i < rows.size(); i++) {
            if (Rows.texts(rows.subList(i, i + 1)).contains(text)) {
                return i;
            }
        }
        return -1;
    }
}
