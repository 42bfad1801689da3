/*
 * Checks that opening 营销助手 stops at a dialog for a company that is not certified. tapMarketing
 * goes with a permission reply whose company_status picks the case. Each test asserts that no
 * activity was started before the dialog, and that only the chosen dialog action starts one.
 */
package cn.valnenia.youcai.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CompanySelftActivity;
import com.solbevel.youcai.activity.SearchCompanyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CertifyTest extends MarketingTest {
    /** An uncertified company (status 0) gets 去认证, which opens 我的公司; with no company yet, 创建企业. */
    @Test
    public void uncertifiedGoesToCertification() throws Exception {
        // An empty company list is what makes 我的公司 offer 创建企业; user info is the other reply that
        // screen uses.
        reply("get_company_list", "{\"status\":1,\"ds\":[]}");
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"1\"}}");
        tapMarketing("{\"status\":1,\"ds\":{\"company_status\":0}}");
        // No activity may start at this point; a dialog is shown in its place.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(Ui.find(dialog.getWindow().getDecorView(), "您的企业还未认证"));
        Ui.tapInDialog("去认证");
        CompanySelftActivity company = startNext(CompanySelftActivity.class);
        Ui.tap(company, "创建企业");
        // 创建企业 leads to SearchCompanyActivity, checked by the class name in the started intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchCompanyActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A company under review (status 3) only gets the 认证中 notice; the assistant stays closed. */
    @Test
    public void companyUnderReviewStaysOut() throws Exception {
        tapMarketing("{\"status\":1,\"ds\":{\"company_status\":3}}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertNotNull(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "企业认证审核中"));
        Ui.tapInDialog("确定");
        // Closing the notice with 确定 still starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
