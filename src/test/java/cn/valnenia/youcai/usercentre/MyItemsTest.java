package cn.valnenia.youcai.usercentre;

import android.app.Activity;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.AppTest;

import com.solbevel.youcai.activity.CommonListItemActivity;
import com.solbevel.youcai.activity.MineFabuActivity;
import com.solbevel.youcai.activity.MineZixunProfessorActivity;
import com.solbevel.youcai.activity.MyFocuseActivity;
import com.solbevel.youcai.activity.MyInviteTalkActivity;
import com.solbevel.youcai.activity.MyResearchActivity;

import org.junit.Test;

public class MyItemsTest extends AppTest {
    /** M5: the Q 我的 grid opens my collections (news first), downloads (研报), publications, consultations and appointments. */
    @Test
    public void myGridEntries() throws Exception {
        reply("favourite_news_ByPage", "{\"status\":1,\"ds\":[{\"id\":3,\"title\":\"涂料行业周报\"}]}");
        login();
        Activity main = launchMain(false);
        Ui.tap(main.findViewById(R.id.profile_item));
        Ui.tap(main, "我的收藏");
        Ui.text(startNext(MyFocuseActivity.class), "涂料行业周报");
        Ui.tap(main, "我的下载");
        Ui.tap(startNext(CommonListItemActivity.class), "研报");
        Ui.text(startNext(MyResearchActivity.class), "研报");
        Ui.tap(main, "我的发布");
        Ui.text(startNext(MineFabuActivity.class), "我的发布");
        Ui.tap(main, "我的咨询");
        Ui.text(startNext(MineZixunProfessorActivity.class), "我的咨询");
        Ui.tap(main, "我的约见");
        Ui.text(startNext(MyInviteTalkActivity.class), "我的约见");
    }
}
