package cn.valnenia.youcai.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.activity.UserInfoActivity;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.ContactGroupOptionFillActivity;
import com.solbevel.youcai.activity.ContactListActivity;

import org.junit.Test;

public class ContactsTest extends ContactsAppTest {
    /** L1: 通讯录 更多 → the directory lists groups; a keyword search asks again with it. */
    @Test
    public void directoryListsAndSearchesGroups() throws Exception {
        reply("GetGroupList", "{\"status\":1,\"total\":1,\"ds\":[{\"id\":\"7\",\"title\":\"涂料行业群\",\"remark\":\"涂料人\",\"user_name\":\"王工\",\"member_count\":12}]}");
        login();
        Activity main = discoverContacts(launchMain(true));
        Ui.tapBeside(main, "推荐通讯录", R.id.moreLl);
        ContactListActivity list = startNext(ContactListActivity.class);
        Ui.text(list, "涂料行业群");
        Ui.text(list, "共1个群");
        EditText search = list.findViewById(R.id.et_search);
        search.setText("涂料");
        shadowOf(list).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> Ui.sent(api, "GetGroupList", "keyword", "涂料"));
    }

    /** L1 rule: a group that needs a fuller profile says why and sends the user to complete it first. */
    @Test
    public void groupNeedsFullerProfile() throws Exception {
        reply("GetGroupList", "{\"status\":1,\"ds\":[{\"id\":\"7\",\"title\":\"涂料行业群\",\"need_improve_info\":1,\"need_improve_info_str\":\"请先完善公司和职位\"}]}");
        login();
        Activity main = discoverContacts(launchMain(true));
        Ui.tap(main, "涂料行业群");
        Ui.text(main, "请先完善公司和职位");
        Ui.tap(main, R.id.confirmTv);
        UserInfoActivity info = startNext(UserInfoActivity.class);
        assertEquals(1, info.getIntent().getIntExtra("keyType", 0));
        assertEquals(null, api.lastCall("GetGroupDetail"));
    }

    /** L1 rule: a group that must be joined before viewing opens the join form straight from the list. */
    @Test
    public void groupToJoinOpensForm() throws Exception {
        reply("GetGroupList", "{\"status\":1,\"ds\":[{\"id\":\"7\",\"title\":\"涂料行业群\"}]}");
        reply("GetGroupDetail", "{\"status\":1,\"obj\":{\"id\":\"7\",\"need_join\":1}}");
        login();
        Activity main = discoverContacts(launchMain(true));
        Ui.tap(main, "涂料行业群");
        assertEquals("7", startNext(ContactGroupOptionFillActivity.class).getIntent().getStringExtra("KEY_ID"));
    }
}
