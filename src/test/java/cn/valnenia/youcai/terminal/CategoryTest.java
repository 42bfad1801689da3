/*
 * Drives the main screen's category tab (second bottom button) under Robolectric against canned
 * API replies and checks where each tap leads. Each test signs in, registers replies, then opens
 * the tab through openCategoryTab. It taps by visible text and asserts on the started intent, on
 * the opened web page's URL and JSON parameter, or on the parameters recorded for API calls.
 * currentPage narrows lookups to the pager page now on show inside CailiaoCategoryFragment.
 */
package cn.valnenia.youcai.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.DianpuActivity;
import cn.valnenia.youcai.activity.ShangpingListActivity;
import cn.valnenia.youcai.fragment.CailiaoCategoryFragment;

import org.junit.Test;

public class CategoryTest extends AppTest {
    /**
     * A three-level tree: category 11 holds 111, which holds leaf 1111. The first test taps the
     * leaf, and 11 is the id the processing tab later sends as category_id.
     */
    private static final String CATEGORIES = "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"金属材料\",\"children\":"
            + "[{\"id\":111,\"title\":\"铝合金\",\"children\":[{\"id\":1111,\"title\":\"6061铝板\"}]}]}]}";

    private Activity openCategoryTab() {
        login();
        Activity main = launchMain(true);
        main.findViewById(R.id.tabTwoBtn).performClick();
        // Clears the starts recorded while launching, so the later started() and startedClass()
        // checks see only starts caused by the test's own taps.
        forgetStarted();
        return main;
    }

    /** The page the category tab shows now. */
    private static View currentPage(Activity main) {
        // launchMain returns a plain Activity, so it is cast for Ui.fragment. getView is null
        // until the fragment's view exists, so this needs the tab already opened.
        CailiaoCategoryFragment tab = Ui.fragment((FragmentActivity) main, CailiaoCategoryFragment.class);
        return Ui.currentPage(tab.getView().findViewById(R.id.viewPager));
    }

    /** A third-level category opens its product list; 全部店铺 opens the shop list. */
    @Test
    public void categoryOpensProductsAndShops() throws Exception {
        reply("get_yc_product_category", CATEGORIES);
        Activity main = openCategoryTab();
        waitFor(() -> Ui.texts(main).contains("6061铝板"));

        Ui.tap(main, "6061铝板");
        Intent products = started();
        assertEquals(ShangpingListActivity.class.getName(), products.getComponent().getClassName());
        // The leaf id 1111 from the JSON comes back as an int extra, next to its title as a string
        // extra.
        assertEquals(1111, products.getIntExtra("category", 0));
        assertEquals("6061铝板", products.getStringExtra("title"));

        Ui.tap(main, "全部店铺");
        assertEquals(DianpuActivity.class.getName(), startedClass());
    }

    /** The 材料加工 tab lists shops; a shop opens its page; the 入驻 banner opens 入驻商城. */
    @Test
    public void processingTabListsShopsAndOffersEntry() throws Exception {
        reply("get_yc_product_category", CATEGORIES);
        reply("get_yc_shop_list", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"华东加工厂\"}]}");
        Activity main = openCategoryTab();
        Ui.tap(main, "材料加工");
        Ui.text(currentPage(main), "华东加工厂");
        // Shop list requests carry the first top-level category id, 11 from CATEGORIES, and
        // recorded params hold JSON numbers as Long, hence 11L.
        assertEquals(11L, api.lastCall("get_yc_shop_list").params.get("category_id"));

        Ui.tap(main, "华东加工厂");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.startsWith("http://m.site.example/app/youcaiapp/yc_shop_detail.aspx"));
        assertTrue(Ui.pageParam(url).contains("\"id\":31"));

        currentPage(main).findViewById(R.id.ruzhuFl).performClick();
        url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.startsWith("http://m.site.example/app/youcaiapp/ruzhu_mall.aspx"));
        assertTrue(Ui.pageParam(url).contains("\"category_id\":4"));
    }

    /** On the shop-list tab (材料加工) the search box searches in place and the list shows what matches. */
    @Test
    public void shopTabSearchesInPlace() throws Exception {
        reply("get_yc_product_category", CATEGORIES);
        reply("get_yc_shop_list", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"华东加工厂\"}]}");
        Activity main = openCategoryTab();
        Ui.tap(main, "材料加工");
        Ui.text(currentPage(main), "华东加工厂");
        // The second reply is registered only after the first list is shown, so the search reload
        // gets a different shop and the old one must disappear rather than be appended.
        reply("get_yc_shop_list", "{\"status\":1,\"ds\":[{\"id\":32,\"title\":\"光谱仪专营店\"}]}");
        EditText search = main.findViewById(R.id.clearSearchInputEt);
        search.setText("光谱仪");
        // Fires the keyboard's search action directly. On this tab that reloads the list in place
        // with keyword 光谱仪 instead of opening another screen.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.text(currentPage(main), "光谱仪专营店");
        assertNull(Ui.find(currentPage(main), "华东加工厂"));
        assertTrue(Ui.sent(api, "get_yc_shop_list", "keyword", "光谱仪"));
    }

    /** On the category tabs (here 仪器设备) the search box opens product search instead. */
    @Test
    public void categoryTabsOpenProductSearch() {
        Activity main = openCategoryTab();
        Ui.tap(main, "仪器设备");
        // Drops anything started by the tab switch so the assertion below sees only the search
        // box's start.
        forgetStarted();
        main.findViewById(R.id.clearSearchInputEt).performClick();
        assertEquals(ShangpingListActivity.class.getName(), startedClass());
    }
}
