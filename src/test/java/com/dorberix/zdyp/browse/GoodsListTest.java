/*
 * Tests ActivityGoodsList, reached by clicking txtMoreDetail on the home row that shows 热卖商品 and
 * building the list from the resulting Intent. names collects the goods names of the bound rows in
 * order. The single test adds ten generated goods so that the list runs past one page. It then
 * checks the first page of 15, a load-more that fails followed by one that works, the sales order,
 * the price order in both directions, the default order, and the spu_sn carried by a row tap.
 */
package com.dorberix.zdyp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailActivity;
import com.dorberix.zdyp.ui.goodslist.ActivityGoodsList;
import com.dorberix.zdyp.ui.main.ActivityMain;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The goods list from the home page's "more" — four sort orders, paging, its taps. */
public class GoodsListTest extends AppTestCase {

    /** From app start: the "more" of the home page's goods section. */
    static ActivityGoodsList openGoodsList() {
        ActivityMain main = launchToMain();
        RecyclerView home = main.findViewById(R.id.home_page_recycle);
        waitUntil("the home rows", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        // Every bound row is checked, and the click goes to the more button of each row whose
        // texts include 热卖商品; the started Intent is read once the loop ends.
        for (View row : Rows.bindAll(home)) {
            if (Rows.texts(java.util.Collections.singletonList(row)).contains("热卖商品")) {
                row.findViewById(R.id.txtMoreDetail).performClick();
            }
        }
        return Robolectric.buildActivity(ActivityGoodsList.class, startedFrom(main)).setup().get();
    }

    /** The goods names the list shows, in order. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : Rows.bindAll(list)) {
            // Rows without a goods_list_item_name view are skipped, so the result holds goods
            // names only.
            TextView name = row.findViewById(R.id.goods_list_item_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void goodsListSortsPagesAndOpensGoods() throws Exception {
        logout();
        try (ServerData goods = new ServerData(server, "goods")) {
            // Each of the ten copies of goods 8 gets its index appended to every value, giving
            // spu_sn SPU900 to SPU909, names 菊米样品0 to 菊米样品9, and sale counts 10 to 19.
            goods.copies("8", 10, "spu_sn", "SPU90", "name", "菊米样品", "active_time", "2017-01-01 00:00:0", "sale_count", "1");
            ActivityGoodsList screen = openGoodsList();
            RecyclerView list = screen.findViewById(R.id.act_goods_list_rv);
            // A page is 15 goods, so the first load stops at 15 even though more exist.
            waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 15);
            List<String> page1 = names(list);
            assertEquals(15, page1.size());
            assertEquals("景迈山普洱生茶", page1.get(0));

            // A load-more that fails asks for the same page again the next time.
            offline(() -> {
                // Inside offline the load-more request fails; the wait ends once the latest dialog
                // is no longer showing.
                screen.onLoadMore();
                waitUntil("the failed load-more", () -> !ShadowDialog.getLatestDialog().isShowing());
                return null;
            });
            // Because the failed call did not move the list past page one, this call fetches page
            // two: 17 names in all, 15 from the first page and 2 from the second, the last being
            // 菊米样品0.
            screen.onLoadMore();
            waitUntil("the second page", () -> names(list).size() > 15);
            List<String> all = names(list);
            assertEquals(17, all.size());
            assertEquals("菊米样品0", all.get(16));

            View sort = screen.findViewById(R.id.act_goods_sort_layout);
            sort.findViewById(R.id.item_search_list_ordertype_saled).performClick();
            // A new sort order reloads from page one, which is why the size is back to 15.
            waitUntil("sorted by sales", () -> names(list).get(0).equals("遂昌番薯干"));
            assertEquals(15, names(list).size());
            assertEquals("安吉冬笋", names(list).get(1));
            // The price tab toggles: the first tap puts the cheapest first, the second tap on the
            // same tab puts the dearest first.
            sort.findViewById(R.id.item_search_list_ordertype_price).performClick();
            waitUntil("cheapest first", () -> names(list).get(0).equals("遂昌番薯干"));
            assertEquals("遂昌长粽", names(list).get(1));
            sort.findViewById(R.id.item_search_list_ordertype_price).performClick();
            waitUntil("dearest first", () -> names(list).get(0).equals("景迈山普洱生茶"));
            sort.findViewById(R.id.item_search_list_ordertype_default).performClick();
            // The default order is checked on its first two names, since 景迈山普洱生茶 also tops the
            // dearest-first order.
            waitUntil("newest first", () -> names(list).get(0).equals("景迈山普洱生茶") && names(list).get(1).equals("遂昌菊米"));

            List<View> rows = Rows.bindAll(list);
            Rows.tappable(rows, "遂昌菊米").performClick();
            Intent detail = startedFrom(screen);
            assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("SPU1003", detail.getStringExtra("spu_sn"));
        }
    }
}
