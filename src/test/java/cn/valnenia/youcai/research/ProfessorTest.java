package cn.valnenia.youcai.research;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.TabProfessorActivity;

import org.junit.Test;

public class ProfessorTest extends AppTest {
    /** H2: 找专家 lists the experts; a 领域 filter asks again with it; an expert opens his page. */
    @Test
    public void findExpertByFieldAndOpenHisPage() throws Exception {
        login();
        reply("ZhuanjiaList_ByPage", "{\"status\":1,\"ds\":[{\"id\":\"7\",\"title\":\"王教授\",\"qiye\":\"材料学院\"}]}");
        reply("GetField", "{\"status\":1,\"items\":[{\"title\":\"新能源\",\"value\":\"xny\"}]}");
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        MainYanfazhushouActivity yanfa = startNext(MainYanfazhushouActivity.class);
        Ui.tap(yanfa, "找专家");
        TabProfessorActivity experts = startNext(TabProfessorActivity.class);
        Ui.text(experts, "王教授");
        Ui.choose(experts, "领域", "新能源");
        waitFor(() -> Ui.sent(api, "ZhuanjiaList_ByPage", "zhuanjia_lingyu", "xny"));
        Ui.tap(experts, "王教授");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaicom/zhuanjia/detail.aspx"));
    }
}
