package cn.valnenia.youcai.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;

import cn.valnenia.youcai.activity.CommonFragmentActivity;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.MainBigDataActivity;
import cn.valnenia.youcai.activity.MainCaigouguanjiaActivity;
import cn.valnenia.youcai.activity.MainXuqiuDingyueActivity;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;
import cn.valnenia.youcai.activity.MainYunketangActivity;
import cn.valnenia.youcai.activity.YoucaiDataActivity;

import com.solbevel.youcai.activity.ClgActivity;
import com.solbevel.youcai.activity.YoucaiZhishuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CompanyHomeTest extends AppTest {
    /** C1: tapping the home tab again refreshes the feed; its sections show what the server returns. */
    @Test
    public void homeFeedShowsSections() throws Exception {
        login();
        Activity main = launchMain(false);
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"新材料大会\",\"time\":\"2024-05-01\"}]}");
        reply("get_youcai_report_list", "{\"status\":1,\"ds\":[{\"id\":\"21\",\"title\":\"涂料行业研报\"}]}");
        reply("GetList", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"注塑工艺入门\"}]}");
        reply("get_clg_materials_list", "{\"status\":1,\"ds\":[{\"id\":41,\"title\":\"抗菌塑料\",\"company\":{\"company_name\":\"某材料公司\"}}]}");
        main.findViewById(R.id.home_item).performClick();
        waitFor(() -> api.calls("get_clg_materials_list").size() == 2);
        Screen.text(main, "新材料大会");
        Screen.text(main, "涂料行业研报");
        Screen.text(main, "注塑工艺入门");
        Screen.text(main, "抗菌塑料");
        Screen.text(main, "某材料公司");
    }

    /** C2: each tile of the two home grids opens its module (营销助手 for a certified company). */
    @Test
    public void gridTilesOpenModules() throws Exception {
        reply("get_yccom_user_permission", "{\"status\":1,\"ds\":{\"company_status\":1,\"list_permission\":[]}}");
        login();
        Activity main = launchMain(false);
        waitFor(() -> api.calls("get_yccom_user_permission").size() == 2);
        Object[][] tiles = {{"需求广场", MainXuqiuDingyueActivity.class}, {"云展会", CommonWebViewActivity.class},
                {"云展馆", ClgActivity.class}, {"云课堂", MainYunketangActivity.class},
                {"营销助手", MainYingxiaozhushouActivity.class}, {"采购管家", MainCaigouguanjiaActivity.class},
                {"研发助手", MainYanfazhushouActivity.class}, {"有材百科", MainBigDataActivity.class},
                {"有材数据", YoucaiDataActivity.class}, {"有材指数", YoucaiZhishuActivity.class},
                {"CMF库", CommonFragmentActivity.class}, {"材料库", CommonFragmentActivity.class},
                {"CMF实验室", CommonWebViewActivity.class}, {"趋势报告", com.solbevel.youcai.activity.CommonWebViewActivity.class}};
        for (Object[] tile : tiles) {
            Screen.tap(main, (String) tile[0]);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            assertEquals((String) tile[0], ((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            startNext((Class<? extends Activity>) tile[1]);
        }
    }
}
