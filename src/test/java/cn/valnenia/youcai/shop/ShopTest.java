package cn.valnenia.youcai.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.DianpuActivity;
import cn.valnenia.youcai.activity.PingpaiActivity;
import cn.valnenia.youcai.activity.ShangpingListActivity;
import cn.valnenia.youcai.classroom.JobTest;
import cn.valnenia.youcai.classroom.Views;

import org.junit.Test;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShopTest extends JobTest {
    private static final String CATEGORIES = "{\"status\":1,\"ds\":[{\"id\":7,\"title\":\"塑料\",\"children\":[{\"id\":71,\"title\":\"通用塑料\","
            + "\"children\":[{\"id\":711,\"title\":\"聚丙烯\"}]}]}]}";

    /** Opens the 分类 tab of the terminal edition, its categories answered. */
    private View openCategories() throws Exception {
        reply("get_yc_product_category", CATEGORIES);
        login();
        Activity main = launchMain(true);
        View root = main.getWindow().getDecorView();
        Views.layout(root);
        Views.tap(root, "分类");
        waitForText(main, "全部店铺");
        return root;
    }

    /** K1 + K3: 全部店铺 lists the shops of the category; a shop opens its page in the web view. */
    @Test
    public void allShopsOpenShopPage() throws Exception {
        reply("get_yc_shop_list", "{\"status\":1,\"ds\":[{\"id\":501,\"title\":\"华塑新材旗舰店\"}]}");
        Views.tap(openCategories(), "全部店铺");
        DianpuActivity shops = startNext(DianpuActivity.class);
        waitForText(shops, "华塑新材旗舰店");
        assertTrue(api.calls("get_yc_shop_list").stream().anyMatch(call -> Long.valueOf(2).equals(call.params.get("shop_cat"))));
        Views.tap(shops.getWindow().getDecorView(), "华塑新材旗舰店");
        String url = pageOpened(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaiapp/yc_shop_detail.aspx?param="));
        assertTrue(pageParams(url), pageParams(url).contains("\"id\":501"));
    }

    /** K2 + K3: a third-level category lists its products; a product opens its page, whose 分享 → 微信好友 shares it. */
    @Test
    public void categoryProductsOpenAndShare() throws Exception {
        int shown = OnekeyShare.getShownShares().size();
        reply("get_yc_product_list", "{\"status\":1,\"ds\":[{\"id\":901,\"title\":\"PP粒料 T30S\",\"shop_id\":501}]}");
        reply("get_yc_share_info", "{\"status\":1,\"ds\":{\"title\":\"PP粒料 T30S\",\"link_url\":\"https://m.portal.example/p/901\"}}");
        View categories = openCategories();
        waitForText(categories, "聚丙烯");
        Views.tap(categories, "聚丙烯");
        ShangpingListActivity products = startNext(ShangpingListActivity.class);
        waitForText(products, "PP粒料 T30S");
        assertEquals(711L, api.lastCall("get_yc_product_list").params.get("category_id"));
        Views.tap(products.getWindow().getDecorView(), "PP粒料 T30S");
        String url = pageOpened(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaiapp/yc_product_detail.aspx?param="));
        assertTrue(pageParams(url), pageParams(url).contains("\"id\":901"));
        Views.tap(pageShown().getWindow().getDecorView(), "分享");
        Views.tap(Views.topWindow(), "微信好友");
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        assertEquals(8L, api.lastCall("get_yc_share_info").params.get("type"));
        assertEquals("Wechat", OnekeyShare.getShownShares().get(shown).getPlatform());
    }

    /** K4: the 入驻商城 banner of the category shown (新材料, type 1) opens the mall application form for it. */
    @Test
    public void applyToOpenShop() throws Exception {
        Views.onScreen(openCategories(), R.id.ruzhuFl).performClick();
        String url = pageOpened(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaiapp/ruzhu_mall.aspx?param="));
        assertTrue(pageParams(url), pageParams(url).contains("\"category_id\":1"));
    }

    /** K5: the company home's 品牌中心 更多 opens the brand index; a brand opens its shop page. */
    @Test
    public void recommendedBrands() throws Exception {
        reply("get_all_brand", "{\"status\":1,\"ds\":[{\"title\":\"A\",\"children\":[{\"id\":66,\"title\":\"阿科玛\"}]}]}");
        login();
        Activity main = launchMain(false);
        View root = main.getWindow().getDecorView();
        Views.layout(root);
        View row = Views.scrollTo(root, Views.find(root, RecyclerView.class), "品牌中心");
        while (row.findViewById(R.id.rightTextTv) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rightTextTv).performClick();
        PingpaiActivity brands = startNext(PingpaiActivity.class);
        waitForText(brands, "阿科玛");
        Views.tap(brands.getWindow().getDecorView(), "阿科玛");
        String url = pageOpened(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaiapp/yc_shop_detail.aspx?param="));
        assertTrue(pageParams(url), pageParams(url).contains("\"id\":66"));
    }
}
