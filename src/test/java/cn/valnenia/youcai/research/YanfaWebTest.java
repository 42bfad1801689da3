/*
 * Checks the assistant's web-backed entries: 查专利 opens a CommonWebViewActivity, while the
 * tabTwoBtn and tabThreeBtn tabs show their page inside the assistant itself. Each test asserts
 * only on a path contained in the loaded URL.
 */
package cn.valnenia.youcai.research;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;

import org.junit.Test;

public class YanfaWebTest extends AppTest {
    /**
     * Logs in and reaches the assistant from the main screen. No reply is set, since these tests
     * read only page URLs.
     */
    private MainYanfazhushouActivity openAssistant() {
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        return startNext(MainYanfazhushouActivity.class);
    }

    /** 查专利 opens the patent search page. */
    @Test
    public void checkPatents() {
        MainYanfazhushouActivity yanfa = openAssistant();
        Ui.tap(yanfa, "查专利");
        // 查专利 starts a separate web activity, whose URL is read from that activity.
        String url = Ui.webUrl(startNext(CommonWebViewActivity.class));
        assertTrue(url, url.contains("/app/youcaiapp/zhuanli.aspx"));
    }

    /** The 需求 tab opens the demand form page. */
    @Test
    public void publishDemand() {
        String url = tabPage(R.id.tabTwoBtn);
        assertTrue(url, url.contains("/app/youcaiapp/add_demand_home.aspx"));
    }

    /** The 专家入驻 tab opens the expert application page. */
    @Test
    public void applyAsExpert() {
        String url = tabPage(R.id.tabThreeBtn);
        assertTrue(url, url.contains("/app/zhiku/join_zhuanjia.aspx"));
    }

    /** The page the assistant's tab shows. */
    private String tabPage(int tab) {
        MainYanfazhushouActivity yanfa = openAssistant();
        yanfa.findViewById(tab).performClick();
        // For these tabs the URL is read from the assistant itself, because the tab shows its page
        // without starting a new activity.
        return Ui.webUrl(yanfa);
    }
}
