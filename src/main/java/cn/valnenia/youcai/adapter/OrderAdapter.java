/*
 * Shows the user's orders in a vlayout list, with one of two row layouts chosen by whether the
 * order is a group buy. Each bind rebuilds the row's container of goods rows. Ordinary orders show
 * whether their benefits have arrived and may offer a link to company certification. Group-buy
 * orders that have not formed yet show a live countdown to their end time. Each countdown is kept
 * on its view holder, so a recycled holder can cancel its old timer, and also in a map, so
 * cancelAllTimers can stop every timer that was started.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.GoodBean;
import cn.valnenia.youcai.bean.OrderBean;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solbevel.youcai.activity.CompanySelftActivity;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.utils.ShareUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的-订单
 */
public class OrderAdapter extends BaseVlayoutAdapter<OrderBean> {
	private int type;
	private final int LAYOUT_TUANGOU = 0;
	private final int LAYOUT_ORDER_OTHER = 1;
	private LayoutInflater layoutInflater;
	/**
	 * Keyed by the holder's hash code in hex, so binding the same holder again replaces its entry
	 * and the map keeps at most one timer per holder.
	 */
	private  HashMap<String,CountDownTimer> countDownMap = new HashMap<>();
	public OrderAdapter(Context context, int type) {
		super(context);
		layoutInflater = LayoutInflater.from(context);
		this.type = type;
	}


