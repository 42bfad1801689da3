/*
 * Shows the confirm-order screen for one meeting ticket, which arrives in the intent under
 * "keyBean" with the meeting id under "KEY_ID". initData fills in the ticket rows and then sends
 * two requests. One loads the meeting header (image, category, time, place and title). The other
 * loads the share and questionnaire reductions and sets resultMoney, the amount to pay. The buy
 * button submits an order built from the ticket, the invoice choice and the email. A paid order
 * opens the payment sheet, whose callback leaves the screen, while a redemption reply navigates
 * away at once; mFapiaoBean comes back from InvoiceActivity through onActivityResult.
 */
package com.solbevel.youcai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.FapiaoBean;
import com.solbevel.youcai.bean.InvestmentMeeting;
import com.solbevel.youcai.bean.OderParams;
import com.solbevel.youcai.bean.ProductCarBean;
import com.solbevel.youcai.bean.ProductCarBean.CarOrder;
import com.solbevel.youcai.bean.ProductCarBean.OderGood;
import com.solbevel.youcai.bean.TicketBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ActionSheetPaylDialog;
import com.solbevel.youcai.view.ActionSheetPaylDialog.PayCallBack;
import com.solbevel.youcai.view.CenterImageSpan;
import com.solbevel.youcai.view.SwitchButton;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class TicketOrderDetailActivity extends BaseActivity{
	private InvestmentMeeting mInvestmentMeeting;//会议
	private TicketBean ticketBean;//门票
	private FapiaoBean mFapiaoBean;//发票
	/**
	 * Follows the invoice switch and is sent as need_invoice 1 or 0 when the order is built.
	 */
	private boolean needFapiao=false;//默认不需要发票
	private SwitchButton switchBtn;
	/**
	 * Amount to pay as a two-decimal string. It stays null until the reduction response arrives,
	 * and the buy click checks it before submitting. It is also passed to the invoice screen and
	 * the payment sheet.
	 */
	private String resultMoney;
	
	/**
	 * Request code for InvoiceActivity, matched in onActivityResult to take the returned invoice.
	 */
	private int REFRESH_INVOICE = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_order_detail);
	}
	@Override
	public void onSucceed(int what, Response response) {
		
	}

	@Override
	public void onFailed(int what, Response response) {
		
	}
	@Override
	protected void initView() {
		setTitleText("确认会议订单");
		setStatusAndNavBarColor(R.color.white);

		setBackListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the app's temporary page stack before closing, just as onKeyDown does for
				// the hardware back key.
				AppApplication.getInstance().clearTempPages();
				finish();
			}
		});
		switchBtn = (SwitchButton) findViewById(R.id.switchBtn);
		switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Hiding the invoice block only changes its visibility; an invoice already chosen
				// stays in mFapiaoBean.
				needFapiao = isChecked;
				if(isChecked) {
					findViewById(R.id.fapiaoLl).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.fapiaoLl).setVisibility(View.GONE);
				}
			}
		});
		// Prefills the delivery email from the logged-in user's profile; the user can still edit
		// it before ordering.
		if (AppApplication.getInstance().isLogin()) {
			((EditText)findViewById(R.id.emailEt)).setText(AppApplication.getInstance().getUserInfo().getEmail());
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppApplication.getInstance().clearTempPages();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void bindEvent() {
		findViewById(R.id.rl_fapiao).setOnClickListener(this);
		findViewById(R.id.tv_buyTicket).setOnClickListener(this);
		
	}
	@Override
	protected void initData() {
		ticketBean = (TicketBean) getIntent().getSerializableExtra("keyBean");
		Logger.e(ticketBean.toString());
		if (ticketBean != null) {
			// Redeemable ticket: it is shown as free, the invoice switch is locked and the
			// redemption and info rows are hidden. The server's status 2 reply to the order
			// reports the redemption.
			if (ticketBean.getCanDuihuan()) {
				((TextView)findViewById(R.id.ticketTitleTv)).setText(ticketBean.getTitle());
				((TextView)findViewById(R.id.priceTv)).setText("¥0.00");
				((TextView)findViewById(R.id.ticketCountTv)).setText("数量: "+ticketBean.getVoteNum()+"张");
				switchBtn.setEnabled(false);
				((TextView)findViewById(R.id.tv_buyTicket)).setText("立即兑换");
				findViewById(R.id.duihuanLl).setVisibility(View.GONE);
				findViewById(R.id.infoLl).setVisibility(View.GONE);
			} else {
				((TextView)findViewById(R.id.ticketTitleTv)).setText(ticketBean.getTitle());
				((TextView)findViewById(R.id.priceTv)).setText("¥"+ticketBean.getPrice());
				((TextView)findViewById(R.id.ticketCountTv)).setText("数量: "+ticketBean.getVoteNum()+"张");
			}
			
		}
		// Both requests read ticketBean, so they run only after it has been taken from the intent.
		loadMeetingDetail();
		loadJianmianMsg();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// mInvestmentMeeting is set only after a successful meeting load, so this reload happens
		// on later resumes, such as returning from sharing or the questionnaire, when the
		// reductions may have changed.
		if (mInvestmentMeeting != null) {
			loadJianmianMsg();
		}
	}
	
	/**
	 * 加载门票减免信息
	 */
	private void loadJianmianMsg() {
		// Sends the meeting id, ticket id and quantity as encrypted parameters. optInt returns 0
		// for any field missing from the reply, which hides the matching row.
		RequestJavaBean mRequestBean = new RequestJavaBean<BaseResult>(UrlConstants.GET_JIANMAIN_MSG, RequestMethod.POST, BaseResult.class);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("id", getIntent().getStringExtra("KEY_ID"));
		paramMap.put("ticket_id", ticketBean.getId());
		paramMap.put("quantity", ticketBean.getVoteNum());
		mRequestBean.addEncryptMap(paramMap);
		HttpServer.getInstance().addRequest(mContext, 0, mRequestBean, new RequestListener<BaseResult>() {
			
			@Override
			public void onSucceed(int what, Response<BaseResult> response) {
				BaseResult mBaseResult = response.get();
				if (mBaseResult.getStatus() == 1) {
					int has_share = mBaseResult.getJsonObject().optInt("has_share");
					int has_questionaire = mBaseResult.getJsonObject().optInt("has_questionaire");
					final int share_reduction = mBaseResult.getJsonObject().optInt("share_reduction");
					int questionaire_reduction = mBaseResult.getJsonObject().optInt("questionaire_reduction");
					int get_point = mBaseResult.getJsonObject().optInt("get_point");
					int reduction_total = mBaseResult.getJsonObject().optInt("reduction_total");
					final int group_id = mBaseResult.getJsonObject().optInt("group_id");
					// A zero share_reduction hides the share row. has_share 1 means the reduction
					// is already applied, so the share button is hidden.
					if (share_reduction != 0) {
						findViewById(R.id.shareLl).setVisibility(View.VISIBLE);
						if(has_share==1) {
							((TextView)findViewById(R.id.shareTip)).setText("已减");
							((TextView)findViewById(R.id.shareMoneyTv)).setText("¥"+share_reduction);
							findViewById(R.id.shareBtnTv).setVisibility(View.GONE);
						} else {
							((TextView)findViewById(R.id.shareTip)).setText("分享可减");
							((TextView)findViewById(R.id.shareMoneyTv)).setText("¥"+share_reduction);
							findViewById(R.id.shareBtnTv).setVisibility(View.VISIBLE);
							findViewById(R.id.shareBtnTv).setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if (ticketBean != null) {
										// group_id 0 shares the meeting article itself; any other
										// value shares the contacts list for that category.
										if (group_id == 0) {
											HashMap<String, Object> shareParam = new HashMap<String, Object>();
											shareParam.put("article_id", getIntent().getStringExtra("KEY_ID"));
											ShareUtils.getInstance(mContext).shareDetailCommon(shareParam, ShareUtils.PATFORM_WEIXINGFRENT);
										} else {
											HashMap<String, Object> shareParam = new HashMap<String, Object>();
											shareParam.put("channel", "通讯录");
											shareParam.put("category", group_id);
											ShareUtils.getInstance(mContext).shareListCommon(shareParam);
										}
									}
								}
								
							});
						}
					} else {
						findViewById(R.id.shareLl).setVisibility(View.GONE);
					}
					
					// Same pattern as sharing: the questionnaire row appears only for a non-zero
					// reduction, and its button opens the form until has_questionaire is 1.
					if(questionaire_reduction!=0) {
						findViewById(R.id.xuqiuLl).setVisibility(View.VISIBLE);
						if(has_questionaire==1) {
							((TextView)findViewById(R.id.xuqiuTipTv)).setText("已减");
							((TextView)findViewById(R.id.xuqiuMoneyTv)).setText("¥"+questionaire_reduction);
							findViewById(R.id.xuqiuBtnTv).setVisibility(View.GONE);
						} else {
							((TextView)findViewById(R.id.xuqiuTipTv)).setText("填写可减");
							((TextView)findViewById(R.id.xuqiuMoneyTv)).setText("¥"+questionaire_reduction);
							findViewById(R.id.xuqiuBtnTv).setVisibility(View.VISIBLE);
							findViewById(R.id.xuqiuBtnTv).setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									startActivity(new Intent(mContext, MeetingXuqiuActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
								}
							});
						}
					} else {
						findViewById(R.id.xuqiuLl).setVisibility(View.GONE);
					}
					
					// A redemption always shows 0 points and a 0.00 total, whatever reductions the
					// server reports.
					if (ticketBean.getCanDuihuan()) {
						((TextView)findViewById(R.id.jifenTv)).setText("0积分");
						((TextView)findViewById(R.id.yijianTv)).setVisibility(View.GONE);
						resultMoney = "0.00";
						((TextView)findViewById(R.id.tv_total)).setText("¥"+resultMoney);
						((TextView)findViewById(R.id.priceTv)).setText("¥"+resultMoney);
					} else {
						((TextView)findViewById(R.id.jifenTv)).setText("付款后送"+get_point+"积分");
						((TextView)findViewById(R.id.yijianTv)).setText("已减¥"+reduction_total);
						
						// Example: a total price of 120 with reduction_total 30 gives 90.00. A
						// reduction of 150 gives -30.00, which the check below turns into 0.00, so
						// the amount to pay is never negative.
						BigDecimal result = new BigDecimal(ticketBean.getTotalPrice()).subtract(new BigDecimal(reduction_total)).setScale(2, BigDecimal.ROUND_HALF_UP);
						if (result.doubleValue() >= 0) {
							resultMoney = result.toString();
						} else {
							resultMoney = "0.00";
						}
						((TextView)findViewById(R.id.tv_total)).setText("¥"+resultMoney);
						((TextView)findViewById(R.id.priceTv)).setText("¥"+resultMoney);
					}
				}
			}
			
			@Override
			public void onFailed(int what, Response<BaseResult> response) {
				
			}
		}, true, true);
	}
	
	/**
	 * 加载会议
	 */
	private void loadMeetingDetail() {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("id", getIntent().getStringExtra("KEY_ID"));
		// The TypeToken keeps the generic list type so that ds parses into InvestmentMeeting
		// objects; only the first entry is used.
		RequestJavaBean mRequestBean = new RequestJavaBean<BaseResult<ArrayList<InvestmentMeeting>>>(UrlConstants.GET_MEETING_DETAIL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<InvestmentMeeting>>>(){}.getType());
		mRequestBean.addEncryptMap(paramMap);
		HttpServer.getInstance().addRequest(this, 0, mRequestBean, new RequestListener<BaseResult<ArrayList<InvestmentMeeting>>>() {
			
			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<InvestmentMeeting>>> response) {
				BaseResult<ArrayList<InvestmentMeeting>> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					ArrayList<InvestmentMeeting> ds = baseResult.getDs();
					if (ds != null && ds.size() > 0) {
						mInvestmentMeeting = ds.get(0);
						bindMeetingData();
					}
				}
			}
			
			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<InvestmentMeeting>>> response) {
				
			}
		}, true, false);
		
	}

	private void bindMeetingData() {
		Glide.with(mContext)
		.load(StringUtil.addPrestrIf(mInvestmentMeeting.getImg_url()))
		.into(((ImageView)findViewById(R.id.imageIv)));
		((TextView)findViewById(R.id.categoryTv)).setText(mInvestmentMeeting.getCategory_name());
		((TextView)findViewById(R.id.timeTv)).setText(mInvestmentMeeting.getTime());
		((TextView)findViewById(R.id.addressTv)).setText(mInvestmentMeeting.getLocation());
		// For system meetings, two leading spaces are added and the first is replaced by a 30x15
		// dp badge; the second keeps a gap before the title.
		if (mInvestmentMeeting.getIs_sys() == 1) {
			SpannableString spanText = new SpannableString("  " + mInvestmentMeeting.getTitle());
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.m_i_gf);
			drawable.setBounds(0, 0, ScreenUtils.dpToPxInt(mContext, 30), ScreenUtils.dpToPxInt(mContext, 15));
			spanText.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			((TextView)findViewById(R.id.titleTv)).setText(spanText);
		} else {
			((TextView)findViewById(R.id.titleTv)).setText(mInvestmentMeeting.getTitle());
		}
	}

	@Override
	protected void onClickEvent(View v) {
		int id = v.getId();
		if (id == R.id.rl_fapiao) {
			startActivityForResult(new Intent(this, InvoiceActivity.class)
			.putExtra("KEY_INVOICE_MONEY", resultMoney)
			.putExtra("keyBean", mFapiaoBean), REFRESH_INVOICE);
		} else if (id == R.id.tv_buyTicket) {
			// Ignores the tap until the reduction reply has set an amount, so the order and the
			// payment sheet never get an unset fee.
			if (!StringUtil.isEmpty(resultMoney) && ticketBean != null) {
				
				commintOrder();
			}
		}
	}

	/**
	 * 提交订单 (门票)
	 */
	private void commintOrder() {
		// OderGood and CarOrder are inner classes, so each is created through its own
		// ProductCarBean instance.
		OderGood mOderGood = new ProductCarBean().new OderGood();
		mOderGood.setId(ticketBean.getId());
		mOderGood.setQuantity(ticketBean.getVoteNum());
		ArrayList<OderGood> orderGood = new ArrayList<ProductCarBean.OderGood>();
		orderGood.add(mOderGood);
		CarOrder mCarOrder = new ProductCarBean().new CarOrder();
		mCarOrder.setGoodsList(orderGood);
		mCarOrder.setNeed_invoice(needFapiao?1:0);
		// Invoice details are attached only when the switch is on and an invoice has been chosen.
		if (needFapiao && mFapiaoBean != null) {
			mCarOrder.setInvoiceInfo(mFapiaoBean);
		}
		mCarOrder.setEmail(StringUtil.nullStrToEmpty(((EditText)findViewById(R.id.emailEt)).getText().toString()));
		mCarOrder.setTicket_code(ticketBean.getTicketCode());
		ArrayList<CarOrder> carOrderList = new ArrayList<CarOrder>();
		carOrderList.add(mCarOrder);
		
		OderParams mOderParams = new OderParams();
		mOderParams.setType(6);
		mOderParams.setOrderList(carOrderList);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		// The whole order is serialized with Gson into the single "obj" field, which is then
		// encrypted like the other requests.
		paramMap.put("obj", gson.toJson(mOderParams));
		RequestJavaBean mRequestBean = new RequestJavaBean<BaseResult>(UrlConstants.MALL_MSG_ORDER, RequestMethod.POST, BaseResult.class);
		mRequestBean.addEncryptMap(paramMap);
		HttpServer.getInstance().addRequest(this, 0, mRequestBean, new RequestListener<BaseResult>() {

			@Override
			public void onSucceed(int what, Response<BaseResult> response) {
				BaseResult mBaseResult = response.get();
				// Status 1 means payment is needed, and the reply's order_id and resultMoney go to
				// the payment sheet. If order_id is missing, it stays null after the stack trace
				// is printed.
				if (mBaseResult.getStatus() == 1) {
					String order_id = null;
					try {
						order_id = mBaseResult.getJsonObject().getString("order_id");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					showPayDialog(order_id, resultMoney);//获取支付方式
				} else if (mBaseResult.getStatus() == 2) {//兑换成功
					
					// Status 2 is a finished redemption. keyType 1 leads to the sign-up feedback
					// page; any other value leads to the user's meeting list.
					AppApplication.getInstance().clearTempPages();
					if (getIntent().getIntExtra("keyType", 0) == 1) {//直播页面点的门票报名
						startActivity(new Intent(mContext, SignUpFeedbackActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID"))
								.putExtra("welcome_ad", true));
					} else {
						startActivity(new Intent(TicketOrderDetailActivity.this, MyMeetingActivity.class));
					}
					finish();
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult> response) {
				
			}
		}, true, true);
	}
	/**
	 * 选择支付方式
	 */
	private void showPayDialog(String orderId, String fee) {
		ActionSheetPaylDialog mActionPayDialog = new ActionSheetPaylDialog(this).builder(new IPayCallBack());
		mActionPayDialog.setPayMessage(orderId, fee, 100);
		// The order reply arrives asynchronously, so the activity may already be destroyed; the
		// sheet is shown only while it is alive.
		if (!this.isDestroyed()) {
			mActionPayDialog.show();
		}
	}
	
	/**
	 * Receives the payment sheet's result. Code 0 is success and leaves the screen: keyType 1 goes
	 * to the live meeting page and other values go to sign-up feedback. Any other code shows
	 * errmsg.
	 */
	class IPayCallBack implements PayCallBack {
		@Override
		public void payResult(int resultCode, String errmsg) {
			Logger.e("购买成功===>resultCode:" + resultCode);
			if (resultCode ==0) {//支付成功
				AppApplication.getInstance().clearTempPages();
				if (getIntent().getIntExtra("keyType", 0) == 1) {//直播页面点的门票报名
					startActivity(new Intent(TicketOrderDetailActivity.this, MeetingLivingActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
				} else {
					startActivity(new Intent(mContext, SignUpFeedbackActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID"))
							.putExtra("welcome_ad", true));
				}
				finish();
			} else {//支付失败
				showToast(errmsg);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A null bean in the result resets the label to the prompt text. Results with other codes
		// leave the current invoice unchanged.
		if (resultCode == Activity.RESULT_OK && requestCode == REFRESH_INVOICE) {
			mFapiaoBean = (FapiaoBean) data.getSerializableExtra("keyBean");
			if (mFapiaoBean != null) {
				((TextView)findViewById(R.id.tv_fapiao_title)).setText(mFapiaoBean.getInvoice_title());
			} else {
				((TextView)findViewById(R.id.tv_fapiao_title)).setText("如需开具发票请填写");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
