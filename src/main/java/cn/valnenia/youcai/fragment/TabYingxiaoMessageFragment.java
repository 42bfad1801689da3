/*
 * Shows four inquiry tabs (about the company, products, the shop and the user) only when the
 * current VIP record grants card permission; otherwise it offers a membership purchase dialog. The
 * check runs once, from initView. A payment result triggers a permission request whose successful
 * answer is stored in the application. loadYcUserPermission builds no tabs itself; the tabs are
 * built only when doPermission runs again on a later view creation.
 */
package cn.valnenia.youcai.fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.util.SharedPreferencedUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class TabYingxiaoMessageFragment extends BaseFragment{


	@Override
	protected void initView() {
		doPermission();
	}

	/**
	 * 判断是否是会员 是会员展示数据 不是会员展示dialog充值会员
	 */
	private void doPermission() {
		// Defaults to true when the key is missing, so the VIP record for the true case is used
		// unless false was stored.
		boolean isYoucai = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
		if (AppApplication.getInstance().getVipType(isYoucai).isCard_permission()) {
			ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
			CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
			
			adapter.addFragment(new QiyemessageFragment(), "询问企业");
			adapter.addFragment(new ChanpinMessageFragment(), "询问产品");
			adapter.addFragment(new DianpuMessageFragment(), "店铺询单");
			adapter.addFragment(new MingpianMessageFragment(), "询问我的");
			
			viewPager.setAdapter(adapter);
			SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
			tabLayout.setViewPager(viewPager);
		} else {
			showBuyDialog();
		}
	}


	/**
	 * 	跳转支付
	 */
	private void showBuyDialog() {
		// The dialog opens only for a logged-in user; otherwise the method returns and nothing is
		// shown.
		if (LoginUtils.checkLogin(mContext)){
			HuiyuanBuyDialog dialog = new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
				@Override
				public void payResult(int type, String payType) {
					// Runs for every payment result, whatever type and payType hold, and refreshes
					// permissions from the server.
					loadYcUserPermission();
				}
			}).request(101);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {

				}
			});
			dialog.show();
		}
	}

	/**
	 * 拿去用户权限更新类型为vip
	 */
	private void loadYcUserPermission() {
		// No request fields are set; the empty map still goes through addEncryptMap.
		HashMap<String, Object> paramsHp = new HashMap<>();
		RequestJavaBean<BaseResult<YoucaiUserPermissionBean>> requestJavaBean = new RequestJavaBean<>(
				UrlConstants.GET_YOUCAI_USER_PERMISSION, RequestMethod.POST,

				new TypeToken<BaseResult<YoucaiUserPermissionBean>>() {

				}.getType());

		requestJavaBean.addEncryptMap(paramsHp);
		HttpServer.getInstance().addRequest(mContext, 0,requestJavaBean, new RequestListener<BaseResult<YoucaiUserPermissionBean>>() {
			@Override
			public void onSucceed(int i, Response<BaseResult<YoucaiUserPermissionBean>> response) {
				BaseResult<YoucaiUserPermissionBean> result = response.get();
				// Only status 1 replaces the stored VIP record; other statuses and onFailed leave
				// the old record, so the card permission check keeps its previous answer.
				if (result.getStatus() == 1) {
					AppApplication.getInstance().setVipType(result.getDs());
				}
			}

			@Override
			public void onFailed(int i, Response<BaseResult<YoucaiUserPermissionBean>> response) {

			}
		}, false, true);
	}


	@Override
	protected void bindEvent() {
	}
	@Override
	protected void initData() {
	}
	@Override
	protected void onClickEvent(View v) {
	}

	@Override
	protected int setContentResId() {
		return R.layout.fragment_yingxiao_message;
	}
}
