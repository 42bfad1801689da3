/*
 * Covers enterprise account pages reached through the company profile's subscriptions list.
 * mySubscriptions walks the navigation path, and account queues the subscription list and the
 * account detail before opening the page. Each test passes its own detail JSON, whose flags
 * (hasding, belong_enterprise, is_belong, is_admin, is_pay) choose what the page offers. The tests
 * then check subscribing, the linked pages, the red packet, joining and admin approval through the
 * recorded request params and the visible text.
 */
package cn.valnenia.youcai.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Collections;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CommonListItemActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.EnterpriseDetailActivity;
import com.solbevel.youcai.activity.EnterpriseMemberManagerActivity;
import com.solbevel.youcai.activity.EnterpriseNewsListActivity;
import com.solbevel.youcai.activity.HongbaoResultActivity;
import com.solbevel.youcai.activity.HongbaoSortActivity;
import com.solbevel.youcai.activity.MyDingyueActivity;
import com.solbevel.youcai.activity.QiyehaoMainActivity;
import com.solbevel.youcai.activity.QiyehaoManagerActivity;
import com.solbevel.youcai.activity.UserInfoRenzhengActivity;

import org.junit.Test;

public class QiyehaoTest extends ContactsAppTest {
    /** Company 我的 → 我的订阅 → 已订阅. */
    private MyDingyueActivity mySubscriptions() {
        // launchMain(false) is used for this path, while the content tests open with
        // launchMain(true).
        login();
        Activity main = launchMain(false);
        Ui.tap(main.findViewById(R.id.profile_item));
        Ui.tap(main.findViewById(R.id.rl_dingyue));
        // 已订阅 is picked from the intermediate list screen before the subscriptions screen opens.
        Ui.tap(startNext(CommonListItemActivity.class), "已订阅");
        return startNext(MyDingyueActivity.class);
    }

    /** An enterprise account page (id 66), opened from my subscriptions. */
    private QiyehaoMainActivity account(String detail) throws Exception {
        // Both replies are queued before navigating, because the list and then the page load as
        // soon as they open. Account id 66 in the list matches the id the detail should carry.
        reply("GetMyDingyue", "{\"status\":1,\"ds\":[{\"id\":\"66\",\"title\":\"某涂料企业号\",\"show_time_str\":\"昨天\"}]}");
        reply("GetDingyuehao", "{\"status\":1,\"ds\":[" + detail + "]}");
        Ui.tap(mySubscriptions(), "某涂料企业号");
        QiyehaoMainActivity page = startNext(QiyehaoMainActivity.class);
        Ui.text(page, "某涂料企业号");
        return page;
    }

    /** 已订阅 lists the accounts I subscribe to; one opens its page. */
    @Test
    public void mySubscriptionsOpenAccount() throws Exception {
        QiyehaoMainActivity page = account("{\"id\":\"66\",\"title\":\"某涂料企业号\"}");
        assertEquals("66", page.getIntent().getStringExtra("KEY_ID"));
        // type "1" is the value sent for the 已订阅 list.
        assertEquals("1", api.lastCall("GetMyDingyue").params.get("type"));
    }

