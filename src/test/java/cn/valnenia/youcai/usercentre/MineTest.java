package cn.valnenia.youcai.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.MyFavorateActivity;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.dialog.CmfPermissionDialog;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.AppTest;

import com.solbevel.youcai.activity.CommonLinkUrlWebViewActivity;
import com.solbevel.youcai.activity.MessageCenterActivity;

import org.junit.Test;

public class MineTest extends AppTest {
    /** The terminal 我的 tab of a signed-in user. */
    private Activity mine() {
        login();
        Activity main = launchMain(true);
        Ui.tap(main.findViewById(R.id.tabFiveBtn));
        return main;
    }

    /** 消息 opens the message centre, which lists my system messages; 查看详情 opens what a message points to and marks it read. */
    @Test
    public void messageCentreListsMessages() throws Exception {
        reply("GetMyMessage", "{\"status\":1,\"ds\":[{\"title\":\"审核通过\",\"content\":\"您的名片已通过审核\",\"post_time\":\"今天\","
                + "\"is_read\":0,\"jumpDic\":{\"type\":19,\"link_url\":\"http://m.site.example/msg1.html\"}}]}");
        Activity main = mine();
        UserInfo info = AppApplication.getInstance().getUserInfo();
        info.setNew_message(1);
        AppApplication.getInstance().saveUserInfo(info);
        Ui.tap(main.findViewById(R.id.messageRl));
        MessageCenterActivity centre = startNext(MessageCenterActivity.class);
        Ui.text(centre, "您的名片已通过审核");
        // the list loads twice on opening (bindEvent and the base fragment): both replies in first
        waitFor(() -> api.calls("GetMyMessage").size() == 2);
        Ui.settle();
        Ui.tap(centre, "查看详情");
        assertNotNull(started(CommonLinkUrlWebViewActivity.class));
        assertFalse(Ui.laidOut(centre).findViewById(R.id.item_message_unread_point).isShown());
        assertEquals(0, AppApplication.getInstance().getUserInfo().getNew_message());
    }

    /** With no messages yet the list comes back as status 1 without ds; the centre shows its empty page. */
    @Test
    public void messageCentreWithoutMessages() throws Exception {
        reply("GetMyMessage", "{\"status\":1}");
        Activity main = mine();
        Ui.tap(main.findViewById(R.id.messageRl));
        MessageCenterActivity centre = startNext(MessageCenterActivity.class);
        waitFor(() -> api.calls("GetMyMessage").size() == 2);
        Ui.settle();
        Ui.text(centre, "暂无数据");
    }

    /** 我的收藏 lists my favourite CMF items; one opens its detail page. */
    @Test
    public void favouritesOpenDetail() throws Exception {
        reply("get_clg_materials_list", "{\"status\":1,\"ds\":[{\"id\":8,\"title\":\"抗菌涂层\"}]}");
        Ui.tap(mine().findViewById(R.id.favoriteLl));
        MyFavorateActivity favourites = startNext(MyFavorateActivity.class);
        Ui.tap(favourites, "抗菌涂层");
        assertTrue(Ui.sent(api, "get_clg_materials_list", "my_type", 2L));
        String page = pageOf(CommonWebViewActivity.class);
        assertTrue(page, page.contains("/app/clg/material_yc.aspx?param="));
    }

    /** A 工艺库 favourite that needs the CMF VIP opens the VIP dialog instead of its page. */
    @Test
    public void craftFavouriteNeedsVip() throws Exception {
        reply("get_yctml_user_permission", "{\"status\":1,\"ds\":{\"list_permission\":"
                + "[{\"path_name\":\"t_craftlist\",\"permission_value\":0,\"no_permission_type\":1}]}}");
        reply("get_clg_materials_list", "{\"status\":1,\"ds\":[{\"id\":9,\"title\":\"微弧氧化\",\"needPermission\":true}]}");
        Activity main = mine();
        waitFor(() -> AppApplication.getInstance().getPermission("t_craftlist") != null);
        Ui.tap(main.findViewById(R.id.favoriteLl));
        MyFavorateActivity favourites = startNext(MyFavorateActivity.class);
        ViewPager pager = favourites.findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        View craft = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        Ui.tap(Ui.text(craft, "微弧氧化"));
        assertTrue(Ui.dialogWith(R.id.tvKaitong) instanceof CmfPermissionDialog);
    }
}
