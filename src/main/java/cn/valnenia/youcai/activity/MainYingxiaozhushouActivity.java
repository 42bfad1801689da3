/*
 * Runs the marketing assistant with five tabs and gates the second one on a membership permission.
 * A click on tabTwoBtn checks the application's VIP type; without card permission, it opens a
 * purchase dialog instead. When the dialog reports a payment result, the permission is reloaded
 * from the server and stored back on the application, and the next click on that tab checks it
 * again. Other code reaches the tab util through getTabFragmentUtil.
 */
package cn.valnenia.youcai.activity;

import android.content.DialogInterface;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.TabYingxiaoMessageFragment;
import cn.valnenia.youcai.fragment.TabYingxiaoShucaiFragment;
import cn.valnenia.youcai.fragment.YingxiaoHomeFragment;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.TabFragmentUtil;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.KehuDataFragment;
import com.solbevel.youcai.fragment.QiyeDataFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

// 营销助手
public class MainYingxiaozhushouActivity extends BaseActivity {

    private TabFragmentUtil tabFragmentUtil;

    @Override
    protected int setContentResId() {
        return R.layout.activity_main_yingxiaozhushou;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        tabFragmentUtil = new TabFragmentUtil(this).bindContainer(R.id.content_container)
                .bindTab(R.id.tabOneBtn, YingxiaoHomeFragment.class, true)// 首页
                .bindTab(R.id.tabTwoBtn, TabYingxiaoMessageFragment.class)// 消息
                .bindTab(R.id.tabThreeBtn, QiyeDataFragment.class)// 客户
                .bindTab(R.id.tabFourBtn, TabYingxiaoShucaiFragment.class)// 数据
                .bindTab(R.id.tabFiveBtn, KehuDataFragment.class);// 战术
        // Runs on each tab click. It returns false only when the second tab is clicked without
        // card permission, after trying to show the buy dialog, and true in every other case.
        tabFragmentUtil.setOnTabClickLisener(new TabFragmentUtil.TabClick() {
            @Override
            public boolean tabClick(View v) {
                int id2 = v.getId();
                if (id2 == R.id.tabTwoBtn) {
                    // 判断是否为会员
                    boolean isYoucaiApp = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
                    if (!AppApplication.getInstance().getVipType(isYoucaiApp).isCard_permission()) {
                        showBuyDialog();
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Returns null until initEvent has assigned the field.
     */
    public TabFragmentUtil getTabFragmentUtil() {
        return tabFragmentUtil;
    }

    /**
     * 父类处理简单事件点击
     */
    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();

    }

    /**
     * 购买框
     */
    private void showBuyDialog() {
        // If checkLogin returns false, no dialog is built, and the tab click still returns false.
        if (LoginUtils.checkLogin(mContext)) {
            HuiyuanBuyDialog dialog = new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                @Override
                public void payResult(int ispaystatus, String payway) {
                    // Both the status and pay way arguments are ignored, and permissions are
                    // always refetched, whatever the payment outcome.
                    loadYcUserPermission();
                }
            }).request(101);
            dialog.setOnCancelListener(new         DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface         dialog) {
                }
            });
            dialog.show();
        }
    }

    /**
     * Posts an empty parameter map, passed through addEncryptMap, to the permission endpoint. The
     * reply is parsed through the TypeToken into BaseResult<YoucaiUserPermissionBean>.
     */
    private void loadYcUserPermission() {
        Map<String, Object> params = new HashMap<>();

        RequestJavaBean<BaseResult<YoucaiUserPermissionBean>> requestBean = new RequestJavaBean<>(UrlConstants.GET_YOUCAI_USER_PERMISSION, RequestMethod.POST,
                new TypeToken<BaseResult<YoucaiUserPermissionBean>>() {
                }.getType());
        requestBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<YoucaiUserPermissionBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
                BaseResult<YoucaiUserPermissionBean> rs = response.get();
                // Only status 1 updates the VIP type. Any other status, and onFailed, leave the
                // previous value in place, so a missing permission persists until a later
                // successful reload.
                if (rs.getStatus() == 1) {
                    // Stores the bean on the same application singleton whose getVipType the tab
                    // listener reads.
                    AppApplication.getInstance().setVipType(rs.getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {

            }
        }, false, true);
    }


}
