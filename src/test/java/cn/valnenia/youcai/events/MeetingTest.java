/*
 * Covers the event list opened from the home 会议活动 link. The tests filter it by time, open an
 * event's detail page and share it, and check the 即将举办 ticker. Each test that opens the list
 * answers GetField, with items or with none. The ticker tests use the TextSwitcher's tag to tell
 * whether, and to what, the ticker has turned.
 */
package cn.valnenia.youcai.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextSwitcher;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.MeetingActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class MeetingTest extends AppTest {
    /** Home 会议活动 更多 → the event list, filtered by 时间 往期. */
    @Test
    public void browseEventsWithFilters() throws Exception {
        reply("GetActivityCategory", "{\"status\":1,\"ds\":[{\"id\":3,\"title\":\"展会\"}]}");
        reply("GetField", "{\"status\":1,\"items\":[{\"title\":\"汽车\",\"value\":\"汽车\"}]}");
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"新材料大会\",\"time\":\"2024-05-01\"}]}");
        login();
        Activity main = launchMain(true);
        Ui.tapBeside(main, "会议活动", R.id.moreLl);
        MeetingActivity meeting = startNext(MeetingActivity.class);
        Ui.text(meeting, "新材料大会");
        // Clears calls, so only requests made after choosing the filter count.
        api.clearCalls();
        Ui.tap(meeting, "时间");
        // 往期 is sent as time_scale "4", a string.
        Ui.tap(meeting, "往期");
        // the home page behind may ask for its own events meanwhile
        waitFor(() -> Ui.sent(api, "ActivityList_ByPage", "time_scale", "4"));
    }

    /** An event of the list opens its detail page; 分享 → 微信 shares the link the server gives. */
    @Test
    public void eventDetailPageAndShare() throws Exception {
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"新材料大会\"}]}");
        reply("GetField", "{\"status\":1,\"items\":[]}");
        reply("GetShareLink", "{\"status\":1,\"ds\":{\"title\":\"新材料大会\",\"link_url\":\"http://m.site.example/s/11\"}}");
        login();
        Activity main = launchMain(true);
        Ui.tapBeside(main, "会议活动", R.id.moreLl);
        MeetingActivity meeting = startNext(MeetingActivity.class);
        Ui.tap(meeting, "新材料大会");
        CommonWebViewActivity detail = startNext(CommonWebViewActivity.class);
        String url = Ui.webUrl(detail);
        assertTrue(url, url.startsWith("http://m.site.example/app/activity/activity_detail_yc.aspx?param="));
        // The detail page gets the event id 11 as a number in its JSON parameter.
        assertEquals(11, JsonParser.parseString(Ui.pageParam(url)).getAsJsonObject().get("id").getAsInt());
        Ui.tap(detail, "分享");
        OnekeyShare share = Ui.shareTo("微信好友");
        // The share link is requested with the event id as article_id.
        assertEquals(11L, api.lastCall("GetShareLink").params.get("article_id"));
        assertEquals("Wechat", share.getPlatform());
        assertEquals("http://m.site.example/s/11", share.getShareParams().get("url"));
    }

    /** Tapping the 即将举办 ticker before it shows an event opens nothing. */
    @Test
    public void tickerTappedBeforeAnEventShows() throws Exception {
        reply("GetField", "{\"status\":1,\"items\":[]}");
        login();
        Activity main = launchMain(true);
        Ui.tapBeside(main, "会议活动", R.id.moreLl);
        MeetingActivity meeting = startNext(MeetingActivity.class);
        // No event list is given here. The test waits for the request and settles, so the tap
        // comes after it has been handled.
        waitFor(() -> api.lastCall("ActivityList_ByPage") != null);
        Ui.settle();
        // Forgets the screens started so far, so only a start caused by the tap would be found.
        forgetStarted();
        TextSwitcher ticker = Ui.find(Ui.laidOut(meeting), TextSwitcher.class);
        Ui.tap(ticker.getCurrentView());
        assertNull(started(CommonWebViewActivity.class));
    }

    /** Closing the event list stops its 即将举办 ticker: it turns no more. */
    @Test
    public void tickerStopsWhenTheListCloses() throws Exception {
        reply("GetField", "{\"status\":1,\"items\":[]}");
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"新材料大会\"},{\"id\":12,\"title\":\"涂料论坛\"},{\"id\":13,\"title\":\"塑料展\"}]}");
        login();
        Activity main = launchMain(true);
        Ui.tapBeside(main, "会议活动", R.id.moreLl);
        // Builds the list screen from the intent that was started, so the test holds its
        // controller and can drive it through pause, stop and destroy.
        ActivityController<MeetingActivity> screen = Robolectric.buildActivity(MeetingActivity.class, started()).setup();
        TextSwitcher ticker = Ui.find(Ui.laidOut(screen.get()), TextSwitcher.class);
        waitFor(() -> {
            // Advances the main looper 700 ms per try until the ticker has turned to an item.
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
            return ticker.getTag() != null;
        });
        // Destroying the screen must stop the ticker.
        screen.pause().stop().destroy();
        Object shown = ticker.getTag();
        // Four seconds of looper time pass; a ticker that was still running would change its tag.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(shown, ticker.getTag());
    }
}
