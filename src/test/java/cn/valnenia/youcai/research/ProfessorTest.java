/*
 * Covers 找专家: the expert list with its 领域 filter and an expert's detail page, and the 智能推荐 form
 * whose fields are sent to zixun_zhuanjia_auto. Both tests reach the screen the same way, from the
 * main screen through 研发助手 and 找专家. Their replies are set before the screens that call them.
 */
package cn.valnenia.youcai.research;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.TabProfessorActivity;
import com.solbevel.youcai.activity.ZhinengTuijianProfessorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfessorTest extends AppTest {
    /** 找专家 lists the experts; a 领域 filter asks again with it; an expert opens his page. */
    @Test
    public void findExpertByFieldAndOpenHisPage() throws Exception {
        login();
        reply("ZhuanjiaList_ByPage", "{\"status\":1,\"ds\":[{\"id\":\"7\",\"title\":\"王教授\",\"qiye\":\"材料学院\"}]}");
        // GetField supplies the 领域 choices. Choosing one sends the item's value xny, not its
        // title.
        reply("GetField", "{\"status\":1,\"items\":[{\"title\":\"新能源\",\"value\":\"xny\"}]}");
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        MainYanfazhushouActivity yanfa = startNext(MainYanfazhushouActivity.class);
        Ui.tap(yanfa, "找专家");
        TabProfessorActivity experts = startNext(TabProfessorActivity.class);
        Ui.text(experts, "王教授");
        Ui.choose(experts, "领域", "新能源");
        // The chosen field has to reach ZhuanjiaList_ByPage as zhuanjia_lingyu=xny, and the list
        // is asked for again with it.
        waitFor(() -> Ui.sent(api, "ZhuanjiaList_ByPage", "zhuanjia_lingyu", "xny"));
        Ui.tap(experts, "王教授");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaicom/zhuanjia/detail.aspx"));
    }

    /** 智能推荐 sends the question with the contact details, for the server to pick the expert. */
    @Test
    public void askForARecommendedExpert() throws Exception {
        login();
        // The toast wait below looks for the same text as this reply's msg.
        reply("zixun_zhuanjia_auto", "{\"status\":1,\"msg\":\"已为您推荐专家\"}");
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        Ui.tap(startNext(MainYanfazhushouActivity.class), "找专家");
        Ui.tap(startNext(TabProfessorActivity.class), "智能推荐");
        // Nothing on this form names an expert, so the request carries only the question and the
        // contact details.
        ZhinengTuijianProfessorActivity form = startNext(ZhinengTuijianProfessorActivity.class);
        Ui.type(form, R.id.contentEt, "电池隔膜选材");
        Ui.type(form, R.id.contract_name_et, "王工");
        Ui.type(form, R.id.contract_phone_et, "13800000000");
        Ui.type(form, R.id.contract_email_et, "w@example.com");
        Ui.type(form, R.id.contract_company_et, "华材科技");
        Ui.tap(form, "提交");
        waitFor(() -> ShadowToast.showedToast("已为您推荐专家"));
        // Each field is checked under its request key: contentEt as content, contract_name_et as
        // contact, the phone as mobile, the email as email and the company as company_name.
        assertTrue(Ui.sent(api, "zixun_zhuanjia_auto", "content", "电池隔膜选材", "contact", "王工",
                "mobile", "13800000000", "email", "w@example.com", "company_name", "华材科技"));
    }
}
