/*
 * Drives the company-edition 我的企业 screens for a signed-in user. Each test first sets canned JSON
 * replies for the server calls by name, then taps through the screens the way a user would. At the
 * end it checks the parameters of the last call of that name. The helper myCompany puts user 1 in
 * company 9 and returns once the company list has been requested. searchCompany builds on it,
 * starting with an empty company list so that 创建企业 leads to the search screen.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.bean.UserInfo;

import com.solbevel.youcai.activity.AddDeviceServiceOtherActivity;
import com.solbevel.youcai.activity.ComfirmCompanyNameActivity;
import com.solbevel.youcai.activity.CompanySelftActivity;
import com.solbevel.youcai.activity.CreateCompanyActivity;
import com.solbevel.youcai.activity.EditCMFActivity;
import com.solbevel.youcai.activity.JiaruCompanyActivity;
import com.solbevel.youcai.activity.SearchCompanyActivity;
import com.solbevel.youcai.activity.ZhuanjiaoUserListActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

public class MyCompanyTest extends Orphans {
    /** The company the user (id 1) created: approved, 3 staff. */
    static final String MINE = "{\"status\":1,\"ds\":[{\"company_id\":9,\"company_name\":\"华材新材料\",\"check_status\":1,"
            + "\"create_user_id\":1,\"member_count\":3}]}";

    /** 我的 → 我的企业 of the company edition, once the user's company list (companies) has been read. */
    private CompanySelftActivity myCompany(String companies) throws Exception {
        // The server's user info and the locally saved UserInfo both put user 1 in company 9.
        // MINE's create_user_id of 1 matches this user, and the admin tests rely on that to see
        // 我是该企业管理员.
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"1\",\"company_id\":9}}");
        reply("get_company_list", companies);
        UserInfo info = new UserInfo();
        info.setUser_id("1");
        info.setCompany_id(9);
        login();
        // The UserInfo is saved after login(), so the stored user carries company 9 when the main
        // screen launches.
        AppApplication.getInstance().saveUserInfo(info);
        // launchMain(false) gives the company edition's main screen. The profile item must be
        // clicked before 我的企业 can be tapped.
        Activity main = launchMain(false);
        main.findViewById(R.id.profile_item).performClick();
        Ui.tap(main, "我的企业");
        CompanySelftActivity company = open(CompanySelftActivity.class);
        // Returning only after get_company_list was sent means the first list reply has been used,
        // so a caller can set a different get_company_list reply next.
        waitFor(() -> api.lastCall("get_company_list") != null);
        return company;
    }

    /** With no company yet, 创建企业 searches for it by name. */
    private SearchCompanyActivity searchCompany(String found) throws Exception {
        // An empty ds leaves the user with no company, which is the state in which 创建企业 is
        // offered.
        CompanySelftActivity company = myCompany("{\"status\":1,\"ds\":[]}");
        // Set after the first list was requested, so the search screen's own get_company_list call
        // gets found instead of the empty list.
        reply("get_company_list", found);
        Ui.tap(company, "创建企业");
        return open(SearchCompanyActivity.class);
    }

    /** 我的 → 我的企业 shows the company the user manages; 转交 hands the company to a colleague. */
    @Test
    public void adminTransfersCompany() throws Exception {
        // get_sales_list fills the colleague list with 张三, whose id is 5; transfer_company answers
        // the transfer itself.
        reply("get_sales_list", "{\"status\":1,\"ds\":[{\"id\":5,\"nick_name\":\"张三\",\"zhiwei\":\"销售经理\"}]}");
        reply("transfer_company", "{\"status\":1,\"msg\":\"转交成功\"}");
        CompanySelftActivity company = myCompany(MINE);
        // The header text combines the admin role with MINE's member_count of 3.
        waitFor(() -> Ui.texts(company).contains("我是该企业管理员 | 已加入3个员工"));
        Ui.tap(company, "转交");
        ZhuanjiaoUserListActivity colleagues = open(ZhuanjiaoUserListActivity.class);
        waitFor(() -> Ui.texts(colleagues).contains("张三"));
        // Tapping 转交 on the colleague list sends the transfer, and the screen closing marks that
        // the reply was handled.
        Ui.tap(colleagues, "转交");
        waitFor(colleagues::isFinishing);
        // The expected values are 9L and 5L, so each parameter must be a Long to be equal: company
        // 9 comes from MINE and user 5 from the sales list.
        assertEquals(9L, api.lastCall("transfer_company").params.get("company_id"));
        assertEquals(5L, api.lastCall("transfer_company").params.get("to_user_id"));
    }

    /** A user with no company finds it by name and asks to join it. */
    @Test
    public void searchAndJoinCompany() throws Exception {
        // The search reply holds one company, id 12, which the tap below opens.
        SearchCompanyActivity search = searchCompany("{\"status\":1,\"ds\":[{\"company_id\":12,\"company_name\":\"某涂料公司\",\"company_type\":\"涂料\"}]}");
        Ui.search(search.findViewById(R.id.searchEt), "涂料");
        // The typed keyword must reach the server as get_company_list's keyword parameter before
        // the result is tapped.
        waitFor(() -> Ui.sent(api, "get_company_list", "keyword", "涂料"));
        Ui.tap(search, "某涂料公司");
        ComfirmCompanyNameActivity confirm = open(ComfirmCompanyNameActivity.class);
        // The confirm screen is expected to show the company_type 涂料 carried over from the search
        // result.
        Ui.text(confirm, "涂料");
        Ui.tap(confirm, "加入");
        JiaruCompanyActivity join = open(JiaruCompanyActivity.class);
        // join_company is set only once the join screen is open, just before 申请加入 sends it.
        reply("join_company", "{\"status\":1,\"msg\":\"申请已提交\"}");
        Ui.tap(join, "申请加入");
        waitFor(join::isFinishing);
        assertEquals(12L, api.lastCall("join_company").params.get("company_id"));
    }

    /** A company the search does not find is created: its licence photo is read (OCR) and submitted. */
    @Test
    public void createCompanyWithLicence() throws Exception {
        // With an empty search result, the typed name leads straight to the confirm screen holding
        // that name.
        SearchCompanyActivity search = searchCompany("{\"status\":1,\"ds\":[]}");
        Ui.search(search.findViewById(R.id.searchEt), "新材科技");
        ComfirmCompanyNameActivity confirm = open(ComfirmCompanyNameActivity.class);
        Ui.text(confirm, "新材科技");
        Ui.tap(confirm, "创建企业");
        CreateCompanyActivity create = open(CreateCompanyActivity.class);
        Ui.text(create, "新材科技");
        // The upload reply's path and the OCR reply's company_name are the values the form later
        // submits.
        reply("UpLoadFile", "{\"status\":1,\"path\":\"/upload/licence.jpg\"}");
        reply("ocr_business_license", "{\"status\":1,\"ds\":{\"company_name\":\"新材科技有限公司\"}}");
        Ui.tap(create, R.id.licenseIv);
        File photo = tmp.newFile("licence.jpg");
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> chosen = new ArrayList<>();
        chosen.add(picked);
        // Calls the album's static result callback with one chosen file, so the create screen
        // receives the photo without a picker being shown.
        AlbumActivity.sResult.onAction(chosen);
        // Seeing the OCR's full name shows that both the upload reply and the recognition reply
        // were applied to the form.
        waitFor(() -> Ui.texts(create).contains("新材科技有限公司"));
        reply("sumbit_renzheng", "{\"status\":1,\"msg\":\"已提交审核\"}");
        Ui.tap(create, "提交");
        waitFor(create::isFinishing);
        assertEquals("新材科技有限公司", api.lastCall("sumbit_renzheng").params.get("company_name"));
        // endsWith accepts an img_url with anything in front of /upload/licence.jpg, such as a
        // host prefix.
        assertTrue(((String) api.lastCall("sumbit_renzheng").params.get("img_url")).endsWith("/upload/licence.jpg"));
    }

    /** 员工审核 lists the applicants; each can be approved or refused. */
    @Test
    public void approveAndRefuseApplicants() throws Exception {
        // The applicant's id is the string "31", and it is sent back as a string.
        reply("get_join_company_apply_list", "{\"status\":1,\"ds\":[{\"id\":\"31\",\"name\":\"李四\",\"zhiwei\":\"工程师\"}]}");
        reply("check_join_company_apply", "{\"status\":1,\"msg\":\"已处理\"}");
        CompanySelftActivity company = myCompany(MINE);
        waitFor(() -> Ui.texts(company).contains("员工审核"));
        Ui.tap(company, "员工审核");
        waitFor(() -> Ui.texts(company).contains("李四"));
        // tapBeside taps the agree control in the row that shows 李四.
        Ui.tapBeside(company, "李四", R.id.agreeTv);
        // Approving sends check_status 1 together with the applicant id and company 9.
        waitFor(() -> Ui.sent(api, "check_join_company_apply", "id", "31", "check_status", 1L, "company_id", 9L));
        // A second apply-list request shows the list reloaded after approving. Only then is the
        // refuse control tapped, on the reloaded row.
        waitFor(() -> api.calls("get_join_company_apply_list").size() == 2);
        Ui.tapBeside(company, "李四", R.id.refuseTv);
        // Refusing sends check_status 2 for the same applicant.
        waitFor(() -> Ui.sent(api, "check_join_company_apply", "id", "31", "check_status", 2L));
    }

    /** The company's admin publishes a product. */
    @Test
    public void publishProduct() throws Exception {
        CompanySelftActivity company = myCompany(MINE);
        // 发布产品 appears only once the company reply has been shown.
        waitFor(() -> Ui.texts(company).contains("发布产品"));
        Ui.tap(company, "发布产品");
        EditCMFActivity publish = open(EditCMFActivity.class);
        Ui.type(publish, R.id.titleEt, "水性木器漆");
        reply("edit_cmf", "{\"status\":1,\"msg\":\"发布成功\"}");
        Ui.tap(publish, "发布");
        waitFor(publish::isFinishing);
        // The typed title must reach edit_cmf unchanged.
        assertEquals("水性木器漆", api.lastCall("edit_cmf").params.get("title"));
    }

    /** 添加产品 → 服务 adds a service to the company. */
    @Test
    public void addService() throws Exception {
        CompanySelftActivity company = myCompany(MINE);
        waitFor(() -> Ui.texts(company).contains("添加产品"));
        Ui.tap(company, "添加产品");
        // tapInDialog picks 服务 in the dialog that 添加产品 opens.
        Ui.tapInDialog("服务");
        AddDeviceServiceOtherActivity add = open(AddDeviceServiceOtherActivity.class);
        // The add screen is expected to show 添加服务 for the service choice.
        Ui.text(add, "添加服务");
        Ui.type(add, R.id.titleEt, "涂层检测");
        Ui.type(add, R.id.zhaiyaoEt, "盐雾与附着力测试");
        reply("save_device", "{\"status\":1,\"msg\":\"添加成功\"}");
        Ui.tap(add, "发布");
        waitFor(add::isFinishing);
        // The service choice sends type 1 as a Long along with the typed title and summary.
        assertTrue(Ui.sent(api, "save_device", "type", 1L, "title", "涂层检测", "zhaiyao", "盐雾与附着力测试"));
    }
}
