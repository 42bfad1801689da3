/*
 * Checks the classroom home built from the GetLiveOnlineList and GetYcHomeData replies. Lives and
 * section courses are listed, and a course card opens its detail page with the course id. Without
 * a live list, the home keeps its courses but drops both the live heading and any section whose
 * list is empty.
 */
package cn.valnenia.youcai.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYunketangActivity;

import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class YunketangHomeTest extends ClassroomTest {
    /** Home 云课堂 opens the classroom home with its lives and recommended courses; a course opens its page. */
    @Test
    public void homeShowsLivesAndCourses() throws Exception {
        reply("GetLiveOnlineList", "{\"status\":1,\"ds\":[{\"id\":7,\"title\":\"涂层新品直播\",\"platform\":0,\"link_url\":\"https://live.example/7\"}]}");
        reply("GetYcHomeData", "{\"status\":1,\"ds\":[{\"title\":\"推荐课程\",\"list\":[{\"id\":31,\"title\":\"注塑工艺入门\",\"total_learn\":12}]}]}");
        MainYunketangActivity yunketang = openYunketang();
        Ui.text(yunketang, "注塑工艺入门");
        Ui.tap(yunketang, "涂层新品直播");
        Ui.tap(yunketang, "推荐课程");
        // The course card is found by its learner count: total_learn 12 renders as 12人学习.
        Ui.tap(yunketang, "12人学习");
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CailiaoDaxueCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // KEY_ID travels as an int extra, 31 from the section's list.
        assertEquals(31, course.getIntExtra("KEY_ID", 0));
    }

    /** Rule: with no live list from the server, the home still shows its course sections and drops the 近期直播 heading. */
    @Test
    public void failedLivesStillShowCourses() throws Exception {
        reply("GetYcHomeData", "{\"status\":1,\"ds\":[{\"title\":\"推荐课程\",\"list\":[{\"id\":31,\"title\":\"注塑工艺入门\"}]},"
                + "{\"title\":\"空专题\",\"list\":[]}]}");
        MainYunketangActivity yunketang = openYunketang();
        Ui.text(yunketang, "注塑工艺入门");
        assertNull(Ui.find(yunketang.getWindow().getDecorView(), "近期直播"));
        // The 空专题 section has an empty list, so its title is not shown either.
        assertNull(Ui.find(yunketang.getWindow().getDecorView(), "空专题"));
    }
}
