/*
 * Grants calendar permissions, installs a PhoneCalendar that records rows, opens the finance
 * calendar with one indicator in the reply, taps its bell and checks the title of the event
 * written.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.CalendarContract;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CaijingCalendarActivity;
import cn.valnenia.youcai.events.PhoneCalendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FinanceCalendarTest extends Orphans {

    /** 财经日历 lists today's macro data; the bell adds the indicator to the phone calendar. */
    @Test
    public void macroDataReminderInPhoneCalendar() throws Exception {
        // Read and write calendar permissions are granted before the screen opens, since the bell
        // writes to the device calendar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        PhoneCalendar phoneCalendar = PhoneCalendar.install();
        reply("GetMacroDataWithDay", "{\"status\":1,\"ds\":[{\"ID\":7,\"Name\":\"CPI年率\",\"Country\":\"中国\","
                + "\"TimePeriod\":\"9月\",\"PublishTime\":\"09:30\",\"Unit\":\"%\",\"Actual\":\"0.4\"}]}");
        CaijingCalendarActivity calendar = link(CaijingCalendarActivity.class);
        // The listed text joins TimePeriod and Name from the reply, 9月 plus CPI年率, and the same
        // string is the expected event title.
        waitFor(() -> Ui.texts(calendar).contains("9月CPI年率"));
        Ui.laidOut(calendar).findViewById(R.id.bellIv).performClick();
        waitFor(() -> !phoneCalendar.rows("events").isEmpty());
        assertEquals("9月CPI年率", phoneCalendar.rows("events").get(0).getAsString(CalendarContract.Events.TITLE));
    }
}
