/*
 * Exercises the investment screens: each test queues list replies, opens a screen, taps a row and
 * checks the title and KEY_ID extras of the Intent that was started. The numeric ids in the
 * replies (11, 21, 31) come back as string KEY_IDs, which ties each detail page to the row that
 * was tapped. The last test checks the certification form's empty-name prompt before a filled
 * submission.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.InvestFindActivity;
import com.solbevel.youcai.activity.InvestMainActivity;
import com.solbevel.youcai.activity.InvestorVertificateActivity;
import com.solbevel.youcai.activity.ProjectActivity;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InvestTest extends Orphans {

    /** 找投资 lists institutions and investors; an investor opens its detail page. */
    @Test
    public void findInvestorsAndCertify() throws Exception {
        // Both lists get a reply, because the wait below needs an institution and an investor on
        // screen at once.
        reply("JigouList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"深创投\",\"zhaiyao\":\"新材料基金\"}]}");
        reply("TouzirenList_ByPage", "{\"status\":1,\"ds\":[{\"id\":21,\"title\":\"王投资\",\"zhaiyao\":\"合伙人\"}]}");
        InvestFindActivity find = link(InvestFindActivity.class);
        waitFor(() -> Ui.texts(find).contains("深创投") && Ui.texts(find).contains("王投资"));
        Ui.tap(find, "王投资");
        // The institution and investor details both open CommonWebViewActivity, so only the title
        // extra tells them apart.
        Intent detail = started(CommonWebViewActivity.class);
        assertEquals("投资人详情", detail.getStringExtra("title"));
        assertEquals("21", detail.getStringExtra("KEY_ID"));
    }

    /** The institutions' 更多 lists them on the 投资机构 tab; an institution opens its detail page. */
    @Test
    public void moreInstitutionsListedAndOpened() throws Exception {
        reply("JigouList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"深创投\",\"zhaiyao\":\"新材料基金\"}]}");
        InvestFindActivity find = link(InvestFindActivity.class);
        // Only the institution reply is queued, because this route never shows investors.
        find.findViewById(R.id.tvInstitutionMore).performClick();
        InvestMainActivity more = open(InvestMainActivity.class);
        // The row is tapped by its zhaiyao text 新材料基金, not by its title.
        Ui.tap(more, "新材料基金");
        Intent detail = started(CommonWebViewActivity.class);
        assertEquals("投资机构详情", detail.getStringExtra("title"));
        assertEquals("11", detail.getStringExtra("KEY_ID"));
    }

    /** 全部项目 (nothing starts it): the projects are listed; a project opens its detail page. */
    @Test
    public void allProjectsListedAndOpened() throws Exception {
        reply("projects_list_ByPage", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"石墨烯薄膜\"}]}");
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"1\"}}");
        // ProjectActivity is built directly with Robolectric rather than reached by a link, so the
        // test signs in as user 1 first.
        loginAs("1");
        ProjectActivity projects = Robolectric.buildActivity(ProjectActivity.class).setup().get();
        waitFor(() -> Ui.texts(projects).contains("石墨烯薄膜"));
        Ui.tap(projects, "石墨烯薄膜");
        // started() is given no class here, so only the extras are checked, not which activity
        // receives them.
        Intent detail = started();
        assertEquals("项目详情", detail.getStringExtra("title"));
        assertEquals("31", detail.getStringExtra("KEY_ID"));
    }

    /** 认证 opens investor certification, which asks for the name, then sends name and profile. */
    @Test
    public void certifyAsInvestor() throws Exception {
        reply("touziren_add", "{\"status\":1,\"msg\":\"提交成功\"}");
        InvestFindActivity find = link(InvestFindActivity.class);
        find.findViewById(R.id.tvRenzhengInvestor).performClick();
        InvestorVertificateActivity form = open(InvestorVertificateActivity.class);
        // The first tap submits an empty form; the fields are filled only after the name prompt
        // toast appears.
        Ui.tap(form, "提交认证");
        waitFor(() -> ShadowToast.showedToast("请输入姓名"));
        ((EditText) form.findViewById(R.id.nameEt)).setText("王投资");
        ((EditText) form.findViewById(R.id.zhaiyaoEt)).setText("专注新材料早期项目");
        Ui.tap(form, "提交认证");
        waitFor(form::isFinishing);
        // The name and profile fields reach touziren_add as the title and zhaiyao parameters.
        assertEquals("王投资", api.lastCall("touziren_add").params.get("title"));
        assertEquals("专注新材料早期项目", api.lastCall("touziren_add").params.get("zhaiyao"));
    }
}
