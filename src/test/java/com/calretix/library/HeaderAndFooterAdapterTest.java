/*
 * Wraps the like list's likeAdapter in HeaderAndFooterAdapter with one TextView header and one
 * BaseViewNoMore footer. It lays the list out at a fixed size and checks the children come in the
 * order header, items, footer. It then inserts through the inner adapter alone and checks the row
 * appears shifted past the header. Finally it removes the footer and checks only header and items
 * remain.
 */
package com.calretix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calretix.library.base.BaseViewNoMore;
import com.calretix.library.custom.recycler_headandfoot.HeaderAndFooterAdapter;
import com.calretix.library.http.JsonUtils;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.ui.mylike.likeAdapter;
import com.dorberix.zdyp.ui.mylike.model.Mlike;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** HeaderAndFooterAdapter around the like list's adapter, with the "no more" footer the screens add. */
public class HeaderAndFooterAdapterTest extends AppTestCase {

    /**
     * Builds a like through the app's own parser. Only the nickname varies, so each row can be
     * told apart by its first visible text.
     */
    private static Mlike.DataBean like(String nickname) throws Exception {
        return JsonUtils.fromJsonDate("{\"relation_id\":\"1\",\"show_date\":\"今天\",\"operate_user\":{\"nickname\":\""
                + nickname + "\"},\"operate_video\":{}}", Mlike.DataBean.class);
    }

    @Test
    public void placesHeadersItemsAndFootersAndFollowsTheInnerAdapter() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Mlike.DataBean> items = new ArrayList<>();
        items.add(like("甲"));
        items.add(like("乙"));
        likeAdapter inner = new likeAdapter(activity, items, id -> { }, false);
        HeaderAndFooterAdapter<RecyclerView.ViewHolder> adapter = new HeaderAndFooterAdapter<>(inner);
        TextView header = new TextView(activity);
        header.setText("头部");
        adapter.addHeaderView(header);
        BaseViewNoMore noMore = new BaseViewNoMore(activity);
        adapter.addFootView(noMore);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measure and layout must run before getChildAt returns any rows.
        layout(list);

        // 1 header + 2 items + 1 footer = 4.
        assertEquals(4, adapter.getItemCount());
        assertSame(header, list.getChildAt(0));
        // If the check fails, the assertion message prints all of that row's visible texts.
        assertTrue(visibleTexts(list.getChildAt(1)).toString(), visibleTexts(list.getChildAt(1)).get(0).startsWith("甲"));
        assertTrue(visibleTexts(list.getChildAt(2)).get(0).startsWith("乙"));
        assertSame(noMore, list.getChildAt(3));

        // the inner adapter's insert lands after the header
        items.add(0, like("丙"));
        // Only the inner adapter is notified, so the wrapper must pass the change on shifted by
        // the header count: inner position 0 becomes adapter position 1.
        inner.notifyItemInserted(0);
        layout(list);
        // 1 header + 3 items + 1 footer = 5, which moves the footer to child 4.
        assertEquals(5, adapter.getItemCount());
        assertSame(header, list.getChildAt(0));
        assertTrue(visibleTexts(list.getChildAt(1)).get(0).startsWith("丙"));
        assertSame(noMore, list.getChildAt(4));

        adapter.removeFootView(0);
        // The full refresh makes the list drop the footer's row before the next layout.
        adapter.notifyDataSetChanged();
        layout(list);
        assertEquals(0, adapter.getFootersCount());
        // 1 header + 3 items leaves 4 children, with 乙 last at child 3 because 丙 was inserted
        // before it.
        assertEquals(4, list.getChildCount());
        assertTrue(visibleTexts(list.getChildAt(3)).get(0).startsWith("乙"));
    }

    private static void layout(RecyclerView list) {
        // An exact 1080 by 5000 size leaves room for every row, so each child index matches its
        // adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }
}
