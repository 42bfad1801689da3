package cn.valnenia.youcai.classroom;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CourseCommentTest extends ClassroomTest {
    private static final String COMMENTS = "{\"status\":1,\"ds\":{\"comment_total\":{\"praise\":1,\"average\":0,\"bad_review\":0},"
            + "\"comment_list\":[{\"id\":\"9\",\"content\":\"讲得清楚\",\"score\":5,\"is_like\":0,\"like_count\":7,"
            + "\"user\":{\"user_id\":\"1\",\"name\":\"李工\"}}]}}";

    /** The comment row showing the text, as the list lays it out. */
    private View row(CailiaoDaxueCourseDetailActivity course, String text) {
        View view = Ui.find(course.getWindow().getDecorView(), text);
        while (view.findViewById(R.id.iv_dianzan) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The 评价 tab lists the course's comments; liking one sends the like and counts it. */
    @Test
    public void readAndLikeComment() throws Exception {
        reply("GetComment", COMMENTS);
        reply("SetCommentListStatus", "{\"status\":1}");
        CailiaoDaxueCourseDetailActivity course = openCourse(CourseShareTest.FREE);
        Ui.tap(course, "评价");
        Ui.text(course, "讲得清楚");
        assertEquals(31L, api.lastCall("GetComment").params.get("id"));
        row(course, "讲得清楚").findViewById(R.id.iv_dianzan).performClick();
        Ui.text(course, "8");
        assertEquals(1L, api.lastCall("SetCommentListStatus").params.get("status"));
    }

    /** When the comment list can't be had, the 评价 tab leaves its loading state. */
    @Test
    public void commentsNotLoaded() throws Exception {
        CailiaoDaxueCourseDetailActivity course = openCourse(CourseShareTest.FREE);
        Ui.tap(course, "评价");
        waitFor(() -> api.lastCall("GetComment") != null);
        Ui.text(course, "暂无数据");
    }

    /** A long press on one's own comment offers 删除评价, which deletes it and drops the row. */
    @Test
    public void deleteOwnComment() throws Exception {
        reply("GetComment", COMMENTS);
        reply("DeleteComment", "{\"status\":1}");
        CailiaoDaxueCourseDetailActivity course = openCourse(CourseShareTest.FREE);
        loginAs("1");
        Ui.tap(course, "评价");
        Ui.text(course, "讲得清楚");
        row(course, "讲得清楚").performLongClick();
        Ui.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除评价");
        waitFor(() -> api.lastCall("DeleteComment") != null);
        assertEquals("9", api.lastCall("DeleteComment").params.get("id"));
        waitFor(() -> Ui.find(course.getWindow().getDecorView(), "讲得清楚") == null);
    }
}
