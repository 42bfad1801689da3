/*
 * Tests the terminal user-info screen and the screens it opens: the long-text editor, the industry
 * tag chooser and the tag adder. myInfo signs in, saves a UserInfo with id, nickname and industry,
 * and walks 我的 → account row to UserInfoActivity, which shows those saved values. When a child
 * screen returns data, the test peeks its start intent before startNext and passes the child's
 * result back with receiveResult. The save, card-OCR and tag tests queue replies and check the
 * recorded calls.
 */
package cn.valnenia.youcai.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonEditContentActivity;
import cn.valnenia.youcai.activity.HangyeChooseActivity;
import cn.valnenia.youcai.activity.TagAddActivity;
import cn.valnenia.youcai.activity.UserInfoActivity;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.AppTest;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

public class UserInfoTest extends AppTest {
    /** Terminal 我的 → the account row opens my user info, filled from what I saved. */
    private UserInfoActivity myInfo() {
        login();
        // Saved before launchMain so that the screen reads these values. The saved industry 汽车 is
        // preselected in chooseIndustryTags.
        UserInfo me = new UserInfo();
        me.setUser_id("1");
        me.setNick_name("李工");
        me.setHangye("汽车");
        AppApplication.getInstance().saveUserInfo(me);
        Activity main = launchMain(true);
        Ui.tap(main.findViewById(R.id.tabFiveBtn));
        Ui.tap(main.findViewById(R.id.loginRl));
        return startNext(UserInfoActivity.class);
    }

