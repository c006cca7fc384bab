/*
 * Tests the chat module against the test server. Logging in through the app also logs into the IM
 * service, and the saved chat account is reused at the next start until the user logs out. The
 * deliver helpers save messages locally as received from another account. The tests then follow
 * the user's taps from the home page's message icon to the recent contacts list, and from there
 * into a chat session or a system message list and on to a web page. Unread counts must drop as
 * each row is opened.
 */
package com.dorberix.neteaseim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.calretix.library.custom.topbar.KLMTopBarView;
import com.dorberix.neteaseim.im.IMHelper;
import com.dorberix.neteaseim.im.config.Preferences;
import com.dorberix.neteaseim.im.ui.contactslist.IMRecentContactsActivity;
import com.dorberix.neteaseim.im.ui.system_message.MessageCommonListActivity;
import com.dorberix.neteaseim.im.ui.web.CommonWebActivity;
import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.login.Login;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The chat module's login, recent contacts, system/order messages, chat sessions. */
public class ImMessagesTest extends AppTestCase {

    /**
     * The app login alone does not finish the chat login, so the wait keeps later steps from using
     * IMHelper before it reports being logged in.
     */
    private static void loginWithChat(String mobile) throws Exception {
        loginAs(mobile, "123456");
        waitUntil("the chat login", () -> IMHelper.getInstance().doesLogined());
    }

    /** A message arriving from another account, as the IM server hands it over. */
    private static void deliver(IMMessage message, String from) {
        // Setting the sender and direction In makes the locally saved message count as received,
        // and the unread counts below depend on that.
        message.setFromAccount(from);
        message.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    private static void deliverText(String from, String text) {
        deliver(MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text), from);
    }

    private static void deliverNotice(String from, String type, String title, String extra) {
        // The title is also the message content. The type, title and extra JSON go into the remote
        // extension, and the type (OrderMsg, LikeMsg) decides which list the row opens.
        IMMessage m = MessageBuilder.createCustomMessage(from, SessionTypeEnum.P2P, title, null);
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", type);
        ext.put("title", title);
        ext.put("extra", extra);
        m.setRemoteExtension(ext);
        deliver(m, from);
    }

    /** The home page's message icon, as a user taps it. */
    private static Intent tapMessageIcon(ActivityMain main) {
        // The top bar must exist before it can be tapped.
        waitUntil("the home page", () -> main.findViewById(R.id.act_home_topview) != null);
        // The icon itself, inside the unread badge's container that took over its id.
        ((KLMTopBarView) main.findViewById(R.id.act_home_topview)).getTopbarRightLeftView().performClick();
        // Returns what the tap started: the recent contacts screen when logged in, or Login when
        // not.
        return startedFrom(main);
    }

    private static ListView contactList(Activity activity) {
        // The contacts load after setup, so the wait lasts until the list has at least one row.
        waitUntil("the recent contacts", () -> findList(activity) != null && findList(activity).getCount() > 0);
        ListView list = findList(activity);
        // Robolectric does not lay out ListView rows by itself; populateItems creates the child
        // views so getChildAt returns rows.
        shadowOf(list).populateItems();
        return list;
    }

    private static ListView findList(Activity activity) {
        return firstOf(activity.getWindow().getDecorView(), ListView.class);
    }

    /**
     * Depth-first search in child order that returns the first view of the class, the root
     * included, or null.
     */
    private static <T> T firstOf(android.view.View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T f = firstOf(g.getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Each row's first visible text is taken as the contact name, and the first row that starts
     * with the given name wins. Child index equals row index because populateItems created every
     * row.
     */
    private static int rowOf(ListView list, String contact) {
        for (int i = 0; i < list.getCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).get(0).startsWith(contact)) {
                return i;
            }
        }
        // The failure message names the contact that had no row.
        throw new AssertionError("no row for " + contact);
    }

