/*
 * Robolectric tests for the group directory and the company directories reached from a group. Each
 * test sets JSON replies for named server calls, logs in, and walks by taps from the main screen
 * to the next activity. It then checks text on screen or the parameters recorded in api for a
 * call. A reply must be set before the tap that sends its request. Setting a second reply for the
 * same call, as createGroup does with GetGroupFields, changes what the later request returns.
 * companyDirectories holds the shared path for the two company-directory tests, which differ only
 * in the fields spliced into the directory's detail.
 */
package cn.valnenia.youcai.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.activity.UserInfoActivity;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.ContactCreateActivity;
import com.solbevel.youcai.activity.ContactGroupJionedDetailActivity;
import com.solbevel.youcai.activity.ContactGroupOptionFillActivity;
import com.solbevel.youcai.activity.ContactListActivity;
import com.solbevel.youcai.activity.EnterpriseGroupJionedDetailActivity;
import com.solbevel.youcai.activity.JoinQiyeMingluActivity;

import org.junit.Test;

public class ContactsTest extends ContactsAppTest {
    /** 通讯录 更多 → the directory lists groups; a keyword search asks again with it. */
    @Test
    public void directoryListsAndSearchesGroups() throws Exception {
        // total is 1 so the list header reads 共1个群 (checked below). The reply is set before launch
        // so that the directory's first load gets it.
        reply("GetGroupList", "{\"status\":1,\"total\":1,\"ds\":[{\"id\":\"7\",\"title\":\"涂料行业群\",\"remark\":\"涂料人\",\"user_name\":\"王工\",\"member_count\":12}]}");
        login();
        Activity main = discoverContacts(launchMain(true));
        Ui.tapBeside(main, "推荐通讯录", R.id.moreLl);
        ContactListActivity list = startNext(ContactListActivity.class);
        Ui.text(list, "涂料行业群");
        Ui.text(list, "共1个群");
        EditText search = list.findViewById(R.id.et_search);
        search.setText("涂料");
        // The search box is made the activity's current focus before Enter is dispatched, as
        // typing into it would do on a device.
        shadowOf(list).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The keyword search goes out asynchronously, so this waits until some GetGroupList call
        // carries keyword=涂料.
        waitFor(() -> Ui.sent(api, "GetGroupList", "keyword", "涂料"));
    }

    /** A group that needs a fuller profile says why and sends the user to complete it first. */
    @Test
    public void groupNeedsFullerProfile() throws Exception {
        // need_improve_info 1 makes the tap show need_improve_info_str instead of opening the
        // group.
        reply("GetGroupList", "{\"status\":1,\"ds\":[{\"id\":\"7\",\"title\":\"涂料行业群\",\"need_improve_info\":1,\"need_improve_info_str\":\"请先完善公司和职位\"}]}");
        login();
        Activity main = discoverContacts(launchMain(true));
        Ui.tap(main, "涂料行业群");
        Ui.text(main, "请先完善公司和职位");
        Ui.tap(main, R.id.confirmTv);
        UserInfoActivity info = startNext(UserInfoActivity.class);
        // getIntExtra falls back to 0, so a launch without keyType fails here as well as one with
        // the wrong value.
        assertEquals(1, info.getIntent().getIntExtra("keyType", 0));
        // The profile prompt ends the flow before any GetGroupDetail request, so none is recorded.
        assertEquals(null, api.lastCall("GetGroupDetail"));
    }

    /** A group that must be joined before viewing opens the join form straight from the list. */
    @Test
    public void groupToJoinOpensForm() throws Exception {
        reply("GetGroupList", "{\"status\":1,\"ds\":[{\"id\":\"7\",\"title\":\"涂料行业群\"}]}");
        // The list row has no need_join. The join form is chosen from the GetGroupDetail answer
        // fetched after the tap.
        reply("GetGroupDetail", "{\"status\":1,\"obj\":{\"id\":\"7\",\"need_join\":1}}");
        login();
        Activity main = discoverContacts(launchMain(true));
        Ui.tap(main, "涂料行业群");
        // The group id "7" from the list row reaches the form as KEY_ID.
        assertEquals("7", startNext(ContactGroupOptionFillActivity.class).getIntent().getStringExtra("KEY_ID"));
    }

