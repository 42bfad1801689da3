/*
 * Exercises the 采购管家 purchasing manager opened from the home grid: its home tiles and hot
 * searches, price inquiries and their publishing form, group purchases, the web page tiles, the
 * supply chain tab and the user's own published items. openManager stubs one item with id 95,
 * signs in and waits until get_purchase_demand_list has been called twice, so each test starts
 * from a home screen whose lists have loaded. The same ITEMS reply answers every list call, so
 * 询价PP粒子 appears in every list, and the tests tell the lists apart by the type parameter sent. Web
 * tiles are checked by URL prefix on the site host.
 */
package cn.valnenia.youcai.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonTabWebviewActivity;
import cn.valnenia.youcai.activity.MainCaigouguanjiaActivity;
import cn.valnenia.youcai.activity.PublishXunjiaActivity;
import cn.valnenia.youcai.activity.XunjiaActivity;

import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.activity.CaigouSubmitSuccessActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CaigouGuanjiaTest extends AppTest {
    /**
     * The item id is the string "95", and the quote, group purchase and delete tests assert that
     * same string.
     */
    private static final String ITEMS = "{\"status\":1,\"ds\":[{\"id\":\"95\",\"title\":\"询价PP粒子\",\"demand_status\":0}]}";

    private MainCaigouguanjiaActivity openManager() throws Exception {
        reply("get_purchase_demand_list", ITEMS);
        login();
        Ui.tap(launchMain(true), "采购管家");
        MainCaigouguanjiaActivity manager = startNext(MainCaigouguanjiaActivity.class);
        // The home screen sends two list requests; waiting for both means the later lastCall
        // checks see the test's own calls.
        waitFor(() -> api.calls("get_purchase_demand_list").size() == 2);
        return manager;
    }

    /** Home 采购管家 → tiles, hot searches and inquiries; a hot search opens the inquiries for it. */
    @Test
    public void purchasingManagerHome() throws Exception {
        reply("GetField", "{\"status\":1,\"items\":[{\"title\":\"ABS\"}]}");
        MainCaigouguanjiaActivity manager = openManager();
        Ui.text(manager, "询价PP粒子");
        // GetField is asked for the list named purchase_hot_search, and the name is read from the
        // call's fields, not its params.
        assertEquals("purchase_hot_search", api.lastCall("GetField").fields.get("name"));
        Ui.tap(manager, "ABS");
        XunjiaActivity inquiries = startNext(XunjiaActivity.class);
        Ui.text(inquiries, "询价PP粒子");
        // The hot search ABS is sent as the keyword of the inquiry list.
        assertEquals("ABS", api.lastCall("get_purchase_demand_list").params.get("keyword"));
    }

    /** 询价 → the price inquiries; a keyword search; 报价 on one → 我要报价. */
    @Test
    public void browseAndSearchPriceInquiries() throws Exception {
        Ui.tap(openManager(), "询价");
        XunjiaActivity inquiries = startNext(XunjiaActivity.class);
        Ui.text(inquiries, "询价PP粒子");
        // Inquiries are requested as type 4.
        assertEquals(4L, api.lastCall("get_purchase_demand_list").params.get("type"));
        Ui.search(Ui.shown(inquiries, R.id.clearSearchInputEt), "PP");
        // The search request follows the submitted keyword, so this waits for it rather than
        // checking at once.
        waitFor(() -> "PP".equals(api.lastCall("get_purchase_demand_list").params.get("keyword")));
        Ui.tap(Ui.shown(inquiries, R.id.baomingTv));
        CaigouSubmitActivity quote = startNext(CaigouSubmitActivity.class);
        Ui.text(quote, "我要报价");
        // The quote form receives the inquiry's id through the KEY_ID extra.
        assertEquals("95", quote.getIntent().getStringExtra("KEY_ID"));
    }

    /** 询价 → 发布询价 → item, description, deadline → 发布成功. */
    @Test
    public void publishAPriceInquiry() throws Exception {
        reply("add_purchase_demand", "{\"status\":1}");
        Ui.tap(openManager(), "询价");
        XunjiaActivity inquiries = startNext(XunjiaActivity.class);
        // On the inquiry list, the title bar's right button opens the publish form.
        Ui.tap(inquiries.findViewById(R.id.ll_right_share));
        PublishXunjiaActivity form = startNext(PublishXunjiaActivity.class);
        ((EditText) form.findViewById(R.id.titleEt)).setText("询价POM");
        ((EditText) form.findViewById(R.id.zhaiyaoEt)).setText("5吨");
        // The deadline is read from the form's prefilled time field and must be sent unchanged as
        // expire_time.
        String deadline = ((TextView) form.findViewById(R.id.timeTv)).getText().toString();
        Ui.tap(form.findViewById(R.id.publishBtn));
        CaigouSubmitSuccessActivity done = startNext(CaigouSubmitSuccessActivity.class);
        assertEquals("发布成功", ((TextView) done.findViewById(R.id.titleTv)).getText());
        Map<String, Object> sent = api.lastCall("add_purchase_demand").params;
        assertEquals("询价POM", sent.get("title"));
        assertEquals(deadline, sent.get("expire_time"));
        // Published inquiries go out as type 4, the same type the inquiry list requests.
        assertEquals(4L, sent.get("type"));
    }

    /** 集采 → 拼单团购 page, then 集采服务: a group purchase → 我要报名 asks for the quantity. */
    @Test
    public void groupPurchaseServices() throws Exception {
        Ui.tap(openManager(), "集采");
        CommonTabWebviewActivity jicai = startNext(CommonTabWebviewActivity.class);
        String groupBuy = Ui.webUrl(jicai);
        // The first 集采 tab is the group buying web page; the URL also serves as the assertion
        // message.
        assertTrue(groupBuy, groupBuy.startsWith("http://m.site.example/app/youcaiapp/group_buy_list.aspx"));
        Ui.tap(jicai, "集采服务");
        // Taps the submit button in the row of this item.
        Ui.tapBeside(jicai, "询价PP粒子", R.id.submitTv);
        // The 集采服务 list requests type 3.
        assertEquals(3L, api.lastCall("get_purchase_demand_list").params.get("type"));
        CaigouSubmitActivity signUp = startNext(CaigouSubmitActivity.class);
        Ui.tap(signUp.findViewById(R.id.submitBtn));
        // Without a quantity, submitting only shows the toast, and no feedback_purchase_demand
        // call is made.
        assertTrue(ShadowToast.showedToast("请输入数量!"));
        assertNull(api.lastCall("feedback_purchase_demand"));
    }

    /** 智采, 优采, 寻源, 竞拍 → their server pages. */
    @Test
    public void smartQualitySourcingAndAuctionPages() throws Exception {
        MainCaigouguanjiaActivity manager = openManager();
        // Each pair is a tile label and the path its page must start with after the site host.
        String[][] tiles = {{"智采", "/app/youcaicom/purchase_demand/smart_purchase.aspx"},
                {"优采", "/app/youcaiapp/quality_purchase.aspx"}, {"寻源", "/app/youcaiapp/xunyuan.aspx"},
                {"竞拍", "/app/youcaicom/purchase_demand/auction.aspx"}};
        for (String[] tile : tiles) {
            Ui.tap(manager, tile[0]);
            // Each tile is tapped in turn on the same manager screen, and pageOf gives the URL of
            // the web page it starts.
            String page = pageOf(CommonWebViewActivity.class);
            assertTrue(page, page.startsWith("http://m.site.example" + tile[1]));
        }
    }

    /** Tab 2 → the supply-chain services pages (供应链服务, then 代理采购). */
    @Test
    public void supplyChainIntegrationServices() throws Exception {
        MainCaigouguanjiaActivity manager = openManager();
        Ui.tap(manager.findViewById(R.id.tabTwoBtn));
        // Tab two loads a WebView inside the manager instead of starting a new screen, so its URL
        // is read from the view.
        String service = Ui.url((WebView) Ui.shown(manager, R.id.webView));
        assertTrue(service, service.startsWith("http://m.site.example/app/supply_service/default.aspx"));
        // 代理采购 loads into that same WebView.
        Ui.tap(manager, "代理采购");
        String agent = Ui.url((WebView) Ui.shown(manager, R.id.webView));
        assertTrue(agent, agent.startsWith("http://m.site.example/app/supply_service/agent_purchasing.aspx"));
    }

    /** Tab 3 (管家) → 发布的集采: my group purchases (type 3, published), deletable. */
    @Test
    public void manageMyGroupBuysAndInquiries() throws Exception {
        reply("del_purchase_demand", "{\"status\":1}");
        MainCaigouguanjiaActivity manager = openManager();
        Ui.tap(manager.findViewById(R.id.tabThreeBtn));
        Ui.text(manager, "询价PP粒子");
        // Deleting asks for confirmation, and 删除 is the confirm button.
        Ui.tap(Ui.shown(manager, R.id.tvDelete));
        Ui.tap(manager, "删除");
        waitFor(() -> api.lastCall("del_purchase_demand") != null);
        // The delete request carries the item id as the string "95".
        assertEquals("95", api.lastCall("del_purchase_demand").params.get("id"));
    }
}
