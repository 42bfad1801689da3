/*
 * Tests the home screen's library tiles. openLibrary logs in, taps a tile and returns the five-tab
 * pager it opens. Each test then checks that sorting, filtering and searching send the expected
 * params to get_clg_materials_list or get_anli_list, and that tapping an item opens its detail
 * page with its id. Because the pager also loads neighbouring tabs, listCalls exposes every
 * recorded call, not just the last. The last two tests cover the permission dialog and sharing
 * from a case page.
 */
package cn.valnenia.youcai.content;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonFragmentActivity;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.GaojisaixuanActivity;
import cn.valnenia.youcai.dialog.CmfPermissionDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;
import java.util.stream.Collectors;

public class LibraryTest extends AppTest {
    /**
     * A one-item list shared by tests of several tabs; item 71 is what each detail URL must name.
     */
    private static final String MATERIALS = "{\"status\":1,\"ds\":[{\"id\":71,\"title\":\"哑光阳极氧化铝\",\"img_url\":\"/img/71.jpg\"}]}";

    /** Taps a tile of the home screen's library grid and returns the libraries pager it opens. */
    private CommonFragmentActivity openLibrary(String tile) throws Exception {
        login();
        Activity main = launchMain(true);
        Ui.tap(main, tile);
        CommonFragmentActivity library = startNext(CommonFragmentActivity.class);
        // Lays out the pager so its tab pages exist before tests look for text in them.
        Ui.laidOut(library);
        return library;
    }

    /** The list calls a library tab made (the pager also loads its neighbours), as params. */
    private java.util.List<Map<String, Object>> listCalls(String action) {
        // Turns every recorded call of the action into its params map, in call order.
        return api.calls(action).stream().map(c -> c.params).collect(Collectors.toList());
    }

    /** The home tile 可持续材料 opens the five-tab libraries pager on that tab, which lists sustainable materials. */
    @Test
    public void libraryTileOpensPagerOnItsTab() throws Exception {
        reply("get_clg_materials_list", MATERIALS);
        CommonFragmentActivity library = openLibrary("可持续材料");
        for (String tab : new String[]{"CMF库", "可持续材料", "材料库", "工艺库", "案例库"}) {
            assertNotNull(tab, Ui.find(library, tab));
        }
        // Index 1 is the second tab, 可持续材料, matching the tile tapped.
        assertEquals(1, ((ViewPager) library.findViewById(R.id.viewPager)).getCurrentItem());
        // Looks for any call with list_type 2, because neighbouring tabs make their own calls and
        // the last one need not be this tab's.
        waitFor(() -> listCalls("get_clg_materials_list").stream().anyMatch(p -> Long.valueOf(2).equals(p.get("list_type"))));
        Ui.text(library, "哑光阳极氧化铝");
    }

    /** The CMF library sorts, applies the advanced filter (工艺) and opens a CMF item's detail page. */
    @Test
    public void cmfLibraryFiltersAndOpensItem() throws Exception {
        reply("get_clg_materials_list", MATERIALS);
        reply("get_article_tags_first", "{\"status\":1,\"ds\":[{\"id\":5,\"title\":\"表面处理\",\"children\":[{\"id\":51,\"title\":\"喷砂\"},{\"id\":52,\"title\":\"拉丝\"}]}]}");
        CommonFragmentActivity library = openLibrary("CMF库");
        Ui.text(library, "哑光阳极氧化铝");
        Ui.choose(library, "排序", "最新发布");
        // sort_type 3 for 最新发布 together with mat_category 1 for the CMF tab.
        waitFor(() -> Ui.sent(api, "get_clg_materials_list", "sort_type", 3L, "mat_category", 1L));
        Ui.tap(library, "高级筛选");
        // The filter is started through the application, so the request intent is taken from there
        // to answer the library later.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        GaojisaixuanActivity filter = startNext(GaojisaixuanActivity.class);
        Ui.tap(filter, "拉丝");
        Ui.tap(filter, "确定");
        ShadowActivity result = shadowOf(filter);
        // Copies the filter's result code and intent into the library, which would not receive
        // them on its own here.
        shadowOf(library).receiveResult(request, result.getResultCode(), result.getResultIntent());
        // craft_ids carries "52", the id of 拉丝 from the tag reply, as a string.
        waitFor(() -> Ui.sent(api, "get_clg_materials_list", "craft_ids", "52", "mat_category", 1L));
        Ui.tap(library, "哑光阳极氧化铝");
        String url = pageOf(CommonWebViewActivity.class);
        assertThat(url, containsString("/app/clg/material_yc.aspx?param="));
        assertThat(Ui.pageParam(url), containsString("\"id\":71"));
    }

    /** The material library sorts by the chosen order and opens a material's detail page. */
    @Test
    public void materialLibrarySortsAndOpensItem() throws Exception {
        reply("get_clg_materials_list", MATERIALS);
        CommonFragmentActivity library = openLibrary("材料库");
        Ui.text(library, "哑光阳极氧化铝");
        Ui.tap(library, "收藏最多");
        // 收藏最多 is sort_type 2, and the material tab uses mat_category 0.
        waitFor(() -> Ui.sent(api, "get_clg_materials_list", "sort_type", 2L, "mat_category", 0L));
        Ui.tap(library, "哑光阳极氧化铝");
        String url = pageOf(CommonWebViewActivity.class);
        assertThat(url, containsString("/app/clg/material_yc.aspx?param="));
        assertThat(Ui.pageParam(url), containsString("\"id\":71"));
    }

