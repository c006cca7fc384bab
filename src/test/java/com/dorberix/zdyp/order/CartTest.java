/*
 * Checks the cart tab inside ActivityMain end to end against the stub server. The test adds two
 * SKUs from different counties and opens the tab through the bottom navigation. It then selects
 * one line, raises its quantity, deletes the other line by long press and checks out, reading the
 * total and the free-shipping hint from the footer. Checkout is judged by the intent ActivityMain
 * starts, which must open MakeSureOrderActivity with a non-empty key.
 */
package com.dorberix.zdyp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.cart.CartFragment;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.order.MakeSureOrderActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The cart tab groups lines by county, selects, steps quantities, deletes and checks out. */
@Config(qualifiers = "w480dp-h2000dp")
public class CartTest extends OrderTestCase {

    /**
     * Selecting the dashboard item swaps in the cart fragment; idling the main looper lets that
     * transaction commit before the fragment manager is searched.
     */
    private CartFragment openCartTab(ActivityMain main) {
        android.support.design.widget.BottomNavigationView nav = main.findViewById(R.id.nag_act_main_navigation);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CartFragment cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                cart = (CartFragment) f;
            }
        }
        // The last CartFragment found is kept; with none, getView below throws
        // NullPointerException.
        CartFragment found = cart;
        RecyclerView list = found.getView().findViewById(R.id.rvCart);
        // Waits only for adapter items, not for laid-out children; the caller waits for the layout
        // itself.
        waitUntil("the cart rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return found;
    }

    private static View row(RecyclerView list, String skuName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (visibleTexts(child).contains(skuName)) {
                return child;
            }
        }
        throw new AssertionError("no row " + skuName + " in " + visibleTexts(list));
    }

    @Test
    public void cartTabGroupsSelectsStepsDeletesAndChecksOut() throws Exception {
        String mobile = freshUser();
        addCart("1001", 2);   // 遂昌长粽 39.90, county 遂昌县
        addCart("1011", 1);   // 安吉白茶 198.00, county 安吉县
        ActivityMain main = launchToMain();
        CartFragment cart = openCartTab(main);
        View root = cart.getView();
        RecyclerView list = root.findViewById(R.id.rvCart);
        // Four children: one county header and one line for each of the two counties.
        waitUntil("rows laid out", () -> list.getChildCount() == 4);
        List<String> texts = visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("遂昌县") && texts.contains("安吉县"));

        row(list, "遂昌长粽").findViewById(R.id.lin_select).performClick();
        TextView total = root.findViewById(R.id.txtTotalPrice);
        TextView baoyou = root.findViewById(R.id.txtBaoYou);
        // 2 × 39.90 = 79.80, shown with two spaces after the currency sign.
        waitUntil("the selected total", () -> total.getText().toString().equals("¥  79.80"));
        // The hint gives what is left to reach free shipping: 79.80 + 19.20 = 99.00.
        assertEquals("再买 ¥19.20可包邮", baoyou.getText().toString());

        // Plus raises the line to 3, so 3 × 39.90 = 119.70, which passes 99.00 and the hint turns
        // to free shipping.
        row(list, "遂昌长粽").findViewById(R.id.view_goods_num_jia).performClick();
        waitUntil("the new quantity", () -> total.getText().toString().equals("¥  119.70"));
        assertEquals("已包邮", baoyou.getText().toString());
        assertTrue(visibleTexts(row(list, "遂昌长粽")).contains("3"));

        // A long press on the goods info opens a confirm dialog; the line is deleted only after
        // confirmDialog presses its confirm button.
        row(list, "安吉白茶").findViewById(R.id.rl_goods_info).performLongClick();
        confirmDialog();
        // Two children remain: the other county's header and its line.
        waitUntil("the line deleted", () -> list.getChildCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The selected line is still in the cart, so checkout goes ahead; the wait covers the
        // request made before the next screen starts.
        root.findViewById(R.id.btnCheckOut).performClick();
        waitUntil("the confirm screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = startedFrom(main);
        assertEquals(MakeSureOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key").length() > 0);
    }
}
