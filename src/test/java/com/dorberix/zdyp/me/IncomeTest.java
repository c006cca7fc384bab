/*
 * Logs in as a seeded spokesperson, opens the income screen and changes the month through the
 * popup month list. It checks that the list's header and items follow the chosen month and that
 * the popup closes.
 */
package com.dorberix.zdyp.me;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.me.ActivityInCome;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A spokesperson's income, by the month chosen in the month list. */
public class IncomeTest extends MeTestCase {

    /**
     * Depth-first search for the first TextView whose text equals this text exactly, without
     * trimming; returns null when none does.
     */
    private static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void choosingAMonthLoadsThatMonthsIncome() throws Exception {
        loginAs("13800000002", "123456");
        ActivityInCome income = Robolectric.buildActivity(ActivityInCome.class,
                openFromMeTab(R.id.self_center_income_layout)).setup().get();
        RecyclerView list = income.findViewById(R.id.act_income_rv);
        // The month button lives in the list's header, so the wait is for the header to be bound.
        waitUntil("the header", () -> list.findViewById(R.id.income_select_month_btn) != null);
        // April 2018, the first month, has no income yet.
        List<String> april = visibleTexts(list);
        assertTrue(april.toString(), april.contains("2018年04月"));
        assertTrue(april.toString(), !april.contains("景迈山普洱生茶 x1"));

        list.findViewById(R.id.income_select_month_btn).performClick();
        PopupWindow popup = income.getPopupWindow();
        RecyclerView months = popup.getContentView().findViewById(R.id.view_income_month_list);
        waitUntil("the month list", () -> findText(months, "2018年05月") != null);
        View may = findText(months, "2018年05月");
        // Climbs from the text to the first view with a click listener, but stops at the row
        // directly under the month list so the click never lands on the list itself.
        while (!may.hasOnClickListeners() && may.getParent() != months) {
            may = (View) may.getParent();
        }
        may.performClick();
        waitUntil("May's income", () -> visibleTexts(list).contains("景迈山普洱生茶 x1"));
        List<String> shown = visibleTexts(list);
        assertTrue(shown.toString(), shown.contains("2018年05月"));
        // An item from another month must be gone, so the list was replaced, not added to.
        assertTrue(shown.toString(), !shown.contains("普洱咖啡豆 x2"));
        assertTrue(!popup.isShowing());
    }
}