    /** The craft library filters by 材质 and keyword and opens a craft's detail page. */
    @Test
    public void craftLibraryFiltersAndOpensItem() throws Exception {
        reply("get_clg_materials_list", MATERIALS);
        reply("get_article_tags_first", "{\"status\":1,\"ds\":[{\"id\":8,\"title\":\"铝合金\"}]}");
        CommonFragmentActivity library = openLibrary("工艺库");
        Ui.text(library, "哑光阳极氧化铝");
        Ui.choose(library, "材质", "铝合金");
        // caizhi_id is the id 8 of 铝合金 from the tag reply; the craft tab uses mat_category 2.
        waitFor(() -> Ui.sent(api, "get_clg_materials_list", "caizhi_id", 8L, "mat_category", 2L));
        // Takes the search box from the pager's current page, since other tabs have their own
        // searchEt.
        EditText search = Ui.currentPage(library.findViewById(R.id.viewPager)).findViewById(R.id.searchEt);
        search.setText("阳极");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword search keeps the material filter chosen before it.
        waitFor(() -> Ui.sent(api, "get_clg_materials_list", "keyword", "阳极", "caizhi_id", 8L, "mat_category", 2L));
        Ui.tap(library, "哑光阳极氧化铝");
        String url = pageOf(CommonWebViewActivity.class);
        assertThat(Ui.pageParam(url), containsString("\"id\":71"));
    }

    /** The case library filters by industry and sort and opens a case's detail page. */
    @Test
    public void caseLibraryFiltersAndOpensItem() throws Exception {
        reply("get_anli_list", "{\"status\":1,\"ds\":[{\"id\":91,\"title\":\"车载中控饰板\",\"img_url\":\"/img/91.jpg\"}]}");
        reply("GetField", "{\"status\":1,\"items\":[{\"title\":\"汽车内饰\",\"value\":\"3\"}]}");
        CommonFragmentActivity library = openLibrary("案例库");
        Ui.text(library, "车载中控饰板");
        Ui.tap(library, "汽车内饰");
        // anli_hangye carries the industry's title, not its value "3".
        waitFor(() -> Ui.sent(api, "get_anli_list", "anli_hangye", "汽车内饰"));
        Ui.tap(library, "查看最多");
        // Changing the sort keeps the chosen industry.
        waitFor(() -> Ui.sent(api, "get_anli_list", "anli_hangye", "汽车内饰", "sort_type", 2L));
        Ui.tap(library, "车载中控饰板");
        String url = pageOf(CommonWebViewActivity.class);
        assertThat(url, containsString("/app/clg/anli_detail_yc.aspx?param="));
        assertThat(Ui.pageParam(url), containsString("\"id\":91"));
    }

    /** The library gate stays: without the module permission a searched item shows the CMF membership dialog, not the page. */
    @Test
    public void craftItemWithoutPermissionShowsMembershipDialog() throws Exception {
        // Denies the t_craftlist module (permission_value 0), with no_permission_type 1.
        reply("get_yctml_user_permission", "{\"status\":1,\"ds\":{\"list_permission\":[{\"path_name\":\"t_craftlist\",\"permission_value\":0,\"no_permission_type\":1}]}}");
        reply("get_clg_materials_list", MATERIALS);
        CommonFragmentActivity library = openLibrary("工艺库");
        // Waits for both the first list and the permission list, so the gate is known before an
        // item is opened.
        waitFor(() -> Ui.find(library, "哑光阳极氧化铝") != null && AppApplication.getInstance().getPermissionList() != null);
        // Queued so the search below returns item 72 instead of the first list.
        reply("get_clg_materials_list", "{\"status\":1,\"ds\":[{\"id\":72,\"title\":\"喷砂阳极铝板\",\"img_url\":\"/img/72.jpg\"}]}");
        EditText search = Ui.currentPage(library.findViewById(R.id.viewPager)).findViewById(R.id.searchEt);
        search.setText("阳极");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.tap(library, "喷砂阳极铝板");
        Dialog dialog = Ui.dialogWith(R.id.tvKaitong);
        assertTrue(dialog instanceof CmfPermissionDialog && dialog.isShowing());
        // No activity may be started, so the detail page did not open behind the dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A case's detail page shares through 分享 → 朋友圈 with the link the server gives for that case. */
    @Test
    public void caseDetailPageShares() throws Exception {
        reply("get_anli_list", "{\"status\":1,\"ds\":[{\"id\":91,\"title\":\"车载中控饰板\",\"img_url\":\"/img/91.jpg\"}]}");
        // The share link is carried in msg, alongside the title, summary and image.
        reply("GetShareLink", "{\"status\":1,\"msg\":\"http://m.share.example/anli/91\",\"title\":\"车载中控饰板\",\"zhaiyao\":\"案例\",\"img\":\"http://img.example/91.jpg\"}");
        CommonFragmentActivity library = openLibrary("案例库");
        Ui.tap(library, "车载中控饰板");
        Page<CommonWebViewActivity> page = openPage(CommonWebViewActivity.class);
        // Counts the shares before the tap, so a new one can be detected.
        int shown = OnekeyShare.getShownShares().size();
        Ui.tap(page.activity, "分享");
        Ui.dialogWith(R.id.wechatCircleTv).findViewById(R.id.wechatCircleTv).performClick();
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        // The share link is asked for with the case id 91 as a Long article_id.
        assertEquals(91L, api.lastCall("GetShareLink").params.get("article_id"));
        // The newest share is the one this test produced.
        OnekeyShare share = OnekeyShare.getShownShares().get(OnekeyShare.getShownShares().size() - 1);
        assertEquals("WechatMoments", share.getPlatform());
        assertEquals("车载中控饰板", share.getShareParams().get("title"));
    }
}
