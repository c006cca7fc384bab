/*
 * Exercises the address list and the address editor against the test server. Addresses are created
 * and counted through the same API the app calls, activities are built from the intents that other
 * activities started, and results are handed back with receiveResult. The tall screen qualifier
 * keeps every row laid out, so the RecyclerView child counts used below cover the whole list: each
 * address has a row, plus one more. addressCount and visibleNames read the server after a step, so
 * UI checks are backed by what was stored.
 */
package com.dorberix.zdyp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.View;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.http.HttpNetWork;
import com.dorberix.zdyp.ui.address.ActivityAddress;
import com.dorberix.zdyp.ui.address.ActivityEditAddress;
import com.dorberix.zdyp.ui.order.MakeSureOrderActivity;
import com.google.gson.JsonObject;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The address list (choose, delete) and the address editor with its region picker. */
@Config(qualifiers = "w480dp-h2000dp")
public class AddressTest extends OrderTestCase {

    /**
     * Counts the current user's addresses on the server, independent of what any list shows.
     */
    private static int addressCount() {
        JsonObject list = data(call(HttpNetWork.getInstance().getPhemeApi().getAddressList()));
        return list.getAsJsonArray("addresses").size();
    }

    /** Taps the top bar's save button, which the user sees as "保存". */
    private static void save(Activity editor) {
        // Asserting the label first makes sure the right top bar button really is save before it
        // is clicked.
        TextView button = editor.findViewById(R.id.library_topbar_right);
        assertEquals("保存", button.getText().toString());
        button.performClick();
    }

