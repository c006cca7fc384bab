/*
 * Routes a link that is neither a video nor a goods page through IntentTools, then builds
 * PhemeWebActivity from the intent that was started and checks the url its WebView loaded.
 */
package com.dorberix.zdyp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.webview.PhemeWebActivity;
import com.dorberix.zdyp.utils.IntentTools;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A link that is no video or goods page opens PhemeWebActivity with its url. */
public class WebPageTest extends AppTestCase {

    @Test
    public void otherLinksOpenTheWebPageWithTheirUrl() {
        logout();
        ActivityMain main = launchToMain();
        // county/1 under the server url serves as the sample link here.
        String url = server.getUrl() + "county/1";
        IntentTools.Companion.gotoWhereByUrl(main, url);
        Intent intent = startedFrom(main);
        assertEquals(PhemeWebActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built only from the started intent, so the url has to travel in that
        // intent. The shadow WebView's getLastLoadedUrl reports what loadUrl was last given.
        PhemeWebActivity web = Robolectric.buildActivity(PhemeWebActivity.class, intent).setup().get();
        assertFalse(web.isFinishing());
        WebView view = web.findViewById(R.id.act_webview_webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }
}
