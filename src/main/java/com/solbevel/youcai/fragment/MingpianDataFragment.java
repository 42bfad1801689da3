/*
 * Shows visit, share and phone-call counts for an electronic business card over five time ranges
 * picked by tabs, and caches each range's result so switching back redraws it without a new
 * request. initView wires the views; initData runs the "companydata" permission check and loads
 * code 5, the today range. Tab clicks go through the same check before doClickEvent either redraws
 * a cached bean or calls loadMingpianData with the range's code. A successful load fills the
 * counters and stores the bean in the field matching its code. Pull-to-refresh and a login-success
 * event both clear the selection and the cache, reselect today and reload.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.DianziMingpianVisitActivity;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.MingpianDataBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ShareUtils;
import com.solbevel.youcai.view.MarqueeTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 电子名片
 */

public class MingpianDataFragment extends BaseFragment implements View.OnClickListener{
	private StateLayout stateLayout;
	private SmartRefreshLayout smartRefresh;
	private MarqueeTextView tvDianziMingpianDataToday;
	private MarqueeTextView tvDianziMingpianDataYestoday;
	private MarqueeTextView tvDianziMingpianData_7Day;
	private MarqueeTextView tvDianziMingpianData_15Day;
	private MarqueeTextView tvDianziMingpianData_30Day;
	private TextView tvVisitNum;
	private TextView tvShareNum;
	private TextView tvCallPhoneNum;
	private TextView tvMyDianziMingpianDataDetail;
	private TextView tvShareMingping;
	private int dianziMingpianTimeType = 5;
	/**
	 * Per-range cache: null means not yet loaded for this session. loadMingpianData fills a field
	 * only when the response status is 1 and the bean is non-null. resetData sets all five back to
	 * null.
	 */
	private MingpianDataBean dianziMingpianTodayData;
	private MingpianDataBean dianziMingpianYestodayData;
	private MingpianDataBean dianziMingpian_7DayData;
	private MingpianDataBean dianziMingpian_15DayData;
	private MingpianDataBean dianziMingpian_30DayData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mingpian_data, container, false);
	}

	@Override
	protected void initView(View contentView) {
		stateLayout = contentView.findViewById(R.id.stateLayout);
		// Stays in the loading state until the first response switches it to the default or
		// network-error layout.
		stateLayout.setState(StateLayout.LAYOUT_LOADDING);
		smartRefresh = contentView.findViewById(R.id.smartRefresh);
		smartRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				refreshData();
			}
		});
		tvDianziMingpianDataToday = contentView.findViewById(R.id.tvDianziMingpianDataToday);
		tvDianziMingpianDataYestoday = contentView.findViewById(R.id.tvDianziMingpianDataYestoday);
		tvDianziMingpianData_7Day = contentView.findViewById(R.id.tvDianziMingpianData_7Day);
		tvDianziMingpianData_15Day = contentView.findViewById(R.id.tvDianziMingpianData_15Day);
		tvDianziMingpianData_30Day = contentView.findViewById(R.id.tvDianziMingpianData_30Day);
		tvVisitNum = contentView.findViewById(R.id.tvVisitNum);
		tvShareNum = contentView.findViewById(R.id.tvShareNum);
		tvCallPhoneNum = contentView.findViewById(R.id.tvCallPhoneNum);
		tvMyDianziMingpianDataDetail = contentView.findViewById(R.id.tvMyDianziMingpianDataDetail);
		tvShareMingping = contentView.findViewById(R.id.tvShareMingping);
		// Today is preselected because initData always requests code 5, which is the today range.
		tvDianziMingpianDataToday.setSelected(true);
		tvDianziMingpianDataToday.setOnClickListener(this);
		tvDianziMingpianDataYestoday.setOnClickListener(this);
		tvDianziMingpianData_7Day.setOnClickListener(this);
		tvDianziMingpianData_15Day.setOnClickListener(this);
		tvDianziMingpianData_30Day.setOnClickListener(this);
		tvMyDianziMingpianDataDetail.setOnClickListener(this);
		tvShareMingping.setOnClickListener(this);
	}

	@Override
	protected void bindEvent(View contentView) {
		// Only status 1 (login success) triggers a reload. Other statuses leave the shown counts
		// and cache as they are. The callback runs on the main thread because it touches views.
		add(RxBus.getDefault().register(LoginStatusEvent.class, new Consumer<LoginStatusEvent>() {
			@Override
			public void accept(LoginStatusEvent loginStatusEvent) throws Exception {
				if(loginStatusEvent.getStatus() == 1){//登录成功
					refreshData();
				}
			}
		}, AndroidSchedulers.mainThread()));
	}

	private void refreshData() {
		// Order matters: the cache is emptied before reloading so other tabs refetch instead of
		// showing data from the previous account. Today is reselected to match the code 5 load
		// that initData starts.
		initMingpianState();
		resetData();
		tvDianziMingpianDataToday.setSelected(true);
		initData();
	}

	private void resetData() {
		dianziMingpianTodayData = null;
		dianziMingpianYestodayData = null;
		dianziMingpian_7DayData = null;
		dianziMingpian_15DayData = null;
		dianziMingpian_30DayData = null;
	}

	@Override
	protected void initData() {
		// needVip and next both load today's data, so a non-member still sees today's counts.
		// needFeipei shows the no-permission layout and loads nothing.
		PermissionCheckUtil.checkPermission("companydata", new PermissionCheckUtil.OnPermissionResult() {
			@Override
			public void needVip() {
				loadMingpianData(5);
			}

			@Override
			public void needFeipei() {
				stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
			}

			@Override
			public void next() {
				loadMingpianData(5);
			}
		});
	}

	private void initMingpianState() {
		tvDianziMingpianDataToday.setSelected(false);
		tvDianziMingpianDataYestoday.setSelected(false);
		tvDianziMingpianData_7Day.setSelected(false);
		tvDianziMingpianData_15Day.setSelected(false);
		tvDianziMingpianData_30Day.setSelected(false);
	}

	@Override
	public void onClick(final View v) {
		// Each click is gated by the same permission check. needVip only opens the member web page
		// when the user is logged in, and needFeipei does nothing, so the tabs, details and share
		// actions run only through next.
		PermissionCheckUtil.checkPermission("companydata", new PermissionCheckUtil.OnPermissionResult() {
			@Override
			public void needVip() {
				if(AppApplication.getInstance().isLogin(mContext))
				mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
						.putExtra("title", "营销助手会员页"));
			}

			@Override
			public void needFeipei() {

			}

			@Override
			public void next() {
				doClickEvent(v);
			}
		});
	}

	/**
	 * Tab-to-code mapping sent as time_type: today 5, yesterday 1, 7 days 2, 15 days 3, 30 days 4.
	 * For example, the first tap on 7 days finds dianziMingpian_7DayData null and calls
	 * loadMingpianData(2). On success the bean lands in that field, so a later tap redraws it with
	 * no request.
	 */
	private void doClickEvent(View v) {
		switch (v.getId()) {
			case R.id.tvDianziMingpianDataToday://今天数据
				initMingpianState();
				tvDianziMingpianDataToday.setSelected(true);
				if(dianziMingpianTodayData != null){
					setMingpianData(dianziMingpianTodayData);
				}else{
					loadMingpianData(5);
				}
				break;
			case R.id.tvDianziMingpianDataYestoday://昨天数据
				initMingpianState();
				tvDianziMingpianDataYestoday.setSelected(true);
				if(dianziMingpianYestodayData != null){
					setMingpianData(dianziMingpianYestodayData);
				}else{
					loadMingpianData(1);
				}
				break;
			case R.id.tvDianziMingpianData_7Day://7天数据
				initMingpianState();
				tvDianziMingpianData_7Day.setSelected(true);
				if(dianziMingpian_7DayData != null){
					setMingpianData(dianziMingpian_7DayData);
				}else{
					loadMingpianData(2);
				}
				break;
			case R.id.tvDianziMingpianData_15Day://15天数据
				initMingpianState();
				tvDianziMingpianData_15Day.setSelected(true);
				if(dianziMingpian_15DayData != null){
					setMingpianData(dianziMingpian_15DayData);
				}else{
					loadMingpianData(3);
				}
				break;
			case R.id.tvDianziMingpianData_30Day://30天数据
				initMingpianState();
				tvDianziMingpianData_30Day.setSelected(true);
				if(dianziMingpian_30DayData != null){
					setMingpianData(dianziMingpian_30DayData);
				}else{
					loadMingpianData(4);
				}
				break;
			case R.id.tvMyDianziMingpianDataDetail://我的名片详情
				// The details page opens only when checkLogin returns true.
				if(LoginUtils.checkLogin(mContext)){
					mContext.startActivity(new Intent(mContext,DianziMingpianVisitActivity.class));
				}
				break;
			case R.id.tvShareMingping:
				if(LoginUtils.checkLogin(mContext)){
					UserInfo userInfo = AppApplication.getInstance().getUserInfo();
					if(userInfo != null){
						// The share parameters carry the logged-in user's id with type 3. Nothing
						// is shared when user info is null.
						HashMap<String, Object> map = new HashMap<>();
						map.put("id", userInfo.getUser_id());
						map.put("type", 3);
						ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, map);
					}

				}
				break;
		}
	}

	/**
	 * time_type goes into the encrypted request map and is also captured by the callback to decide
	 * which cache field receives the result.
	 */
	private void loadMingpianData(final int time_type){
		HashMap<String, Object> map = new HashMap<>();
		map.put("time_type",time_type);
		RequestJavaBean<BaseResult<MingpianDataBean>> bean = new RequestJavaBean<BaseResult<MingpianDataBean>>(UrlConstants.GET_MINGPIAN_DATA_LIST, RequestMethod.POST,new TypeToken<BaseResult<MingpianDataBean>>(){}.getType());
		bean.addEncryptMap(map);
		HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<MingpianDataBean>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<MingpianDataBean>> response) {
				// The default layout is shown on any successful HTTP response, even when the
				// status is not 1. In that case the counters keep whatever values they already
				// had.
				stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
				BaseResult<MingpianDataBean> baseResult = response.get();
				if(baseResult.getStatus() == 1){
					MingpianDataBean ds = baseResult.getDs();
					if(ds != null){
						setMingpianData(ds);
						// A code outside 1 to 5 would still be displayed but never cached.
						switch (time_type){
							case 1:
								dianziMingpianYestodayData = ds;
								break;
							case 2:
								dianziMingpian_7DayData = ds;
								break;
							case 3:
								dianziMingpian_15DayData = ds;
								break;
							case 4:
								dianziMingpian_30DayData = ds;
								break;
							case 5:
								dianziMingpianTodayData = ds;
								break;
						}
					}
				}
				// Both indicators are finished on success and failure, so a pull-to-refresh never
				// stays spinning.
				smartRefresh.finishRefresh();
				smartRefresh.finishLoadmore();
			}

			@Override
			public void onFailed(int what, Response<BaseResult<MingpianDataBean>> response) {
				smartRefresh.finishRefresh();
				smartRefresh.finishLoadmore();
				// Unlike success, failure replaces the content with the network-error layout and
				// leaves the cache untouched.
				stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
			}
		},true,false);
	}

	/**
	 * A null bean is ignored, so the previous counts remain. Each number is turned into text by
	 * concatenating it with an empty string, so a visit count of 12 shows as 12.
	 */
	private void setMingpianData(MingpianDataBean ds){
		if(ds != null){
			tvVisitNum.setText("" + ds.getVisit_count());
			tvShareNum.setText("" + ds.getShare_count());
			tvCallPhoneNum.setText("" + ds.getPhone_count());
		}
	}

}
