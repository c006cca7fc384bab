package com.dorberix.zdyp.me;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.loading.ActivityLoading;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.me.SelfCenterFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Me tab as a user reaches it, for the tests of the screens it opens. */
public abstract class MeTestCase extends AppTestCase {

    protected ActivityController<ActivityMain> controller;

    /** Starts the app as a user does and taps the Me tab. */
    protected View openMeTab() {
        grantStartPermissions();
        ActivityLoading loading =
                Robolectric.buildActivity(ActivityLoading.class).setup().get();
        waitUntil("the main screen", () -> shadowOf(loading).peekNextStartedActivity() != null);
        controller = Robolectric.buildActivity(ActivityMain.class, shadowOf(loading).getNextStartedActivity()).setup();
        ActivityMain main = controller.get();
        main.findViewById(R.id.navigation_notifications).performClick();
        waitUntil("the Me tab", () -> fragment() != null && fragment().getView() != null);
        return fragment().getView();
    }

    /** With a user logged in: opens the Me tab, waits for the user's data and taps the row; the Intent it built. */
    protected Intent openFromMeTab(int rowId) {
        View root = openMeTab();
        waitUntil("the user's data", () -> fragment().getMSelfCenterData() != null
                && fragment().getMSelfCenterData().getUser() != null);
        tap(root, rowId);
        return startedFrom(controller.get());
    }

    protected SelfCenterFragment fragment() {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SelfCenterFragment) {
                return (SelfCenterFragment) f;
            }
        }
        return null;
    }

    /**
     * Taps the row as a finger does: a badge wraps its target in a container that takes the target's
     * id, and the touch reaches the target inside it.
     */
    protected static void tap(View root, int id) {
        View view = root.findViewById(id);
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0
                && ((ViewGroup) view).getChildAt(0).getId() == id) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        view.performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
