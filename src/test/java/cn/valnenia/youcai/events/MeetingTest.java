package cn.valnenia.youcai.events;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.MeetingActivity;

import org.junit.Test;

public class MeetingTest extends AppTest {
    /** F1: Home 会议活动 更多 → the event list, filtered by 时间 往期. */
    @Test
    public void browseEventsWithFilters() throws Exception {
        reply("GetActivityCategory", "{\"status\":1,\"ds\":[{\"id\":3,\"title\":\"展会\"}]}");
        reply("GetField", "{\"status\":1,\"items\":[{\"title\":\"汽车\",\"value\":\"汽车\"}]}");
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"新材料大会\",\"time\":\"2024-05-01\"}]}");
        login();
        Activity main = launchMain(true);
        Ui.tapBeside(main, "会议活动", R.id.moreLl);
        MeetingActivity meeting = startNext(MeetingActivity.class);
        waitFor(() -> api.lastCall("ActivityList_ByPage") != null);
        Ui.text(meeting, "新材料大会");
        Ui.tap(meeting, "时间");
        Ui.tap(meeting, "往期");
        waitFor(() -> api.calls("ActivityList_ByPage").size() == 2);
        assertEquals("4", api.lastCall("ActivityList_ByPage").params.get("time_scale"));
    }
}
