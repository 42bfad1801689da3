/*
 * Drives the course page's 推荐 tab with canned replies for study groups, contact groups and one
 * group's detail, then follows each link the tab offers. A study group opens its topic page. 更多
 * opens the shared fragment host carrying the discover fragment's class. A contact group opens its
 * joined-group page, which starts asynchronously, hence the wait before reading that intent.
 */
package cn.valnenia.youcai.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonFragment1Activity;

import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;
import com.solbevel.youcai.activity.ContactGroupJionedDetailActivity;
import com.solbevel.youcai.activity.TopicGroupDetialActivity;
import com.solbevel.youcai.fragment.WeiboDiscoverFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CourseRecommendTest extends ClassroomTest {
    /** The 推荐 tab shows the course's study groups and contact groups; a study group, 更多 and a contact group open their pages. */
    @Test
    public void recommendedGroupsOpen() throws Exception {
        reply("GetForumGroupList", "{\"status\":1,\"ds\":[{\"id\":\"8\",\"title\":\"CMF学习小组\",\"remark\":\"色彩材料工艺\"}]}");
        reply("GetGroupList", "{\"status\":1,\"ds\":[{\"id\":\"12\",\"title\":\"汽车内饰通讯录\",\"user_name\":\"王工\",\"member_count\":20}]}");
        reply("GetGroupDetail", "{\"status\":1,\"obj\":{\"id\":\"12\",\"need_join\":0,\"join_status\":1}}");
        CailiaoDaxueCourseDetailActivity course = openCourse(CourseShareTest.FREE);
        Ui.tap(course, "推荐");
        Ui.text(course, "汽车内饰通讯录");
        // The course id 31 from CourseShareTest.FREE is sent as rec_by_mu_course, recorded as a
        // long.
        assertEquals(31L, api.lastCall("GetForumGroupList").params.get("rec_by_mu_course"));
        Ui.tap(course, "CMF学习小组");
        assertEquals("8", started(TopicGroupDetialActivity.class).getStringExtra("KEY_ID"));
        Ui.tap(course, "更多");
        // getNextStartedActivity takes this intent out, so it cannot satisfy the later wait for
        // the contact group's start.
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonFragment1Activity.class.getName(), more.getComponent().getClassName());
        assertEquals(WeiboDiscoverFragment.class, more.getSerializableExtra("KEY_CLASS_PATH"));
        // Building the activity from the captured intent checks that the host really puts the
        // named fragment first, not just that the extra is set.
        CommonFragment1Activity groups = Robolectric.buildActivity(CommonFragment1Activity.class, more).setup().get();
        assertTrue(groups.getSupportFragmentManager().getFragments().get(0) instanceof WeiboDiscoverFragment);
        Ui.tap(course, "汽车内饰通讯录");
        // The canned detail marks the group as joined (need_join 0, join_status 1), and its page
        // is expected to start some time after the tap.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent group = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactGroupJionedDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("12", group.getStringExtra("KEY_ID"));
    }
}
