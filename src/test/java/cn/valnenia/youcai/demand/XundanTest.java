/*
 * Opens the 询单 screen from the 我的 tab and checks both inquiry lists. Product inquiries show first,
 * and tapping 企业询单 switches to company inquiries. Each row is matched as one text whose labelled
 * lines come from the reply's fields in a fixed order. The product row has an email line and the
 * company row does not.
 */
package cn.valnenia.youcai.demand;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.XundanActivity;

import org.junit.Test;

public class XundanTest extends AppTest {
    /** 我的 → 询单 → the product inquiries I sent, then the company inquiries, each row with who asked and what. */
    @Test
    public void myProductAndCompanyInquiries() throws Exception {
        reply("get_my_fabu_product_consult", "{\"status\":1,\"ds\":[{\"title\":\"碳纤维板\",\"nick_name\":\"王工\","
                + "\"mobile\":\"13800000000\",\"email\":\"w@c.cn\",\"company_name\":\"某汽车厂\",\"zhiwei\":\"采购\",\"content\":\"求报价\"}]}");
        reply("get_my_fabu_company_zixun", "{\"status\":1,\"ds\":[{\"target_name\":\"有材新材料\",\"user_name\":\"李工\","
                + "\"user_tel\":\"13900000000\",\"company_name\":\"某家电厂\",\"content\":\"求样品\"}]}");
        login();
        Activity main = launchMain(true);
        main.findViewById(R.id.tabFiveBtn).performClick();
        Ui.tap(Ui.shown(main, R.id.xundanLl));
        XundanActivity inquiries = startNext(XundanActivity.class);
        // The fields are joined by newlines in a fixed label order, so a change of order or label
        // breaks this match.
        Ui.text(inquiries, "咨询产品：碳纤维板\n姓名：王工\n电话：13800000000\n邮箱：w@c.cn\n公司：某汽车厂\n职位：采购\n详细内容：求报价");
        Ui.tap(inquiries, "企业询单");
        Ui.text(inquiries, "咨询企业：有材新材料\n姓名：李工\n电话：13900000000\n公司：某家电厂\n详细内容：求样品");
    }
}
