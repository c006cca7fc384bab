/*
 * Opens a spokesperson's fans screen from the Me tab and checks its paging. Fans bound on the stub
 * server fill a first page of fifteen, and load-more appends the rest plus an end footer. A
 * spokesperson with no fans gets the empty view instead of the list.
 */
package com.dorberix.zdyp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.me.ActivityFans;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A spokesperson's fans, fifteen a page; one with none sees the empty view. */
public class FansTest extends MeTestCase {

    @Test
    public void fansArePagedAndTheNextPageIsAppended() throws Exception {
        // Sixteen new fans of spokesperson 2 (竹乡阿梅), besides the seeded one.
        for (int i = 0; i < 16; i++) {
            // Mobiles run from 13940000100 to 13940000115. Each fan gets a distinct binding
            // minute, 10:00 to 10:15, set under the data lock because the server reads these
            // records.
            JsonObject fan = registerAccount(String.format("139400001%02d", i), "123456");
            synchronized (server.data()) {
                fan.addProperty("binding_genius_id", "2");
                fan.addProperty("binding_time", String.format("2018-07-01 10:%02d:00", i));
            }
        }
        loginAs("13800000003", "123456");
        ActivityFans fans = Robolectric.buildActivity(ActivityFans.class,
                openFromMeTab(R.id.self_center_fans_layout)).setup().get();
        RecyclerView list = fans.findViewById(R.id.act_fans_rv);
        // Waits for at least fifteen, then asserts exactly fifteen, the page size.
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 15);
        assertEquals(15, list.getAdapter().getItemCount());
        // 用户0115 is the fan with i = 15.
        assertTrue(visibleTexts(list).contains("用户0115"));

        fans.onLoadMore();
        // Waits either for the seeded fan 小张 to show or for the count to pass seventeen.
        waitUntil("the second page", () -> visibleTexts(fans.getWindow().getDecorView()).contains("小张")
                || list.getAdapter().getItemCount() > 17);
        // 17 fans and the end footer.
        assertEquals(18, list.getAdapter().getItemCount());
    }

    @Test
    public void spokespersonWithoutFansSeesTheEmptyView() throws Exception {
        loginAs("13800000004", "123456");
        ActivityFans fans = Robolectric.buildActivity(ActivityFans.class,
                openFromMeTab(R.id.self_center_fans_layout)).setup().get();
        waitUntil("the empty view", () -> fans.findViewById(R.id.fans_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fans.findViewById(R.id.act_fans_content_layout).getVisibility());
    }
}
