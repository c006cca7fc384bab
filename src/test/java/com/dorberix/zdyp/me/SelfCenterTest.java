/*
 * Drives the Me tab under Robolectric against the test server. Accounts and orders are seeded on
 * the server first, then the tab is opened and rows are tapped, and the started intents, texts and
 * badges that follow are checked. The badge helper reads a badge's text by reflection from the
 * row's parent. addOrders writes order records straight into the server's order map while holding
 * a lock on the server's data. Each test sets its own login state first, because the header, the
 * visible rows and where a row leads all depend on it.
 */
package com.dorberix.zdyp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.address.ActivityEditAddress;
import com.dorberix.zdyp.ui.login.Login;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.me.ActivityFans;
import com.dorberix.zdyp.ui.me.ActivityGift;
import com.dorberix.zdyp.ui.me.ActivityInCome;
import com.dorberix.zdyp.ui.me.ActivityPersonInfo;
import com.dorberix.zdyp.ui.me.SelfCenterFragment;
import com.dorberix.zdyp.ui.order.OrderListActivity;
import com.dorberix.zdyp.ui.setting.ActivitySetting;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab, logged out and logged in, its order badges and the rows it opens. */
public class SelfCenterTest extends MeTestCase {

    /**
     * Rows that must start Login with isNeedBack set while logged out. Settings is not listed
     * because it opens without a login.
     */
    private static final int[] GATED_ROWS = {R.id.self_center_person_info_layout, R.id.self_center_msg_icon,
            R.id.self_center_fans_layout, R.id.self_center_income_layout, R.id.self_center_gift_layout,
            R.id.self_center_all_orders_layout, R.id.self_center_waitpay_layout, R.id.self_center_waitship_layout,
            R.id.self_center_waitconfirm_layout, R.id.self_center_address_layout};

