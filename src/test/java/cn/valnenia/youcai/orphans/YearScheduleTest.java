package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import cn.valnenia.youcai.activity.MeetingYearActivity;

import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.Ui;

import org.junit.Test;

public class YearScheduleTest extends Orphans {

    /** A push of type 10001 opens the year's meeting schedule for its category; a meeting opens its detail page. */
    @Test
    public void pushOpensYearMeetings() throws Exception {
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"新材料年会\",\"month\":3}]}");
        loginAs("1");
        Activity main = launchMain(true);
        new Instrumentation().callActivityOnNewIntent(main, new Intent(main, main.getClass())
                .putExtra("extra", "{\"type\":10001,\"article_id\":6,\"link_url\":\"2023\"}"));
        MeetingYearActivity year = open(MeetingYearActivity.class);
        waitFor(() -> Ui.texts(year).contains("新材料年会"));
        // the home screen asks for meetings too; the schedule's call carries the year and category
        assertTrue(api.calls("ActivityList_ByPage").stream().anyMatch(call ->
                "2023".equals(call.params.get("year")) && Long.valueOf(6).equals(call.params.get("category_id"))));
        Ui.tap(year, "新材料年会");
        assertEquals(31, started(CommonWebViewActivity.class).getIntExtra("KEY_ID", 0));
    }
}
