/*
 * Tests the company feedback form reached from the FAQ page, once with one screenshot and once
 * with none. feedbackForm queues the category list, signs in, walks 我的 → 帮助与反馈 → 意见反馈, picks a
 * category and fills the content and mobile fields. Each test then queues the upload and submit
 * replies, taps submit and checks the recorded API calls. The second test also checks the toast
 * and that the form stays open.
 */
package cn.valnenia.youcai.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.AppTest;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.SuggestActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class FeedbackTest extends AppTest {
    /** Company 我的 → 帮助与反馈 (the FAQ page) → 意见反馈, with the categories the server gives. */
    private SuggestActivity feedbackForm() throws Exception {
        // Queued before the form opens, so the 内容错误 row exists when feedbackForm taps it.
        reply("get_feedback_category", "{\"status\":1,\"ds\":[{\"title\":\"功能建议\"},{\"title\":\"内容错误\"}]}");
        login();
        Activity main = launchMain(false);
        Ui.tap(main.findViewById(R.id.profile_item));
        Ui.tap(main.findViewById(R.id.rl_help));
        Page<CommonWebViewActivity> help = openPage(CommonWebViewActivity.class);
        assertTrue(help.url, help.url.contains("/app/faq/default.aspx"));
        Ui.tap(help.activity, "意见反馈");
        SuggestActivity form = startNext(SuggestActivity.class);
        Ui.tap(form, "内容错误");
        ((EditText) form.findViewById(R.id.contentEt)).setText("图片打不开");
        ((EditText) form.findViewById(R.id.mobileEt)).setText("13800000000");
        return form;
    }

    /** Feedback with a screenshot: the picture is uploaded, then the feedback is sent with its path. */
    @Test
    public void feedbackWithScreenshot() throws Exception {
        SuggestActivity form = feedbackForm();
        // With this on, Robolectric refuses to start an activity the manifest does not declare, so
        // the album start below must resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Ui.tap(form.findViewById(R.id.imageIv1));
        // This takes the intent off the queue of started activities.
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        AlbumFile shot = new AlbumFile();
        shot.setPath(tmp.newFile("shot.png").getPath());
        ArrayList<AlbumFile> chosen = new ArrayList<>();
        chosen.add(shot);
        // Calling the album's static result callback directly delivers the chosen list without
        // running AlbumActivity's screen.
        AlbumActivity.sResult.onAction(chosen);
        // Both replies are in place before submit, which first uploads the picture and then sends
        // feedback_add.
        reply("UpMutiImgs", "{\"status\":1,\"files\":[{\"path\":\"/upload/shot1.png\"}]}");
        reply("feedback_add", "{\"status\":1,\"msg\":\"感谢您的反馈\"}");
        Ui.tap(form.findViewById(R.id.submitBtn));
        waitFor(form::isFinishing);
        // The upload is named by slot (image1.jpg), not by the picked file's name.
        assertEquals("image1.jpg", api.lastCall("UpMutiImgs").fields.get("Filedata"));
        // img_url carries the path from the upload reply, which shows the upload finished before
        // feedback_add went out.
        assertEquals("/upload/shot1.png", api.lastCall("feedback_add").params.get("img_url"));
        assertEquals("内容错误", api.lastCall("feedback_add").params.get("title"));
        assertEquals("图片打不开", api.lastCall("feedback_add").params.get("content"));
        assertEquals("13800000000", api.lastCall("feedback_add").params.get("mobile"));
    }

    /** Without pictures the feedback is sent at once, with no upload; a refused one keeps the form open. */
    @Test
    public void feedbackWithoutPictures() throws Exception {
        SuggestActivity form = feedbackForm();
        // Status 0 is a refusal; its msg is expected back as a toast.
        reply("feedback_add", "{\"status\":0,\"msg\":\"请填写反馈内容\"}");
        Ui.tap(form.findViewById(R.id.submitBtn));
        // The form stays open here, so the wait is on the call itself instead of isFinishing.
        waitFor(() -> api.lastCall("feedback_add") != null);
        // With no pictures, img_url is sent as an empty string, not left out.
        assertEquals("", api.lastCall("feedback_add").params.get("img_url"));
        // A null last call means no upload request was made at all.
        assertEquals(null, api.lastCall("UpMutiImgs"));
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("请填写反馈内容"));
        assertTrue(!form.isFinishing());
    }
}
