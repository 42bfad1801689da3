package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.InvestFindActivity;
import com.solbevel.youcai.activity.InvestorVertificateActivity;

import android.content.Intent;

import org.junit.Test;

public class InvestTest extends Orphans {

    /** O12: 找投资 lists institutions and investors; an investor opens its detail page; 认证 opens investor certification. */
    @Test
    public void findInvestorsAndCertify() throws Exception {
        reply("JigouList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"深创投\",\"zhaiyao\":\"新材料基金\"}]}");
        reply("TouzirenList_ByPage", "{\"status\":1,\"ds\":[{\"id\":21,\"title\":\"王投资\",\"zhaiyao\":\"合伙人\"}]}");
        InvestFindActivity find = link(InvestFindActivity.class);
        waitFor(() -> Ui.texts(find).contains("深创投") && Ui.texts(find).contains("王投资"));
        Ui.tap(find, "王投资");
        Intent detail = started(CommonWebViewActivity.class);
        assertEquals("投资人详情", detail.getStringExtra("title"));
        assertEquals("21", detail.getStringExtra("KEY_ID"));
        find.findViewById(R.id.tvRenzhengInvestor).performClick();
        assertNotNull(started(InvestorVertificateActivity.class));
    }
}
