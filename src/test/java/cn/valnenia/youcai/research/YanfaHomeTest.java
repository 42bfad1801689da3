/*
 * Checks that tapping 研发助手 on the main screen opens the assistant, and that its home shows both
 * the stubbed expert from ZhuanjiaList_ByPage and the solution from FanganList_ByPage.
 */
package cn.valnenia.youcai.research;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;

import org.junit.Test;

public class YanfaHomeTest extends AppTest {
    /** 研发助手 on the home grid opens the assistant, whose home lists the experts and solutions. */
    @Test
    public void homeShowsExpertsAndSolutions() throws Exception {
        login();
        // Both lists are stubbed before launch because the assistant's home loads them as soon as
        // it opens.
        reply("ZhuanjiaList_ByPage", "{\"status\":1,\"ds\":[{\"id\":\"7\",\"title\":\"王教授\",\"qiye\":\"材料学院\"}]}");
        reply("FanganList_ByPage", "{\"status\":1,\"ds\":[{\"id\":3,\"title\":\"石墨烯散热方案\",\"img_url\":\"/u/1.jpg\"}]}");
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        MainYanfazhushouActivity yanfa = startNext(MainYanfazhushouActivity.class);
        Ui.text(yanfa, "王教授");
        Ui.text(yanfa, "石墨烯散热方案");
    }
}
