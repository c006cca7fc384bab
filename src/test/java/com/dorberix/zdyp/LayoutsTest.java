/*
 * Inflates every XML file under src/main/res/layout in AppTheme, recording each failure instead of
 * stopping at the first one. Afterwards the test asserts that nothing failed and that the number
 * of layouts producing a data binding matches exactly.
 */
package com.dorberix.zdyp;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Every layout of the app inflates in the app's theme, and each bound one gives its binding class. */
public class LayoutsTest extends AppTestCase {

    @Test
    public void everyLayoutInflatesWithItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        int bound = 0;
        // Each file name without ".xml" must match an R.layout field; getField throws before the
        // try block if it does not.
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // A layout with a merge root has no root view of its own, so it needs a parent and
                // attachToRoot true, and it is never counted as bound.
                if (new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").contains("<merge")) {
                    inflater.inflate(id, new FrameLayout(activity), true);
                    continue;
                }
                // Returns null for a layout without data binding, which is then neither counted
                // nor checked.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                if (binding != null) {
                    bound++;
                    assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
                }
            } catch (RuntimeException | AssertionError e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals("layouts that fail to inflate", new ArrayList<String>(), failed);
        // An exact count, so adding or removing a bound layout fails here until the number is
        // updated.
        assertEquals("bound layouts", 60, bound);
    }
}
