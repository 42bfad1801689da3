/*
 * A Robolectric test of a materials company from the discover tab. It opens the company detail,
 * checks the pages loaded by its two web tabs, then shares the company to WeChat through
 * OnekeyShare. tabUrl reads a tab's loaded address after the main looper has run.
 */
package cn.valnenia.youcai.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solbevel.youcai.activity.EnterpriseDetailActivityForClg;
import com.solbevel.youcai.fragment.CommonWebViewFragment;

import org.junit.Test;

public class EnterpriseTest extends ContactsAppTest {
    /** The address the web tab's WebView was asked to load. */
    static String tabUrl(Fragment tab) {
        shadowOf(Looper.getMainLooper()).idle();
        return Ui.url(((CommonWebViewFragment) tab).getWebView());
    }

    /** Discover 材料企业 → a company opens its 企业详情 and 联系企业 pages; sharing it sends its link to WeChat. */
    @Test
    public void materialsHallCompany() throws Exception {
        reply("get_company_list", "{\"status\":1,\"ds\":[{\"company_id\":55,\"company_name\":\"某材料公司\",\"company_type\":\"改性塑料\"}]}");
        // free_page 0 is the page type the company detail is expected to open with.
        reply("get_company_page_type", "{\"status\":1,\"ds\":{\"free_page\":0}}");
        login();
        Activity main = launchMain(true);
        Ui.tap(main.findViewById(R.id.tabFourBtn));
        Ui.tap(main, "材料企业");
        Ui.tap(main, "某材料公司");
        EnterpriseDetailActivityForClg company = startNext(EnterpriseDetailActivityForClg.class);
        Ui.text(company, "联系企业");
        java.util.List<Fragment> tabs = company.getSupportFragmentManager().getFragments();
        // The URL doubles as the failure message, so a wrong page shows the address it got.
        assertTrue(tabUrl(tabs.get(0)), tabUrl(tabs.get(0)).contains("/app/youcaicom/company/detail.aspx"));
        assertTrue(tabUrl(tabs.get(1)), tabUrl(tabs.get(1)).contains("/app/company/contact.aspx"));
        reply("get_yc_share_info", "{\"status\":1,\"ds\":{\"title\":\"某材料公司\",\"link_url\":\"http://m.site.example/c/55\"}}");
        // Counts the shares already shown so that the new one is found at index shown.
        int shown = OnekeyShare.getShownShares().size();
        Ui.tap(company.findViewById(R.id.llShare));
        Ui.tap(company, R.id.wechatTv);
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        // 55L because company_id is a JSON number, sent on as a long id.
        assertEquals(55L, api.lastCall("get_yc_share_info").params.get("id"));
        assertEquals("http://m.site.example/c/55", OnekeyShare.getShownShares().get(shown).getShareParams().get("url"));
    }
}
