package cn.valnenia.youcai.contacts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.ChooseChatActivity;
import com.solbevel.youcai.activity.ContactFriendsActivity;
import com.solbevel.youcai.activity.ContactNewFriendsActivity;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.bean.HomeBanner;

import org.junit.Test;

public class FriendsTest extends ContactsAppTest {
    /** L11: Q 我的 → 好友 lists my friends (one opens their homepage) and 新朋友 lists the requests I got. */
    @Test
    public void myFriendsAndNewRequests() throws Exception {
        reply("GetMyFriendsUser", "{\"status\":1,\"ds\":[{\"id\":\"42\",\"name\":\"李工\",\"company_name\":\"某材料公司\"}]}");
        reply("GetSwitchApply", "{\"status\":1,\"ds\":[{\"id\":\"43\",\"name\":\"张工\",\"company_name\":\"某涂料公司\",\"content\":\"我是张工\"}]}");
        login();
        Activity main = launchMain(false);
        Ui.tap(main.findViewById(R.id.profile_item));
        Ui.tap(main.findViewById(R.id.ll_weibo));
        ContactFriendsActivity friends = startNext(ContactFriendsActivity.class);
        Ui.text(friends, "某材料公司");
        Ui.tap(friends.findViewById(R.id.ll_new_friend));
        ContactNewFriendsActivity requests = startNext(ContactNewFriendsActivity.class);
        Ui.text(requests, "我是张工");
        Ui.tap(friends, "李工");
        assertEquals("42", startNext(GroupMemberDetailActivity.class).getIntent().getStringExtra("KEY_ID"));
    }

    /** L12: sharing a homepage to 好友 sends its card to the in-app picker, which lists my friends and groups. */
    @Test
    public void shareHomepageToFriendOrGroup() throws Exception {
        login();
        GroupMemberDetailActivity page = openMember(MemberTest.LI + "}");
        reply("GetListShareLink", "{\"status\":1,\"title\":\"您好，我是李工\",\"img\":\"/upload/li.png\"}");
        reply("GetFriendOrGroupList", "{\"status\":1,\"ds\":[{\"title\":\"华南涂料圈\"},{\"title\":\"王工\"}]}");
        Ui.tap(page.findViewById(R.id.ll_right_share));
        Ui.tap(page, R.id.item_tuijian);
        Ui.tap(page, R.id.chatTv);
        ChooseChatActivity choose = startNext(ChooseChatActivity.class);
        assertEquals("2", api.lastCall("GetListShareLink").fields.get("share_type"));
        HomeBanner card = (HomeBanner) choose.getIntent().getSerializableExtra("keyBean");
        assertEquals("[名片] 李工", card.getZhaiyao());
        Ui.text(choose, "华南涂料圈");
        Ui.text(choose, "王工");
    }
}
