/*
 * Tests the home of the marketing assistant for a certified company. It covers the company name
 * and figures with the period switch, the 战术 customer tab with adding, notes and deletion, the 云商城
 * shop, and quoting on a sourcing lead. Each test queues its replies, opens the assistant through
 * openMarketing and checks the text shown, the activities started and the params or form fields
 * sent. Ui.sent checks that some recorded call carried every given name/value pair.
 */
package cn.valnenia.youcai.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.ShangpingListActivity;
import cn.valnenia.youcai.activity.XiansuoActivity;
import cn.valnenia.youcai.activity.XundanXiansuoBaojiaActivity;
import cn.valnenia.youcai.activity.YoucaiYunShangchengActivity;

import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class YingxiaoHomeTest extends MarketingTest {
    /** A certified company's user opens the assistant: own company, today's figures, period switch. */
    @Test
    public void certifiedCompanyOpensAssistant() throws Exception {
        reply("get_company_list", "{\"status\":1,\"ds\":[{\"company_id\":3,\"company_name\":\"华材科技\"}]}");
        // visit_rate 12 is shown with a percent sign, as 12%.
        reply("get_sales_home_data", "{\"status\":1,\"ds\":{\"visit_count\":128,\"user_count\":36,\"feedback_count\":7,\"visit_rate\":12}}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        waitFor(() -> Ui.find(yingxiao, "华材科技") != null && Ui.find(yingxiao, "128") != null);
        assertNotNull(Ui.find(yingxiao, "12%"));
        // Switching to 近7日 reloads the home figures with time_type 2.
        Ui.tap(yingxiao, "近7日");
        waitFor(() -> Ui.sent(api, "get_sales_home_data", "time_type", 2L));
        // The company list is requested with my_type 1.
        waitFor(() -> Ui.sent(api, "get_company_list", "my_type", 1L));
    }

    /** The 战术 tab lists my customers; 添加客户 adds one; a customer's 跟进记录 shows its notes and takes a new one; 删除 deletes it. */
    @Test
    public void tacticsTab() throws Exception {
        reply("get_yccom_customer_list", "{\"status\":1,\"ds\":[{\"id\":12,\"name\":\"周九\",\"zhiwei\":\"采购经理\",\"company_name\":\"汽配公司\"}]}");
        reply("add_or_update_yccom_customer", "{\"status\":1,\"msg\":\"保存成功\"}");
        reply("get_yccom_customer_log_list", "{\"status\":1,\"ds\":[{\"content\":\"已寄样品\",\"add_time\":\"2024-05-01\"}]}");
        reply("add_or_update_yccom_customer_log", "{\"status\":1}");
        reply("del_yccom_customer", "{\"status\":1,\"msg\":\"删除成功\"}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        // tabFiveBtn opens the customer list, which shows the position and company joined by " |
        // ".
        Ui.tap(yingxiao.findViewById(R.id.tabFiveBtn));
        Ui.text(yingxiao, "采购经理 | 汽配公司");

        Ui.tap(yingxiao, "添加客户");
        // The add form is the shown dialog that holds nameEt.
        Dialog form = Ui.dialogWith(R.id.nameEt);
        ((EditText) form.findViewById(R.id.nameEt)).setText("吴十");
        ((EditText) form.findViewById(R.id.companyEt)).setText("家电公司");
        Ui.tap(form.findViewById(R.id.submitBtn));
        // Both the name and the company must be in the same add request.
        waitFor(() -> Ui.sent(api, "add_or_update_yccom_customer", "name", "吴十", "company_name", "家电公司"));
        waitFor(() -> !form.isShowing());

        Ui.tap(yingxiao, "周九");
        // Tapping a customer opens a choice dialog holding 跟进记录 and 删除.
        Ui.tapInDialog("跟进记录");
        Dialog notes = Ui.dialogWith(R.id.contentEt);
        // The notes are listed inside the dialog, so the search is made in its decor view.
        Ui.text(notes.getWindow().getDecorView(), "已寄样品");
        // The notes are requested with the customer id as Long 12.
        assertEquals(12L, api.lastCall("get_yccom_customer_log_list").params.get("customer_id"));
        ((EditText) notes.findViewById(R.id.contentEt)).setText("约了下周拜访");
        Ui.tap(notes.findViewById(R.id.submitBtn));
        waitFor(() -> Ui.sent(api, "add_or_update_yccom_customer_log", "customer_id", 12L, "content", "约了下周拜访"));
        // The notes dialog is closed here, so the next tap on the row reaches the list.
        notes.dismiss();

        Ui.tap(yingxiao, "周九");
        Ui.tapInDialog("删除");
        // 删除 sends the customer id as Long 12; no confirmation is tapped first.
        waitFor(() -> Ui.sent(api, "del_yccom_customer", "id", 12L));
    }

    /** 云商城 shows the shop's figures and products; a product opens its page; 更多 lists all products. */
    @Test
    public void cloudMallShop() throws Exception {
        reply("get_shop_data", "{\"status\":1,\"ds\":{\"visit_count\":512,\"favourite_count\":9}}");
        // A single product with id 15. Tapping it must open the product detail web page.
        reply("get_yc_product_list", "{\"status\":1,\"total\":1,\"ds\":[{\"id\":15,\"title\":\"PC颗粒\",\"price_str\":\"¥18/kg\",\"shop_id\":3,\"shop_name\":\"华材旗舰店\"}]}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao, "云商城");
        YoucaiYunShangchengActivity shop = startNext(YoucaiYunShangchengActivity.class);
        Ui.text(shop, "512");
        Ui.text(shop, "PC颗粒");
        Ui.tap(shop, "PC颗粒");
        // Only the path of the web view's URL is checked.
        String url = Ui.webUrl(startNext(CommonWebViewActivity.class));
        assertTrue(url, url.contains("/app/youcaiapp/yc_product_detail.aspx"));
        Ui.tap(Ui.lastWithId(shop, R.id.moreLl));
        // 更多 opens the product list with KEY_LIST_TYPE 1; the default 0 would mean the extra is
        // missing.
        assertEquals(1, startNext(ShangpingListActivity.class).getIntent().getIntExtra("KEY_LIST_TYPE", 0));
    }

    /** 线索推荐 searches sourcing leads; 报价 sends a quote for the lead and closes with the server's message. */
    @Test
    public void quoteOnSourcingLead() throws Exception {
        reply("get_all_inquiry_list", "{\"status\":1,\"ds\":[{\"id\":301,\"company_name\":\"汽配公司\",\"inquiry_items\":[{\"title\":\"求购PA66\",\"brand\":\"杜邦\"}]}]}");
        reply("add_inquiry_reply", "{\"status\":1,\"msg\":\"报价成功\"}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao, "线索推荐");
        XiansuoActivity leads = startNext(XiansuoActivity.class);
        Ui.search(leads.findViewById(R.id.clearSearch), "PA66");
        // The search request carries the typed text as keyword.
        waitFor(() -> Ui.sent(api, "get_all_inquiry_list", "keyword", "PA66"));
        Ui.text(leads, "求购PA66");
        Ui.tap(leads, "报价");
        XundanXiansuoBaojiaActivity quote = startNext(XundanXiansuoBaojiaActivity.class);
        ((EditText) quote.findViewById(R.id.liuyanEt)).setText("现货供应，16元/kg");
        Ui.tap(quote, "提交");
        waitFor(() -> ShadowToast.showedToast("报价成功"));
        // The quote is sent as form fields, so the lead's numeric id 301 arrives as the string
        // "301".
        assertEquals("301", api.lastCall("add_inquiry_reply").fields.get("inquiry_id"));
        assertEquals("现货供应，16元/kg", api.lastCall("add_inquiry_reply").fields.get("content"));
        // The quote screen closes after the 报价成功 reply.
        assertTrue(quote.isFinishing());
    }
}
