package com.dorberix.zdyp;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.dorberix.zdyp.ui.main.ActivityMain;

import org.junit.Test;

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
}
