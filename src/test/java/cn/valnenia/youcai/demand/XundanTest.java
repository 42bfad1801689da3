package cn.valnenia.youcai.demand;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.XundanActivity;

import org.junit.Test;

public class XundanTest extends AppTest {
    /** 我的 → 询单 → the product inquiries I sent, then the company inquiries. */
    @Test
    public void myProductAndCompanyInquiries() throws Exception {
        reply("get_my_fabu_product_consult", "{\"status\":1,\"ds\":[{\"title\":\"碳纤维板\"}]}");
        reply("get_my_fabu_company_zixun", "{\"status\":1,\"ds\":[{\"target_name\":\"有材新材料\"}]}");
        login();
        Activity main = launchMain(true);
        main.findViewById(R.id.tabFiveBtn).performClick();
        Ui.tap(Ui.shown(main, R.id.xundanLl));
        XundanActivity inquiries = startNext(XundanActivity.class);
        Ui.text(inquiries, "咨询产品：碳纤维板");
        Ui.tap(inquiries, "企业询单");
        Ui.text(inquiries, "咨询企业：有材新材料");
    }
}
