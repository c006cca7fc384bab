/*
 * Exercises the person info screen from the Me tab against the stub server. The avatar test walks
 * through pick, crop and upload: the test answers each started Intent itself and writes the
 * cropped picture. It then checks that the screen, the user record and the stored file agree. The
 * rows test checks the editors' extras, the nickname result, the fixed mobile and a WeChat binding
 * fed through the callback screen. A WeChat-only account's phone row opens mobile binding.
 */
package com.dorberix.zdyp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.login.BindMobileActivity;
import com.dorberix.zdyp.ui.me.ActivityEditInfo;
import com.dorberix.zdyp.ui.me.ActivityPersonInfo;
import com.dorberix.zdyp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The person info screen opened from the Me tab header. */
public class PersonInfoTest extends MeTestCase {

    /**
     * Kept so the WeChat test can pause and resume the screen after binding.
     */
    private ActivityController<ActivityPersonInfo> infoController;

    private ActivityPersonInfo openPersonInfo() {
        Intent intent = openFromMeTab(R.id.self_center_person_info_layout);
        infoController = Robolectric.buildActivity(ActivityPersonInfo.class, intent).setup();
        return infoController.get();
    }

    @Test
    public void avatarPickedAndCroppedIsUploadedToTheOssTargetAndSavedInTheProfile() throws Exception {
        // The account id is part of the upload path checked below.
        String userId = registerAccount("13940000011", "123456").get("id").getAsString();
        loginAs("13940000011", "123456");
        ActivityPersonInfo info = openPersonInfo();

        info.findViewById(R.id.user_info_avatar_layout).performClick();
        // The dialog's first item is the one that starts the picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = startedFrom(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands back a media-store image as the picked picture.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7")));
        Intent crop = startedFrom(info);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(300, crop.getIntExtra("outputX", 0));
        // The cropper writes its picture where the app asked.
        BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Written before the crop result arrives, and that result carries no data, so the app must
        // find the picture in this file.
        ImageIO.write(picture, "jpg", new File(Environment.getExternalStorageDirectory(), "small.jpg"));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        // Uploads land under the server's oss/avatar/<user id>/ path.
        String base = server.getUrl() + "oss/avatar/" + userId + "/";
        waitUntil("the new avatar on the screen", () -> info.getMSelfCenterData().getUser().getHead_img().startsWith(base));
        String location = info.getMSelfCenterData().getUser().getHead_img();
        // The screen, the user record and the stored file must agree: the same URL, and a GET of
        // it answers 200.
        assertEquals(location, server.userByMobile("13940000011").get("head_img").getAsString());
        HttpURLConnection stored = (HttpURLConnection) new URL(location).openConnection();
        assertEquals(200, stored.getResponseCode());
    }

    @Test
    public void rowsOpenTheEditorsAndWechatIsBoundWhenWechatHandsBackItsCode() throws Exception {
        registerAccount("13940000012", "123456");
        loginAs("13940000012", "123456");
        ActivityPersonInfo info = openPersonInfo();
        assertTrue(visibleTexts(info.getWindow().getDecorView()).contains("13940000012"));

        info.findViewById(R.id.user_info_nick_name_layout).performClick();
        Intent nick = startedFrom(info);
        assertEquals(ActivityEditInfo.class.getName(), nick.getComponent().getClassName());
        assertEquals("nickName", nick.getStringExtra("type"));
        // The editor gets the field's type and its current value.
        assertEquals("用户0012", nick.getStringExtra("defaultData"));
        // Plays the editor's part by returning a new nickname, which the screen must then show.
        shadowOf(info).receiveResult(nick, Activity.RESULT_OK, new Intent().putExtra("nickName", "九九"));
        waitUntil("the new nickname", () -> visibleTexts(info.getWindow().getDecorView()).contains("九九"));

        info.findViewById(R.id.user_info_weixin_layout).performClick();
        Intent weixin = startedFrom(info);
        assertEquals("weixin", weixin.getStringExtra("type"));

        // A bound mobile cannot be changed here.
        info.findViewById(R.id.user_info_phone_layout).performClick();
        // Nothing is started for an account that has a mobile.
        assertNull(shadowOf(info).getNextStartedActivity());

        // Binding asks for the WeChat app; WeChat then hands its code back to the callback screen.
        assertTrue(visibleTexts(info.getWindow().getDecorView()).contains("绑定微信可使用快捷登录"));
        info.findViewById(R.id.user_info_bingding_weixin_layout).performClick();
        // With no WeChat app on the test device the tap only toasts, so the test sends the WeChat
        // response itself.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // A code the stub server will exchange for this openid and name.
        resp.code = server.wechatCode("wx_13940000012", "微信九九");
        resp.state = "1";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // Pauses and resumes the screen, after which it is expected to show the bound WeChat name.
        infoController.pause().resume();
        waitUntil("the bound WeChat", () -> visibleTexts(info.getWindow().getDecorView()).contains("微信九九"));
        assertEquals("wx_13940000012", server.userByMobile("13940000012").get("openid").getAsString());
    }

    @Test
    public void phoneRowOfAWechatOnlyAccountOpensBindMobile() throws Exception {
        logout();
        // An account made by WeChat login only, with no mobile.
        wechatLogin("wx_13940000013", "微信十三");
        ActivityPersonInfo info = openPersonInfo();
        info.findViewById(R.id.user_info_phone_layout).performClick();
        Intent bind = startedFrom(info);
        assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
    }
}
