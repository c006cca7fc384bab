/*
 * Exercises GoodsDetailActivity in two ways. openDetail walks from the home page through the goods
 * list to a named row and builds the detail from the Intent that row's tap produced. The other
 * tests build the activity straight from an Intent carrying an spu_sn extra. The first test checks
 * the shown texts, a round trip from the carousel to SeeBigImageActivity and back through a
 * delivered result, and the shop row. The second covers an Intent with no extra and an unknown
 * spu_sn followed by a retry, and the third covers the spokesperson rebate and goods off sale.
 */
package com.dorberix.zdyp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorberix.zdyp.AppTestCase;
import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.bigpicture.SeeBigImageActivity;
import com.dorberix.zdyp.ui.goodsdetail.GoodsDetailActivity;
import com.dorberix.zdyp.ui.goodslist.ActivityGoodsList;
import com.jude.rollviewpager.RollPagerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The goods detail from a goods list row, its carousel opening the big images, and the missing and refused paths. */
public class GoodsDetailTest extends AppTestCase {

    /** Opens the goods detail of the goods list row showing this name, with the Intent the list builds. */
    static GoodsDetailActivity openDetail(String name) {
        // Reuses GoodsListTest's path from the home page's 热卖商品 section, so this helper breaks if
        // that path changes.
        ActivityGoodsList list = GoodsListTest.openGoodsList();
        RecyclerView rv = list.findViewById(R.id.act_goods_list_rv);
        // names() reads only rows that have a goods name view, and the wait needs the named goods
        // among them before a row can be tapped.
        waitUntil("the goods list", () -> rv.getAdapter() != null && GoodsListTest.names(rv).contains(name));
        Rows.tappable(Rows.bindAll(rv), name).performClick();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, startedFrom(list)).setup().get();
        // The detail fills its views after setup returns, so readiness is taken as the goods name
        // appearing among the visible texts.
        waitUntil("the goods detail", () -> visibleTexts(detail.binding.getRoot()).contains(name));
        return detail;
    }

    /**
     * Feeds the view a raw touch pair instead of performClick: a DOWN and then an UP ten
     * milliseconds later, both at (10,10) in the view's own coordinates and sharing one down time.
     */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void goodsDetailShowsGoodsAndBigImages() throws Exception {
        logout();
        GoodsDetailActivity detail = openDetail("遂昌长粽");
        List<String> texts = visibleTexts(detail.binding.getRoot());
        // containsAll compares whole texts, so each string must equal one visible TextView's text
        // exactly, spacing and currency sign included.
        assertTrue(texts.containsAll(java.util.Arrays.asList("￥ 35.90~69.90", "销量320件", "请选择口味;规格", "遂昌县", "共3件")));
        // The rebate is shown to spokespeople only.
        assertFalse(texts.toString().contains("最高可获"));
        assertTrue(detail.findViewById(R.id.act_goodsdetail_buy).isShown());
        assertTrue(detail.findViewById(R.id.act_goodsdetail_cart).isShown());

        // The carousel opens the big images at the tapped page; coming back turns the carousel to the last one seen.
        RollPagerView carousel = detail.findViewById(R.id.act_goodsdetail_info_rollPagerView);
        tap(carousel);
        Intent big = startedFrom(detail);
        assertEquals(SeeBigImageActivity.class.getName(), big.getComponent().getClassName());
        // All three carousel images are passed at once; the viewer starts on the first, shown as
        // 1/3.
        assertEquals(3, big.getStringArrayListExtra("image").size());
        SeeBigImageActivity images = Robolectric.buildActivity(SeeBigImageActivity.class, big).setup().get();
        assertTrue(visibleTexts(images.getWindow().getDecorView()).contains("1/3"));
        android.support.v4.view.ViewPager pager = images.findViewById(R.id.act_big_image_viewpager);
        // Index 2 is the third page, so the indicator reads 3/3, and this index is what the viewer
        // hands back on back press.
        pager.setCurrentItem(2);
        assertTrue(visibleTexts(images.getWindow().getDecorView()).contains("3/3"));
        images.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(images).getResultCode());
        // receiveResult finds the request code from the Intent the detail started and delivers the
        // viewer's result, after which the carousel must sit on index 2.
        shadowOf(detail).receiveResult(big, Activity.RESULT_OK, shadowOf(images).getResultIntent());
        assertEquals(2, carousel.getViewPager().getCurrentItem());

        // The shop row opens the goods list.
        detail.findViewById(R.id.act_gooddetail_info_shop_root).performClick();
        assertEquals(ActivityGoodsList.class.getName(), startedFrom(detail).getComponent().getClassName());
    }

    @Test
    public void missingAndRefusedGoods() throws Exception {
        logout();
        // With no spu_sn the detail shows the failure toast, so no activity reference is kept
        // here.
        Robolectric.buildActivity(GoodsDetailActivity.class, new Intent()).setup();
        assertEquals("获取商品数据失败，请重试", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent().putExtra("spu_sn", "SPU970");
        // SPU970 is not in the server data yet, so this detail shows its empty view with the
        // network message and the 重新加载 button.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitUntil("the empty view", () -> visibleTexts(detail.binding.getRoot()).contains("重新加载"));
        assertTrue(visibleTexts(detail.binding.getRoot()).contains("网络异常，请稍后重试"));

        // Once the goods exists, the retry loads it.
        try (ServerData goods = new ServerData(server, "goods")) {
            // As the expected texts show, each copy gets its index appended to every given value,
            // so one copy of goods 8 becomes SPU970 named 补上的菊米0, the goods this detail asked for.
            goods.copies("8", 1, "spu_sn", "SPU97", "name", "补上的菊米");
            Rows.tappable(detail.binding.getRoot(), "重新加载").performClick();
            waitUntil("the goods after retry", () -> visibleTexts(detail.binding.getRoot()).contains("补上的菊米0"));
            // A successful retry must also hide the empty view, not just fill in the goods.
            assertFalse(visibleTexts(detail.binding.getRoot()).contains("重新加载"));
        }
    }

    @Test
    public void offSaleGoodsAndSpokespersonRebate() throws Exception {
        // This account sees the rebate line that the logged-out first test must not see.
        loginAs("13800000002", "123456");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("spu_sn", "SPU1001")).setup().get();
        waitUntil("the goods detail", () -> visibleTexts(detail.binding.getRoot()).contains("遂昌长粽"));
        assertTrue(visibleTexts(detail.binding.getRoot()).contains("最高可获：¥ 5.00"));
        GoodsDetailActivity off = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("spu_sn", "SPU3003")).setup().get();
        waitUntil("the goods detail", () -> visibleTexts(off.binding.getRoot()).contains("竹炭牙刷"));
        List<String> texts = visibleTexts(off.binding.getRoot());
        assertTrue(texts.contains("已下架"));
        assertFalse(texts.contains("立即购买") || texts.contains("加入购物车"));
        // The attribute row of goods off sale opens no SKU chooser.
        off.findViewById(R.id.act_goodsdetail_info_skulayout).performClick();
        // A null latest popup window means the click opened no SKU chooser.
        assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