    /** The account page subscribes, and opens its 企业介绍/联系企业 pages, its news and its products. */
    @Test
    public void enterpriseAccountPage() throws Exception {
        reply("GetEnterpriseProduct", "{\"status\":1,\"ds\":[{\"id\":\"p1\",\"title\":\"水性涂料\"}]}");
        reply("news_list_ByPage2", "{\"status\":1,\"ds\":[{\"id\":5,\"title\":\"新品发布会\"}]}");
        QiyehaoMainActivity page = account("{\"id\":\"66\",\"title\":\"某涂料企业号\",\"hasding\":0}");
        reply("Dingyue", "{\"status\":1}");
        Ui.tap(page, "+ 关注");
        // A second GetDingyuehao call shows the page reloaded its detail after subscribing.
        waitFor(() -> api.calls("GetDingyuehao").size() == 2);
        assertEquals("66", api.lastCall("Dingyue").params.get("id"));
        Ui.tap(page, R.id.oneRl);
        EnterpriseDetailActivity detail = startNext(EnterpriseDetailActivity.class);
        Ui.text(detail, "联系企业");
        // Tab 0 should hold the introduction page and tab 1 the contact page, checked by URL.
        assertTrue(EnterpriseTest.tabUrl(detail.getSupportFragmentManager().getFragments().get(0)).contains("/app/enterprise/default.aspx"));
        assertTrue(EnterpriseTest.tabUrl(detail.getSupportFragmentManager().getFragments().get(1)).contains("/app/enterprise/contact.aspx"));
        // Each linked page is opened from the same account page in turn; the test takes each
        // started screen before the next tap.
        Ui.tap(page, R.id.threeRl);
        Ui.text(startNext(EnterpriseNewsListActivity.class), "新品发布会");
        Ui.tap(page, "水性涂料");
        String product = pageOf(CommonWebViewActivity.class);
        assertTrue(product, product.contains("/app/enterprise/product_detail.aspx"));
    }

    /** After subscribing, the reloaded account page shows its introduction once. */
    @Test
    public void subscribeShowsIntroductionOnce() throws Exception {
        QiyehaoMainActivity page = account("{\"id\":\"66\",\"title\":\"某涂料企业号\",\"hasding\":0,\"description\":\"专注水性涂料二十年\"}");
        Ui.text(page, "专注水性涂料二十年");
        reply("Dingyue", "{\"status\":1}");
        Ui.tap(page, "+ 关注");
        // The second news load marks the reload after subscribing as done, so the text can be
        // counted.
        waitFor(() -> api.calls("news_list_ByPage2").size() == 2);
        // Exactly one copy of the description must be on screen after the reload; a second copy
        // would make the count 2.
        assertEquals(1, Collections.frequency(Ui.texts(page), "专注水性涂料二十年"));
    }

    /** A staff member claims the welfare red packet, sees what is left, and opens the ranking. */
    @Test
    public void claimRedPacketAndRanking() throws Exception {
        // belong_enterprise 1 with is_belong 1 makes the viewer staff of this account, so the
        // packet can be claimed.
        QiyehaoMainActivity page = account("{\"id\":\"66\",\"title\":\"某涂料企业号\",\"belong_enterprise\":1,\"is_belong\":1}");
        reply("GetWelfare", "{\"status\":1,\"ds\":{\"company_name\":\"某涂料公司\",\"get_money\":8,\"left_money\":\"92\",\"has_get_count\":\"3\"}}");
        reply("get_renzheng_hongbao_list", "{\"status\":1,\"ds\":[{\"nick_name\":\"李工\",\"money\":\"8\"}]}");
        Ui.tap(page, R.id.fourRl);
        Ui.tap(page, R.id.contentRl);
        HongbaoResultActivity result = startNext(HongbaoResultActivity.class);
        assertEquals("66", api.lastCall("GetWelfare").params.get("enterprise_id"));
        // The summary combines company_name, left_money and has_get_count into one two-line
        // string.
        Ui.text(result, "\"某涂料公司\"企业红包还剩余92元\n已有3位同事领取");
        Ui.tap(result.findViewById(R.id.hongpaihangLl));
        Ui.text(startNext(HongbaoSortActivity.class), "李工");
        // The ranking is asked for with the account id as category_id.
        assertEquals("66", api.lastCall("get_renzheng_hongbao_list").params.get("category_id"));
    }

    /** Someone in no enterprise is asked to join (staff certification) instead of getting the packet. */
    @Test
    public void redPacketNeedsStaff() throws Exception {
        // With belong_enterprise 0 and create_enterprise 0, joinTv leads to certification.
        QiyehaoMainActivity page = account("{\"id\":\"66\",\"title\":\"某涂料企业号\",\"belong_enterprise\":0,\"create_enterprise\":0}");
        Ui.tap(page, R.id.fourRl);
        Ui.tap(page, R.id.joinTv);
        startNext(UserInfoRenzhengActivity.class);
        // No GetWelfare request should have been made at all.
        assertEquals(null, api.lastCall("GetWelfare"));
    }

