package com.dorberix.zdyp.browse;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: binds every row of a list through its own adapter, and finds the tappable view around a text. */
final class Rows {
    private Rows() {
    }

    /** Each row's view, built and bound by the list's adapter as the list would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<View> bindAll(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        // Bindings set after executePendingBindings (click handlers) land on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rows;
    }

    /** The nearest view with a click listener at or above the TextView showing exactly this text. */
    static View tappable(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            fail("no view shows " + text);
        }
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v;
            }
        }
        fail("nothing tappable around " + text);
        return null;
    }

    static View tappable(List<View> rows, String text) {
        for (View row : rows) {
            if (find(row, text) != null) {
                return tappable(row, text);
            }
        }
        fail("no row shows " + text);
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = find(group.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static List<String> texts(List<View> rows) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            collect(row, out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
