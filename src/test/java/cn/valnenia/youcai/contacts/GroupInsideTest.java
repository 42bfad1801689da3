/*
 * Robolectric tests for what a joined group offers: chat, publishing an article, photos or a
 * video, recommended meetings, reports and sub-groups, management and deletion, and the card wall.
 * Most tests start from joined(), group 7 with join_status 1 and chat room room7. cards logs in
 * with a given user id instead. Photo and video picks are simulated through the static sResult
 * callbacks of AlbumActivity and CameraActivity, after the app has started those activities.
 * Intents peeked from the group before startNext are later answered with receiveResult. This lets
 * the tests check what the group page does when a child screen returns RESULT_OK.
 */
package cn.valnenia.youcai.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.ContactGroupJionedDetailActivity;
import com.solbevel.youcai.activity.ContactGroupManagerNewActivity;
import com.solbevel.youcai.activity.GroupChatActivity;
import com.solbevel.youcai.activity.MeetingListActivity;
import com.solbevel.youcai.activity.MingpianMainActivity;
import com.solbevel.youcai.activity.TopicGroupDetialActivity;
import com.solbevel.youcai.activity.TopicGroupListActivity;
import com.solbevel.youcai.activity.VideoRecordActivity;
import com.solbevel.youcai.activity.WeiboEditActivity;
import com.solbevel.youcai.activity.YanbaoListActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.album.app.camera.CameraActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

public class GroupInsideTest extends ContactsAppTest {
    /**
     * join_status 1 opens the joined view. chatroom "room7" is the room the chat test expects.
     */
    private ContactGroupJionedDetailActivity joined() throws Exception {
        login();
        return openGroup("{\"id\":\"7\",\"title\":\"涂料行业群\",\"join_status\":1,\"chatroom\":\"room7\"}");
    }

    /** The joined group's chat opens on its room. */
    @Test
    public void groupChat() throws Exception {
        ContactGroupJionedDetailActivity group = joined();
        Ui.tap(group.findViewById(R.id.rl_chat));
        GroupChatActivity chat = startNext(GroupChatActivity.class);
        // The chat gets the chatroom value as KEY_ID, not the group id.
        assertEquals("room7", chat.getIntent().getStringExtra("KEY_ID"));
        Ui.text(chat, "涂料行业群");
    }

    /** 发布 offers article / photos / video: an article opens the editor for this group, photos go through the album, video (with its permissions) opens the recorder. */
    @Test
    public void publishPostPhotosOrVideo() throws Exception {
        ContactGroupJionedDetailActivity group = joined();
        Ui.tap(group.findViewById(R.id.rl_publish));
        Ui.tap(group, R.id.rl_acticle);
        WeiboEditActivity edit = startNext(WeiboEditActivity.class);
        assertEquals("7", edit.getIntent().getStringExtra("KEY_ID"));
        // The publish menu closes on each choice, so it is opened again before the next one.
        Ui.tap(group.findViewById(R.id.rl_publish));
        Ui.tap(group, R.id.rl_photo);
        // Dismisses the notice shown before the album opens.
        Ui.tap(group, "知道了");
        // Pops the album intent from the application's started activities. The album is not
        // launched here.
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // These three permissions are granted before the video choice, which opens the recorder
        // only once it has them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Ui.tap(group.findViewById(R.id.rl_publish));
        Ui.tap(group, R.id.rl_video);
        assertEquals("7", startNext(VideoRecordActivity.class).getIntent().getStringExtra("KEY_ID"));
    }

