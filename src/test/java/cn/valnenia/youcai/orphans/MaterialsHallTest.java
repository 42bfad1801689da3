/*
 * Reaches the materials hall through the main screen's 云展馆 entry after signing in as user 1, then
 * checks the featured companies, the paging of the full company list and the introduction text.
 * Each test queues its replies before it launches the main screen. The paging test counts
 * get_company_list calls to show that a refused page 2 is requested again rather than page 3.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.ClgActivity;
import com.solbevel.youcai.activity.EnterpriseActivityForClg;
import com.solbevel.youcai.activity.EnterpriseDetailActivityForClg;

import java.util.Collections;

import org.junit.Test;

public class MaterialsHallTest extends Orphans {

    /** Home 云展馆 opens the materials hall; its featured companies list, and one opens its detail. */
    @Test
    public void hallListsCompaniesAndOpensOne() throws Exception {
        reply("get_company_list", "{\"status\":1,\"ds\":[{\"company_id\":66,\"company_name\":\"华材新材料\",\"company_type\":\"改性塑料\"}]}");
        loginAs("1");
        Activity main = launchMain(true);
        Ui.tap(main, "云展馆");
        ClgActivity hall = open(ClgActivity.class);
        waitFor(() -> Ui.texts(hall).contains("华材新材料"));
        Ui.tap(hall, "华材新材料");
        // The int company_id 66 is passed on as an int KEY_ID extra.
        assertEquals(66, started(EnterpriseDetailActivityForClg.class).getIntExtra("KEY_ID", 0));
    }

    /** 更多企业: a next page the server turns down is asked for again on the next pull, none skipped. */
    @Test
    public void refusedNextPageIsAskedForAgain() throws Exception {
        // Forty identical rows make up the first page, and a pull-up then asks for pageindex 2.
        reply("get_company_list", "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(40,
                "{\"company_id\":66,\"company_name\":\"华材新材料\"}")) + "]}");
        loginAs("1");
        Activity main = launchMain(true);
        Ui.tap(main, "云展馆");
        ClgActivity hall = open(ClgActivity.class);
        Ui.tap(hall, "更多企业");
        EnterpriseActivityForClg companies = open(EnterpriseActivityForClg.class);
        waitFor(() -> Ui.texts(companies).contains("华材新材料"));
        View refresh = companies.findViewById(R.id.smartRefreshLayout);
        // From here on every get_company_list call gets status 0, the refusal.
        reply("get_company_list", "{\"status\":0}");
        Ui.pullUp(refresh);
        waitFor(() -> Ui.sent(api, "get_company_list", "pageindex", 2L));
        Ui.settle();
        // The count is taken after settling, so the next wait detects a new request and not the
        // first page-2 call.
        int asked = api.calls("get_company_list").size();
        Ui.pullUp(refresh);
        waitFor(() -> api.calls("get_company_list").size() > asked);
        // A refused page is not counted as loaded, so a pageindex of 3 here would mean page 2 had
        // been skipped.
        assertEquals(2L, api.lastCall("get_company_list").params.get("pageindex"));
    }

    /** The materials hall shows its introduction as the server gives it. */
    @Test
    public void hallShowsItsIntroduction() throws Exception {
        reply("get_content", "{\"status\":1,\"ds\":{\"content\":\"汇聚创新材料与应用案例\"}}");
        loginAs("1");
        Activity main = launchMain(true);
        Ui.tap(main, "云展馆");
        ClgActivity hall = open(ClgActivity.class);
        waitFor(() -> Ui.texts(hall).contains("汇聚创新材料与应用案例"));
    }
}
