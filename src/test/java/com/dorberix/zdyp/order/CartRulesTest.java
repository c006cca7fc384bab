/*
 * Drives CartActivity against the stub server's cart to check how it treats lines that cannot be
 * bought. The one test fills a fresh user's cart with one line through the add-to-cart endpoint
 * and three more written straight into the server store. It opens the screen from the intent
 * IntentTools starts, then clicks select, minus, plus, select-all and checkout. Each outcome is
 * read from the latest toast or from a row's visible texts, and rows are looked up by SKU name so
 * each check hits the right line whatever the group order.
 */
package com.dorberix.zdyp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.cart.CartActivity;
import com.dorberix.zdyp.utils.IntentTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The cart's rules in CartActivity: lines that cannot be bought, quantity bounds, checkout with nothing chosen. */
@Config(qualifiers = "w480dp-h2000dp")
public class CartRulesTest extends OrderTestCase {

    /**
     * Scans only the laid-out children, not the adapter's items, so the row must be on screen; on
     * a miss it fails with every visible text listed.
     */
    private static View row(RecyclerView list, String skuName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(skuName)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + skuName + " in " + visibleTexts(list));
    }

    @Test
    public void unbuyableLinesRefuseSelectionAndQuantitiesStayWithinBounds() throws Exception {
        // freshUser also logs the account in, so addCart below fills its cart, and putCartLine
        // needs the mobile to look up the owner id.
        String mobile = freshUser();
        addCart("1015", 1);               // 遂昌菊米
        putCartLine(mobile, "1013", 1);   // 安吉冬笋, out of stock
        putCartLine(mobile, "1014", 1);   // 竹炭牙刷, off sale
        // Stored with a quantity of 999, so the row shows the stock-shortage label instead of
        // being refused when added.
        putCartLine(mobile, "1012", 999); // 安吉白茶, more than its stock

        // A bare Activity acts as the caller; startedFrom turns the intent it started into
        // CartActivity's intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentTools.Companion.gotoCartsList(from);
        CartActivity cartScreen = Robolectric.buildActivity(CartActivity.class, startedFrom(from)).setup().get();
        RecyclerView list = cartScreen.findViewById(R.id.rvCart);
        // 遂昌县, 安吉县 and the off-sale group, with their four lines.
        waitUntil("the cart rows", () -> list.getChildCount() == 7);
        assertTrue(visibleTexts(row(list, "安吉冬笋")).contains("暂无库存"));
        assertTrue(visibleTexts(row(list, "竹炭牙刷")).contains("已下架"));
        assertTrue(visibleTexts(row(list, "安吉白茶")).contains("库存不足"));

        // Selecting an off-sale or out-of-stock line selects nothing and only toasts the same
        // label its row shows.
        row(list, "竹炭牙刷").findViewById(R.id.lin_select).performClick();
        assertEquals("已下架", ShadowToast.getTextOfLatestToast());
        row(list, "安吉冬笋").findViewById(R.id.lin_select).performClick();
        assertEquals("暂无库存", ShadowToast.getTextOfLatestToast());

        // Both select clicks were refused, so nothing is chosen and checkout is refused with a
        // toast.
        cartScreen.findViewById(R.id.btnCheckOut).performClick();
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        // This line was added with quantity 1, so minus hits the lower bound and the count stays
        // at 1.
        row(list, "遂昌菊米").findViewById(R.id.view_goods_num_jian).performClick();
        assertEquals("数量不能少于1件", ShadowToast.getTextOfLatestToast());

        // A line above its stock steps down to the stock at once, and can then be bought.
        row(list, "安吉白茶").findViewById(R.id.view_goods_num_jian).performClick();
        // Waits because the step down to the stock is applied asynchronously, and the label clears
        // only once it lands.
        waitUntil("the line back within stock", () -> !visibleTexts(row(list, "安吉白茶")).contains("库存不足"));
        // Now at exactly its stock, one plus goes over it again and is refused.
        row(list, "安吉白茶").findViewById(R.id.view_goods_num_jia).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // Select-all takes only buyable lines; a total other than zero proves at least one was
        // selected.
        cartScreen.findViewById(R.id.rlSelectAll).performClick();
        waitUntil("all buyable lines selected", () -> !((android.widget.TextView) cartScreen.findViewById(R.id.txtTotalPrice))
                .getText().toString().equals("¥  0.00"));
        assertFalse(visibleTexts(list).contains("库存不足"));
    }
}
