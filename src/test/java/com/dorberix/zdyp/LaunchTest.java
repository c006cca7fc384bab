package com.dorberix.zdyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dorberix.zdyp.ui.loading.ActivityLoading;
import com.dorberix.zdyp.ui.main.ActivityMain;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app started as a user starts it: ApplicationData, ActivityLoading, then ActivityMain's home tab. */
public class LaunchTest extends AppTestCase {

    @Test
    public void launcherOpensMainWithTheHomePageFromTheServer() {
        logout();
        ActivityMain main = launchToMain();
        assertEquals(ApplicationData.class, main.getApplication().getClass());
        RecyclerView home = main.findViewById(R.id.home_page_recycle);
        waitUntil("the home page rows", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        // the counties the server replacement holds, shown on the national home page
        waitUntil("the counties from the server", () -> visibleTexts(home).containsAll(java.util.Arrays.asList("遂昌县", "澜沧县")));
    }

    @Test
    public void anInterruptedPermissionRequestClosesTheLoadingScreen() {
        ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
        // Android delivers empty results when the request is interrupted.
        loading.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(loading.isFinishing());
    }
}
