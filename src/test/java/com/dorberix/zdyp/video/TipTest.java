/*
 * Covers tipping from the player's tip popup. openTipPopup logs in and opens the first story's
 * popup. The static helpers are shared with RechargeTest: serverBalance reads reward_money from
 * the server's user record, and clickDialog presses a button of the latest dialog, then runs the
 * main looper. One test tips a preset 10 and checks both the server and local balances fall by 10.
 * The other checks that an empty amount, a zero amount and an amount above the balance are
 * refused, with the last one leading to the recharge popup and the server balance unchanged.
 */
package com.dorberix.zdyp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.video.play.PhemeVideoPlayerActivity;
import com.dorberix.zdyp.utils.User;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Tipping a video from the player through DashangView. */
public class TipTest extends AppTestCase {

    /** Logs in, starts the app, opens the first story of the video tab and its tip popup. */
    static View openTipPopup(String mobile) throws Exception {
        loginAs(mobile, "123456");
        PhemeVideoPlayerActivity player = VideoStoriesTest.openFirstStory(launchToMainWithConfig());
        player.findViewById(R.id.act_video_money_layout).performClick();
        return VideoStoriesTest.latestPopup().getContentView();
    }

    /**
     * Opens the video tab and waits for its first page, so openFirstStory has a row to tap.
     */
    static com.dorberix.zdyp.ui.main.ActivityMain launchToMainWithConfig() {
        com.dorberix.zdyp.ui.main.ActivityMain main = launchToMain();
        VideoStoriesTest.openVideoTab(main);
        return main;
    }

    static int serverBalance(String mobile) {
        // Gson's getAsInt parses the value even when reward_money is stored as a string.
        return server.userByMobile(mobile).get("reward_money").getAsInt();
    }

    static void clickDialog(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        // Idling the main looper lets the work the click posts run before the caller checks its
        // effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void tipOfAPresetAmountIsPaidFromTheBalance() throws Exception {
        View tip = openTipPopup("13800000001");
        int before = serverBalance("13800000001");
        TextView balance = tip.findViewById(R.id.view_shang_num_des);
        assertEquals("您还有" + before + "颗", balance.getText().toString());

        // The dialog text below shows that this preset costs 10 beans.
        tip.findViewById(R.id.view_shang_num_2).performClick();
        tip.findViewById(R.id.view_shang_sure).performClick();
        assertEquals("系统将会扣除您10颗打赏豆", ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The tip request is asynchronous, so the success toast is awaited before the balances are
        // read.
        waitUntil("the tip", () -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 10, serverBalance("13800000001"));
        assertEquals(before - 10, (int) Float.parseFloat(User.getInstance().getMyRewardMoney()));
    }

    @Test
    public void tipWithoutAnAmountOrAboveTheBalanceIsStopped() throws Exception {
        View tip = openTipPopup("13800000001");
        int before = serverBalance("13800000001");

        // Confirming with nothing selected is refused with a toast.
        tip.findViewById(R.id.view_shang_sure).performClick();
        assertEquals("请选择您要打赏的数量", ShadowToast.getTextOfLatestToast());

        EditText custom = tip.findViewById(R.id.view_shang_num_diy);
        // The custom field is clicked first so the custom amount is the one used; 0 is then
        // refused.
        custom.performClick();
        custom.setText("0");
        tip.findViewById(R.id.view_shang_sure).performClick();
        assertEquals("请输入正确的您要打赏的数量", ShadowToast.getTextOfLatestToast());

        // An amount above the balance opens a dialog instead of a request.
        custom.setText("200000");
        tip.findViewById(R.id.view_shang_sure).performClick();
        assertEquals("余额不足", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
        // The dialog's positive button opens the recharge popup, whose amount grid is checked for
        // next.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        View recharge = VideoStoriesTest.latestPopup().getContentView();
        assertNotNull(recharge.findViewById(R.id.view_buy_recycler));
        assertTrue(VideoStoriesTest.latestPopup().isShowing());
        // None of the refused attempts reached the server.
        assertEquals(before, serverBalance("13800000001"));
    }
}
