/*
 * Checks that the search button on the classroom home leads to the course list. It then checks
 * that choosing 最多观看 under 排序 requests the list again from its first page.
 */
package cn.valnenia.youcai.classroom;

import static org.junit.Assert.assertEquals;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYunketangActivity;

import com.solbevel.youcai.activity.CailiaoDaxueCourseListActivity;

import org.junit.Test;

public class CourseListTest extends ClassroomTest {
    /** 搜索 on the classroom home lists all courses; picking a sort order reloads page 1 sorted. */
    @Test
    public void sortReloadsCourses() throws Exception {
        reply("GetList", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"注塑工艺入门\",\"total_learn\":12}]}");
        MainYunketangActivity yunketang = openYunketang();
        yunketang.findViewById(R.id.rightBtnSearch).performClick();
        CailiaoDaxueCourseListActivity list = startNext(CailiaoDaxueCourseListActivity.class);
        Ui.text(list, "注塑工艺入门");
        // Clearing the recorded calls drops the first GetList, so the wait below ends only on the
        // request that the sort change makes.
        api.clearCalls();
        Ui.tap(list, "排序");
        Ui.tap(list, "最多观看");
        waitFor(() -> api.lastCall("GetList") != null);
        assertEquals("2", api.lastCall("GetList").params.get("sort_type"));
        assertEquals(1L, api.lastCall("GetList").params.get("pageindex"));
    }
}