    /** I change my company and main products (in the long-text editor) and save; the app saves and reloads my info. */
    @Test
    public void editUserInfo() throws Exception {
        UserInfoActivity info = myInfo();
        assertEquals("李工", ((EditText) info.findViewById(R.id.nameEt)).getText().toString());
        ((EditText) info.findViewById(R.id.companyEt)).setText("某材料公司");
        Ui.tap(info.findViewById(R.id.productEt));
        // Peeking leaves the intent queued for startNext, and receiveResult needs this same intent
        // to match the request.
        Intent asked = shadowOf(info).peekNextStartedActivity();
        CommonEditContentActivity editor = startNext(CommonEditContentActivity.class);
        ((EditText) editor.findViewById(R.id.et_content)).setText("水性涂料");
        Ui.tap(editor.findViewById(R.id.tv_comfirm));
        // The editor's own result code and intent are passed back, so its confirm path sets both.
        shadowOf(info).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Saving sends user_info_edit and then reloads with get_user_info, so both replies are
        // queued before the tap.
        reply("user_info_edit", "{\"status\":1,\"msg\":\"保存成功\"}");
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"1\",\"nick_name\":\"李工\",\"company_name\":\"某材料公司\"}}");
        Ui.tap(info.findViewById(R.id.saveBtnTv));
        waitFor(info::isFinishing);
        assertEquals("某材料公司", api.lastCall("user_info_edit").params.get("company_name"));
        assertEquals("水性涂料", api.lastCall("user_info_edit").params.get("product"));
        assertTrue(api.lastCall("user_info_edit").url.startsWith("https://"));
        // The stored company name comes from the get_user_info reply, which shows the reload
        // replaced the saved info.
        assertEquals("某材料公司", AppApplication.getInstance().getUserInfo().getCompany_name());
    }

    /** Leaving the editor with unsaved text asks first (内容未保存！); 保存并使用 returns it. */
    @Test
    public void editorAsksBeforeLosingText() throws Exception {
        UserInfoActivity info = myInfo();
        Ui.tap(info.findViewById(R.id.productEt));
        CommonEditContentActivity editor = startNext(CommonEditContentActivity.class);
        ((EditText) editor.findViewById(R.id.et_content)).setText("水性涂料");
        // leftTextTv is the editor's top-left back control, checked separately from the hardware
        // back key below.
        Ui.tap(editor.findViewById(R.id.leftTextTv));
        Ui.text(editor, "内容未保存！");
        Ui.tap(editor, "保存并使用");
        // 保存并使用 returns the text under the keyContent extra, the same key the tag chooser uses.
        assertEquals("水性涂料", shadowOf(editor).getResultIntent().getStringExtra("keyContent"));
    }

    /** The back key with unsaved text asks too (内容未保存！) and keeps the editor open. */
    @Test
    public void editorBackKeyAsksBeforeLosingText() throws Exception {
        UserInfoActivity info = myInfo();
        Ui.tap(info.findViewById(R.id.productEt));
        CommonEditContentActivity editor = startNext(CommonEditContentActivity.class);
        ((EditText) editor.findViewById(R.id.et_content)).setText("水性涂料");
        // Down and then up, as a real key press, because the handler may react to either event.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Ui.text(editor, "内容未保存！");
        assertFalse(editor.isFinishing());
    }

    /** A business-card photo picked in the album is uploaded and read (OCR), pre-filling my name and company. */
    @Test
    public void businessCardPhotoPrefills() throws Exception {
        UserInfoActivity info = myInfo();
        Ui.tap(info.findViewById(R.id.shangchuangTv));
        // The notice dialog must be dismissed before the album opens.
        Ui.tap(info, "知道了");
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // The card photo is uploaded first, and the OCR request follows with the uploaded path.
        reply("UpLoadFile", "{\"status\":1,\"path\":\"/upload/card.jpg\"}");
        reply("ocr_card", "{\"status\":1,\"ds\":{\"nick_name\":\"张工\",\"company_name\":\"某涂料公司\",\"zhiwei\":\"经理\"}}");
        File photo = tmp.newFile("card.jpg");
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> chosen = new ArrayList<>();
        chosen.add(picked);
        AlbumActivity.sResult.onAction(chosen);
        EditText company = info.findViewById(R.id.companyEt);
        // The form fills asynchronously after both replies, so the test waits on the company field
        // before reading the name.
        waitFor(() -> "某涂料公司".equals(company.getText().toString()));
        assertEquals("张工", ((EditText) info.findViewById(R.id.nameEt)).getText().toString());
        // The upload field is named image.jpg whatever the picked file is called.
        assertEquals("image.jpg", api.lastCall("UpLoadFile").fields.get("Filedata"));
        assertTrue(api.lastCall("UpLoadFile").url.startsWith("https://"));
        assertTrue(api.lastCall("ocr_card").url.startsWith("https://"));
    }

    /** 行业 offers the industry tags; I pick up to 3, and a 4th is refused. */
    @Test
    public void chooseIndustryTags() throws Exception {
        UserInfoActivity info = myInfo();
        reply("get_filter_items", "{\"status\":1,\"ds\":[{\"title\":\"汽车\",\"value\":\"汽车\"},{\"title\":\"家电\",\"value\":\"家电\"},"
                + "{\"title\":\"手机\",\"value\":\"手机\"},{\"title\":\"医疗\",\"value\":\"医疗\"},{\"item\":\"+添加标签\"}]}");
        Ui.tap(info.findViewById(R.id.hangyeLl));
        Intent asked = shadowOf(info).peekNextStartedActivity();
        HangyeChooseActivity choose = startNext(HangyeChooseActivity.class);
        waitFor(() -> api.lastCall("get_filter_items") != null);
        // Compared as a Long here, while add_article_tag sends the same number as the String
        // "1892" in parent_id; assertEquals would fail on a type mismatch.
        assertEquals(1892L, api.lastCall("get_filter_items").params.get("id"));
        // 汽车 is already chosen from the saved info, so 家电 and 手机 make three and 医疗 would be a
        // fourth, which brings up the refusal toast.
        Ui.tap(choose, "家电");
        Ui.tap(choose, "手机");
        Ui.tap(choose, "医疗");
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("最多只能选择3个行业"));
        Ui.tap(choose.findViewById(R.id.tv_comfirm));
        // The choices are joined with commas in order, the saved one first: 汽车, 家电, 手机.
        assertEquals("汽车,家电,手机", shadowOf(choose).getResultIntent().getStringExtra("keyContent"));
        // RESULT_OK is passed explicitly instead of the chooser's recorded code.
        shadowOf(info).receiveResult(asked, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("汽车,家电,手机", ((TextView) info.findViewById(R.id.hangyeTv)).getText().toString());
    }

    /** "+添加标签" adds my own tag under the category; the list comes back with it. */
    @Test
    public void addCustomTag() throws Exception {
        UserInfoActivity info = myInfo();
        // The entry keyed "item" is the add-tag row at the end of the list.
        reply("get_filter_items", "{\"status\":1,\"ds\":[{\"title\":\"汽车\",\"value\":\"汽车\"},{\"item\":\"+添加标签\"}]}");
        Ui.tap(info.findViewById(R.id.hangyeLl));
        HangyeChooseActivity choose = startNext(HangyeChooseActivity.class);
        Ui.tap(choose, "+添加标签");
        // Peeked from the chooser, because the tag adder's result goes back to the chooser, not to
        // the info screen.
        Intent asked = shadowOf(choose).peekNextStartedActivity();
        // The tag adder lists the user's existing tags when it opens.
        reply("get_my_hangye_tag", "{\"status\":1,\"ds\":[{\"title\":\"无人机\"}]}");
        TagAddActivity add = startNext(TagAddActivity.class);
        Ui.text(add, "无人机");
        ((EditText) add.findViewById(R.id.tagEt)).setText("储能");
        reply("add_article_tag", "{\"status\":1,\"ds\":{\"title\":\"储能\"}}");
        // The reloaded list with 储能 is queued before confirming, for the chooser to fetch when the
        // result returns.
        reply("get_filter_items", "{\"status\":1,\"ds\":[{\"title\":\"汽车\",\"value\":\"汽车\"},{\"title\":\"储能\",\"value\":\"储能\"},{\"item\":\"+添加标签\"}]}");
        Ui.tap(add.findViewById(R.id.rightTextTv));
        waitFor(add::isFinishing);
        assertEquals("储能", api.lastCall("add_article_tag").params.get("title"));
        assertEquals("1892", api.lastCall("add_article_tag").params.get("parent_id"));
        // Handing the adder's result to the chooser makes it reload its list, which now shows 储能.
        shadowOf(choose).receiveResult(asked, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        Ui.text(choose, "储能");
    }
}