    /** The group's recommended meetings, reports and sub-groups list what the server recommends for it. */
    @Test
    public void recommendedMeetingsReportsAndSubGroups() throws Exception {
        ContactGroupJionedDetailActivity group = joined();
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"涂料大会\",\"location\":\"上海\"}]}");
        Ui.tap(group.findViewById(R.id.recommendMeeting));
        Ui.text(startNext(MeetingListActivity.class), "上海");
        // Recommended meetings are requested with rec_by_group_id set to this group's id.
        assertTrue(Ui.sent(api, "ActivityList_ByPage", "rec_by_group_id", "7"));
        reply("get_youcai_report_list", "{\"status\":1,\"ds\":[{\"id\":\"21\",\"title\":\"涂料行业研报\"}]}");
        Ui.tap(group.findViewById(R.id.recommendYanbao));
        Ui.text(startNext(YanbaoListActivity.class), "涂料行业研报");
        reply("GetForumGroupList", "{\"status\":1,\"ds\":[{\"title\":\"水性涂料小组\"}]}");
        Ui.tap(group.findViewById(R.id.recommendXiaozhuTv));
        Ui.text(startNext(TopicGroupListActivity.class), "水性涂料小组");
    }

    /** 管理 opens the group's management, where deleting the group closes it. */
    @Test
    public void manageAndDeleteGroup() throws Exception {
        ContactGroupJionedDetailActivity group = joined();
        Ui.tap(group.findViewById(R.id.nav_right_button_left2));
        // Peeked, not taken, so startNext below still gets the same intent. The intent is kept to
        // answer it at the end.
        Intent asked = shadowOf(group).peekNextStartedActivity();
        ContactGroupManagerNewActivity manage = startNext(ContactGroupManagerNewActivity.class);
        reply("DelGroup", "{\"status\":1,\"msg\":\"已删除\"}");
        Ui.tap(manage.findViewById(R.id.deleteTv));
        Ui.tap(manage, "删除");
        waitFor(manage::isFinishing);
        assertEquals("7", api.lastCall("DelGroup").params.get("id"));
        // Returning RESULT_OK to the group for the management screen makes the group finish as
        // well.
        shadowOf(group).receiveResult(asked, Activity.RESULT_OK, null);
        assertTrue(group.isFinishing());
    }

    /** A recommended sub-group opens its topic group page. */
    @Test
    public void subGroupOpensTopicGroup() throws Exception {
        ContactGroupJionedDetailActivity group = joined();
        reply("GetForumGroupList", "{\"status\":1,\"ds\":[{\"id\":\"31\",\"title\":\"水性涂料小组\"}]}");
        reply("GetForumGroupDetail", "{\"status\":1,\"obj\":{\"id\":\"31\",\"title\":\"水性涂料小组\",\"content\":\"水性涂料交流\",\"user_id\":\"5\"}}");
        Ui.tap(group.findViewById(R.id.recommendXiaozhuTv));
        Ui.tap(startNext(TopicGroupListActivity.class), "水性涂料小组");
        TopicGroupDetialActivity topic = startNext(TopicGroupDetialActivity.class);
        Ui.text(topic, "小组简介：水性涂料交流");
        assertEquals("31", api.lastCall("GetForumGroupDetail").params.get("id"));
    }

    /** Photos picked for 发布 are uploaded and posted to the group with the text; the group page is then told to refresh. */
    @Test
    public void publishPhotos() throws Exception {
        ContactGroupJionedDetailActivity group = joined();
        Ui.tap(group.findViewById(R.id.rl_publish));
        Ui.tap(group, R.id.rl_photo);
        Ui.tap(group, "知道了");
        // The album is started before the picked files are handed back through its callback.
        assertEquals(AlbumActivity.class.getName(), startedClass());
        AlbumFile photo = new AlbumFile();
        // tmp supplies a real empty file, so the path exists when it is uploaded.
        photo.setPath(tmp.newFile("p.jpg").getPath());
        reply("UpLoadFile", "{\"status\":1,\"path\":\"/up/p.jpg\"}");
        // Calls the album's static result callback as if the user had picked this one photo.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(photo)));
        // Kept so that the editor's result can be delivered back to the group afterwards.
        Intent asked = shadowOf(group).peekNextStartedActivity();
        WeiboEditActivity edit = startNext(WeiboEditActivity.class);
        // Waits until the grid has two entries after one photo was picked, a sign that the photo
        // has been added.
        waitFor(() -> ((GridView) edit.findViewById(R.id.gridView)).getAdapter().getCount() == 2);
        Ui.type(edit, R.id.et_content, "新到一批涂料");
        reply("AddWeibo", "{\"status\":1,\"msg\":\"发布成功\"}");
        Ui.tap(edit, R.id.tv_publish);
        waitFor(edit::isFinishing);
        assertEquals("7", api.lastCall("AddWeibo").params.get("group_id"));
        assertEquals("新到一批涂料", api.lastCall("AddWeibo").params.get("content"));
        // endsWith, because the posted img_url may carry more before the uploaded path /up/p.jpg.
        assertTrue(((String) api.lastCall("AddWeibo").params.get("img_url")).endsWith("/up/p.jpg"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(group).receiveResult(asked, Activity.RESULT_OK, null);
        // After the editor returns RESULT_OK, the group page sends a refresh_detail broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> "refresh_detail".equals(sent.getAction())));
    }

    /** 发布 → video records with the camera; the video is uploaded and posted to the group with the text, not before. */
    @Test
    public void publishVideo() throws Exception {
        ContactGroupJionedDetailActivity group = joined();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Ui.tap(group.findViewById(R.id.rl_publish));
        Ui.tap(group, R.id.rl_video);
        VideoRecordActivity video = startNext(VideoRecordActivity.class);
        // Opening the recorder screen also starts the camera activity.
        assertEquals(CameraActivity.class.getName(), startedClass());
        // 发布 before the video is uploaded posts nothing and says so
        Ui.type(video, R.id.et_content, "车间实拍");
        Ui.tap(video, R.id.tv_publish);
        // With no uploaded video, 发布 only shows this toast and no AddWeibo call is checked.
        assertTrue(ShadowToast.showedToast("视频未上传成功！"));
        reply("UpLoadFile", "{\"status\":1,\"path\":\"/up/v.mp4\"}");
        // Hands the recorded file's path to the camera's static callback, which starts the upload.
        CameraActivity.sResult.onAction(tmp.newFile("v.mp4").getPath());
        Ui.text(video, "v.mp4");
        // The text is typed again before the real publish.
        Ui.type(video, R.id.et_content, "车间实拍");
        reply("AddWeibo", "{\"status\":1,\"msg\":\"发布成功\"}");
        Ui.tap(video, R.id.tv_publish);
        waitFor(video::isFinishing);
        assertEquals("/up/v.mp4", api.lastCall("AddWeibo").params.get("video_path"));
        assertEquals("7", api.lastCall("AddWeibo").params.get("group_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
    }

    /** 名片 opens the card wall (list_type 1); 我的名片 shows my own card and whether it is certified. */
    @Test
    public void cards() throws Exception {
        // User id "1" matches the id in the GetUserHomeInfo reply used for 我的名片.
        loginAs("1");
        ContactGroupJionedDetailActivity group = openGroup("{\"id\":\"7\",\"title\":\"涂料行业群\",\"join_status\":1}");
        reply("get_mingpian_list", "{\"status\":1,\"ds\":[{\"id\":\"42\",\"name\":\"李工\",\"company_name\":\"某材料公司\"}]}");
        Ui.tap(group.findViewById(R.id.leftIv));
        MingpianMainActivity cards = startNext(MingpianMainActivity.class);
        Ui.text(cards, "李工");
        // 1L because list_type is recorded as a long.
        assertTrue(Ui.sent(api, "get_mingpian_list", "list_type", 1L));
        reply("GetUserHomeInfo", "{\"status\":1,\"ds\":{\"id\":\"1\",\"nick_name\":\"王工\",\"card_renzheng_status\":0}}");
        Ui.tap(cards, "我的名片");
        Ui.text(cards, "王工");
        // card_renzheng_status 0 shows this uncertified notice.
        Ui.text(cards, "该名片未认证");
    }
}