    /** The text of the badge drawn on a row, or null while it is hidden. */
    private static String badge(View root, int id) throws Exception {
        // The badge is looked for among the siblings of the row view, so it has to sit in the same
        // parent. If that parent has no QBadgeView, the result is null, the same as a hidden
        // badge.
        ViewGroup container = (ViewGroup) root.findViewById(id).getParent();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof q.rorbin.badgeview.QBadgeView) {
                // The text comes from the private field mBadgeText. If that field is absent,
                // getDeclaredField throws NoSuchFieldException and the test fails.
                Field f = child.getClass().getDeclaredField("mBadgeText");
                f.setAccessible(true);
                // A badge view that exists but is not VISIBLE counts as absent, so callers get
                // null in both cases.
                return child.getVisibility() == View.VISIBLE ? (String) f.get(child) : null;
            }
        }
        return null;
    }

    /**
     * Seeds count orders of one state for one user. The order number joins the prefix, user id,
     * state and index. For userId 7, state wait_pay and count 2 this gives ME7wait_pay0 and
     * ME7wait_pay1, so calling again with the same arguments overwrites those records rather than
     * adding new ones.
     */
    private static void addOrders(String userId, String state, int count) {
        // Synchronizing on the server's data object keeps these map writes from interleaving with
        // other code that locks the same object.
        synchronized (server.data()) {
            Map<String, JsonObject> orders = server.orders();
            for (int i = 0; i < count; i++) {
                JsonObject o = new JsonObject();
                String sn = "ME" + userId + state + i;
                o.addProperty("id", sn);
                o.addProperty("order_sn", sn);
                o.addProperty("user_id", userId);
                o.addProperty("type", "goods");
                o.addProperty("state", state);
                o.addProperty("created_at", "2018-06-01 10:00:00");
                // close_at is in epoch seconds, one hour after the moment of seeding.
                o.addProperty("close_at", System.currentTimeMillis() / 1000 + 3600);
                o.add("lines", new JsonArray());
                o.add("packages", new JsonArray());
                orders.put(sn, o);
            }
        }
    }

    @Test
    public void loggedOutRowsGoToLoginThenLoggingInShowsTheUserAndOrderBadges() throws Exception {
        // The account gets 100 unpaid orders and 3 awaiting delivery before logging out, so the
        // badges can only be checked after the later login.
        JsonObject user = registerAccount("13940000001", "123456");
        addOrders(user.get("id").getAsString(), "wait_pay", 100);
        addOrders(user.get("id").getAsString(), "wait_deliver", 3);
        logout();
        View root = openMeTab();
        ActivityMain main = controller.get();

        // Logged out, the header shows the login prompt in place of a name, and the fans row is
        // hidden.
        assertEquals("登录/注册", text(root, R.id.self_center_name));
        assertEquals(View.GONE, root.findViewById(R.id.self_center_fans_layout).getVisibility());
        // One started intent is read back per tap, so a row that started nothing or started two
        // screens would fail or shift the checks that follow.
        for (int id : GATED_ROWS) {
            tap(root, id);
            Intent intent = startedFrom(main);
            assertEquals(Login.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getBooleanExtra("isNeedBack", false));
        }
        tap(root, R.id.self_center_setting_layout);
        assertEquals(ActivitySetting.class.getName(), startedFrom(main).getComponent().getClassName());

        // Back from the login screen: the tab resumes and loads the user.
        loginAs("13940000001", "123456");
        controller.pause().resume();
        // The name arrives asynchronously, so the test polls for it before checking any badges.
        waitUntil("the user's name", () -> text(root, R.id.self_center_name).equals("用户0001"));
        // 100 unpaid orders show as 99+, so the badge caps its text. The 3 orders awaiting
        // delivery show as is, and having no wait_confirm orders leaves that badge hidden.
        assertEquals("99+", badge(root, R.id.self_center_waitpay_layout));
        assertEquals("3", badge(root, R.id.self_center_waitship_layout));
        assertEquals(null, badge(root, R.id.self_center_waitconfirm_layout));

        // With no address yet, the address row opens the editor in create mode.
        tap(root, R.id.self_center_address_layout);
        Intent address = startedFrom(main);
        assertEquals(ActivityEditAddress.class.getName(), address.getComponent().getClassName());
        assertTrue(address.getBooleanExtra("isCreate", false));

        // Logging out in settings clears the tab again.
        logout();
        // This second pause and resume after logout is what the header check below waits on; the
        // unpaid badge must then be gone.
        controller.pause().resume();
        waitUntil("the logged-out header", () -> text(root, R.id.self_center_name).equals("登录/注册"));
        assertEquals(null, badge(root, R.id.self_center_waitpay_layout));
    }

    @Test
    public void rowsThatPassOnTheUsersDataWaitForIt() throws Exception {
        loginAs("13800000002", "123456");
        // The tab is opened inside offline, so both rows are tapped before any user data has
        // arrived. Neither tap may start an activity.
        View root = offline(this::openMeTab);
        tap(root, R.id.self_center_person_info_layout);
        tap(root, R.id.self_center_address_layout);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void loggedInSpokespersonRowsOpenTheirScreens() throws Exception {
        // This account must already have fans, at least 20.0 income and a reward_money value on
        // the server, since the counts below are read against them.
        loginAs("13800000002", "123456");
        View root = openMeTab();
        ActivityMain main = controller.get();
        waitUntil("the user's name", () -> text(root, R.id.self_center_name).equals("茶农老王"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.self_center_fans_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.self_center_income_layout).getVisibility());
        // Fans and income are checked only as lower bounds, while the gift count must equal the
        // server's reward_money string exactly.
        assertTrue(Integer.parseInt(text(root, R.id.self_center_fans_count)) >= 1);
        assertTrue(Double.parseDouble(text(root, R.id.self_center_income_count)) >= 20.0);
        assertEquals(server.userByMobile("13800000002").get("reward_money").getAsString(), text(root, R.id.self_center_gift_count));

        tap(root, R.id.self_center_person_info_layout);
        Intent info = startedFrom(main);
        assertEquals(ActivityPersonInfo.class.getName(), info.getComponent().getClassName());
        // The person info screen receives the user's data as a string extra, and that string has
        // to contain the loaded name.
        assertTrue(info.getStringExtra("data").contains("茶农老王"));
        // opened and rows are parallel arrays, so index i of each pairs a row with the screen it
        // must open.
        Class<?>[] opened = {ActivityFans.class, ActivityInCome.class, ActivityGift.class};
        int[] rows = {R.id.self_center_fans_layout, R.id.self_center_income_layout, R.id.self_center_gift_layout};
        for (int i = 0; i < rows.length; i++) {
            tap(root, rows[i]);
            assertEquals(opened[i].getName(), startedFrom(main).getComponent().getClassName());
        }
        // These are the order list types, by position. The unpaid row passes wait_paid, which is
        // not the wait_pay state string used when seeding orders.
        String[] types = {"all", "wait_paid", "wait_deliver", "wait_confirm"};
        int[] orderRows = {R.id.self_center_all_orders_layout, R.id.self_center_waitpay_layout,
                R.id.self_center_waitship_layout, R.id.self_center_waitconfirm_layout};
        for (int i = 0; i < orderRows.length; i++) {
            tap(root, orderRows[i]);
            Intent intent = startedFrom(main);
            assertEquals(OrderListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("orderType"));
        }

        // Help asks for the phone permission first, then offers the service number.
        tap(root, R.id.self_center_help_layout);
        // Without CALL_PHONE the first tap only shows a toast. Granting the permission on the
        // shadow application lets the second tap open the dialog.
        assertEquals("请开启拨打电话权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(root, R.id.self_center_help_layout);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("联系客服"));
    }
}
