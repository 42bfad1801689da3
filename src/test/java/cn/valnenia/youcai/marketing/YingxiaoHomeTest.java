package cn.valnenia.youcai.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;
import cn.valnenia.youcai.research.Ui;

import org.junit.Test;

public class YingxiaoHomeTest extends MarketingTest {
    /** I1: a certified company's user opens the assistant: own company, today's figures, period switch. */
    @Test
    public void certifiedCompanyOpensAssistant() throws Exception {
        reply("get_company_list", "{\"status\":1,\"ds\":[{\"company_id\":3,\"company_name\":\"华材科技\"}]}");
        reply("get_sales_home_data", "{\"status\":1,\"ds\":{\"visit_count\":128,\"user_count\":36,\"feedback_count\":7,\"visit_rate\":12}}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        waitFor(() -> Ui.text(yingxiao, "华材科技") != null && Ui.text(yingxiao, "128") != null);
        assertNotNull(Ui.text(yingxiao, "12%"));
        Ui.tap(yingxiao, "近7日");
        waitFor(() -> Long.valueOf(2).equals(api.lastCall("get_sales_home_data").params.get("time_type")));
        assertEquals(1L, api.lastCall("get_company_list").params.get("my_type"));
    }
}
