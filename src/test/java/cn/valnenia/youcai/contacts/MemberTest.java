/*
 * Exercises a group member's homepage end to end: each test logs in, opens the page from the
 * member JSON built on LI, queues canned server replies, and drives taps and edits. It then checks
 * either the request parameters recorded by api or what the UI shows. Replies for an action are
 * queued before the tap that sends it, so they are in place when the request goes out. Screens
 * opened from the homepage are taken over with startNext and checked the same way.
 */
package cn.valnenia.youcai.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solbevel.youcai.activity.CommonWeiboActivity;
import com.solbevel.youcai.activity.ContactMemberCardActivity;
import com.solbevel.youcai.activity.ContactMemberInfoActivity;
import com.solbevel.youcai.activity.EditBeizhuActivity;
import com.solbevel.youcai.activity.GroupMemberCommonGroupActivity;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.activity.GroupMemberMoreDetailActivity;
import com.solbevel.youcai.activity.HuiyuanBuyActivity;
import com.solbevel.youcai.activity.WeiboBigVRenzhengoneActivity;
import com.solbevel.youcai.activity.WeiboUserListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MemberTest extends ContactsAppTest {
    /**
     * Member JSON left without its closing brace so each test can append fields before closing it.
     * For example, LI + ",\"switch_status\":0}" gives a full object for id 42 with switch_status
     * 0, and LI + "}" gives the bare profile.
     */
    static final String LI = "{\"id\":\"42\",\"nick_name\":\"李工\",\"company_name\":\"某材料公司\",\"zhiwei\":\"工程师\",\"friend_source\":\"涂料行业群\"";

    /** A member of a joined group opens on their homepage; sharing it sends the homepage link to WeChat. */
    @Test
    public void homepageShowsProfileAndShares() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(LI + "}");
        Ui.text(page, "某材料公司");
        Ui.text(page, "工程师");
        // group_id 7 is the group the homepage was opened in; the same value shows up later as
        // from_group_id in addFriend.
        assertEquals("7", api.lastCall("GetUserHomeInfo").params.get("group_id"));
        reply("GetListShareLink", "{\"status\":1,\"ds\":{\"title\":\"李工的名片\",\"link_url\":\"http://m.site.example/u/42\"}}");
        // Counts the shares already recorded, so the share produced by the three taps below can be
        // picked out by index.
        int shown = OnekeyShare.getShownShares().size();
        Ui.tap(page.findViewById(R.id.ll_right_share));
        Ui.tap(page, R.id.item_tuijian);
        Ui.tap(page, R.id.wechatTv);
        // Waits for the list to grow past the earlier count, because the share link arrives from
        // the GetListShareLink reply only after the taps.
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        assertEquals("个人主页", api.lastCall("GetListShareLink").params.get("channel"));
        // Index shown is the first share added after the count was taken, which is the one these
        // taps produced.
        assertEquals("http://m.site.example/u/42", OnekeyShare.getShownShares().get(shown).getShareParams().get("url"));
    }

    /** 加好友 sends the request from the group and tells the user it waits for approval. */
    @Test
    public void addFriend() throws Exception {
        login();
        // switch_status 0 is the state in which the page offers 加好友.
        GroupMemberDetailActivity page = openMember(LI + ",\"switch_status\":0}");
        reply("AddFriend", "{\"status\":1,\"ds\":{\"success\":1}}");
        Ui.tap(page, "加好友");
        waitFor(() -> api.lastCall("AddFriend") != null);
        // id is the member's id from LI; from_group_id ties the request to group 7.
        assertEquals("42", api.lastCall("AddFriend").params.get("id"));
        assertEquals("7", api.lastCall("AddFriend").params.get("from_group_id"));
        waitFor(() -> ShadowToast.showedToast("提交成功，等待对方审核"));
    }

    /** Over the add limit a non-VIP is offered membership (the VIP gate stays). */
    @Test
    public void addFriendOverLimitOffersVip() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(LI + ",\"switch_status\":0}");
        // success 0 with is_vip 0 is the reply that leads to the membership offer instead of a
        // confirmation toast.
        reply("AddFriend", "{\"status\":1,\"ds\":{\"success\":0,\"is_vip\":0}}");
        Ui.tap(page, "加好友");
        Ui.text(page, "分享可继续查看/添加");
        Ui.tap(page, R.id.kaitongTv);
        // Passes only if tapping kaitongTv starts HuiyuanBuyActivity.
        startNext(HuiyuanBuyActivity.class);
    }

    /** A member who asked to be my friend shows 通过; tapping it accepts. */
    @Test
    public void acceptRequest() throws Exception {
        login();
        // switch_status 1 with switch_type 2 puts the page in the state where this member has
        // asked me and 通过/拒绝 are offered.
        GroupMemberDetailActivity page = openMember(LI + ",\"switch_status\":1,\"switch_type\":2}");
        reply("SetSwitchApplyStatusByUser", "{\"status\":1}");
        Ui.tap(page, "通过");
        // The test waits on tv_sendMessage becoming GONE as the visible effect of accepting,
        // before it reads the recorded call.
        waitFor(() -> page.findViewById(R.id.tv_sendMessage).getVisibility() == View.GONE);
        // The status is compared as 1L because the recorded param is a Long; assertEquals with an
        // Integer 1 would fail on type.
        assertEquals(1L, api.lastCall("SetSwitchApplyStatusByUser").params.get("status"));
    }

    /** A member who asked to be my friend can be refused with a reason. */
    @Test
    public void rejectRequest() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(LI + ",\"switch_status\":1,\"switch_type\":2}");
        reply("SetSwitchApplyStatusByUser", "{\"status\":1}");
        Ui.tap(page, "拒绝");
        ((EditText) Ui.shown(page, R.id.et_content)).setText("不认识");
        Ui.tap(page, R.id.tv_confirm);
        waitFor(() -> api.lastCall("SetSwitchApplyStatusByUser") != null);
        // status 0 marks the refusal, against 1 for acceptance in acceptRequest.
        assertEquals(0L, api.lastCall("SetSwitchApplyStatusByUser").params.get("status"));
        assertEquals("不认识", api.lastCall("SetSwitchApplyStatusByUser").params.get("remark"));
        // After refusing, the page falls back to offering 加好友.
        Ui.text(page, "加好友");
    }

    /** Deleting a friend, confirmed in the sheet, removes them and closes the homepage. */
    @Test
    public void deleteFriend() throws Exception {
        login();
        // switch_status 2 puts the page in the friend state, where the sheet offers item_delete
        // and WeChat IDs can be viewed.
        GroupMemberDetailActivity page = openMember(LI + ",\"switch_status\":2}");
        reply("DelFriend", "{\"status\":1}");
        Ui.tap(page.findViewById(R.id.ll_right_share));
        Ui.tap(page, R.id.item_delete);
        Ui.tap(page, "删除");
        // The homepage finishing is how the test sees that the delete went through.
        waitFor(page::isFinishing);
        assertEquals("42", api.lastCall("DelFriend").params.get("id"));
    }

    /** 查看微信 shows the member's WeChat ID, which the user copies. */
    @Test
    public void copyWeChatId() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(LI + ",\"switch_status\":2}");
        // show_copy 1 is what brings up tvCopyWxNumber next to the ID.
        reply("get_user_weixin_info", "{\"status\":1,\"ds\":{\"weixin\":\"ligong88\",\"show_copy\":1}}");
        Ui.tap(page.findViewById(R.id.tv_check_wx_number));
        Ui.text(page, "ligong88");
        Ui.tap(page, R.id.tvCopyWxNumber);
        // Reads the clipboard back to prove the copy button put the ID there, not just that a
        // toast appeared.
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ligong88", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("微信号已复制，请打开微信添加"));
    }

    /** A viewer who must be VIP to see WeChat IDs gets the VIP plans instead. */
    @Test
    public void weChatIdNeedsVip() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(LI + "}");
        // action_type 2 is the reply that switches the page to the VIP plans rather than showing
        // an ID.
        reply("get_user_weixin_info", "{\"status\":1,\"ds\":{\"action_type\":2}}");
        Ui.tap(page.findViewById(R.id.tv_check_wx_number));
        waitFor(() -> api.lastCall("get_yc_vip_pop_info") != null);
        // vip_pop_place 22 identifies where the VIP prompt was opened from; it is compared as a
        // Long.
        assertEquals(22L, api.lastCall("get_yc_vip_pop_info").params.get("vip_pop_place"));
    }

    /** 备注名 saves a remark name for the member, and the homepage shows it. */
    @Test
    public void setRemarkName() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(LI + "}");
        Ui.tap(page.findViewById(R.id.rl_beizhu));
        // Keeps the intent that started the editor, so its result can be handed back to the
        // homepage at the end.
        Intent asked = shadowOf(page).peekNextStartedActivity();
        EditBeizhuActivity edit = startNext(EditBeizhuActivity.class);
        ((EditText) edit.findViewById(R.id.eidtEt)).setText("李工-涂料");
        reply("set_remark_name", "{\"status\":1,\"msg\":\"设置成功\"}");
        // Queued before 完成 so the homepage's reload after the result shows the new remark. LI's
        // object is closed by the remark_name field plus "}", and the second "}" closes the outer
        // reply.
        reply("GetUserHomeInfo", "{\"status\":1,\"ds\":" + LI + ",\"remark_name\":\"李工-涂料\"}}");
        Ui.tap(edit, "完成");
        waitFor(edit::isFinishing);
        assertEquals("42", api.lastCall("set_remark_name").params.get("target_user_id"));
        assertEquals("李工-涂料", api.lastCall("set_remark_name").params.get("name"));
        // The editor's result is not passed back to the homepage by the test environment on its
        // own, so the saved intent is answered with RESULT_OK here to make the homepage refresh.
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, null);
        Ui.text(page, "李工-涂料");
    }

    /** 更多 shows where we met and how many groups we share; the count opens the common groups. */
    @Test
    public void socialProfileAndCommonGroups() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(LI + "}");
        // One shared group with total 1; the more page shows that count as 1个.
        reply("GetGroupList", "{\"status\":1,\"total\":1,\"ds\":[{\"id\":\"8\",\"title\":\"华南涂料圈\",\"user_name\":\"赵工\"}]}");
        Ui.tap(page.findViewById(R.id.rl_more));
        GroupMemberMoreDetailActivity more = startNext(GroupMemberMoreDetailActivity.class);
        Ui.text(more, "涂料行业群");
        Ui.text(more, "1个");
        Ui.tap(more.findViewById(R.id.rl_contact));
        GroupMemberCommonGroupActivity common = startNext(GroupMemberCommonGroupActivity.class);
        Ui.text(common, "华南涂料圈");
        // The common groups list must be asked for with the member's id 42 as with_user_id.
        assertTrue(Ui.sent(api, "GetGroupList", "with_user_id", "42"));
    }

    /** A page of common groups that fails to load is asked for again by the next pull, not skipped. */
    @Test
    public void commonGroupsAskAgainForAFailedPage() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(LI + "}");
        StringBuilder groups = new StringBuilder();
        // Builds 40 group rows with ids 100 to 139 and titles 圈子0 to 圈子39, comma-separated after
        // the first.
        for (int i = 0; i < 40; i++) {
            groups.append(i == 0 ? "" : ",").append("{\"id\":\"").append(100 + i).append("\",\"title\":\"圈子").append(i).append("\"}");
        }
        // total 40 with all 40 rows tells the list there is more after the first page, so pulling
        // up asks for page 2.
        reply("GetGroupList", "{\"status\":1,\"total\":40,\"ds\":[" + groups + "]}");
        Ui.tap(page.findViewById(R.id.rl_more));
        GroupMemberMoreDetailActivity more = startNext(GroupMemberMoreDetailActivity.class);
        Ui.text(more, "40个");
        Ui.tap(more.findViewById(R.id.rl_contact));
        GroupMemberCommonGroupActivity common = startNext(GroupMemberCommonGroupActivity.class);
        Ui.text(common, "圈子0");
        // An unparseable reply makes the page-2 load fail.
        reply("GetGroupList", "not json");
        View list = common.findViewById(R.id.smartRefresh);
        // The list must be at its end before the upward drag will ask for more rows.
        Ui.scrollToEnd(list);
        pullUp(list);
        // Waits until page 2 has been requested once, which consumes the failing reply.
        waitFor(() -> Ui.sent(api, "GetGroupList", "pageindex", 2L));
        Ui.settle();
        // Clears the record so that lastCall below can only see the request made by the second
        // pull.
        api.clearCalls();
        pullUp(list);
        waitFor(() -> api.lastCall("GetGroupList") != null);
        // Page 2 is asked for again rather than page 3, so the failed page did not advance the
        // page counter.
        assertEquals(2L, api.lastCall("GetGroupList").params.get("pageindex"));
    }

    /**
     * Dispatches a down, move and up sequence at x 100 that drags from y 900 to y 300 over 20 ms,
     * an upward drag that pulls for the next page.
     */
    private static void pullUp(View list) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** On my own homepage in a group, 个人名片 opens my card there, which I complete and save. */
    @Test
    public void completeMyCard() throws Exception {
        // Logs in as 42, the id in LI, so the homepage opened is the viewer's own and 个人名片 leads
        // to the editable card.
        loginAs("42");
        GroupMemberDetailActivity page = openMember(LI + "}");
        reply("GetMemberDetail", "{\"status\":1,\"member\":{\"id\":\"m42\",\"name\":\"李工\",\"company\":\"某材料公司\"}}");
        Ui.tap(page.findViewById(R.id.rl_profile));
        ContactMemberInfoActivity card = startNext(ContactMemberInfoActivity.class);
        // Waits until the loaded card has filled et_name, so the job title is typed on top of the
        // loaded data.
        waitFor(() -> "李工".equals(((EditText) card.findViewById(R.id.et_name)).getText().toString()));
        ((EditText) card.findViewById(R.id.et_zhiwei)).setText("技术总监");
        reply("EditMemberDetail", "{\"status\":1,\"msg\":\"保存成功\"}");
        Ui.tap(card, "确定");
        waitFor(card::isFinishing);
        // The card is saved under its member id m42 from GetMemberDetail, not under the user id
        // 42.
        assertEquals("m42", api.lastCall("EditMemberDetail").params.get("id"));
        assertEquals("技术总监", api.lastCall("EditMemberDetail").params.get("zhiwei"));
        assertEquals("m42", api.lastCall("GetMemberDetail").params.get("id"));
    }

    /** 个人名片 on another member's homepage in a group opens their card there. */
    @Test
    public void memberCard() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(LI + "}");
        reply("GetMemberDetail", "{\"status\":1,\"member\":{\"id\":\"m42\",\"name\":\"李工\",\"mobile\":\"13800000042\",\"fields\":[{\"title\":\"主营\",\"value\":\"环氧树脂\"}]}}");
        Ui.tap(page.findViewById(R.id.rl_profile));
        ContactMemberCardActivity card = startNext(ContactMemberCardActivity.class);
        Ui.text(card, "13800000042");
        // Finds the 主营 label, goes up to the root view, and reads the first contentEt there, which
        // holds that field's value.
        assertEquals("环氧树脂", ((EditText) Ui.text(card, "主营").getRootView().findViewById(R.id.contentEt)).getText().toString());
        assertEquals("m42", api.lastCall("GetMemberDetail").params.get("id"));
    }

    /** 关注 on a homepage lists the weibo users followed (list_type 3), each opening their homepage. */
    @Test
    public void followList() throws Exception {
        login();
        // weibo_name becomes the title of the follow list opened below.
        GroupMemberDetailActivity page = openMember(LI + ",\"weibo_name\":\"李工的微博\"}");
        reply("GetUserList", "{\"status\":1,\"ds\":[{\"id\":\"55\",\"name\":\"赵工\",\"company\":\"华南涂料\",\"zhiwei\":\"经理\"}]}");
        Ui.tap(page.findViewById(R.id.ll_focus));
        WeiboUserListActivity follows = startNext(WeiboUserListActivity.class);
        Ui.text(follows, "李工的微博");
        // The row shows zhiwei and company joined by two spaces.
        Ui.text(follows, "经理  华南涂料");
        // list_type 3 selects the follow list; it is compared as a Long.
        assertEquals(3L, api.lastCall("GetUserList").params.get("list_type"));
        Ui.tap(follows, "赵工");
        // Tapping a row opens that user's homepage with their id 55 in KEY_ID.
        assertEquals("55", startNext(GroupMemberDetailActivity.class).getIntent().getStringExtra("KEY_ID"));
    }

    /** 我收藏的微博 lists my favourite posts (list_type 6) with their pictures; 已收藏 takes one out of my favourites. */
    @Test
    public void favouriteWeibo() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(LI + "}");
        reply("GetWeiboArticles", "{\"status\":1,\"ds\":[{\"id\":\"w9\",\"content\":\"新品涂料上市\",\"favourite_status\":1,"
                + "\"thumbup_count\":2,\"user\":{\"id\":\"55\",\"name\":\"赵工\"},\"albums\":[{\"thumb_path\":\"http://img.example/1.jpg\"}]}]}");
        Ui.tap(page.findViewById(R.id.rl_shouchang));
        CommonWeiboActivity list = startNext(CommonWeiboActivity.class);
        Ui.text(list, "我收藏的微博");
        Ui.text(list, "新品涂料上市");
        Ui.text(list, "赞 2");
        // list_type here is sent as the string "6", unlike the Long list_type in followList.
        assertEquals("6", api.lastCall("GetWeiboArticles").params.get("list_type"));
        assertEquals(1, ((RecyclerView) Ui.laidOut(list).findViewById(R.id.imgRc)).getAdapter().getItemCount());
        reply("SetFavourite", "{\"status\":1}");
        Ui.tap(list, "已收藏");
        Ui.text(list, "收藏");
        // Un-favouriting sends status 0 for post w9, and the button switches back to 收藏.
        assertEquals(0L, api.lastCall("SetFavourite").params.get("status"));
        assertEquals("w9", api.lastCall("SetFavourite").params.get("id"));
    }

    /** 大V认证 offers the V types and badges the server lists; the chosen pair is applied for. */
    @Test
    public void bigVApplication() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(LI + "}");
        reply("GetWeiboVList", "{\"status\":1,\"ds\":[{\"id\":\"2\",\"title\":\"行业大V\"}]}");
        reply("GetWeiboVLogoList", "{\"status\":1,\"ds\":[{\"id\":\"5\",\"title\":\"蓝V\"}]}");
        Ui.tap(page.findViewById(R.id.rl_weibovrenzheng));
        WeiboBigVRenzhengoneActivity apply = startNext(WeiboBigVRenzhengoneActivity.class);
        // Both pickers' lists must have loaded before their dialogs are opened.
        waitFor(() -> api.lastCall("GetWeiboVList") != null && api.lastCall("GetWeiboVLogoList") != null);
        Ui.settle();
        Ui.tap(apply, R.id.categoryTv);
        Ui.tapInDialog("行业大V");
        Ui.tap(apply, R.id.logoTv);
        Ui.tapInDialog("蓝V");
        reply("WeiboVApply", "{\"status\":1,\"msg\":\"申请已提交\"}");
        Ui.tap(apply, "提交");
        waitFor(apply::isFinishing);
        // The ids of the chosen category (2) and badge (5) are sent, not their titles.
        assertEquals("2", api.lastCall("WeiboVApply").params.get("weiboV"));
        assertEquals("5", api.lastCall("WeiboVApply").params.get("weiboV_logo"));
        assertTrue(ShadowToast.showedToast("申请已提交"));
    }
}
