/*
 * Covers publishing a video. The path runs from the video tab's top-left popup into
 * PublishVideoActivity, then through picking goods on ActivitySearchGoods, typing a description
 * and pressing the publish button. The test then checks that the tab and the server hold the new
 * story with those goods. A second test checks that removing a picked goods row asks for
 * confirmation and that only the positive button removes it. pickFirstGoods delivers the search
 * screen's result back to the publish screen by hand with receiveResult, because the test builds
 * each activity separately.
 */
package com.dorberix.zdyp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.main.ActivityMain;
import com.dorberix.zdyp.ui.search.ActivitySearchGoods;
import com.dorberix.zdyp.ui.video.publish.PublishVideoActivity;
import com.dorberix.zdyp.ui.video.video.FragmentVideo;
import com.dorberix.zdyp.ui.video.video.model.MFragmentVideo;
import com.dorberix.zdyp.http.HttpNetWork;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A spokesperson publishes a video from the video tab, with goods picked by search. */
public class PublishVideoTest extends AppTestCase {

    /**
     * Depth-first walk of the view tree that returns the first view, root included, that is an
     * instance of type, or null if none is. The publish screen's description field and button have
     * no ids and are added to the root before the inflated layout, so the first EditText and
     * Button found are used for them.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the first goods of the search screen the publish screen opens, and hands it back. */
    private static void pickFirstGoods(PublishVideoActivity publish) {
        publish.findViewById(R.id.act_publish_addgoods).performClick();
        // The same Intent is later passed to receiveResult, so the result is matched to this
        // request.
        Intent searchIntent = startedFrom(publish);
        ActivitySearchGoods search = Robolectric.buildActivity(ActivitySearchGoods.class, searchIntent).setup().get();
        RecyclerView goods = search.findViewById(R.id.act_goods_search_rv);
        // The search results load asynchronously, so the adapter and at least one row are awaited
        // before laying out and tapping.
        waitUntil("the goods to pick from", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row must finish the search screen. Its result code and data are then handed to
        // the publish screen as if Android had returned them.
        assertTrue(search.isFinishing());
        shadowOf(publish).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void spokespersonPublishesAVideoWithGoodsAndTheTabShowsIt() throws Exception {
        loginAs("13800000002", "123456");
        ActivityMain main = launchToMain();
        FragmentVideo tab = VideoStoriesTest.openVideoTab(main);
        // The top bar's left button opens a popup whose "take" item starts the camera Intent
        // checked below.
        main.findViewById(R.id.tbv_fra_video_topbar).findViewById(R.id.library_topbar_left).performClick();
        VideoStoriesTest.latestPopup().getContentView().findViewById(R.id.view_fragment_video_take).performClick();
        Intent camera = startedFrom(main);
        // The Intent is resolved through the package manager rather than read for a component, so
        // the check holds whether it names the class or only an action mapped to it.
        assertEquals(PublishVideoActivity.class.getName(),
                main.getPackageManager().resolveActivity(camera, 0).activityInfo.name);
        PublishVideoActivity publish = Robolectric.buildActivity(PublishVideoActivity.class, camera).setup().get();

        pickFirstGoods(publish);
        ListView picked = publish.findViewById(R.id.act_publish_listview);
        assertEquals(1, picked.getAdapter().getCount());
        // getList holds the goods picked so far; its first name must also appear in the text of
        // row 0 as the adapter renders it.
        String goodsName = publish.getList().get(0).getGoodName();
        assertTrue(visibleTexts(picked.getAdapter().getView(0, null, picked)).contains(goodsName));

        // The nanoTime suffix makes the description unique, so the story is found on the tab even
        // when earlier runs published others with the same prefix.
        String text = "新茶上市 " + System.nanoTime();
        find(publish.getWindow().getDecorView(), EditText.class).setText(text);
        find(publish.getWindow().getDecorView(), Button.class).performClick();
        // Publishing runs asynchronously, so the test waits until the screen is finishing and only
        // then reads the success toast.
        waitUntil("the publishing", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Back on the tab: it reloads, and the new story is on its first page.
        main.findViewById(R.id.navigation_video).performClick();
        // A one-element array lets the lambda store the match, since captured locals must be
        // effectively final.
        MFragmentVideo[] story = new MFragmentVideo[1];
        waitUntil("the new story on the tab", () -> {
            // Every story with the exact text is checked; if more than one matches, the last one
            // wins.
            for (MFragmentVideo v : tab.getMVideoList()) if (text.equals(v.getContent())) story[0] = v;
            return story[0] != null;
        });
        // The server keeps the picked goods with it.
        String info = HttpNetWork.getInstance().getSelfApi().getVideoInfo(Long.parseLong(story[0].getId())).toBlocking().first().getData();
        assertTrue(info.contains(goodsName));
    }

    @Test
    public void pickedGoodsAreRemovedOnlyAfterConfirming() throws Exception {
        loginAs("13800000002", "123456");
        // The screen is built straight from the crop action Intent, skipping the video tab,
        // because only the goods row is under test here.
        PublishVideoActivity publish = Robolectric.buildActivity(PublishVideoActivity.class,
                new Intent("com.dorberix.video.action.crop")).setup().get();
        pickFirstGoods(publish);
        ListView picked = publish.findViewById(R.id.act_publish_listview);
        View row = picked.getAdapter().getView(0, null, picked);

        // The row comes from getView with no parent recycling; its close button still reaches the
        // adapter's listener.
        row.findViewById(R.id.item_video_publish_goods_close).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否确认删除此商品", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button must leave the single picked row in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the main looper lets work posted by the dialog finish before the count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, picked.getAdapter().getCount());

        // The same row view is clicked again, and this time the positive button is pressed, which
        // must leave the list empty.
        row.findViewById(R.id.item_video_publish_goods_close).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, picked.getAdapter().getCount());
    }
}
