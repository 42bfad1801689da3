/*
 * Tests the lead-generation screens reached from 营销助手: article leads and marking a lead, the
 * marketing article list with its industry filter and sharing, the company library ranking, and
 * article search. Each test registers replies, opens the assistant through MarketingTest's
 * openMarketing and switches tabs by button id. Checks go against request parameters recorded on
 * the api stub, using their recorded types, such as Long for numbers.
 */
package cn.valnenia.youcai.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;

import com.solbevel.youcai.activity.CommonSearchTypeOne;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.HuokeArticleDataActivity;
import com.solbevel.youcai.activity.HuokeArticleHaibaoWenkuDetailActivity;

import org.junit.Test;

import java.util.Map;

public class HuokeTest extends MarketingTest {
    /**
     * One article, id 88, whose counts come as strings; its id is expected as KEY_ID and in share
     * requests.
     */
    static final String ARTICLES = "{\"status\":1,\"ds\":[{\"id\":88,\"title\":\"改性塑料选型指南\",\"share_count\":\"3\",\"view_count\":\"12\"}]}";

    /** An article's 查看获客数据 lists its leads; marking one 跟进中 sends the status and shows 已标记. */
    @Test
    public void trackArticleLeads() throws Exception {
        reply("get_huoke_article_list", ARTICLES);
        // has_mark 0 is an unmarked lead, so marking it must flip the row to 已标记; source article
        // must come back as customer_source.
        reply("get_my_huoke_list", "{\"status\":1,\"ds\":[{\"id\":401,\"name\":\"周九\",\"source\":\"article\",\"has_mark\":0}]}");
        reply("edit_customer_status", "{\"status\":1}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabThreeBtn));
        Ui.tap(yingxiao.findViewById(R.id.moreWenzhangBtn));
        HuokeArticleDataActivity articles = startNext(HuokeArticleDataActivity.class);
        Ui.text(articles, "改性塑料选型指南");
        Ui.tap(articles, "查看获客数据");
        HuokeArticleHaibaoWenkuDetailActivity leads = startNext(HuokeArticleHaibaoWenkuDetailActivity.class);
        Ui.text(leads, "周九");
        // the screen loads its list twice (bindEvent and the base class both call initData); a mark
        // made before the second reply is handled would be overwritten by it
        waitFor(() -> api.calls("get_my_huoke_list").stream().filter(c -> Long.valueOf(88).equals(c.params.get("id"))).count() == 2);
        Ui.settle();
        Ui.tap(leads, "标记为客户");
        Ui.tapInDialog("跟进中");
        Ui.text(leads, "已标记");
        Map<String, Object> sent = api.lastCall("edit_customer_status").params;
        // The lead id goes out as the Long 401, and 跟进中 is sent as status 1.
        assertEquals(401L, sent.get("id"));
        assertEquals(1L, sent.get("status"));
        assertEquals("article", sent.get("customer_source"));
    }

    /** 数据 → 营销文章 lists articles (行业 filter); one opens its page; 立即分享 shares it to WeChat. */
    @Test
    public void shareMarketingArticle() throws Exception {
        reply("get_huoke_article_list", ARTICLES);
        // The 行业 options come from GetField items; choosing 汽车 must send its value qc as
        // first_tags.
        reply("GetField", "{\"status\":1,\"items\":[{\"title\":\"汽车\",\"value\":\"qc\"}]}");
        reply("get_yc_share_info", "{\"status\":1,\"ds\":{\"title\":\"改性塑料选型指南\",\"link_url\":\"http://m.site.example/a/88\"}}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabFourBtn));
        Ui.text(yingxiao, "改性塑料选型指南");
        // The list first loads with list_type 0; the filter is applied only after that.
        waitFor(() -> Ui.sent(api, "get_huoke_article_list", "list_type", 0L));
        Ui.choose(yingxiao, "行业", "汽车");
        waitFor(() -> Ui.sent(api, "get_huoke_article_list", "first_tags", "qc"));
        Ui.tap(yingxiao, "改性塑料选型指南");
        assertTrue(pageOf(CommonWebViewActivity.class).contains("/app/youcaicom/news/detail.aspx"));

        Ui.tap(yingxiao, "立即分享");
        OnekeyShare share = Ui.shareTo("微信好友");
        assertEquals("Wechat", share.getPlatform());
        // Share info is asked for with the article id 88 and type 2, both as Longs.
        assertEquals(88L, api.lastCall("get_yc_share_info").params.get("id"));
        assertEquals(2L, api.lastCall("get_yc_share_info").params.get("type"));
    }

    /** 企业文库 ranks the company's articles by period (近15日 asks again); 已定制的文章 lists mine with their lead data. */
    @Test
    public void companyLibraryAndCustomisedArticles() throws Exception {
        reply("get_huoke_article_list", ARTICLES);
        reply("get_company_huoke_rank", "{\"status\":1,\"ds\":[{\"title\":\"华材科技\",\"count\":\"56\"}]}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabFourBtn));
        Ui.tap(yingxiao, "企业文库");
        // Both the ranking row and the article list must show before the period is switched.
        waitFor(() -> Ui.find(yingxiao, "华材科技") != null && Ui.find(yingxiao, "改性塑料选型指南") != null);
        Ui.tap(yingxiao, "近15日");
        // 近15日 asks for the ranking again with time_type 2.
        waitFor(() -> Ui.sent(api, "get_company_huoke_rank", "time_type", 2L));
        Ui.tap(yingxiao, "已定制的文章");
        Ui.tap(yingxiao, "查看获客数据");
        // The lead screen for a customised article gets the article's id 88 as KEY_ID.
        assertEquals(88, startNext(HuokeArticleHaibaoWenkuDetailActivity.class).getIntent().getIntExtra("KEY_ID", 0));
    }

    /** 营销文章's search asks the article list for the keyword and shows what it finds. */
    @Test
    public void searchMarketingArticles() throws Exception {
        reply("get_huoke_article_list", ARTICLES);
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabFourBtn));
        Ui.tap(yingxiao, R.id.rightBtnSearch);
        CommonSearchTypeOne search = startNext(CommonSearchTypeOne.class);
        Ui.search(search.findViewById(R.id.clearSearch), "改性");
        // One request must carry both the keyword and list_type 0, so the search stays within the
        // marketing articles.
        waitFor(() -> Ui.sent(api, "get_huoke_article_list", "keyword", "改性", "list_type", 0L));
        Ui.text(search, "改性塑料选型指南");
    }
}