    @Test
    public void confirmScreenOpensTheListToDeleteAndChooseAnAddress() throws Exception {
        freshUser();
        createAddress("陈一");
        createAddress("陈二");
        HashMap<String, String> buy = new HashMap<>();
        // Posting one unit of sku 1015 with cart_id 0 as a new order returns a key. The confirm
        // screen is then built with that key as its extra.
        buy.put("skus", "[{\"sku_id\":\"1015\",\"number\":1,\"cart_id\":0}]");
        String key = data(call(HttpNetWork.getInstance().getPhemeApi().ordersNew(buy))).get("key").getAsString();
        MakeSureOrderActivity confirm = Robolectric.buildActivity(MakeSureOrderActivity.class,
                new Intent().putExtra("key", key)).setup().get();
        RecyclerView preview = confirm.findViewById(R.id.home_page_recycle);
        waitUntil("the preview", () -> preview.getChildCount() > 0);
        // Clicking the first preview row must start the address list in choice mode.
        preview.getChildAt(0).performClick();
        Intent choose = startedFrom(confirm);
        assertTrue(choose.getBooleanExtra("choice_address", false));

        ActivityAddress addresses = Robolectric.buildActivity(ActivityAddress.class, choose).setup().get();
        RecyclerView list = addresses.findViewById(R.id.act_address_rv);
        // Each address has a row, and a hidden row ends the list.
        waitUntil("the addresses", () -> list.getChildCount() == 3);
        // A long press deletes a row once the dialog is confirmed. With two addresses, the child
        // count drops from 3 to 2 and the server keeps 1.
        list.getChildAt(0).performLongClick();
        confirmDialog();
        waitUntil("the deletion", () -> list.getChildCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, addressCount());

        // Which address was deleted is not assumed, so the remaining name is read from the list.
        String remaining = visibleTexts(list).contains("陈一") ? "陈一" : "陈二";
        list.getChildAt(0).performClick();
        assertTrue(addresses.isFinishing());
        // The list finishes with a result intent. That intent is then delivered by hand to the
        // confirm screen, which must show the remaining name.
        Intent result = shadowOf(addresses).getResultIntent();
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, result);
        waitUntil("the chosen address", () -> visibleTexts(preview).contains(remaining));
    }

    @Test
    public void editorChecksEmptyFieldsPicksARegionCreatesEditsAndDeletes() throws Exception {
        freshUser();
        createAddress("林一");
        ActivityAddress addresses = Robolectric.buildActivity(ActivityAddress.class).setup().get();
        RecyclerView list = addresses.findViewById(R.id.act_address_rv);
        waitUntil("the address", () -> list.getChildCount() == 2);
        addresses.findViewById(R.id.address_add_btn).performClick();
        Intent create = startedFrom(addresses);
        assertTrue(create.getBooleanExtra("isCreate", false));

        ActivityEditAddress editor = Robolectric.buildActivity(ActivityEditAddress.class, create).setup().get();
        // Each save with a field missing shows its own toast, in this order: name, mobile,
        // detailed address, then region. None of these saves stores anything, so the server still
        // holds one address.
        save(editor);
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.act_address_info_name)).setText("林二");
        save(editor);
        assertEquals("请填写收货人手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.act_address_info_mobile)).setText("13912345678");
        save(editor);
        assertEquals("请填详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.act_address_info_address)).setText("竹海路8号");
        save(editor);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        assertEquals(1, addressCount());

        // The region popup uses a single list for three levels. The first tap picks a province and
        // cities replace it, the second picks a city and counties follow, and picking a county
        // closes the popup and fills the city field with the joined names.
        editor.findViewById(R.id.act_address_info_city_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView regions = popup.getContentView().findViewById(R.id.view_region_list);
        waitUntil("the provinces", () -> regions.getChildCount() == 3);
        regions.getChildAt(0).performClick();              // 浙江省
        waitUntil("the cities", () -> regions.getChildCount() == 3 && visibleTexts(regions).contains("丽水市"));
        regions.getChildAt(1).performClick();              // 丽水市
        waitUntil("the counties", () -> visibleTexts(regions).contains("遂昌县"));
        regions.getChildAt(1).performClick();              // 遂昌县
        assertFalse(popup.isShowing());
        assertEquals("浙江省丽水市遂昌县", ((TextView) editor.findViewById(R.id.act_address_info_city)).getText().toString());

        save(editor);
        waitUntil("the new address saved", editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The result is delivered by hand. After RESULT_OK the list reloads to two address rows
        // plus the end row.
        shadowOf(addresses).receiveResult(create, Activity.RESULT_OK, null);
        waitUntil("the reloaded list", () -> list.getChildCount() == 3);
        JsonObject saved = data(call(HttpNetWork.getInstance().getPhemeApi().getAddressList())).getAsJsonArray("addresses")
                .get(1).getAsJsonObject();
        assertEquals("林二", saved.get("consignee").getAsString());
        // The new address is at index 1 of the server list, and its district_id must be 122 for
        // the region picked above.
        assertEquals("122", saved.get("district_id").getAsString());

        // The row is found by its consignee name, so its position in the list is not assumed.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains("林二")) {
                row = list.getChildAt(i);
            }
        }
        row.performClick();
        Intent edit = startedFrom(addresses);
        // The default of true means a missing extra would also fail this check; only an explicit
        // false passes.
        assertFalse(edit.getBooleanExtra("isCreate", true));
        ActivityEditAddress editing = Robolectric.buildActivity(ActivityEditAddress.class, edit).setup().get();
        assertEquals("浙江省丽水市遂昌县", ((TextView) editing.findViewById(R.id.act_address_info_city)).getText().toString());
        ((EditText) editing.findViewById(R.id.act_address_info_name)).setText("林三");
        save(editing);
        waitUntil("the edit saved", editing::isFinishing);
        // visibleNames returns the whole address list JSON as text, so this checks that the server
        // stored the edited name.
        assertTrue(visibleNames().contains("林三"));

        // A second editor is built from the same edit intent. Its delete button, once confirmed,
        // removes that address, and one address remains.
        ActivityEditAddress deleting = Robolectric.buildActivity(ActivityEditAddress.class, edit).setup().get();
        deleting.findViewById(R.id.address_delete_btn).performClick();
        confirmDialog();
        waitUntil("the deletion", deleting::isFinishing);
        assertEquals(1, addressCount());
    }

    private static String visibleNames() {
        return data(call(HttpNetWork.getInstance().getPhemeApi().getAddressList())).toString();
    }
}
