/*
 * Checks two tabs of the classroom home. 授课 shows the staff study records and a total line, and 历史
 * lists watched courses, each opening its detail page.
 */
package cn.valnenia.youcai.classroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYunketangActivity;

import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class YunketangTabsTest extends ClassroomTest {
    /** The 授课 tab shows the company's employees who have studied. */
    @Test
    public void staffLearningTab() throws Exception {
        reply("get_employee_learn_record", "{\"status\":1,\"ds\":[{\"nick_name\":\"张三\",\"learn_count\":\"4\"}]}");
        MainYunketangActivity yunketang = openYunketang();
        Ui.tap(yunketang, "授课");
        Ui.text(yunketang, "张三");
        TextView total = yunketang.findViewById(R.id.tvTotalStudyInfo);
        // The one record in the reply gives the count 1, with the spaces the format puts around
        // it.
        assertEquals("共 1名员工 已学习", total.getText().toString());
    }

    /** The 历史 tab lists the courses watched; one opens its course page. */
    @Test
    public void watchHistoryTab() throws Exception {
        reply("GetPlayRecordList", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"注塑工艺入门\",\"total_learn\":12}]}");
        MainYunketangActivity yunketang = openYunketang();
        Ui.tap(yunketang, "历史");
        // The title is checked as shown before the tap, so the tap acts on a rendered history row.
        Ui.text(yunketang, "注塑工艺入门");
        Ui.tap(yunketang, "注塑工艺入门");
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CailiaoDaxueCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course id 31 from the history reply arrives as the int extra KEY_ID.
        assertEquals(31, course.getIntExtra("KEY_ID", 0));
    }
}
