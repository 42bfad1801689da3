/*
 * Follows two entries on the home screen. 云展会 opens the cloud expo web page, and the 国际新材料展 link
 * opens this year's expo. An exhibitor row opens its company page with id 81. 云课堂 opens the
 * classroom screen, whose 近期直播 link opens a fixed live page.
 */
package cn.valnenia.youcai.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.MainYunketangActivity;
import com.google.gson.JsonParser;

import org.junit.Test;

public class ExpoAndLivesTest extends AppTest {
    /** Home 云展会 → the cloud expo page; 国际新材料展 去看看 → this year's expo; an exhibitor → its page. */
    @Test
    public void visitTheCloudExpo() throws Exception {
        reply("get_cmf_company_list", "{\"status\":1,\"ds\":[{\"company_id\":81,\"company_name\":\"参展企业\"}]}");
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "云展会");
        // The expo pages open in this package's CommonWebViewActivity and are read with webUrl.
        // The exhibitor page opens the other package's class of that name and is read with pageOf.
        String home = Ui.webUrl(startNext(CommonWebViewActivity.class));
        assertTrue(home, home.startsWith("http://m.site.example/app/ycterminalapp/CMF/cloud_expo.aspx?param="));
        Ui.tapBeside(main, "国际新材料展", R.id.moreLl);
        String expo = Ui.webUrl(startNext(CommonWebViewActivity.class));
        assertTrue(expo, expo.startsWith("http://m.site.example/app/ycterminalapp/CMF/cloud_jump.aspx?param="));
        Ui.tap(main, "参展企业");
        String exhibitor = pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class);
        assertTrue(exhibitor, exhibitor.startsWith("http://m.site.example/app/youcaicom/company/detail.aspx?param="));
        // The exhibitor's company_id 81 is passed on as id in the page's JSON parameter.
        assertEquals("81", JsonParser.parseString(Ui.pageParam(exhibitor)).getAsJsonObject().get("id").getAsString());
    }

    /** 云课堂 → 近期直播 查看全部 → the recent lives page. */
    @Test
    public void recentLiveBroadcasts() {
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "云课堂");
        MainYunketangActivity classroom = startNext(MainYunketangActivity.class);
        Ui.tapBeside(classroom, "近期直播", R.id.moreLl);
        String lives = pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class);
        // The whole address, query included, must match.
        assertEquals("https://m.portal.example/app/live/default.aspx?isyc=1", lives);
    }
}
