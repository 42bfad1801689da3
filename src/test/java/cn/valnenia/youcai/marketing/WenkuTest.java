/*
 * Tests the 电子文库 list under tabFourBtn, which opens a file's detail page but offers no delete
 * icon. It also covers the deletion of a file from 我的文库 after confirmation, and the help page
 * opened by 说明.
 */
package cn.valnenia.youcai.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;

import org.junit.Test;

public class WenkuTest extends MarketingTest {
    /** 电子文库 lists the company files, a file opens its detail; 我的文库 deletes one (删除); 说明 opens the library's help page. */
    @Test
    public void manageLibraryFiles() throws Exception {
        reply("get_company_file_list", "{\"status\":1,\"ds\":[{\"id\":77,\"title\":\"产品手册2023\"}]}");
        reply("del_company_file", "{\"status\":1}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabFourBtn));
        Ui.tap(yingxiao, "电子文库");
        Ui.text(yingxiao, "产品手册2023");
        // The company list shows no imgDelete icon; it appears only under 我的文库.
        assertNull(Ui.lastWithId(yingxiao, R.id.imgDelete));
        Ui.tap(yingxiao, "产品手册2023");
        Intent detail = started(CommonWebViewActivity.class);
        assertEquals("电子文库详情", detail.getStringExtra("title"));
        // The detail page receives the file id as the string "77", although the reply carries it
        // as a number.
        assertEquals("77", detail.getStringExtra("KEY_ID"));

        Ui.tap(yingxiao, "我的文库");
        waitFor(() -> Ui.lastWithId(yingxiao, R.id.imgDelete) != null);
        Ui.tap(Ui.lastWithId(yingxiao, R.id.imgDelete));
        // Counts the list loads before confirming, so the reload that follows the deletion can be
        // told apart.
        int loads = api.calls("get_company_file_list").size();
        Ui.tapInDialog("删除");
        waitFor(() -> api.lastCall("del_company_file") != null && api.calls("get_company_file_list").size() > loads);
        // The deleted id goes out as Long 77.
        assertEquals(77L, api.lastCall("del_company_file").params.get("id"));
        // The reload asks with list_type 1.
        waitFor(() -> Ui.sent(api, "get_company_file_list", "list_type", 1L));

        Ui.tap(Ui.lastWithId(yingxiao, R.id.rightBtnShuoming));
        Page<CommonWebViewActivity> help = openPage(CommonWebViewActivity.class);
        assertEquals("电子文库说明", help.activity.getIntent().getStringExtra("title"));
        assertTrue(help.url, help.url.contains("/app/apage/apage.aspx"));
    }
}
