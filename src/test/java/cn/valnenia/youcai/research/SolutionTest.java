/*
 * Covers 找技术: solutions listed and filtered by 领域 and 合作机构, the 咨询 feedback form, and retrying a
 * failed next page. Each test goes from the main screen through 研发助手 and 找技术. SOLUTIONS is a
 * one-item reply that several other research tests reuse.
 */
package cn.valnenia.youcai.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.FabuActivity;
import com.solbevel.youcai.fragment.TechnologySolutionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class SolutionTest extends AppTest {
    /**
     * Single-solution reply shared with ResearchRulesTest, UniversityTest and YanfaGuanliTest. Its
     * id 3 is the article_id the delete test in YanfaGuanliTest expects.
     */
    static final String SOLUTIONS = "{\"status\":1,\"ds\":[{\"id\":3,\"title\":\"石墨烯散热方案\",\"img_url\":\"/u/1.jpg\"}]}";

    /** 找技术 lists solutions, one without a picture too; 领域 and 合作机构 filters ask again with them; a solution opens its page. */
    @Test
    public void findSolutionByFieldAndPartnerAndOpenIt() throws Exception {
        login();
        // The second item has no img_url, which checks that an item without a picture is still
        // listed.
        reply("FanganList_ByPage", "{\"status\":1,\"ds\":[{\"id\":3,\"title\":\"石墨烯散热方案\",\"img_url\":\"/u/1.jpg\"},"
                + "{\"id\":4,\"title\":\"无图方案\"}]}");
        reply("GetField", "{\"status\":1,\"items\":[{\"title\":\"新能源\",\"value\":\"xny\"}]}");
        // GetChildTags supplies the 合作机构 choice. The wait below expects hzjg to carry the title
        // 清华大学, while lingyu carries the value xny.
        reply("GetChildTags", "{\"status\":1,\"ds\":[{\"title\":\"清华大学\",\"value\":\"21\"}]}");
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        MainYanfazhushouActivity yanfa = startNext(MainYanfazhushouActivity.class);
        Ui.tap(yanfa, "找技术");
        TechnologySolutionActivity solutions = startNext(TechnologySolutionActivity.class);
        Ui.text(solutions, "石墨烯散热方案");
        Ui.text(solutions, "无图方案");
        Ui.choose(solutions, "领域", "新能源");
        Ui.choose(solutions, "合作机构", "清华大学");
        // both filters go out together
        waitFor(() -> api.calls("FanganList_ByPage").stream()
                .anyMatch(c -> "清华大学".equals(c.params.get("hzjg")) && "xny".equals(c.params.get("lingyu"))));
        Ui.tap(solutions, "石墨烯散热方案");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaicom/fangan/detail.aspx"));
    }

    /** 咨询 asks for the contact details first, then sends the question with them as a 方案 message (feedback). */
    @Test
    public void askAboutSolutions() throws Exception {
        login();
        reply("feedback", "{\"status\":1,\"msg\":\"提交成功\"}");
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        Ui.tap(startNext(MainYanfazhushouActivity.class), "找技术");
        Ui.tap(startNext(TechnologySolutionActivity.class), "咨询");
        FabuActivity form = startNext(FabuActivity.class);
        Ui.type(form, R.id.contentEt, "求石墨烯散热方案");
        Ui.tap(form, "发布");
        // Tapping 发布 with only the content filled stops at the name check and shows 请填写姓名, so no
        // feedback call is needed yet.
        assertTrue(ShadowToast.showedToast("请填写姓名"));
        Ui.type(form, R.id.nameEt, "王工");
        Ui.type(form, R.id.mobileEt, "13800000000");
        Ui.type(form, R.id.emailEt, "w@example.com");
        Ui.type(form, R.id.companyEt, "华材科技");
        Ui.tap(form, "发布");
        waitFor(() -> ShadowToast.showedToast("提交成功"));
        // The form sends its fields as content, contact, mobile, email and company_name. It also
        // adds source=方案, which ties the feedback to the solution list.
        assertTrue(Ui.sent(api, "feedback", "content", "求石墨烯散热方案", "contact", "王工",
                "mobile", "13800000000", "email", "w@example.com", "company_name", "华材科技", "source", "方案"));
    }

    /** A next page of solutions that fails to load is asked for again on the next load-more, not skipped. */
    @Test
    public void failedNextPageIsAskedForAgain() throws Exception {
        // Forty identical solutions make a first page long enough for scrolling to its end to
        // offer load-more.
        reply("FanganList_ByPage", "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(40, "{\"id\":3,\"title\":\"石墨烯散热方案\",\"img_url\":\"/u/1.jpg\"}")) + "]}");
        login();
        Ui.tap(launchMain(true), "研发助手");
        Ui.tap(startNext(MainYanfazhushouActivity.class), "找技术");
        TechnologySolutionActivity solutions = startNext(TechnologySolutionActivity.class);
        Ui.text(solutions, "石墨烯散热方案");
        // All later FanganList_ByPage replies fail to parse, so the page-2 request fails.
        reply("FanganList_ByPage", "not json");
        View list = solutions.findViewById(R.id.smartRefreshLayout);
        Ui.scrollToEnd(list);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        // Waits for the page-2 request itself; settling next lets its failure be handled before
        // the count is taken.
        waitFor(() -> "2".equals(api.lastCall("FanganList_ByPage").params.get("pageindex")));
        Ui.settle();
        // The count after the failure is the baseline, so only a new request ends the next wait.
        int sent = api.calls("FanganList_ByPage").size();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 100, 300, 0));
        waitFor(() -> api.calls("FanganList_ByPage").size() > sent);
        // pageindex is a String on this endpoint. The retry must still ask for page 2, not page 3.
        assertEquals("2", api.lastCall("FanganList_ByPage").params.get("pageindex"));
    }
}
