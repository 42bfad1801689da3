/*
 * Robolectric tests for a group seen from outside and its data. They cover joining through the
 * fields form, the must-share rule, the VIP pop-up, member statistics, and reaching a group from
 * the big-names list. openGroupAsUser logs in and opens a group from a JSON detail. Its
 * join_status, need_share_to_join and pop_vip values decide what tapping joinTv does. Checks read
 * the parameters recorded in api, the shown shares from OnekeyShare, and Robolectric's toast and
 * dialog shadows.
 */
package cn.valnenia.youcai.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solbevel.youcai.activity.ContactGroupJionedDetailActivity;
import com.solbevel.youcai.activity.ContactGroupOptionFillActivity;
import com.solbevel.youcai.activity.DakaAllActivity;
import com.solbevel.youcai.activity.GroupMemberListDataActivity;
import com.solbevel.youcai.view.HuiyuanBuyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GroupTest extends ContactsAppTest {
    private ContactGroupJionedDetailActivity openGroupAsUser(String detail) throws Exception {
        login();
        return openGroup(detail);
    }

    /** A group the user is not in shows its card; 加入 opens the join form with the group's fields, whose 提交 joins it with what was filled in. */
    @Test
    public void joinGroupThroughForm() throws Exception {
        // join_status 0 shows the outside view with its remark and a joinTv button.
        ContactGroupJionedDetailActivity group = openGroupAsUser("{\"id\":\"7\",\"title\":\"涂料行业群\",\"remark\":\"涂料人\",\"join_status\":0,\"today_add_count\":3}");
        Ui.text(group, "涂料人");
        reply("GetApplyFields", "{\"status\":1,\"ds\":[{\"name\":\"company\",\"title\":\"公司\"}]}");
        Ui.tap(group.findViewById(R.id.joinTv));
        ContactGroupOptionFillActivity form = startNext(ContactGroupOptionFillActivity.class);
        // The field row is the label's parent. Its contentEt is the box for that field's answer.
        View field = (View) Ui.text(form, "公司").getParent();
        ((EditText) field.findViewById(R.id.contentEt)).setText("某涂料公司");
        reply("JoinGroup", "{\"status\":1,\"msg\":\"申请已提交\"}");
        Ui.tap(form, "提交");
        waitFor(() -> form.isFinishing());
        assertEquals("7", api.lastCall("GetApplyFields").params.get("id"));
        assertEquals("7", api.lastCall("JoinGroup").params.get("id"));
        // The answer is sent under the field's name, company, next to the group id.
        assertEquals("某涂料公司", api.lastCall("JoinGroup").params.get("company"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** A group that must be shared first says so and opens the share sheet; WeChat shares its link. */
    @Test
    public void shareBeforeJoining() throws Exception {
        // need_share_to_join 1 makes joinTv show a toast and the share sheet instead of the form.
        ContactGroupJionedDetailActivity group = openGroupAsUser("{\"id\":\"7\",\"title\":\"涂料行业群\",\"join_status\":0,\"need_share_to_join\":1}");
        reply("GetListShareLink", "{\"status\":1,\"ds\":{\"title\":\"涂料行业群\",\"link_url\":\"http://m.site.example/g/7\"}}");
        int shown = OnekeyShare.getShownShares().size();
        Ui.tap(group.findViewById(R.id.joinTv));
        assertTrue(ShadowToast.showedToast("必须分享后才能加入通讯录！"));
        Ui.tap(group, R.id.wechatTv);
        waitFor(() -> api.lastCall("GetListShareLink") != null);
        // The share link is asked for with channel 通讯录.
        assertEquals("通讯录", api.lastCall("GetListShareLink").params.get("channel"));
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        OnekeyShare share = OnekeyShare.getShownShares().get(shown);
        assertEquals("Wechat", share.getPlatform());
        assertEquals("http://m.site.example/g/7", share.getShareParams().get("url"));
    }

    /** A group with the VIP pop-up offers VIP plans instead of the form. */
    @Test
    public void vipPopupBeforeJoining() throws Exception {
        ContactGroupJionedDetailActivity group = openGroupAsUser("{\"id\":\"7\",\"title\":\"涂料行业群\",\"join_status\":0,\"pop_vip\":1}");
        Ui.tap(group.findViewById(R.id.joinTv));
        waitFor(() -> api.lastCall("get_yc_vip_pop_info") != null);
        // vip_pop_place goes through String.valueOf so that it matches 15 whether stored as a
        // number or a string.
        assertEquals("15", String.valueOf(api.lastCall("get_yc_vip_pop_info").params.get("vip_pop_place")));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof HuiyuanBuyDialog && d.isShowing()));
        // No activity was started, so the join form was not opened.
        assertEquals(null, shadowOf(group).peekNextStartedActivity());
    }

    /** The group's member numbers show on its card; 群数据 opens the 4 member tabs, today's new members first. */
    @Test
    public void memberStatistics() throws Exception {
        reply("get_join_group_log", "{\"status\":1,\"ds\":[{\"user_id\":\"42\",\"name\":\"李工\",\"zhiwei\":\"工程师\",\"company_name\":\"某材料公司\"}]}");
        ContactGroupJionedDetailActivity group = openGroupAsUser("{\"id\":\"7\",\"title\":\"涂料行业群\",\"join_status\":1,\"today_add_count\":3,\"week_add_count\":9,\"month_add_count\":30,\"today_active_count\":12}");
        // twoTv shows week_add_count (9) and fourTv shows today_active_count (12).
        assertEquals("9", ((TextView) group.findViewById(R.id.twoTv)).getText().toString());
        assertEquals("12", ((TextView) group.findViewById(R.id.fourTv)).getText().toString());
        Ui.tap(group.findViewById(R.id.dataLl));
        GroupMemberListDataActivity data = startNext(GroupMemberListDataActivity.class);
        Ui.text(data, "本月新增");
        Ui.text(data, "工程师 | 某材料公司");
        // Opening 群数据 asks for the member log with type 1, the first tab, today's new members.
        assertTrue(Ui.sent(api, "get_join_group_log", "type", 1L));
    }

    /** 更多大咖 lists the big names; one opens the group they are in. */
    @Test
    public void bigNamesLeadToTheirGroup() throws Exception {
        // group_id 7 links this big name to the group whose detail reply follows.
        reply("get_group_daka_list", "{\"status\":1,\"ds\":[{\"name\":\"周总\",\"zhiwei\":\"总经理\",\"company\":\"某涂料公司\",\"group_id\":7,\"group_title\":\"涂料行业群\"}]}");
        reply("GetGroupDetail", "{\"status\":1,\"obj\":{\"id\":\"7\",\"title\":\"涂料行业群\",\"join_status\":1}}");
        login();
        Activity main = discoverContacts(launchMain(true));
        Ui.tapBeside(main, "大咖都在这", R.id.moreLl);
        DakaAllActivity all = startNext(DakaAllActivity.class);
        Ui.tap(all, "总经理 | 某涂料公司");
        ContactGroupJionedDetailActivity group = startNext(ContactGroupJionedDetailActivity.class);
        assertEquals("7", group.getIntent().getStringExtra("KEY_ID"));
        Ui.text(group, "涂料行业群");
    }
}