	/**
	 * Cancels every recorded timer but leaves the entries in the map; it returns early when the
	 * map is null or empty.
	 */
	public void cancelAllTimers() {
		if (countDownMap==null||countDownMap.size()==0){
			return;
		}
		for (Map.Entry<String, CountDownTimer> entry : countDownMap.entrySet()) {
			CountDownTimer cdt = entry.getValue();
			if(cdt != null) {
				cdt.cancel();
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		OrderBean orderBean = getDatas().get(position);
		// Only the value 1 selects the group-buy layout; any other value gets the ordinary layout.
		if (orderBean.getIs_group_buy() == 1) {//团购
			return LAYOUT_TUANGOU;
		} else {
			return LAYOUT_ORDER_OTHER;
		}
	}

	@Override
	public void onBindLayoutItem(final BaseViewHolder holder,final OrderBean bean, int position) {
		holder.setText(R.id.timeTv, bean.getAdd_time_str());
		// Only ordinary orders take this branch; the else branch below handles LAYOUT_TUANGOU
		// rows.
		if (holder.getItemViewType() == LAYOUT_ORDER_OTHER) {
			final LinearLayout view = (LinearLayout) holder.getView(R.id.container);
			// Holders are recycled, so without this the goods of an earlier order would stay in
			// the container and pile up.
			view.removeAllViews();
			for (GoodBean good:bean.getGoodsList()) {
				// With a null parent, the root layout_ attributes in item_good are not applied, so
				// the container's default layout params are used.
				View itemView = layoutInflater.inflate(R.layout.item_good,null);
				TextView titleTv = itemView.findViewById(R.id.titleTv);
				titleTv.setText(good.getTitle());
				TextView numbTv = itemView.findViewById(R.id.numbTv);
				numbTv.setText("x"+good.getQuantity());
				TextView priceTv = itemView.findViewById(R.id.priceTv);
				TextView moneyTv = itemView.findViewById(R.id.priceTv);
				priceTv.setText("x"+good.getPrice());
				moneyTv.setText("x"+good.getPrice());

				view.addView(itemView);
			}
			//是否需要认证，0不需要
			if (bean.getNeed_renzheng()==0) {
				holder.setText(R.id.tipsTv, "已支付且权益已到账");
				holder.setGone(R.id.goToRenzhengTv,true);
			}else {
				holder.setText(R.id.tipsTv, "已支付权益未到账，认证企业后自动到账");
				holder.setGone(R.id.goToRenzhengTv,false);
				holder.setOnClickListener(R.id.goToRenzhengTv, new View.OnClickListener() {
					@Override
					public void onClick(View view1) {
						mContext.startActivity(new Intent(mContext, CompanySelftActivity.class));
					}
				});
			}

		} else {
			final LinearLayout view = (LinearLayout) holder.getView(R.id.container);
			view.removeAllViews();
			for (GoodBean good:bean.getGoodsList()) {
				View itemView = layoutInflater.inflate(R.layout.item_good,null);
				// Only group-buy goods rows make the group-buy marker visible.
				itemView.findViewById(R.id.tuangouIv).setVisibility(View.VISIBLE);
				TextView titleTv = itemView.findViewById(R.id.titleTv);
				titleTv.setText(good.getTitle());
				TextView numbTv = itemView.findViewById(R.id.numbTv);
				numbTv.setText("x"+good.getQuantity());
				TextView priceTv = itemView.findViewById(R.id.priceTv);
				TextView moneyTv = itemView.findViewById(R.id.priceTv);
				priceTv.setText("x"+good.getPrice());
				moneyTv.setText("x"+good.getPrice());

				view.addView(itemView);
			}
			// Cancels the countdown of whatever order this recycled holder showed before, so that
			// timer stops writing into this row.
			CountDownTimer oldTimer = holder.getCountDownTimer();
			if (oldTimer != null) {
				oldTimer.cancel();
			}
			// A status of 0 counts as formed: the remaining-time text is cleared and the invite
			// button is hidden.
			if (bean.getGroup_buy_status()==0) {
				holder.setText(R.id.tipsTv, "已支付已成团，权益已到账");
				holder.setText(R.id.lestTimeTv, "");
				holder.setGone(R.id.goToYaoqingTv,true);
			}else {
				holder.setText(R.id.tipsTv, "已支付未成团");
				// This raw end_time text is shown only until the first tick of the timer below
				// replaces it.
				holder.setText(R.id.lestTimeTv, "剩余："+bean.getEnd_time());
				holder.setGone(R.id.goToYaoqingTv,false);
				holder.setOnClickListener(R.id.goToYaoqingTv, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						HashMap<String,Object> map = new HashMap<>();
						// Share parameters are the fixed type 9 plus this order's id.
						map.put("type", 9);
						map.put("id", bean.getId());
						ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK,map);
					}
				});
				if (bean.getEnd_time()>0) {
					// end_time is in seconds. Multiplying by 1000L does the sum in long
					// arithmetic, so the millisecond value cannot overflow int. If the end time
					// has already passed, time is negative, and Android's CountDownTimer then
					// calls onFinish at once.
					long time = bean.getEnd_time()*1000L-System.currentTimeMillis();
					CountDownTimer countDownTimer = holder.getCountDownTimer();
					if(countDownTimer != null){
						countDownTimer.cancel();
					}
					// Ticks once per 1000 ms until time runs out.
					countDownTimer = new CountDownTimer(time, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							// Example: 3,725,000 ms gives 3725 s, which is 1 hour with 125 s left,
							// that is 2 minutes and 5 seconds, shown as "01:02:05". Hours are not
							// capped, so 100 hours or more show three digits.
							long totalSeconds = millisUntilFinished / 1000;
							int hours = (int)(totalSeconds / 3600);
							int rest = (int)(totalSeconds % 3600);
							int minutes = rest / 60;
							int seconds = rest % 60;
							holder.setText(R.id.lestTimeTv,"剩余："+ addZeroPrefix(hours)+":" + addZeroPrefix(minutes) + ":" + addZeroPrefix(seconds));
						}

						@Override
						public void onFinish() {
							holder.setText(R.id.lestTimeTv,"剩余：00:00:00");
						}
					}.start();
					holder.setCountDownTimer(countDownTimer);
					// The key is the same hex hash used for this holder on earlier binds, so the
					// new timer replaces the old entry.
					countDownMap.put(Integer.toHexString(holder.hashCode()),holder.getCountDownTimer());
				}else {
					// An end_time of 0 or less shows zeros and starts no timer.
					holder.setText(R.id.lestTimeTv, "剩余：00:00:00");
				}
			}

		}
	}

	/**
	 * Pads to two digits: 5 becomes "05", while 12 stays "12".
	 */
	private String addZeroPrefix(int z) {
		if (z < 10) {
			return "0" + z;
		}
		return "" + z;
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		// A linear vlayout section with a 10 dp gap between rows and a 10 dp top margin.
		LinearLayoutHelper helper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 10));
		helper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
		return helper;
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		// Group-buy rows use item_order_tuangou; every other view type uses item_order.
		if (viewType == LAYOUT_TUANGOU) {
			return R.layout.item_order_tuangou;
		} else {
			return R.layout.item_order;
		}

	}

}
