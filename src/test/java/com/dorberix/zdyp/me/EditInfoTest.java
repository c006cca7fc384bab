/*
 * Checks the info editor from both sides: the result Intent handed back to the person info screen,
 * and the user record the stub server keeps. Trimmed text is what gets saved, and text of spaces
 * only sends nothing and leaves the editor open.
 */
package com.dorberix.zdyp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.me.ActivityEditInfo;
import com.dorberix.zdyp.ui.me.ActivityPersonInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Editing the nickname or WeChat account from the person info screen. */
public class EditInfoTest extends MeTestCase {

    /**
     * The row id picks which field the editor edits; the editor is built from the Intent the
     * person info screen started.
     */
    private ActivityEditInfo openEditor(int row) {
        ActivityPersonInfo info = Robolectric.buildActivity(ActivityPersonInfo.class,
                openFromMeTab(R.id.self_center_person_info_layout)).setup().get();
        info.findViewById(row).performClick();
        return Robolectric.buildActivity(ActivityEditInfo.class, startedFrom(info)).setup().get();
    }

    @Test
    public void savedNicknameIsKeptByTheServerAndReturnedToPersonInfo() throws Exception {
        registerAccount("13940000021", "123456");
        loginAs("13940000021", "123456");
        ActivityEditInfo edit = openEditor(R.id.user_info_nick_name_layout);
        EditText text = edit.findViewById(R.id.edit_info_txt);
        // The default nickname is 用户 plus the mobile's last four digits, as in the other tests
        // here.
        assertEquals("用户0021", text.getText().toString());

        // Padded with spaces; both checks below expect the trimmed 山里人.
        text.setText("  山里人  ");
        edit.findViewById(R.id.edit_info_save_btn).performClick();
        waitUntil("the editor to close", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals("山里人", result.getStringExtra("nickName"));
        assertEquals("山里人", server.userByMobile("13940000021").get("nickname").getAsString());
    }

    @Test
    public void blankWechatAccountIsNotSent() throws Exception {
        registerAccount("13940000022", "123456");
        loginAs("13940000022", "123456");
        ActivityEditInfo edit = openEditor(R.id.user_info_weixin_layout);
        EditText text = edit.findViewById(R.id.edit_info_txt);
        text.setText("   ");
        edit.findViewById(R.id.edit_info_save_btn).performClick();
        // The condition is already true, so the call only lets pending main-looper work run before
        // checking that nothing happened.
        waitUntil("the main looper", () -> true);
        assertFalse(edit.isFinishing());
        // The server record still has no wechat_account field.
        assertFalse(server.userByMobile("13940000022").has("wechat_account"));

        text.setText("wx9");
        edit.findViewById(R.id.edit_info_save_btn).performClick();
        waitUntil("the editor to close", edit::isFinishing);
        assertEquals("wx9", shadowOf(edit).getResultIntent().getStringExtra("weixin"));
        assertTrue(server.userByMobile("13940000022").get("wechat_account").getAsString().equals("wx9"));
    }
}