    @Test
    public void loginSavesTheChatAccountThatTheNextStartLogsInWith() throws Exception {
        // Starting logged out means gotoMessage and gotoTeam must return false and start nothing.
        logout();
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(IMHelper.getInstance().gotoMessage(app, "im2"));
        assertFalse(IMHelper.getInstance().gotoTeam(app, "team1"));
        assertNull(shadowOf(app).getNextStartedActivity());

        loginWithChat("13800000001");
        // The chat account is "im" followed by the server's id for that user.
        assertEquals("im" + server.userByMobile("13800000001").get("id").getAsString(), Preferences.getUserAccount());
        assertTrue(Preferences.getUserToken().length() > 0);

        assertTrue(IMHelper.getInstance().gotoMessage(app, "im2"));
        Intent p2p = shadowOf(app).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), p2p.getComponent().getClassName());
        assertEquals("im2", p2p.getStringExtra("account"));
        assertTrue(IMHelper.getInstance().gotoTeam(app, "team1"));
        Intent team = shadowOf(app).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), team.getComponent().getClassName());
        // The chat screen must build from the intent that gotoMessage produced.
        Robolectric.buildActivity(P2PMessageActivity.class, p2p).setup();

        // The next start of the app (a new process) logs in with what was saved, without the app's login.
        NIMClient.getService(AuthService.class).logout();
        // The IM service is logged out while the saved account stays in Preferences.
        assertFalse(IMHelper.getInstance().doesLogined());
        // A fresh context, as at process start, is handed to initNimInApplication. It must log in
        // again from the saved account alone.
        IMHelper.getInstance().initNimInApplication(nextStart(app));
        assertTrue(IMHelper.getInstance().doesLogined());

        // After the user logs out, the next start stays logged out.
        IMHelper.getInstance().loginOut();
        IMHelper.getInstance().initNimInApplication(nextStart(app));
        // After loginOut, a new start no longer logs in.
        assertFalse(IMHelper.getInstance().doesLogined());
    }

    /**
     * Wraps the application so getApplicationContext returns the wrapper itself.
     * initNimInApplication therefore gets a context other than the already running application.
     */
    private static Context nextStart(Application app) {
        return new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
    }

    @Test
    public void orderMessagesOpenTheOrderTheyNameInAWebPage() throws Exception {
        logout();
        ActivityMain main = launchToMain();
        loginWithChat("13800000001");
        // The order url points at a goods path on the test server; the web page must end up
        // loading exactly this url.
        String orderUrl = server.getUrl() + "spu/ZD0001";
        // The extra JSON holds the order number, item name, amount and time that the message list
        // shows, plus the url its row opens.
        deliverNotice("order_notice", "OrderMsg", "订单已发货",
                "{\"order_sn\":\"SN20180601\",\"sku_name\":\"遂昌长粽\",\"order_amount\":\"99.00\",\"server_time\":\"1527820800\",\"order_url\":\"" + orderUrl + "\"}");
        deliverText("im2", "你好");
        deliverText("im2", "在吗");
        // One notice plus two texts gives 3 unread.
        assertEquals(3, IMHelper.getInstance().getTotalUnredCount());

        Intent recentIntent = tapMessageIcon(main);
        assertEquals(IMRecentContactsActivity.class.getName(), recentIntent.getComponent().getClassName());
        IMRecentContactsActivity recents = Robolectric.buildActivity(IMRecentContactsActivity.class, recentIntent).setup().get();
        ListView list = contactList(recents);
        // There is one row per sender account: the two texts from im2 share a row, and the notice
        // has its own.
        assertEquals(2, list.getCount());
        // The unread badges read 2 for im2 and 1 for the notice.
        assertTrue(visibleTexts(list.getChildAt(rowOf(list, "im2"))).contains("2"));
        assertTrue(visibleTexts(list.getChildAt(rowOf(list, "order_notice"))).contains("1"));

        int row = rowOf(list, "order_notice");
        // The row index serves as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        // The notice row starts its list without blocking, so the test waits before reading the
        // started intent.
        waitUntil("the message list to open", () -> shadowOf(recents).peekNextStartedActivity() != null);
        Intent msgIntent = startedFrom(recents);
        assertEquals(MessageCommonListActivity.class.getName(), msgIntent.getComponent().getClassName());
        // 3 - 1 = 2, because opening the notice row cleared its one unread message.
        assertEquals(2, IMHelper.getInstance().getTotalUnredCount());

        MessageCommonListActivity messages = Robolectric.buildActivity(MessageCommonListActivity.class, msgIntent).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rv_msg_recycler);
        // The list fills after setup, with exactly one row for the one notice.
        waitUntil("the order message", () -> rows.getAdapter() != null && rows.getChildCount() == 1);
        // The list's title and every field from the extra JSON must be visible on the screen.
        assertTrue(visibleTexts(messages.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("订单消息", "订单已发货", "SN20180601", "遂昌长粽", "99.00")));
        // Tapping the row's root view opens its order_url in CommonWebActivity.
        rows.getChildAt(0).findViewById(R.id.root_view).performClick();
        Intent web = startedFrom(messages);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(orderUrl, web.getStringExtra("url"));
        ActivityController<CommonWebActivity> page = Robolectric.buildActivity(CommonWebActivity.class, web).setup();
        WebView webView = page.get().findViewById(R.id.act_web_im);
        // The web view must load the url from the intent's "url" extra.
        assertEquals(orderUrl, shadowOf(webView).getLastLoadedUrl());
        String nextUrl = server.getUrl() + "spu/ZD0002";
        // A new intent sent to the running page loads its url in the same web view.
        page.newIntent(new Intent(web).putExtra("url", nextUrl));
        assertEquals(nextUrl, shadowOf(webView).getLastLoadedUrl());

        // The page's file input opens the picker; the screen is rebuilt (a rotation) before the
        // album hands back its image.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> { }, null);
        // Item 1 of the picker dialog is the album choice, which starts an activity for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent album = shadowOf(page.get()).getNextStartedActivityForResult().intent;
        // recreate builds a new instance, so the album result reaches a screen that did not open
        // the picker. It must handle the result without finishing.
        page.recreate();
        shadowOf(page.get()).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertFalse(page.get().isFinishing());
    }

    @Test
    public void chatRowsOpenTheChatAndClearTheirUnreadCount() throws Exception {
        logout();
        ActivityMain main = launchToMain();
        // While logged out, the message icon leads to Login.
        assertEquals(Login.class.getName(), tapMessageIcon(main).getComponent().getClassName());

        loginWithChat("13800000001");
        deliverText("im3", "新品到了");
        deliverNotice("like_notice", "LikeMsg", "有人赞了你", "{}");
        IMRecentContactsActivity recents = Robolectric.buildActivity(IMRecentContactsActivity.class, tapMessageIcon(main)).setup().get();
        ListView list = contactList(recents);
        int row = rowOf(list, "im3");
        list.performItemClick(list.getChildAt(row), row, row);
        Intent chat = startedFrom(recents);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im3", chat.getStringExtra("account"));
        // Two unread (one text, one notice) minus the opened chat's one leaves 1.
        assertEquals(1, IMHelper.getInstance().getTotalUnredCount());

        row = rowOf(list, "like_notice");
        list.performItemClick(list.getChildAt(row), row, row);
        waitUntil("the like list to open", () -> shadowOf(recents).peekNextStartedActivity() != null);
        // A LikeMsg notice opens the like list screen, checked by its class name as a string.
        assertEquals("com.dorberix.zdyp.ui.mylike.LikeListActivity", startedFrom(recents).getComponent().getClassName());
    }
}
