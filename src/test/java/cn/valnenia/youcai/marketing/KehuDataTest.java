package cn.valnenia.youcai.marketing;

import static org.junit.Assert.assertNotNull;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;

import com.solbevel.youcai.activity.DianpuVisitActivity;
import com.solbevel.youcai.activity.DianziMingpianVisitActivity;
import com.solbevel.youcai.activity.DianziWenkuDataActivity;
import com.solbevel.youcai.activity.HuokeArticleDataActivity;
import com.solbevel.youcai.activity.HuokePosterDataActivity;
import com.solbevel.youcai.activity.QiyeVisitActivity;

import org.junit.Test;

public class KehuDataTest extends MarketingTest {
    /** 客户 shows the card traffic; 近7日 asks for that period; 更多 lists the card's visitors for it. */
    @Test
    public void cardTrafficAndVisitors() throws Exception {
        reply("get_yccom_card_data", "{\"status\":1,\"ds\":{\"visit_count\":321,\"user_count\":45,\"feedback_count\":6}}");
        reply("get_my_card_visitor_list", "{\"status\":1,\"ds\":[{\"nick_name\":\"孙八\",\"mobile\":\"13600001111\",\"company_name\":\"新材公司\"}]}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabThreeBtn));
        Ui.text(yingxiao, "321");
        Ui.tap(yingxiao.findViewById(R.id.mp7daysBtn));
        waitFor(() -> Ui.sent(api, "get_yccom_card_data", "time_type", 2L));
        Ui.tap(yingxiao.findViewById(R.id.moreMingpianBtn));
        DianziMingpianVisitActivity visitors = startNext(DianziMingpianVisitActivity.class);
        Ui.text(visitors, "孙八");
        waitFor(() -> Ui.sent(api, "get_my_card_visitor_list", "time_type", 2L));
    }

    /** The company, shop, article, poster and file figures each open their own visitor screen. */
    @Test
    public void eachFigureOpensItsScreen() throws Exception {
        // a company figure reply without data leaves the card as it is
        reply("get_yccom_company_data", "{\"status\":1}");
        MainYingxiaozhushouActivity yingxiao = openMarketing();
        Ui.tap(yingxiao.findViewById(R.id.tabThreeBtn));
        int[] more = {R.id.moreQiyeBtn, R.id.moreShangchengBtn, R.id.moreWenzhangBtn, R.id.moreHaibaoBtn, R.id.moreDianziBtn};
        Class<?>[] screens = {QiyeVisitActivity.class, DianpuVisitActivity.class, HuokeArticleDataActivity.class,
                HuokePosterDataActivity.class, DianziWenkuDataActivity.class};
        for (int i = 0; i < more.length; i++) {
            Ui.tap(yingxiao.findViewById(more[i]));
            assertNotNull(startNext(screens[i].asSubclass(android.app.Activity.class)));
        }
        // untouched cards show 今日 (time_type 5), so their visitor lists are for 今日 too
        waitFor(() -> Ui.sent(api, "get_my_company_visitor_list", "time_type", 5L)
                && Ui.sent(api, "get_shop_visitor_list", "time_type", 5L));
    }
}
