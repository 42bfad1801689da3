/*
 * Reaches the hot events list through the CMF库 screen on the home page and checks that it asks
 * with list_type 3. It then filters by 行业 using the single option GetField returns. The event list
 * reply is set only after the library opens, just before the hot screen starts.
 */
package cn.valnenia.youcai.events;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonFragmentActivity;
import cn.valnenia.youcai.activity.MeetingHotActivity;

import org.junit.Test;

public class MeetingHotTest extends AppTest {
    /** Home CMF库 → 热门活动 查看更多 → the hot events list (list_type 3), filtered by 行业. */
    @Test
    public void hotEventsFromTheCmfLibrary() throws Exception {
        reply("GetField", "{\"status\":1,\"items\":[{\"title\":\"汽车\",\"value\":\"汽车\"}]}");
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "CMF库");
        CommonFragmentActivity library = startNext(CommonFragmentActivity.class);
        Ui.tapBeside(library, "热门活动", R.id.moreLl);
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"热门展会\"}]}");
        MeetingHotActivity hot = startNext(MeetingHotActivity.class);
        Ui.text(hot, "热门展会");
        assertTrue(Ui.sent(api, "ActivityList_ByPage", "list_type", 3L));
        // Clears earlier calls, so the wait below can only be satisfied by a request made after
        // the filter is chosen.
        api.clearCalls();
        Ui.tap(hot, "行业");
        Ui.tap(hot, "汽车");
        // The filter sends the option's value under hyhy_leixing.
        waitFor(() -> Ui.sent(api, "ActivityList_ByPage", "hyhy_leixing", "汽车"));
    }
}
