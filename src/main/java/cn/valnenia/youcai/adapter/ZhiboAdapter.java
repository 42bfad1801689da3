/*
 * Binds live-stream cards in a vlayout delegate list and lets the user book a stream, then adds it
 * to the device calendar. onBindHolder fills the card, hides beans whose id is 0, builds industry
 * tag chips and wires the booking button. Tapping the button first shows an explanatory dialog;
 * its positive button starts a calendar permission request, and yuyueZhibo runs on grant.
 * yuyueZhibo posts the booking, marks the bean as booked and rebinds its row, then parses the
 * booking time and writes a calendar event.
 */
package cn.valnenia.youcai.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.LiveOnlineBean;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.utils.CalendarScheduleUtil;
import com.solbevel.youcai.utils.PermissionUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.runtime.Permission;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZhiboAdapter extends BaseDelegateAdapter<LiveOnlineBean> {

    public ZhiboAdapter(Context mContext, LayoutHelper mLayoutHelper) {
        super(mContext, mLayoutHelper);
    }

    @Override
    public int getItemViewType(LiveOnlineBean liveOnlineBean, int position) {
        // Every item returns the same view type, so all rows share the single zhibo layout.
        return 10;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.zhibo;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, LiveOnlineBean bean, int position) {
        // A bean with id 0 keeps its slot but is drawn invisible; its month tag is still set at
        // the end of this method.
        if (bean.getId() == 0) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.setImageUrl(mContext, R.id.imageIv, StringUtil.addPrestrIf(bean.getImg_url()))
                    .setText(R.id.titleTv, bean.getTitle())
                    .setText(R.id.speakerTv, bean.getSpeaker())
                    .setText(R.id.yueCountTv, bean.getYue_count() + "人已预约")
                    .setText(R.id.pingtaiTv, bean.getPlatform_str())
                    .setText(R.id.timeTv, bean.getTime());
            // A living value of 1 shows the animated GIF logo; any other value shows the static
            // image.
            if (bean.getLiving() == 1) {
                Glide.with(mContext).asGif().load(R.drawable.live_zhibo).into((ImageView) holder.getView(R.id.logoIv));
            } else {
                holder.setImageResource(R.id.logoIv, R.drawable.i_living_late);
            }

            // Clears any listener left from a previous bean on this recycled holder, so a row
            // whose show_yue is not 1 cannot start a booking.
            holder.setOnClickListener(R.id.yuyueBtnTv, null);
            if (bean.getShow_yue() == 1) {
                holder.setGone(R.id.yuyueBtnTv, false);
                holder.setGone(R.id.yueCountTv, false);
                // Once yue_status is non-zero the button is disabled and reads as booked, which is
                // how a successful booking locks the row after it is rebound.
                holder.setEnable(R.id.yuyueBtnTv, bean.getYue_status() == 0);
                holder.setText(R.id.yuyueBtnTv, bean.getYue_status() == 0 ? "预约" : "已预约");
                holder.setOnClickListener(R.id.yuyueBtnTv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog only explains why access is needed; the permission request
                        // starts from its positive button, and yuyueZhibo is called only from the
                        // succeed callback overridden here.
                        new AlertDialog.Builder(mContext).setMessage("需要访问日历的权限才能将预约加入的日程管理，请授权！")
                                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PermissionUtil.with(mContext)
                                                .permission(Permission.Group.CALENDAR)
                                                .rationale("需要开启日历权限预约直播")
                                                .start(new OnPermissionResult() {
                                                    @Override
                                                    public void succeed() {
                                                        yuyueZhibo(bean, position);
                                                    }
                                                });

                                    }
                                }).create().show();
                    }
                });
            } else {
                holder.setGone(R.id.yuyueBtnTv, true);
                holder.setGone(R.id.yueCountTv, true);
            }
            LinearLayout ll = (LinearLayout) holder.getView(R.id.tagContentLl);
            // Tag chips are rebuilt from scratch on every bind because a recycled holder may still
            // carry chips from another bean.
            ll.removeAllViews();
            String str = bean.getHangye();
            int padding4 = ScreenUtil.dpToPxInt(mContext, 4);
            int padding2 = ScreenUtil.dpToPxInt(mContext, 2);
            if (!StringUtil.isEmpty(str)) {
                ll.setVisibility(View.VISIBLE);
                // Empty segments are skipped but still advance i, so for "A,,B" the chip A gets
                // the first colour pair and B gets the third pair plus a start margin.
                String[] strs = str.split(",");
                for (int i = 0; i < strs.length; i++) {
                    if (!StringUtil.isEmpty(strs[i])) {
                        TextView tv = new TextView(mContext);
                        tv.setText(strs[i]);
                        tv.setLines(1);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setTextSize(10);
                        tv.setPadding(padding4, padding2, padding4, padding2);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only chips after index 0 get a 4dp start margin, which spaces them from
                        // the chip before.
                        if (i != 0) {
                            params.setMarginStart(ScreenUtil.dpToPxInt(mContext, 4));
                        }
                        tv.setLayoutParams(params);

                        // Indices 0 to 2 each get their own text and background colour; a fourth
                        // or later segment keeps the TextView defaults.
                        if (i == 0) {
                            tv.setTextColor(Color.parseColor("#7A9DF8"));
                            tv.setBackgroundColor(Color.parseColor("#E9EFFD"));
                        } else if (i == 1) {
                            tv.setTextColor(Color.parseColor("#4FAD70"));
                            tv.setBackgroundColor(Color.parseColor("#E5F4ED"));
                        } else if (i == 2) {
                            tv.setTextColor(Color.parseColor("#EE8383"));
                            tv.setBackgroundColor(Color.parseColor("#FCEEEA"));
                        }
                        ll.addView(tv);
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the tag row's space in the layout when the bean
                // has no tags.
                ll.setVisibility(View.INVISIBLE);
            }
        }

        // The item tag is reset on every bind, to the month for header beans and to 0 otherwise,
        // so a recycled view never keeps a stale month.
        if (bean.getMonthHeader()) {
            holder.itemView.setTag(bean.getMonth());
        } else {
            holder.itemView.setTag(0);
        }
    }

    /**
     * Books the stream identified by yc_live_id, not the bean's id, and on success records it in
     * the calendar.
     */
    private void yuyueZhibo(LiveOnlineBean bean, int position) {
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>("http://m.provider.example/service/live.ashx?action=YueLive", RequestMethod.POST, BaseResult.class);
        request.add("id", bean.getYc_live_id());

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // Status 1 means booked. The bean is updated before notifyItemChanged, so the
                // rebind shows the disabled booked button. Any other status shows the server's
                // message.
                if (result.getStatus() == 1) {
                    bean.setYue_status(1);
                    notifyItemChanged(position);

                    SimpleDateFormat sdf;
                    // yue_time may separate the parts of the date with slashes or dashes. Any
                    // slash selects the slash pattern; otherwise the dashed pattern is used. Both
                    // patterns include hours and minutes.
                    if (bean.getYue_time().contains("/")) {
                        sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    } else {
                        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    }

                    // A parse or calendar failure is only printed; the booked state set above
                    // stays, so the row remains booked without a calendar entry.
                    try {
                        Date date = sdf.parse(bean.getYue_time());
                        // The event starts and ends at the same instant, and the confirmation
                        // toast appears only when the helper reports success.
                        boolean success = CalendarScheduleUtil.addCalendarEvent(mContext, bean.getTitle(), bean.getPlatform_str(), date.getTime(), date.getTime(), 1);
                        if (success) {
                            ToastUtil.showShort(mContext, "直播已添加到日程管理");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(mContext, result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                // A request failure shows a generic network hint and leaves yue_status unchanged,
                // so the button stays active for another try.
                ToastUtil.showShort(mContext, "检查网络");
            }
        }, true, true);

    }
}
