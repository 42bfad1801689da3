package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CompanySelftActivity;
import com.solbevel.youcai.activity.ZhuanjiaoUserListActivity;

import org.junit.Test;

public class MyCompanyTest extends Orphans {

    /** O17: 我的 → 我的企业 shows the company the user manages; 转交 hands the company to a colleague. */
    @Test
    public void adminTransfersCompany() throws Exception {
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"1\"}}");
        reply("get_company_list", "{\"status\":1,\"ds\":[{\"company_id\":9,\"company_name\":\"华材新材料\",\"check_status\":1,"
                + "\"create_user_id\":1,\"member_count\":3}]}");
        reply("get_sales_list", "{\"status\":1,\"ds\":[{\"id\":5,\"nick_name\":\"张三\",\"zhiwei\":\"销售经理\"}]}");
        reply("transfer_company", "{\"status\":1,\"msg\":\"转交成功\"}");
        loginAs("1");
        Activity main = launchMain(false);
        main.findViewById(R.id.profile_item).performClick();
        Ui.tap(main, "我的企业");
        CompanySelftActivity company = open(CompanySelftActivity.class);
        waitFor(() -> Ui.texts(company).contains("我是该企业管理员 | 已加入3个员工"));
        Ui.tap(company, "转交");
        ZhuanjiaoUserListActivity colleagues = open(ZhuanjiaoUserListActivity.class);
        waitFor(() -> Ui.texts(colleagues).contains("张三"));
        Ui.tap(colleagues, "转交");
        waitFor(colleagues::isFinishing);
        assertEquals(9L, api.lastCall("transfer_company").params.get("company_id"));
        assertEquals(5L, api.lastCall("transfer_company").params.get("to_user_id"));
    }
}
