/*
 * Tests the marketing form screens: listing, filtering, opening and sharing a form, reading its
 * feedback, and the network-error text shown when a list or detail call fails. openForms registers
 * the form list reply, opens the assistant through MarketingTest's openMarketing, goes to 营销表单 and
 * waits for the form's title before returning. The failure tests use a non-JSON body as the failed
 * reply.
 */
package cn.valnenia.youcai.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.BiaodanDetailActivity;
import cn.valnenia.youcai.activity.BiaodanFeedBackDetailActivity;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;
import cn.valnenia.youcai.activity.YingxiaoBiaodanActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;

import org.junit.Test;

import java.util.List;

public class BiaodanTest extends MarketingTest {
    /**
     * One form, id 5, whose link_url is a relative path; tests expect that path in the opened page
     * and the id in detail requests.
     */
    static final String FORMS = "{\"status\":1,\"ds\":[{\"id\":5,\"form_title\":\"样品申请表\",\"create_user\":\"张三\",\"link_url\":\"/form/5.aspx\"}]}";

    private YingxiaoBiaodanActivity openForms() throws Exception {
        reply("GetFormList", FORMS);
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao, "营销表单");
        YingxiaoBiaodanActivity forms = startNext(YingxiaoBiaodanActivity.class);
        Ui.text(forms, "样品申请表");
        return forms;
    }

    /** 表单 lists the forms (filter 我创建的), opens a form's page and shares it to WeChat. */
    @Test
    public void filterOpenAndShareForm() throws Exception {
        reply("get_yc_share_info", "{\"status\":1,\"ds\":{\"title\":\"样品申请表\",\"link_url\":\"http://m.site.example/form/5.aspx\"}}");
        YingxiaoBiaodanActivity forms = openForms();
        // Picking 我创建的 in the 全部表单 filter asks again with list_type as the String "2".
        Ui.choose(forms, "全部表单", "我创建的");
        waitFor(() -> Ui.sent(api, "GetFormList", "list_type", "2"));
        Ui.tap(forms, "样品申请表");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/form/5.aspx"));

        // Number of shares already shown; the share made below must raise it.
        int shown = OnekeyShare.getShownShares().size();
        Ui.tap(forms, "分享");
        Ui.tapInDialog("微信好友");
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        List<OnekeyShare> shares = OnekeyShare.getShownShares();
        assertEquals("Wechat", shares.get(shares.size() - 1).getPlatform());
        // The share-info request carries the form's absolute address, not the relative
        // /form/5.aspx from the list.
        assertEquals("http://m.site.example/form/5.aspx", api.lastCall("get_yc_share_info").params.get("link_url"));
    }

    /** A form's 数据 shows its counts and feedback rows; 查看 shows one feedback. */
    @Test
    public void readFormFeedback() throws Exception {
        // Columns map the key pinlei to the label 品类, and feedback rows are keyed by pinlei, so a
        // feedback shows 工程塑料 under 品类.
        reply("GetFormInfo", "{\"status\":1,\"ds\":{\"title\":\"样品申请表\",\"click\":88,\"feedback_count\":3,"
                + "\"list_column_app\":[{\"key\":\"pinlei\",\"value\":\"品类\"}],\"list_column_all\":[{\"key\":\"pinlei\",\"value\":\"品类\"}]}}");
        reply("GetFormFeedbackList", "{\"status\":1,\"ds\":[{\"add_time_str\":\"5分钟前\",\"data\":{\"pinlei\":\"工程塑料\"}}]}");
        YingxiaoBiaodanActivity forms = openForms();
        Ui.tap(forms, "数据");
        BiaodanDetailActivity detail = startNext(BiaodanDetailActivity.class);
        Ui.text(detail, "工程塑料");
        assertNotNull(Ui.find(detail, "88"));
        // The form id goes out in fields as the String "5".
        assertEquals("5", api.lastCall("GetFormInfo").fields.get("id"));
        Ui.tap(detail, "查看");
        BiaodanFeedBackDetailActivity feedback = startNext(BiaodanFeedBackDetailActivity.class);
        Ui.text(feedback, "工程塑料");
        assertNotNull(Ui.find(feedback, "品类"));
    }

    /** A form list call that fails shows the network error. */
    @Test
    public void failedFormListShowsNetworkError() throws Exception {
        // An HTML body in place of JSON makes the list call fail, and the screen must then show
        // the network error text.
        reply("GetFormList", "<html>502</html>");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao, "营销表单");
        YingxiaoBiaodanActivity forms = startNext(YingxiaoBiaodanActivity.class);
        Ui.text(forms, "网络连接失败，请检查网络");
    }

    /** A form detail call that fails shows the network error instead of loading for ever. */
    @Test
    public void failedFormDetailShowsNetworkError() throws Exception {
        reply("GetFormInfo", "<html>502</html>");
        YingxiaoBiaodanActivity forms = openForms();
        Ui.tap(forms, "数据");
        BiaodanDetailActivity detail = startNext(BiaodanDetailActivity.class);
        Ui.text(detail, "网络连接失败，请检查网络");
    }
}