    /** With no enterprise yet, 加入企业号 certifies who I am and asks to join the account. */
    @Test
    public void joinAccountWithCertification() throws Exception {
        // Same no-enterprise flags as redPacketNeedsStaff plus is_pay 1; here the join path starts
        // from appTv.
        QiyehaoMainActivity page = account("{\"id\":\"66\",\"title\":\"某涂料企业号\",\"belong_enterprise\":0,\"create_enterprise\":0,\"is_pay\":1}");
        Ui.tap(page, R.id.appTv);
        Ui.tap(page, R.id.joinTv);
        UserInfoRenzhengActivity form = startNext(UserInfoRenzhengActivity.class);
        Ui.type(form, R.id.nameEt, "王工");
        Ui.type(form, R.id.companyEt, "某涂料公司");
        Ui.type(form, R.id.zhiweiEt, "采购");
        reply("user_info_renzheng", "{\"status\":1}");
        reply("ApplyJoinEnterprise", "{\"status\":1,\"msg\":\"申请已提交\"}");
        // Both replies are queued, because submitting certifies first and then asks to join
        // account 66.
        Ui.tap(form, "提交认证");
        waitFor(form::isFinishing);
        assertTrue(Ui.sent(api, "user_info_renzheng", "real_name", "王工", "company_name", "某涂料公司", "zhiwei", "采购"));
        assertEquals("66", api.lastCall("ApplyJoinEnterprise").params.get("enterprise_id"));
    }

    /** The account's admin opens 企业号管理 and approves a staff application. */
    @Test
    public void adminManagesAccount() throws Exception {
        // belong_enterprise equal to the account id 66, with is_admin 1, is what makes appTv open
        // account management.
        QiyehaoMainActivity page = account("{\"id\":\"66\",\"title\":\"某涂料企业号\",\"belong_enterprise\":66,\"is_belong\":1,\"is_admin\":1}");
        reply("GetEnterpriseAccount", "{\"status\":1,\"ds\":{\"id\":\"66\",\"title\":\"某涂料企业号\",\"description\":\"专注水性涂料\"}}");
        reply("GetCustomerService", "{\"status\":1,\"ds\":{\"mobile\":\"400-800-1234\"}}");
        Ui.tap(page, R.id.appTv);
        QiyehaoManagerActivity manager = startNext(QiyehaoManagerActivity.class);
        // Waits for both the description and the service phone, which come from two separate
        // requests.
        waitFor(() -> Ui.texts(manager).contains("专注水性涂料") && Ui.texts(manager).contains("客服电话：400-800-1234"));
        assertEquals("66", api.lastCall("GetEnterpriseAccount").params.get("enterprise_id"));
        reply("GetEnterpriseEmployee", "{\"status\":1,\"ds\":[{\"id\":\"52\",\"name\":\"赵六\",\"zhiwei\":\"销售\"}]}");
        reply("ManageEmployeeApply", "{\"status\":1,\"msg\":\"已同意\"}");
        Ui.tap(manager, "员工管理");
        EnterpriseMemberManagerActivity staff = startNext(EnterpriseMemberManagerActivity.class);
        Ui.tap(staff, "审核中");
        // type 1 is what the 审核中 tab asks for.
        waitFor(() -> Ui.sent(api, "GetEnterpriseEmployee", "type", 1L));
        Ui.tapBeside(staff, "赵六", R.id.agreeTv);
        // Approving 赵六's row sends account 66, that employee's id 52 and check_status 1.
        waitFor(() -> Ui.sent(api, "ManageEmployeeApply", "enterprise_id", "66", "id", "52", "check_status", 1L));
    }
}
