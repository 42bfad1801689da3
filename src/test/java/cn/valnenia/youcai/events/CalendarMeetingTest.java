/*
 * Tests the meeting calendar reached from the banner on the 我的 tab. openCalendar logs in, opens
 * that tab and taps the banner. The tests cover this month's meetings, and booking a live under 直播
 * and writing it to a PhoneCalendar installed for the test. They also cover the refused-booking
 * path and check that loading the next page keeps the rows already shown. The booking tests grant
 * the calendar permissions before anything else.
 */
package cn.valnenia.youcai.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CalendarMeetingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

public class CalendarMeetingTest extends AppTest {
    /**
     * The booking is checked to send yc_live_id 9, not the row id 51.
     */
    private static final String LIVE = "{\"status\":1,\"ds\":[{\"id\":51,\"yc_live_id\":9,\"title\":\"新材料直播\","
            + "\"show_yue\":1,\"yue_status\":0,\"yue_time\":\"2030-06-01 20:00\"}]}";
    private static final String CATEGORIES = "{\"status\":1,\"ds\":[{\"id\":3,\"title\":\"展会\",\"img_url\":\"/i/3.png\"}]}";

    private CalendarMeetingActivity openCalendar() {
        login();
        Activity main = launchMain(true);
        main.findViewById(R.id.tabFiveBtn).performClick();
        Ui.tap(Ui.shown(main, R.id.bannerIv));
        return startNext(CalendarMeetingActivity.class);
    }

    /** 我的 → the month banner → the meeting calendar opens on this month and lists its meetings. */
    @Test
    public void meetingCalendarOfThisMonth() throws Exception {
        reply("GetActivityCategory", CATEGORIES);
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":41,\"title\":\"本月大会\"}]}");
        CalendarMeetingActivity calendar = openCalendar();
        Ui.text(calendar, "本月大会");
        Calendar now = Calendar.getInstance();
        // The header shows the current year followed by 年, taken from the clock at run time.
        assertEquals(now.get(Calendar.YEAR) + "年", Ui.text(calendar, now.get(Calendar.YEAR) + "年").getText());
        long month = now.get(Calendar.MONTH) + 1;
        // Month is sent as a number and is 1-based, because Calendar.MONTH counts from 0: June is
        // 5 + 1 = 6.
        assertTrue(api.calls("ActivityList_ByPage").stream().anyMatch(call -> Long.valueOf(month).equals(call.params.get("month"))));
    }

    /** The calendar's 直播 category → 预约 → the live is booked and written to the phone calendar. */
    @Test
    public void bookLiveAndAddItToThePhoneCalendar() throws Exception {
        // Granted up front, since a successful booking is followed by a write to the phone
        // calendar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        PhoneCalendar phoneCalendar = PhoneCalendar.install();
        reply("GetActivityCategory", CATEGORIES);
        reply("GetLiveOnlineList", LIVE);
        reply("YueLive", "{\"status\":1}");
        CalendarMeetingActivity calendar = openCalendar();
        Ui.tap(calendar, "直播");
        Ui.tap(calendar, "预约");
        // 预约 is followed by a 知道了 prompt, which is dismissed before the toast is awaited.
        Ui.tap(calendar, "知道了");
        waitFor(() -> ShadowToast.showedToast("直播已添加到日程管理"));
        // The id is read from fields as a string and parsed, so it can be compared with the live
        // id 9.
        assertEquals(9L, Long.parseLong(api.lastCall("YueLive").fields.get("id")));
        // Once booked, the button reads 已预约 and is disabled.
        assertFalse(Ui.text(calendar, "已预约").isEnabled());
        ContentValues event = phoneCalendar.rows("events").get(0);
        assertEquals("新材料直播", event.getAsString(CalendarContract.Events.TITLE));
        // Exactly one reminder is written along with the event.
        assertEquals(1, phoneCalendar.rows("reminders").size());
    }

    /** A booking the server refuses shows its reason; nothing goes to the calendar and 预约 stays. */
    @Test
    public void refusedBookingShowsTheReason() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        PhoneCalendar phoneCalendar = PhoneCalendar.install();
        reply("GetActivityCategory", CATEGORIES);
        reply("GetLiveOnlineList", LIVE);
        // status 0 with a msg; the msg is the toast that is expected.
        reply("YueLive", "{\"status\":0,\"msg\":\"直播已结束\"}");
        CalendarMeetingActivity calendar = openCalendar();
        Ui.tap(calendar, "直播");
        Ui.tap(calendar, "预约");
        Ui.tap(calendar, "知道了");
        waitFor(() -> ShadowToast.showedToast("直播已结束"));
        // The button still reads 预约 and stays enabled.
        assertTrue(Ui.text(calendar, "预约").isEnabled());
        assertTrue(phoneCalendar.rows("events").isEmpty());
    }

    /** A full page of 40 meetings, then pulling up appends the next page below them. */
    @Test
    public void loadMoreKeepsTheEarlierMeetings() throws Exception {
        reply("GetActivityCategory", CATEGORIES);
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(40,
                "{\"id\":41,\"title\":\"本月大会\"}")) + "]}");
        CalendarMeetingActivity calendar = openCalendar();
        Ui.text(calendar, "本月大会");
        // The list lives in the pager's current page, so views are looked up there rather than in
        // the activity.
        View page = Ui.currentPage((ViewPager) calendar.findViewById(R.id.viewPager));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Keeps the count after page 1 to show that page 2 adds rows rather than replacing them.
        int shown = list.getAdapter().getItemCount();
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":42,\"title\":\"下页大会\"}]}");
        View refresh = page.findViewById(R.id.smartRefresh);
        Ui.scrollToEnd(refresh);
        // A drag from y 900 up to y 300 at the list's end pulls up to load more.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        waitFor(() -> Ui.sent(api, "ActivityList_ByPage", "pageindex", 2L));
        Ui.settle();
        // Page 2 has one row, so the total grows by exactly one.
        assertEquals(shown + 1, list.getAdapter().getItemCount());
    }
}
