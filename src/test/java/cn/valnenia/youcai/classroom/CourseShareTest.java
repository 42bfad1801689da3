/*
 * Exercises the share, collect, support and invite actions of the course page for a free course.
 * FREE also serves the other classroom tests. Each test registers replies, opens the course and
 * triggers one control. It then checks the recorded API parameters or the intent the action
 * started.
 */
package cn.valnenia.youcai.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CourseShareTest extends ClassroomTest {
    /**
     * Course 31 with course_type 0, not collected and with an empty ad list; openCourse takes it
     * as the course JSON.
     */
    static final String FREE = "{\"id\":31,\"title\":\"注塑工艺入门\",\"course_type\":0,\"is_collection\":0,\"list_ad\":[]}";

    /** 分享 → 微信 fetches the course's share link and hands it to the share stand-in; the share is reported. */
    @Test
    public void shareCourseToWechat() throws Exception {
        // The shares recorded so far may include earlier ones, so the count taken here becomes the
        // index of the share this test triggers.
        int shown = OnekeyShare.getShownShares().size();
        reply("GetListShareLink", "{\"status\":1,\"ds\":{\"title\":\"注塑工艺入门\",\"zhaiyao\":\"免费好课\",\"link_url\":\"https://m.portal.example/u/c31\"}}");
        CailiaoDaxueCourseDetailActivity course = openCourse(FREE);
        Ui.tap(course, "分享");
        Ui.tapInDialog("微信");
        // The wait needs both the new share and the ReportOperationData call; either one alone
        // could end it too early.
        waitFor(() -> OnekeyShare.getShownShares().size() > shown && api.lastCall("ReportOperationData") != null);
        assertEquals("材料云课堂详情", api.lastCall("GetListShareLink").params.get("channel"));
        assertEquals(31L, api.lastCall("GetListShareLink").params.get("category"));
        assertEquals("Wechat", OnekeyShare.getShownShares().get(shown).getPlatform());
        // A share reports type 3, while favouriteCourse below expects type 2 for a collect.
        assertEquals(3L, api.lastCall("ReportOperationData").params.get("type"));
    }

    /** The collect button reports type 2 and, once the server agrees, shows the course as collected. */
    @Test
    public void favouriteCourse() throws Exception {
        reply("ReportOperationData", "{\"status\":1}");
        CailiaoDaxueCourseDetailActivity course = openCourse(FREE);
        View collect = course.findViewById(R.id.collectLl);
        collect.performClick();
        // The report and its status 1 reply happen asynchronously, so waiting on isSelected covers
        // the time until the button reflects the collected state.
        waitFor(collect::isSelected);
        assertEquals(2L, api.lastCall("ReportOperationData").params.get("type"));
    }

    /** 联系客服 shows the course support's phone; 拨打电话 opens the dialer with it. */
    @Test
    public void contactSupport() throws Exception {
        reply("GetCustomerService", "{\"status\":1,\"ds\":{\"mobile\":\"021-5555\",\"qr_img\":\"\"}}");
        CailiaoDaxueCourseDetailActivity course = openCourse(FREE);
        // The call permission is granted before the dialog opens, so the 拨打电话 step below can start
        // the dialer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.tap(course, "联系客服");
        waitFor(() -> Ui.dialogWith(R.id.tvMobile) != null);
        View kefu = Ui.dialogWith(R.id.tvMobile).getWindow().getDecorView();
        assertEquals("021-5555", ((TextView) kefu.findViewById(R.id.tvMobile)).getText().toString());
        Ui.tap(kefu, "拨打电话");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI is built from the mobile field of the GetCustomerService reply.
        assertEquals(Uri.parse("tel:021-5555"), dial.getData());
    }

    /** 邀请好友送会员 opens the invite page in the web view. */
    @Test
    public void inviteFriendsForVip() throws Exception {
        CailiaoDaxueCourseDetailActivity course = openCourse(FREE);
        course.findViewById(R.id.llYaoqingLijian).performClick();
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/vip/vip_invite.aspx?param="));
    }
}
