/*
 * Exercises the 分类 tab and the shop, product and brand screens reached from it. Most tests go
 * through openCategories, which answers the category tree before launch. They then tap into a list
 * and check the detail web page's URL and the JSON in its param. Each test registers its own list
 * and share answers before opening screens. The share test counts OnekeyShare's shown shares
 * before and after.
 */
package cn.valnenia.youcai.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.DianpuActivity;
import cn.valnenia.youcai.activity.PingpaiActivity;
import cn.valnenia.youcai.activity.ShangpingListActivity;

import org.junit.Test;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShopTest extends AppTest {
    /**
     * A three-level tree: 塑料 (7) → 通用塑料 (71) → 聚丙烯 (711). The product test taps the third level
     * and expects 711 as category_id.
     */
    private static final String CATEGORIES = "{\"status\":1,\"ds\":[{\"id\":7,\"title\":\"塑料\",\"children\":[{\"id\":71,\"title\":\"通用塑料\","
            + "\"children\":[{\"id\":711,\"title\":\"聚丙烯\"}]}]}]}";

    /** Opens the 分类 tab of the terminal edition, its categories answered. */
    private Activity openCategories() throws Exception {
        // Registered before login and launch so the tab has its tree when it asks; the method
        // returns after Ui.text has been run for 全部店铺.
        reply("get_yc_product_category", CATEGORIES);
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "分类");
        Ui.text(main, "全部店铺");
        return main;
    }

    /** 全部店铺 lists the shops of the category; a shop opens its page in the web view. */
    @Test
    public void allShopsOpenShopPage() throws Exception {
        reply("get_yc_shop_list", "{\"status\":1,\"ds\":[{\"id\":501,\"title\":\"华塑新材旗舰店\"}]}");
        Ui.tap(openCategories(), "全部店铺");
        DianpuActivity shops = startNext(DianpuActivity.class);
        Ui.text(shops, "华塑新材旗舰店");
        // Any recorded shop-list call may carry shop_cat 2, not only the last one, and it is
        // compared as a Long.
        assertTrue(api.calls("get_yc_shop_list").stream().anyMatch(call -> Long.valueOf(2).equals(call.params.get("shop_cat"))));
        Ui.tap(shops, "华塑新材旗舰店");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaiapp/yc_shop_detail.aspx?param="));
        assertTrue(Ui.pageParam(url), Ui.pageParam(url).contains("\"id\":501"));
    }

    /** A third-level category lists its products; a product opens its page, whose 分享 → 微信好友 shares it. */
    @Test
    public void categoryProductsOpenAndShare() throws Exception {
        // A snapshot of the share count, so that get(shown) below is the first share this test
        // produced.
        int shown = OnekeyShare.getShownShares().size();
        reply("get_yc_product_list", "{\"status\":1,\"ds\":[{\"id\":901,\"title\":\"PP粒料 T30S\",\"shop_id\":501}]}");
        reply("get_yc_share_info", "{\"status\":1,\"ds\":{\"title\":\"PP粒料 T30S\",\"link_url\":\"https://m.portal.example/p/901\"}}");
        Activity categories = openCategories();
        Ui.text(categories, "聚丙烯");
        Ui.tap(categories, "聚丙烯");
        ShangpingListActivity products = startNext(ShangpingListActivity.class);
        Ui.text(products, "PP粒料 T30S");
        // 711 is the id of 聚丙烯 in CATEGORIES, so the list request is filtered by the tapped leaf
        // category.
        assertEquals(711L, api.lastCall("get_yc_product_list").params.get("category_id"));
        Ui.tap(products, "PP粒料 T30S");
        // openPage gives back the activity as well as the URL, which this test needs to tap 分享
        // inside the page. pageOf, used elsewhere, yields only the URL string.
        Page<CommonWebViewActivity> page = openPage(CommonWebViewActivity.class);
        assertTrue(page.url, page.url.contains("/app/youcaiapp/yc_product_detail.aspx?param="));
        assertTrue(Ui.pageParam(page.url), Ui.pageParam(page.url).contains("\"id\":901"));
        Ui.tap(page.activity, "分享");
        Ui.tap(page.activity, "微信好友");
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        // A product share is requested with type 8, recorded as a Long.
        assertEquals(8L, api.lastCall("get_yc_share_info").params.get("type"));
        assertEquals("Wechat", OnekeyShare.getShownShares().get(shown).getPlatform());
    }

    /** The 入驻商城 banner of the category shown (新材料, type 1) opens the mall application form for it. */
    @Test
    public void applyToOpenShop() throws Exception {
        Ui.shown(openCategories(), R.id.ruzhuFl).performClick();
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaiapp/ruzhu_mall.aspx?param="));
        // None of the ids in CATEGORIES (7, 71, 711) is 1, so this category_id does not come from
        // the tree answer.
        assertTrue(Ui.pageParam(url), Ui.pageParam(url).contains("\"category_id\":1"));
    }

    /** The company home's 品牌中心 更多 opens the brand index; a brand opens its shop page. */
    @Test
    public void recommendedBrands() throws Exception {
        // Brands come grouped under index letters; the one brand, id 66, sits under group A, and
        // 66 is what the shop page param must carry.
        reply("get_all_brand", "{\"status\":1,\"ds\":[{\"title\":\"A\",\"children\":[{\"id\":66,\"title\":\"阿科玛\"}]}]}");
        login();
        // launchMain(false) starts the company edition; the tap goes to the rightTextTv next to
        // the 品牌中心 heading.
        Ui.tapBeside(launchMain(false), "品牌中心", R.id.rightTextTv);
        PingpaiActivity brands = startNext(PingpaiActivity.class);
        Ui.text(brands, "阿科玛");
        Ui.tap(brands, "阿科玛");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaiapp/yc_shop_detail.aspx?param="));
        assertTrue(Ui.pageParam(url), Ui.pageParam(url).contains("\"id\":66"));
    }
}
