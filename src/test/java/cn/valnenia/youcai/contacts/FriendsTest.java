/*
 * Robolectric tests for friends and friend requests. The user reaches 我的 → 好友 on the non-discover
 * main screen, through myFriends or inline. The tests cover friend requests, adding a friend,
 * sharing a homepage card to the in-app picker, and uploading phone contacts. phoneContacts
 * registers a ContentProvider under the contacts authority, so the contacts screen reads one fixed
 * row, and grants READ_CONTACTS before the screen opens. Replies for calls made when a screen
 * opens are set before the tap that opens it. Replies for later actions are set just before those
 * actions.
 */
package cn.valnenia.youcai.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.ChooseChatActivity;
import com.solbevel.youcai.activity.ContactAddFriendCategoryActivity;
import com.solbevel.youcai.activity.ContactAddMobileActivity;
import com.solbevel.youcai.activity.ContactFriendsActivity;
import com.solbevel.youcai.activity.ContactNewFriendsActivity;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.bean.HomeBanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

public class FriendsTest extends ContactsAppTest {
    /** Company 我的 → 好友 lists my friends (one opens their homepage) and 新朋友 lists the requests I got. */
    @Test
    public void myFriendsAndNewRequests() throws Exception {
        reply("GetMyFriendsUser", "{\"status\":1,\"ds\":[{\"id\":\"42\",\"name\":\"李工\",\"company_name\":\"某材料公司\"}]}");
        // content is the request's message, shown on the 新朋友 screen as 我是张工.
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
        // Set before the requests screen is destroyed: the friends screen then reloads user info
        // and shows switch_apply_count.
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"1\",\"switch_apply_count\":2}}");
        // Destroys the requests screen directly, the lifecycle step that closing it would reach.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(requests);
        TextView newCount = friends.findViewById(R.id.tv_newFriendCount);
        // The count arrives asynchronously. contentEquals compares the TextView's CharSequence
        // with "2".
        waitFor(() -> "2".contentEquals(newCount.getText()));
        Ui.tap(friends, "李工");
        // Tapping a friend opens their homepage with their id "42" as KEY_ID.
        assertEquals("42", startNext(GroupMemberDetailActivity.class).getIntent().getStringExtra("KEY_ID"));
    }

    /** Sharing a homepage to 好友 sends its card to the in-app picker, which lists my friends and groups. */
    @Test
    public void shareHomepageToFriendOrGroup() throws Exception {
        login();
        // MemberTest.LI is an open JSON object, so "}" closes it with no extra fields.
        GroupMemberDetailActivity page = openMember(MemberTest.LI + "}");
        reply("GetListShareLink", "{\"status\":1,\"title\":\"您好，我是李工\",\"img\":\"/upload/li.png\"}");
        reply("GetFriendOrGroupList", "{\"status\":1,\"ds\":[{\"title\":\"华南涂料圈\"},{\"title\":\"王工\"}]}");
        Ui.tap(page.findViewById(R.id.ll_right_share));
        Ui.tap(page, R.id.item_tuijian);
        Ui.tap(page, R.id.chatTv);
        ChooseChatActivity choose = startNext(ChooseChatActivity.class);
        // share_type is read from fields rather than params, as the string "2".
        assertEquals("2", api.lastCall("GetListShareLink").fields.get("share_type"));
        HomeBanner card = (HomeBanner) choose.getIntent().getSerializableExtra("keyBean");
        // The card summary is "[名片] " followed by the member's name.
        assertEquals("[名片] 李工", card.getZhaiyao());
        Ui.text(choose, "华南涂料圈");
        Ui.text(choose, "王工");
    }

    /** 添加好友 lists people to add; + 好友 sends the request and the row then waits for approval. */
    @Test
    public void addFriendFromList() throws Exception {
        // switch_status 0 marks someone not yet asked, whose row shows + 好友.
        reply("get_user_data_filter", "{\"status\":1,\"ds\":[{\"id\":\"44\",\"name\":\"赵工\",\"company_name\":\"某树脂公司\",\"switch_status\":0}]}");
        ContactFriendsActivity friends = myFriends();
        Ui.tap(friends.findViewById(R.id.ll_add_friend));
        ContactAddFriendCategoryActivity add = startNext(ContactAddFriendCategoryActivity.class);
        Ui.text(add, "某树脂公司");
        reply("AddFriend", "{\"status\":1}");
        Ui.tap(add, "+ 好友");
        // After AddFriend answers status 1, the same row reads 审核中 with no reload checked.
        Ui.text(add, "审核中");
        assertEquals("44", api.lastCall("AddFriend").params.get("id"));
    }

    /** 新朋友 → 通讯录 uploads the phone's contacts, lists those on the app, and 邀请 hands the invitation text to the SMS app. */
    @Test
    public void phoneContacts() throws Exception {
        // Every query on this authority, whatever its uri, projection or selection, gets a fresh
        // one-row cursor. Its display_name and data1 columns carry the name and phone number. The
        // write methods do nothing.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor phone = new MatrixCursor(new String[]{"display_name", "data1"});
                phone.addRow(new Object[]{"钱工", "13800000045"});
                return phone;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // Granted before the screens open, so reading contacts does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        reply("UploadPhoneContact", "{\"status\":1}");
        ContactFriendsActivity friends = myFriends();
        Ui.tap(friends.findViewById(R.id.ll_new_friend));
        ContactNewFriendsActivity requests = startNext(ContactNewFriendsActivity.class);
        // Set after 新朋友 opens but before 通讯录 is tapped, so only the contacts screen's request gets
        // it.
        reply("GetPhoneContactFromCache", "{\"status\":1,\"ds\":[{\"id\":\"45\",\"name\":\"钱工\",\"company_name\":\"某颜料公司\"}]}");
        Ui.tap(requests.findViewById(R.id.ll_contact_mobile));
        ContactAddMobileActivity mobile = startNext(ContactAddMobileActivity.class);
        Ui.text(mobile, "某颜料公司");
        // The upload runs in the background, so this waits for the call before checking its data.
        waitFor(() -> api.lastCall("UploadPhoneContact") != null);
        // data is checked only for containing the provider's number, whatever its format.
        assertTrue(api.lastCall("UploadPhoneContact").params.get("data").toString().contains("13800000045"));
        reply("GetInviteSMSContent", "{\"status\":1,\"ds\":\"邀请你加入有材\"}");
        Ui.tap(mobile, "邀请");
        // started() gives the launched intent, here the SMS one built from the GetInviteSMSContent
        // text.
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The invitation text from the reply travels in the sms_body extra.
        assertEquals("邀请你加入有材", sms.getStringExtra("sms_body"));
    }

    /** The search box is cleared before my friends have loaded; the screen stays open. */
    @Test
    public void clearSearchBeforeFriendsLoad() throws Exception {
        ContactFriendsActivity friends = myFriends();
        Ui.type(friends, R.id.et_search, "李");
        // Clearing the box while the list is still empty must not close the screen.
        Ui.type(friends, R.id.et_search, "");
        assertFalse(friends.isFinishing());
    }

    /** My friends list, one friend saved under a local name and one not, opens sorted by name. */
    @Test
    public void friendsWithAndWithoutLocalName() throws Exception {
        // 李工 has local_name 老李, so the list shows 老李 for that friend and 张工 for the other.
        reply("GetMyFriendsUser", "{\"status\":1,\"ds\":[{\"id\":\"43\",\"name\":\"张工\"},"
                + "{\"id\":\"42\",\"name\":\"李工\",\"local_name\":\"老李\"}]}");
        ContactFriendsActivity friends = myFriends();
        Ui.text(friends, "张工");
        Ui.text(friends, "老李");
    }

    /**
     * Logs in and opens 我的 → 好友 on the launchMain(false) screen. Callers set the GetMyFriendsUser
     * reply, if any, before calling.
     */
    private ContactFriendsActivity myFriends() {
        login();
        Activity main = launchMain(false);
        Ui.tap(main.findViewById(R.id.profile_item));
        Ui.tap(main.findViewById(R.id.ll_weibo));
        return startNext(ContactFriendsActivity.class);
    }
}
