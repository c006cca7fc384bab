/*
 * Drives the goods search screen against the stub server. The goods list's search icon starts it,
 * and an empty keyword loads every goods on sale. A keyword narrows and pages the results, the
 * sales sort keeps it, a row opens goods detail, and an unmatched keyword shows the empty view. A
 * second test checks the list's two top-bar icons and that a sold-out row's cart icon only toasts.
 * Added goods are removed afterwards: the copies by ServerData's close, and the hand-put record in
 * a finally block.
 */
package com.dorberix.zdyp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.cart.CartActivity;
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailActivity;
import com.dorberix.zdyp.ui.goodslist.ActivityGoodsList;
import com.dorberix.zdyp.ui.search.ActivitySearchGoods;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Searching goods from the goods list's search icon; and the goods list's top bar and sold-out rows. */
public class SearchTest extends AppTestCase {

    /**
     * Types the keyword and fires the keyboard's search action on the field, so the search goes
     * through the screen's own editor-action handling.
     */
    private static void search(ActivitySearchGoods screen, String keyword) {
        EditText edit = screen.findViewById(R.id.act_search_top_edit);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFindsSortsPagesAndOpensGoods() throws Exception {
        logout();
        // Closing ServerData removes the fourteen copies even when an assertion fails, so later
        // tests see the seeded table.
        try (ServerData goods = new ServerData(server, "goods")) {
            // Makes fourteen copies of record 8, each field value being its prefix plus the copy
            // index: copy 3 gets id 9803, spu_sn SPU913 and name 遂昌样品3. With the three seeded 遂昌
            // goods this gives the seventeen matches checked below: a page of fifteen and a page
            // of two.
            goods.copies("8", 14, "spu_sn", "SPU91", "name", "遂昌样品", "active_time", "2017-01-01 00:00:0");
            ActivityGoodsList list = GoodsListTest.openGoodsList();
            list.topBarView.getTopbarRightLeftView().performClick();
            Intent intent = startedFrom(list);
            assertEquals(ActivitySearchGoods.class.getName(), intent.getComponent().getClassName());
            ActivitySearchGoods screen = Robolectric.buildActivity(ActivitySearchGoods.class, intent).setup().get();
            RecyclerView rv = screen.findViewById(R.id.act_goods_search_rv);

            // Opens with an empty keyword: the first page of every goods on sale, newest first.
            waitUntil("all goods", () -> rv.getAdapter() != null && GoodsListTest.names(rv).size() == 15);
            assertEquals("景迈山普洱生茶", GoodsListTest.names(rv).get(0));

            search(screen, "遂昌");
            // Waits on the first name, not the count: the list already holds fifteen goods from
            // the empty keyword, so a count of fifteen would not show that the 遂昌 results have
            // arrived.
            waitUntil("the first page of 遂昌", () -> GoodsListTest.names(rv).get(0).equals("遂昌菊米"));
            List<String> page1 = GoodsListTest.names(rv);
            assertEquals(15, page1.size());
            assertEquals(Arrays.asList("遂昌菊米", "遂昌长粽", "遂昌番薯干"), page1.subList(0, 3));
            // Asks for the next page directly instead of scrolling; its two goods are appended, so
            // 15 + 2 = 17.
            screen.onLoadMore();
            waitUntil("the second page", () -> GoodsListTest.names(rv).size() == 17);
            assertTrue(GoodsListTest.names(rv).get(16).startsWith("遂昌样品"));

            // The sort bar keeps the keyword.
            screen.findViewById(R.id.item_search_list_ordertype_saled).performClick();
            // Only the order changes to sales: the first two names are still 遂昌 goods, which shows
            // the keyword was kept.
            waitUntil("sorted by sales", () -> GoodsListTest.names(rv).get(0).equals("遂昌番薯干"));
            assertEquals(Arrays.asList("遂昌番薯干", "遂昌长粽"), GoodsListTest.names(rv).subList(0, 2));

            // Binds each row through the adapter, lets the looper idle so click handlers are set,
            // then taps the nearest clickable view around the name.
            Rows.tappable(Rows.bindAll(rv), "遂昌长粽").performClick();
            Intent detail = startedFrom(screen);
            assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail screen gets the goods' spu_sn, SPU1001 for 遂昌长粽.
            assertEquals("SPU1001", detail.getStringExtra("spu_sn"));

            // Nothing found: the empty view replaces the list.
            search(screen, "没有这种东西");
            waitUntil("the empty view", () -> screen.findViewById(R.id.goods_search_empty).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.act_goods_search_content_layout).getVisibility());
        }
    }

    /** The goods list's top bar opens the cart and search; a sold-out row's cart icon only says so. */
    @Test
    public void goodsListTopBarAndSoldOutRow() throws Exception {
        logout();
        try (ServerData goods = new ServerData(server, "goods")) {
            JsonObject soldOut;
            // Takes the lock as ServerData does, and deep-copies so the seeded record 8 stays
            // unchanged.
            synchronized (server.data()) {
                soldOut = ((JsonObject) goodsRecord("8")).deepCopy();
            }
            soldOut.addProperty("id", "98");
            soldOut.addProperty("spu_sn", "SPU98");
            soldOut.addProperty("name", "售罄菊米");
            soldOut.addProperty("active_time", "2019-01-01 00:00:00");
            soldOut.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 0);
            // put is not tracked for close, so the finally block below removes record 98 itself.
            goods.put("98", soldOut);
            try {
                ActivityGoodsList list = GoodsListTest.openGoodsList();
                list.topBarView.getTopbarRightView().performClick();
                assertEquals(CartActivity.class.getName(), startedFrom(list).getComponent().getClassName());
                list.topBarView.getTopbarRightLeftView().performClick();
                assertEquals(ActivitySearchGoods.class.getName(), startedFrom(list).getComponent().getClassName());

                RecyclerView rv = list.findViewById(R.id.act_goods_list_rv);
                waitUntil("the list", () -> rv.getAdapter() != null && GoodsListTest.names(rv).size() > 0);
                // The row as the list shows it: a row's binding sets its cart listener once attached.
                waitUntil("the first row laid out", () -> rv.getLayoutManager().findViewByPosition(0) != null);
                View row = rv.getLayoutManager().findViewByPosition(0);
                assertEquals("售罄菊米", ((android.widget.TextView) row.findViewById(R.id.goods_list_item_name)).getText().toString());
                assertEquals(View.VISIBLE, row.findViewById(R.id.goods_list_item_soldout).getVisibility());
                row.findViewById(R.id.goods_list__add_cart).performClick();
                assertEquals("该商品暂无库存", ShadowToast.getTextOfLatestToast());
                assertNull(org.robolectric.Shadows.shadowOf(list).getNextStartedActivity());
                assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            } finally {
                goods.remove("98");
            }
        }
    }

    /**
     * Reads the live goods map by reflection, as ServerData does; the caller holds the server's
     * data lock and copies the record before changing it.
     */
    @SuppressWarnings("unchecked")
    private static Object goodsRecord(String id) throws Exception {
        java.lang.reflect.Field field = server.data().getClass().getDeclaredField("goods");
        field.setAccessible(true);
        return ((java.util.Map<String, Object>) field.get(server.data())).get(id);
    }
}
