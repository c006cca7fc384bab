/*
 * Inflates the like-list screen's StatefulLayout and steps it through the loading, empty, error,
 * offline and location-off states. After each step it checks the visible texts, the error flag and
 * the loading option. It also checks that the retry button calls the listener given to it. At the
 * end, showContent must bring back the content child while a view the screen hid itself stays
 * hidden.
 */
package com.calretix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.calretix.library.custom.stateful.StatefulLayout;
import com.dorberix.zdyp.AppTestCase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

/** StatefulLayout as the app's screens hold it: inflated from the like-list screen's layout. */
public class StatefulLayoutTest extends AppTestCase {

    @Test
    public void switchesBetweenContentAndEachState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatefulLayout layout = (StatefulLayout) LayoutInflater.from(activity)
                .inflate(com.dorberix.zdyp.R.layout.act_like_list, null);
        // The first child is treated as the content that each state hides.
        View content = layout.getChildAt(0);
        View topBar = layout.findViewById(com.dorberix.zdyp.R.id.act_orderlist_topview);
        // The top bar is hidden beforehand, so the end of the test can check that showContent
        // restores the earlier visibility instead of showing every child.
        topBar.setVisibility(View.GONE);

        layout.showLoading("加载中");
        assertTrue(layout.getOptions().isLoading());
        assertFalse(layout.doesShowError());
        assertEquals(View.GONE, content.getVisibility());
        // Only the loading text is visible, because the content is gone and the top bar is hidden.
        assertEquals(Collections.singletonList("加载中"), visibleTexts(layout));

        layout.showEmpty("暂无数据", "去逛逛");
        // Switching to another state clears the loading option.
        assertFalse(layout.getOptions().isLoading());
        assertEquals(Arrays.asList("暂无数据", "去逛逛"), visibleTexts(layout));

        // A one-element array lets the lambda change the count.
        int[] clicks = new int[1];
        layout.showError("网络错误", v -> clicks[0]++);
        assertTrue(layout.doesShowError());
        assertEquals(Arrays.asList("网络错误", "重试"), visibleTexts(layout));
        // Clicking the retry button must call the listener given to showError once.
        button(layout).performClick();
        assertEquals(1, clicks[0]);

        layout.showOffline("没有网络", v -> clicks[0]++);
        // Offline is a separate state: the error flag is false even though the same retry button
        // shows.
        assertFalse(layout.doesShowError());
        assertEquals(Arrays.asList("没有网络", "重试"), visibleTexts(layout));

        // With a null listener only the text shows, and no retry button appears.
        layout.showLocationOff("定位未开启", null);
        assertEquals(Collections.singletonList("定位未开启"), visibleTexts(layout));

        // content comes back as it was: the hidden top bar stays hidden
        layout.showContent();
        assertFalse(layout.getOptions().isLoading());
        assertFalse(layout.doesShowError());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, topBar.getVisibility());
        // The retry button goes hidden along with the state views.
        assertEquals(View.GONE, button(layout).getVisibility());

        layout.showError("出错了", null);
        // The variant without animation must also show the content and clear the error flag.
        layout.showContentNoAnimal();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertFalse(layout.doesShowError());
    }

    private static Button button(StatefulLayout layout) {
        // In package com.calretix.library, R resolves to the library's own R, which holds the
        // stateful button's id.
        return (Button) layout.findViewById(R.id.library_stateful_button);
    }
}
