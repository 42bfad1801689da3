/*
 * Checks the two CMF home sections: each section's 更多 opens CmfZixunActivity, which lists news or
 * monthly issues. Tapping an item opens a web page whose URL carries the item's id in its param.
 * Replies are queued before login and launch, so the home screen and list find them when they
 * load.
 */
package cn.valnenia.youcai.content;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CmfZixunActivity;
import cn.valnenia.youcai.activity.CommonWebViewActivity;

import org.junit.Test;

public class CmfNewsTest extends AppTest {
    /** The home section CMF资讯 更多 lists CMF news; a news item opens its article page. */
    @Test
    public void cmfNewsMoreListsNewsAndOpensOne() throws Exception {
        reply("news_list_ByPage2", "{\"status\":1,\"ds\":[{\"id\":402,\"title\":\"2024色彩趋势发布\",\"img_url\":\"/img/402.jpg\"}]}");
        login();
        Activity main = launchMain(true);
        Ui.tapBeside(main, "CMF资讯", R.id.moreLl);
        CmfZixunActivity zixun = startNext(CmfZixunActivity.class);
        Ui.text(zixun, "2024色彩趋势发布");
        // The news list must be requested with type 132 and pagesize 20, both as Longs.
        assertTrue(Ui.sent(api, "news_list_ByPage2", "type", 132L, "pagesize", 20L));
        Ui.tap(zixun, "2024色彩趋势发布");
        String url = pageOf(CommonWebViewActivity.class);
        assertThat(url, containsString("/news/detail_yc.aspx?param="));
        // The article's id must appear in the page's param.
        assertThat(Ui.pageParam(url), containsString("\"id\":402"));
    }

    /** The home section CMF月刊 更多 opens on the monthly tab, which lists issues; an issue opens its page. */
    @Test
    public void cmfMonthlyMoreListsIssuesAndOpensOne() throws Exception {
        reply("get_cmf_file_list", "{\"status\":1,\"ds\":[{\"id\":12,\"title\":\"CMF月刊第12期\",\"img_url\":\"/img/m12.jpg\"}]}");
        reply("news_list_ByPage2", "{\"status\":1,\"ds\":[{\"id\":402,\"title\":\"2024色彩趋势发布\",\"img_url\":\"/img/402.jpg\"}]}");
        login();
        Activity main = launchMain(true);
        Ui.tapBeside(main, "CMF月刊", R.id.moreLl);
        CmfZixunActivity zixun = startNext(CmfZixunActivity.class);
        // Opening from CMF月刊 selects pager index 1, the second tab, rather than the news tab at 0.
        assertEquals(1, ((ViewPager) zixun.findViewById(R.id.viewPager)).getCurrentItem());
        Ui.tap(zixun, "CMF月刊第12期");
        String url = pageOf(CommonWebViewActivity.class);
        assertThat(url, containsString("/app/pdf/cmf_file.aspx?param="));
        // The issue page is a separate pdf path, with issue id 12 in the param.
        assertThat(Ui.pageParam(url), containsString("\"id\":12"));
    }
}
