/*
 * Walks the company 我的 grid into the collections, downloads, publications, consultations and
 * appointments screens and checks what each lists and sends. Each test signs in, launches the
 * company main screen with launchMain(false) and taps the profile tab before its grid entry, with
 * the server replies queued ahead of the taps that need them. myDownloads instead seeds files in
 * the app's external files directory. Their names join a user-id prefix and
 * CommonWebViewActivity.SPERATOR to the file name, and the test checks that only the signed-in
 * user's file is listed and opened.
 */
package cn.valnenia.youcai.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.AppTest;

import com.solbevel.youcai.activity.CommonListItemActivity;
import com.solbevel.youcai.activity.CommonMineActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.MineFabuActivity;
import com.solbevel.youcai.activity.MineZixunProfessorActivity;
import com.solbevel.youcai.activity.MyFocuseActivity;
import com.solbevel.youcai.activity.MyInviteTalkActivity;
import com.solbevel.youcai.activity.MyResearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class MyItemsTest extends AppTest {
    /** The company 我的 grid opens my collections (news first), downloads (研报), publications, consultations and appointments. */
    @Test
    public void myGridEntries() throws Exception {
        // Queued before login because the collections screen opens on its news tab and loads it at
        // once.
        reply("favourite_news_ByPage", "{\"status\":1,\"ds\":[{\"id\":3,\"title\":\"涂料行业周报\"}]}");
        login();
        Activity main = launchMain(false);
        Ui.tap(main.findViewById(R.id.profile_item));
        Ui.tap(main, "我的收藏");
        // The 新品 and 专家 lists load only when their tabs are tapped, so their replies can wait
        // until after opening 我的收藏.
        reply("favourite_Xinpin_ByPage", "{\"status\":1,\"ds\":[{\"id\":5,\"title\":\"抗菌PP新品\"}]}");
        reply("favourite_Zhuanjia_ByPage", "{\"status\":1,\"ds\":[{\"id\":6,\"title\":\"王教授\"}]}");
        MyFocuseActivity focuse = startNext(MyFocuseActivity.class);
        Ui.text(focuse, "涂料行业周报");
        Ui.tap(focuse, "新品");
        Ui.text(focuse, "抗菌PP新品");
        Ui.tap(focuse, "专家");
        Ui.text(focuse, "王教授");
        Ui.tap(main, "我的下载");
        // 我的下载 first lists download kinds, and 研报 leads to MyResearchActivity.
        Ui.tap(startNext(CommonListItemActivity.class), "研报");
        Ui.text(startNext(MyResearchActivity.class), "研报");
        Ui.tap(main, "我的发布");
        Ui.text(startNext(MineFabuActivity.class), "我的发布");
        Ui.tap(main, "我的咨询");
        Ui.text(startNext(MineZixunProfessorActivity.class), "我的咨询");
        Ui.tap(main, "我的约见");
        Ui.text(startNext(MyInviteTalkActivity.class), "我的约见");
    }

    /** 我的发布 lists what I can publish; 我的新闻 lists my news from news_list_ByPage2. */
    @Test
    public void myPublications() throws Exception {
        reply("news_list_ByPage2", "{\"status\":1,\"ds\":[{\"id\":82,\"title\":\"石墨烯电池量产\",\"source\":\"有材\"}]}");
        login();
        Activity main = launchMain(false);
        Ui.tap(main.findViewById(R.id.profile_item));
        Ui.tap(main, "我的发布");
        Ui.tap(startNext(MineFabuActivity.class), "我的新闻");
        CommonMineActivity news = startNext(CommonMineActivity.class);
        Ui.text(news, "我的新闻");
        Ui.text(news, "石墨烯电池量产");
        // The expected params are the signed-in user and token and the first page, 12 rows per
        // page.
        assertTrue(Ui.sent(api, "news_list_ByPage2", "user_id", "1", "token", "token", "pageindex", "1", "pagesize", "12"));
    }

    /** 我的约见 lists the experts I booked a talk with. */
    @Test
    public void myBookedExperts() throws Exception {
        reply("GetYueZhuanjia", "{\"status\":1,\"ds\":[{\"id\":\"7\",\"title\":\"王教授\",\"qiye\":\"材料研究院\"}]}");
        login();
        Activity main = launchMain(false);
        Ui.tap(main.findViewById(R.id.profile_item));
        Ui.tap(main, "我的约见");
        MyInviteTalkActivity booked = startNext(MyInviteTalkActivity.class);
        Ui.text(booked, "王教授");
        Ui.text(booked, "材料研究院");
        assertTrue(Ui.sent(api, "GetYueZhuanjia", "user_id", "1"));
    }

    /** 我的下载 → 研报 lists the files I downloaded from the report pages (not another user's); a row opens its file. */
    @Test
    public void myDownloads() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // createNewFile returns false if the file already exists, so the assert also catches a
        // leftover file. The "1" prefix matches the signed-in user.
        assertTrue(new File(dir, "1" + CommonWebViewActivity.SPERATOR + "涂料年报.pdf").createNewFile());
        // A file with another user's prefix that must be filtered out of the list.
        assertTrue(new File(dir, "2" + CommonWebViewActivity.SPERATOR + "他人年报.pdf").createNewFile());
        login();
        Activity main = launchMain(false);
        Ui.tap(main.findViewById(R.id.profile_item));
        Ui.tap(main, "我的下载");
        Ui.tap(startNext(CommonListItemActivity.class), "研报");
        MyResearchActivity downloads = startNext(MyResearchActivity.class);
        Ui.text(downloads, "涂料年报.pdf");
        // Only the part after the separator is shown, so "他人年报.pdf" must be missing from every
        // visible text.
        assertFalse(Ui.texts(downloads).contains("他人年报.pdf"));
        Ui.tap(downloads, "涂料年报.pdf");
        Intent view = started();
        // Action and MIME type are joined into one string so that a failure reports both.
        assertEquals(Intent.ACTION_VIEW + " application/pdf", view.getAction() + " " + view.getType());
        // The opened path keeps the full stored name, prefix and separator included, so it is the
        // seeded file.
        assertTrue(view.getData().getPath(), view.getData().getPath().endsWith("/1" + CommonWebViewActivity.SPERATOR + "涂料年报.pdf"));
    }
}
