package cn.valnenia.youcai.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CommonMineActivity;
import com.solbevel.youcai.activity.CommonSearchActivity;
import com.solbevel.youcai.activity.DingYueHaoListActivity;
import com.solbevel.youcai.activity.NewsDetail2Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MediaAccountTest extends AppTest {
    /** Company edition, Mine tab, 我创建的 → the media account 华材观察 → its article list. */
    private DingYueHaoListActivity openAccount() throws Exception {
        reply("GetDingyuehao", "{\"status\":1,\"ds\":[{\"id\":\"81\",\"title\":\"华材观察\",\"content\":\"材料行业观察\",\"status\":0,\"hasding\":1,\"c_type\":1}]}");
        reply("news_list_ByPage2", "{\"status\":1,\"ds\":[{\"id\":601,\"title\":\"铝价周评\",\"source\":\"华材观察\"}]}");
        login();
        Activity main = launchMain(false);
        main.findViewById(R.id.profile_item).performClick();
        Ui.tap(main, "我创建的");
        CommonMineActivity mine = startNext(CommonMineActivity.class);
        Ui.tap(mine, "华材观察");
        DingYueHaoListActivity account = startNext(DingYueHaoListActivity.class);
        waitFor(() -> Ui.find(account, "铝价周评") != null && Ui.find(account, "材料行业观察") != null);
        return account;
    }

    /** Opens the title bar menu of the account and taps one of its entries. */
    private void menu(DingYueHaoListActivity account, String entry) {
        account.findViewById(R.id.ll_right_share).performClick();
        Ui.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    /** A media account lists its articles; an article opens its page, which loads the article. */
    @Test
    public void accountListsArticlesAndOpensOne() throws Exception {
        DingYueHaoListActivity account = openAccount();
        assertTrue(Ui.sent(api, "news_list_ByPage2", "dingyueID", "81"));
        Ui.tap(account, "铝价周评");
        String url = pageOf(NewsDetail2Activity.class);
        assertEquals(true, url.endsWith("/news/detail_yc.aspx?id=601"));
    }

    /** 取消关注 unsubscribes from the account and shows the server's message. */
    @Test
    public void accountMenuUnsubscribes() throws Exception {
        reply("DelDingyue", "{\"status\":1,\"msg\":\"已取消订阅\"}");
        DingYueHaoListActivity account = openAccount();
        menu(account, "取消关注");
        waitFor(() -> ShadowToast.showedToast("已取消订阅"));
        assertEquals("81", api.lastCall("DelDingyue").params.get("id"));
    }

    /** 分享 → 微信好友 shares the account's list link from the server. */
    @Test
    public void accountMenuShares() throws Exception {
        reply("GetListShareLink", "{\"status\":1,\"ds\":{\"title\":\"华材观察\",\"zhaiyao\":\"材料行业观察\",\"img\":\"http://img.example/81.jpg\",\"link_url\":\"http://m.share.example/dy/81\"}}");
        DingYueHaoListActivity account = openAccount();
        int shown = OnekeyShare.getShownShares().size();
        menu(account, "分享");
        Ui.dialogWith(R.id.wechatTv).findViewById(R.id.wechatTv).performClick();
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        assertEquals("媒体号", api.lastCall("GetListShareLink").params.get("channel"));
        assertEquals("华材观察", OnekeyShare.getShownShares().get(shown).getShareParams().get("title"));
    }

    /** 搜索 in the account menu searches this account's articles by keyword; a result opens the article. */
    @Test
    public void accountMenuSearchesArticles() throws Exception {
        DingYueHaoListActivity account = openAccount();
        menu(account, "搜索");
        CommonSearchActivity search = startNext(CommonSearchActivity.class);
        reply("news_list_ByPage2", "{\"status\":1,\"ds\":[{\"id\":602,\"title\":\"铜价月评\",\"source\":\"华材观察\"}]}");
        ((EditText) search.findViewById(R.id.et_search)).setText("铜价");
        // the list may show the reply before the searched call is counted
        waitFor(() -> Ui.sent(api, "news_list_ByPage2", "keyword", "铜价", "dingyueID", "81") && Ui.find(search, "铜价月评") != null);
        Ui.tap(search, "铜价月评");
        assertEquals(true, pageOf(NewsDetail2Activity.class).endsWith("/news/detail_yc.aspx?id=602"));
    }
}