    /** The directory's 创建 makes a group with the fields its members fill in (a new one added between ticks, which keeps them) and opens it. */
    @Test
    public void createGroup() throws Exception {
        reply("GetGroupFields", "{\"status\":1,\"ds\":[{\"id\":\"3\",\"title\":\"公司\"},{\"id\":\"4\",\"title\":\"职位\"}]}");
        login();
        Activity main = discoverContacts(launchMain(true));
        Ui.tapBeside(main, "推荐通讯录", R.id.moreLl);
        ContactListActivity list = startNext(ContactListActivity.class);
        Ui.tap(list.findViewById(R.id.ll_right_share));
        ContactCreateActivity create = startNext(ContactCreateActivity.class);
        // Ticks 职位 (id 4) before the new field is added.
        Ui.tap(create, "职位");
        // Replaces the field list with three entries so that the reload after AddGroupField shows
        // the new 主营产品 (id 5).
        reply("GetGroupFields", "{\"status\":1,\"ds\":[{\"id\":\"3\",\"title\":\"公司\"},{\"id\":\"4\",\"title\":\"职位\"},{\"id\":\"5\",\"title\":\"主营产品\"}]}");
        reply("AddGroupField", "{\"status\":1}");
        Ui.type(create, R.id.et_option, "主营产品");
        Ui.tap(create, "添加");
        RecyclerView options = create.findViewById(R.id.recyclerView);
        // The options list refreshes asynchronously after AddGroupField, so this waits for the
        // third row.
        waitFor(() -> options.getAdapter().getItemCount() == 3);
        assertTrue(Ui.sent(api, "AddGroupField", "title", "主营产品"));
        // Ticks 公司 (id 3) after the reload, so both ticks must survive it.
        Ui.tap(create, "公司");
        Ui.type(create, R.id.et_title, "华东涂料群");
        reply("AddGroup", "{\"status\":1,\"msg\":\"创建成功\",\"group_id\":\"9\"}");
        Ui.tap(create, "确定");
        // group_id "9" from the AddGroup reply becomes the KEY_ID of the opened group.
        assertEquals("9", startNext(ContactGroupJionedDetailActivity.class).getIntent().getStringExtra("KEY_ID"));
        assertEquals("华东涂料群", api.lastCall("AddGroup").params.get("title"));
        assertEquals("3,4", api.lastCall("AddGroup").params.get("fields"));
    }

    /**
     * Opens joined group 7, then its recommended company directories, and taps 涂料企业名录. detail is
     * appended after remark inside obj, after a comma, so it must be one or more JSON members
     * without braces and must not be empty. Those members decide which activity the tap opens, and
     * callers take that activity with startNext.
     */
    private Activity companyDirectories(String detail) throws Exception {
        reply("GetCompanyGroupList", "{\"status\":1,\"total\":1,\"ds\":[{\"id\":\"12\",\"title\":\"涂料企业名录\"}]}");
        reply("GetCompanyGroupDetail", "{\"status\":1,\"obj\":{\"id\":\"12\",\"title\":\"涂料企业名录\",\"remark\":\"涂料上下游企业\"," + detail + "}}");
        login();
        ContactGroupJionedDetailActivity group = openGroup("{\"id\":\"7\",\"title\":\"涂料行业群\",\"join_status\":1}");
        Ui.tap(group.findViewById(R.id.recommendMingluTv));
        ContactListActivity list = startNext(ContactListActivity.class);
        Ui.tap(list, "涂料企业名录");
        return list;
    }

    /** A company directory that needs no form opens on its companies, filtered by its tags; one not joined offers 加入. */
    @Test
    public void companyDirectoryDetail() throws Exception {
        // Set before the directory opens, because its company list loads as the detail screen
        // starts.
        reply("GetGroupCompanyList", "{\"status\":1,\"ds\":[{\"title\":\"某树脂公司\",\"contact\":\"王总\",\"zhiwei\":\"总经理\"}]}");
        // need_join 0 leads to EnterpriseGroupJionedDetailActivity. The two company_tags, 树脂 and
        // 颜料, become the filters tapped below. join_status 0 is what offers 加入.
        companyDirectories("\"need_join\":0,\"join_status\":0,\"company_tags\":\"树脂,颜料\"");
        EnterpriseGroupJionedDetailActivity detail = startNext(EnterpriseGroupJionedDetailActivity.class);
        Ui.text(detail, "涂料上下游企业");
        Ui.text(detail, "某树脂公司");
        assertTrue(Ui.sent(api, "GetGroupCompanyList", "group_id", "12"));
        Ui.tap(detail, "颜料");
        // Tapping a tag asks for the companies again with company_tags set to that tag alone.
        waitFor(() -> Ui.sent(api, "GetGroupCompanyList", "company_tags", "颜料"));
        reply("JoinCompanyGroup", "{\"status\":1,\"msg\":\"申请已提交\"}");
        Ui.tap(detail, "加入");
        waitFor(() -> Ui.sent(api, "JoinCompanyGroup", "id", "12"));
    }

    /** A company directory that must be joined opens its join page, whose 提交 asks to join it. */
    @Test
    public void joinCompanyDirectory() throws Exception {
        // need_join 1 sends the same tap to JoinQiyeMingluActivity instead.
        companyDirectories("\"need_join\":1");
        JoinQiyeMingluActivity join = startNext(JoinQiyeMingluActivity.class);
        Ui.text(join, "涂料上下游企业");
        reply("JoinCompanyGroup", "{\"status\":1,\"msg\":\"申请已提交\"}");
        Ui.tap(join, "提交");
        // The join page closes itself after a successful JoinCompanyGroup. The id is checked only
        // once it has finished.
        waitFor(join::isFinishing);
        assertEquals("12", api.lastCall("JoinCompanyGroup").params.get("id"));
    }
}
