/*
 * Drives the meeting screens through the app's UI under Robolectric. Each test registers canned
 * server replies by API method name, logs in, walks from the main screen to a meeting screen and
 * taps through it. It then checks the started intents, toasts, shown text or the parameters
 * recorded on the api stub. openPublished is the shared path into the published-meetings list, and
 * every caller registers its replies before calling it. Tests that share first record how many
 * OnekeyShare entries were already shown, so the new entry is found by that index.
 */
package cn.valnenia.youcai.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.FabuActivity;
import com.solbevel.youcai.activity.InvestmentMeetingDetailActivity;
import com.solbevel.youcai.activity.LiveSettingActivity;
import com.solbevel.youcai.activity.MyFabuMeetingActivity;
import com.solbevel.youcai.activity.MyMeetingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MyMeetingTest extends AppTest {
    /**
     * One meeting with id 61 and title 我的大会: tests tap it by its title, then expect 61 to come
     * back as KEY_ID, as the id in the detail URL or as a request parameter.
     */
    private static final String MEETINGS = "{\"status\":1,\"ds\":[{\"id\":61,\"title\":\"我的大会\",\"status\":1}]}";

    /** 我的 → 我的会议 → the meetings I signed up for; one opens its detail page. */
    @Test
    public void myRegisteredMeetings() throws Exception {
        reply("ActivityList_ByPage", MEETINGS);
        login();
        Activity main = launchMain(true);
        main.findViewById(R.id.tabFiveBtn).performClick();
        Ui.tap(Ui.shown(main, R.id.meetingLl));
        MyMeetingActivity mine = startNext(MyMeetingActivity.class);
        Ui.tap(mine, "我的大会");
        // The detail screen is not started here; only the intent the application was asked to
        // start is read, so the test checks its extras alone.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("活动详情", detail.getStringExtra("title"));
        // The default of 0 means a missing KEY_ID extra fails against 61 instead of passing by
        // accident.
        assertEquals(61, detail.getIntExtra("KEY_ID", 0));
    }

    /**
     * Logs in, opens the main screen, goes through profile_item and 发布的会议, and returns the
     * MyFabuMeetingActivity that this starts; any reply the list needs must already be registered.
     */
    private MyFabuMeetingActivity openPublished() {
        login();
        Activity main = launchMain(false);
        main.findViewById(R.id.profile_item).performClick();
        Ui.tap(main, "发布的会议");
        return startNext(MyFabuMeetingActivity.class);
    }

    /** 企业版 我的 → 发布的会议 → my meetings (mytype 1); 删除 asks for the staff; 发布 opens the form. */
    @Test
    public void manageMeetingsIPublished() throws Exception {
        reply("ActivityList_ByPage", MEETINGS);
        MyFabuMeetingActivity published = openPublished();
        Ui.text(published, "我的大会");
        // Numeric request parameters are recorded as Long, so mytype is compared with 1L and not
        // with the int 1.
        assertTrue(Ui.sent(api, "ActivityList_ByPage", "mytype", 1L));
        Ui.tap(published, "删除");
        // Deleting only shows this toast, so no delete request is expected.
        assertTrue(ShadowToast.showedToast("请联系客服人员删除"));
        // nav_right_text is the 发布 action in the title bar; FabuActivity must start from it.
        Ui.tap(published.findViewById(R.id.nav_right_text));
        assertEquals("发布会议", Ui.text(startNext(FabuActivity.class), "发布会议").getText());
    }

    /** With no meetings yet the list comes back as status 1 without ds; the screen stays and 发布 still opens the form. */
    @Test
    public void noMeetingsPublishedYet() throws Exception {
        // A reply with status 1 but no ds key checks that the list screen copes with a missing
        // array.
        reply("ActivityList_ByPage", "{\"status\":1}");
        MyFabuMeetingActivity published = openPublished();
        // Waiting for the request and then settling lets the empty reply be handled before the
        // tap, so the tap proves the screen is still usable after it.
        waitFor(() -> api.lastCall("ActivityList_ByPage") != null);
        Ui.settle();
        Ui.tap(published.findViewById(R.id.nav_right_text));
        assertEquals("发布会议", Ui.text(startNext(FabuActivity.class), "发布会议").getText());
    }

    /** A published meeting → its web detail; 收藏 marks it favourite. */
    @Test
    public void meetingDetailAndFavourite() throws Exception {
        reply("ActivityList_ByPage", MEETINGS);
        reply("set_article_favourite", "{\"status\":1}");
        MyFabuMeetingActivity published = openPublished();
        Ui.tap(published, "我的大会");
        InvestmentMeetingDetailActivity detail = startNext(InvestmentMeetingDetailActivity.class);
        String url = Ui.webUrl(detail);
        // The trailing & pins the id: a meeting with id 610 would give id=610& and would not
        // match.
        assertTrue(url, url.contains("/app/activity/activity_detail_yc.aspx?id=61&"));
        // nav_right_button_left is the 收藏 button; with no get_favourite_status reply, the expected
        // status of 1 means it marks the meeting.
        Ui.tap(detail.findViewById(R.id.nav_right_button_left));
        waitFor(() -> api.lastCall("set_article_favourite") != null);
        // The id goes out as the String "61", while status goes out as a Long, so each is compared
        // with its own type.
        assertEquals("61", api.lastCall("set_article_favourite").params.get("id"));
        assertEquals(1L, api.lastCall("set_article_favourite").params.get("status"));
    }

    /** Leaving a meeting with a share discount offers 分享会议立减; 微信 shares the meeting. */
    @Test
    public void shareMeetingForADiscount() throws Exception {
        reply("ActivityList_ByPage", MEETINGS);
        // amount 5 is what the offer later shows as ¥5.
        reply("GetHongbaoInfo", "{\"status\":1,\"ds\":{\"group_id\":0,\"amount\":5,\"pop_time\":3600}}");
        reply("GetShareLink", "{\"status\":1,\"ds\":{\"title\":\"我的大会\",\"link_url\":\"http://m.site.example/s/61\"}}");
        MyFabuMeetingActivity published = openPublished();
        Ui.tap(published, "我的大会");
        InvestmentMeetingDetailActivity detail = startNext(InvestmentMeetingDetailActivity.class);
        // The back tap comes only after the discount info reply has been handled, because the
        // offer shown on leaving is built from that reply.
        waitFor(() -> api.lastCall("GetHongbaoInfo") != null);
        Ui.settle();
        // backRelative does not leave the screen here; it brings up the 分享会议立减 offer checked
        // below.
        Ui.tap(detail.backRelative);
        assertEquals("¥5", Ui.text(detail, "¥5").getText());
        Ui.text(detail, "分享会议立减");
        int shares = OnekeyShare.getShownShares().size();
        Ui.tap(Ui.dialogWith(R.id.ll_weixin).findViewById(R.id.ll_weixin));
        waitFor(() -> OnekeyShare.getShownShares().size() > shares);
        // The share-link request carries the meeting id as article_id, sent as a String.
        assertEquals("61", api.lastCall("GetShareLink").params.get("article_id"));
        assertEquals("Wechat", OnekeyShare.getShownShares().get(shares).getPlatform());
    }

    /** A meeting that is already a favourite: 收藏 takes it off (status 0). */
    @Test
    public void favouriteMeetingIsTakenOff() throws Exception {
        reply("ActivityList_ByPage", MEETINGS);
        // favourite_status 1 marks the meeting as already a favourite, so the 收藏 tap must send
        // status 0.
        reply("get_favourite_status", "{\"status\":1,\"ds\":{\"favourite_status\":1}}");
        MyFabuMeetingActivity published = openPublished();
        Ui.tap(published, "我的大会");
        InvestmentMeetingDetailActivity detail = startNext(InvestmentMeetingDetailActivity.class);
        // Tapping before this reply is handled would toggle from the unmarked state and send 1.
        waitFor(() -> api.lastCall("get_favourite_status") != null);
        Ui.settle();
        Ui.tap(detail.findViewById(R.id.nav_right_button_left));
        waitFor(() -> api.lastCall("set_article_favourite") != null);
        assertEquals(0L, api.lastCall("set_article_favourite").params.get("status"));
    }

    /** 编辑 opens my meeting in the publishing form; a new place and category go to activity_add with its id. */
    @Test
    public void editAPublishedMeeting() throws Exception {
        // The list row carries time, location and category_name, so the edit form opens filled in
        // from it.
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":61,\"title\":\"我的大会\",\"time\":\"2025-06-01\","
                + "\"location\":\"上海\",\"category_name\":\"论坛\"}]}");
        reply("GetActivityCategory", "{\"status\":1,\"ds\":[{\"id\":\"5\",\"title\":\"论坛\"},{\"id\":\"6\",\"title\":\"展会\"}]}");
        reply("activity_add", "{\"status\":1,\"msg\":\"修改成功\"}");
        MyFabuMeetingActivity published = openPublished();
        Ui.text(published, "我的大会");
        // The categories must have loaded before 编辑, since the category dialog picks from them.
        waitFor(() -> api.lastCall("GetActivityCategory") != null);
        Ui.settle();
        Ui.tap(published, "编辑");
        FabuActivity form = startNext(FabuActivity.class);
        Ui.text(form, "论坛");
        // Tapping the current category 论坛 opens a dialog of the GetActivityCategory titles, and
        // choosing 展会 maps to its id "6".
        Ui.tap(form, "论坛");
        Ui.tapInDialog("展会");
        Ui.type(form, R.id.locationEt, "苏州");
        Ui.tap(form, "发布");
        waitFor(() -> ShadowToast.showedToast("修改成功"));
        Map<String, Object> sent = api.lastCall("activity_add").params;
        // Sending the existing id 61 makes this an edit. Title and time come unchanged from the
        // list row; location is the typed 苏州.
        assertEquals(61L, sent.get("id"));
        assertEquals("我的大会", sent.get("title"));
        assertEquals("2025-06-01", sent.get("time"));
        assertEquals("苏州", sent.get("location"));
        assertEquals("6", sent.get("category_id"));
    }

    /** 开始直播 opens 直播设置 for the meeting, which shows the live link the server gives for it. */
    @Test
    public void liveSettingsShowTheLiveLink() throws Exception {
        reply("ActivityList_ByPage", MEETINGS);
        // ds is a bare string here, not an object, and that string is the link the settings screen
        // shows.
        reply("GetLiveChannel", "{\"status\":1,\"ds\":\"rtmp://live.example/61\"}");
        MyFabuMeetingActivity published = openPublished();
        Ui.tap(published, "开始直播");
        LiveSettingActivity live = startNext(LiveSettingActivity.class);
        Ui.text(live, "rtmp://live.example/61");
        assertEquals("61", api.lastCall("GetLiveChannel").params.get("id"));
    }
}
