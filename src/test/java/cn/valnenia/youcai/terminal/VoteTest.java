/*
 * Checks the 投票评选 channel of the Discover tab, which pages through months. It covers the vote
 * entries requested for the current month, another month's tab, the vote page an entry opens, and
 * the error text when the reply is not JSON. currentMonthPage finds the pager page now on show
 * inside CalendarToupiaoFragment, and entry takes that page's image view.
 */
package cn.valnenia.youcai.terminal;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.fragment.CalendarToupiaoFragment;

import com.solbevel.youcai.activity.CommonLinkUrlWebViewActivity;

import org.junit.Test;

import java.util.Calendar;

public class VoteTest extends AppTest {
    /** 投票评选 opens on this month's votes, another month's tab loads that month, and an entry opens its vote page. */
    @Test
    public void votesByMonthOpenVotePage() throws Exception {
        reply("get_vote_entry", "{\"status\":1,\"ds\":[{\"img_url\":\"/upload/vote/1.jpg\",\"month\":1,"
                + "\"jumpDic\":{\"type\":19,\"link_url\":\"http://m.site.example/app/vote/detail.aspx\"}}]}");
        login();
        Activity main = launchMain(true);
        main.findViewById(R.id.tabFourBtn).performClick();
        Ui.tap(main, "投票评选");
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the request's month is MONTH + 1. Month and year are
        // compared as Long.
        waitFor(() -> Ui.sent(api, "get_vote_entry", "month", now.get(Calendar.MONTH) + 1L, "year", (long) now.get(Calendar.YEAR)));

        // Picks a month six away from the current one, so the tab tap always changes month. For
        // March, MONTH is 2 and (2 + 6) % 12 + 1 gives 9.
        int other = (now.get(Calendar.MONTH) + 6) % 12 + 1;
        Ui.tap(main, other + "月");
        waitFor(() -> api.calls("get_vote_entry").stream().anyMatch(c -> Long.valueOf(other).equals(c.params.get("month"))));
        forgetStarted();
        waitFor(() -> entry(main) != null);
        Ui.tap(entry(main));
        String url = pageOf(CommonLinkUrlWebViewActivity.class);
        assertTrue(url, url.startsWith("http://m.site.example/app/vote/detail.aspx"));
    }

    /** A month's votes that fail to load show the network error instead of loading for ever. */
    @Test
    public void failedVotesShowNetworkError() throws Exception {
        // A non-JSON body makes the month's load fail.
        reply("get_vote_entry", "<html>502</html>");
        login();
        Activity main = launchMain(true);
        main.findViewById(R.id.tabFourBtn).performClick();
        Ui.tap(main, "投票评选");
        waitFor(() -> Ui.find(currentMonthPage(main), "网络连接失败，请检查网络") != null);
    }

    private static View entry(Activity main) {
        return currentMonthPage(main).findViewById(R.id.imgIv);
    }

    private static View currentMonthPage(Activity main) {
        CalendarToupiaoFragment calendar = Ui.fragment((FragmentActivity) main, CalendarToupiaoFragment.class);
        return Ui.currentPage(calendar.getView().findViewById(R.id.viewPager));
    }
}
