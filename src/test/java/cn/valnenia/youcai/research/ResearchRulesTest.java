/*
 * Checks how the assistant's lists react to module permissions and to failed calls. The
 * openAssistant helper stubs the permission list and waits until the application holds it before
 * any gated screen is opened. Two cases are tested: no_permission_type 1 sends a solution tap to
 * the membership page, and 2 blocks the expert screen with 暂无权限. A third test gives the expert
 * list an HTML body and expects the network error text.
 */
package cn.valnenia.youcai.research;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.TabProfessorActivity;
import com.solbevel.youcai.fragment.TechnologySolutionActivity;

import org.junit.Test;

/** The module permissions and failures the R&D assistant's lists rest on. */
public class ResearchRulesTest extends AppTest {
    /**
     * Logs in and opens the assistant. With a non-null permissions JSON it stubs
     * get_yctml_user_permission with that list, then waits for getPermissionList to be non-null,
     * so later taps see the rules. With null it stubs nothing and does not wait.
     */
    private MainYanfazhushouActivity openAssistant(String permissions) throws Exception {
        login();
        if (permissions != null) {
            reply("get_yctml_user_permission", "{\"status\":1,\"ds\":{\"list_permission\":[" + permissions + "]}}");
        }
        Activity main = launchMain(true);
        if (permissions != null) {
            waitFor(() -> AppApplication.getInstance().getPermissionList() != null);
        }
        Ui.tap(main, "研发助手");
        return startNext(MainYanfazhushouActivity.class);
    }

    /** Without the module (no_permission_type 1) a solution opens the membership page, not the solution. */
    @Test
    public void solutionWithoutModuleOpensMembershipPage() throws Exception {
        // The solution list is stubbed with a real item, so the test reaches the tap and only the
        // gate decides where it goes.
        reply("FanganList_ByPage", SolutionTest.SOLUTIONS);
        MainYanfazhushouActivity yanfa = openAssistant(
                "{\"path_name\":\"tecfangan-list\",\"permission_value\":0,\"no_permission_type\":1}");
        Ui.tap(yanfa, "找技术");
        TechnologySolutionActivity solutions = startNext(TechnologySolutionActivity.class);
        Ui.tap(solutions, "石墨烯散热方案");
        String url = pageOf(CommonWebViewActivity.class);
        // tecfangan-list with permission_value 0 and no_permission_type 1 sends the tap to the vip
        // yanfazhushou page, not to the fangan detail page.
        assertTrue(url, url.contains("/app/youcaiapp/vip/yanfazhushou.aspx"));
    }

    /** A module outside the package (no_permission_type 2) shows 暂无权限 and loads no experts. */
    @Test
    public void expertsOutsidePackageShowNoPermission() throws Exception {
        MainYanfazhushouActivity yanfa = openAssistant(
                "{\"path_name\":\"expert-list\",\"permission_value\":0,\"no_permission_type\":2}");
        Ui.tap(yanfa, "找专家");
        TabProfessorActivity experts = startNext(TabProfessorActivity.class);
        assertNotNull(Ui.find(experts, "暂无权限"));
        // No GetField call shows the expert screen stopped before loading its 领域 choices.
        assertNull(api.lastCall("GetField"));
    }

    /** A list call that fails shows the network error. */
    @Test
    public void failedExpertListShowsNetworkError() throws Exception {
        // An HTML 502 body cannot be parsed as JSON. The screen has to show the network error text
        // for it.
        reply("ZhuanjiaList_ByPage", "<html>502</html>");
        MainYanfazhushouActivity yanfa = openAssistant(null);
        Ui.tap(yanfa, "找专家");
        TabProfessorActivity experts = startNext(TabProfessorActivity.class);
        Ui.text(experts, "网络连接失败，请检查网络");
    }
}
