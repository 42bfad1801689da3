/*
 * Shows a header row with a month banner and a ticker of upcoming meeting titles. The first bind
 * sets up the TextSwitcher, its animations and the banner, then requests up to ten meetings. A
 * successful reply goes through setMeetingList into startSwiter, which posts a Runnable on a
 * Handler. That Runnable shows one title every three seconds and stores the meeting's id as the
 * switcher's tag. Tapping the ticker opens the web view for the tagged id, and tapping the banner
 * opens the calendar screen with categoryId; mContext must be an Activity, since the ticker casts
 * it.
 */
package cn.valnenia.youcai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;

import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CalendarMeetingActivity;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MeetingTopAdapter extends BaseVlayoutAdapter<Object> {

    /**
     * Kept after the first bind so the ticker Runnable and setMeetingList can reach it; it stays
     * null until that bind.
     */
    private TextSwitcher switcher;
    /**
     * Position of the next meeting to show; it survives list replacement and is wrapped back to 0
     * inside the Runnable.
     */
    private int index=0;
    /**
     * Created once, on the thread that first calls startSwiter, and reused so that removeCallbacks
     * can cancel the earlier loop.
     */
    private Handler mHandler;
    private Runnable taskRunnable;
    private ArrayList<MeetingBean> meetingList;
    /**
     * Set on the first bind so that setup and the fetch run only once; setInit(false) makes the
     * next bind repeat both.
     */
    private boolean init;
    /**
     * Used only as the extra passed to the calendar screen when the banner is tapped.
     */
    private int categoryId;

    public MeetingTopAdapter(Context mContext, LayoutHelper mLayoutHelper) {
        super(mContext, mLayoutHelper);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override

    public void onBindLayoutItem(BaseViewHolder viewHolder, Object o, int position) {
        // Later binds of this row, for example after scrolling back, skip all setup, so the
        // request is not sent again.
        if(!init) {
            init = true;
            switcher = (TextSwitcher) viewHolder.getView(R.id.titleTv);
            // A ViewSwitcher holds at most two children, so the factory is set only on a switcher
            // that has none yet; a second setFactory would try to add more views.
            if (switcher.getChildCount() == 0) switcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView tv = new TextView(mContext);
                    tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    /*设置单行显示*/
                    tv.setLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setTextSize(12);
                    tv.setTextColor(0xFF1AA138);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag stays null until the first ticker tick, so taps before then
                            // do nothing.
                            if (switcher.getTag() == null) return;
                            int meetingId = (Integer) switcher.getTag();
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","活动详情").putExtra("KEY_ID",meetingId));
                        }
                    });
                    return tv;
                }
            });
            /*设置动画*/
            Animation in = AnimationUtils.loadAnimation(mContext,
                    R.anim.tou_tiao_bottom_in);
            Animation out = AnimationUtils.loadAnimation(mContext,
                    R.anim.tou_tiao_top_out);
            switcher.setInAnimation(in);
            switcher.setOutAnimation(out);

            // Calendar.MONTH is zero-based, so the switch maps month m to the drawable numbered
            // m+1; for example, 4 (May) picks h_month_5.
            final Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            ImageView bannerIv = (ImageView) viewHolder.getView(R.id.bannerIv);
            bannerIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, CalendarMeetingActivity.class).putExtra("category",categoryId));
                }
            });
            switch (month) {
                case 0:
                    bannerIv.setImageResource(R.drawable.h_month_1);
                    break;
                case 1:
                    bannerIv.setImageResource(R.drawable.h_month_2);
                    break;
                case 2:
                    bannerIv.setImageResource(R.drawable.h_month_3);
                    break;
                case 3:
                    bannerIv.setImageResource(R.drawable.h_month_4);
                    break;
                case 4:
                    bannerIv.setImageResource(R.drawable.h_month_5);
                    break;
                case 5:
                    bannerIv.setImageResource(R.drawable.h_month_6);
                    break;
                case 6:
                    bannerIv.setImageResource(R.drawable.h_month_7);
                    break;
                case 7:
                    bannerIv.setImageResource(R.drawable.h_month_8);
                    break;
                case 8:
                    bannerIv.setImageResource(R.drawable.h_month_9);
                    break;
                case 9:
                    bannerIv.setImageResource(R.drawable.h_month_10);
                    break;
                case 10:
                    bannerIv.setImageResource(R.drawable.h_month_11);
                    break;
                case 11:
                    bannerIv.setImageResource(R.drawable.h_month_12);
                    break;
            }
            // Runs last, after the switcher exists, so the reply's setMeetingList call finds it
            // non-null and can start the ticker.
            getMaqueeMeeting();
        }
    }

    /**
     * Replaces the list the ticker reads; if no bind has happened yet, switcher is null and the
     * ticker is not started here.
     */
    public void setMeetingList(ArrayList<MeetingBean> meetingList) {
        this.meetingList = meetingList;
        if(switcher!=null)
            startSwiter();
    }

    public ArrayList<MeetingBean> getMeetingList() {
        return meetingList;
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_meeting_top;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /**
     * Does nothing for an empty list. The Runnable reads the meetingList field on each tick, so a
     * new list shows from the next tick on without building a new Runnable.
     */
    private void startSwiter() {
        if(meetingList.size()>0) {
            if(mHandler==null) {
                mHandler = new Handler();
                taskRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if(meetingList.isEmpty()) return;
                        // Stops once the screen is destroyed, so the loop lets go of it.
                        if(((Activity) mContext).isDestroyed()) return;
                        // Wraps the position, which also covers a list that shrank between ticks;
                        // with three meetings the shown order is 0, 1, 2, 0, 1 and so on.
                        if(index>=meetingList.size()) {
                            index = 0;
                        }
                        switcher.setText("即将举办："+meetingList.get(index).getTitle());
                        switcher.setTag(meetingList.get(index).getId());
                        index++;
                        // Reposts itself every 3000 ms, so the ticker keeps running until its
                        // callbacks are removed or the screen is destroyed.
                        mHandler.postDelayed(this, 3000);
                    }
                };
            }
            // Removing the pending post first keeps a single loop when the list is set again;
            // without it each call would add another three-second chain. The first title then
            // appears after 600 ms.
            mHandler.removeCallbacks(taskRunnable);
            mHandler.postDelayed(taskRunnable,600);
        }
    }

    /**
     * 获取活动列表
     */
    private void getMaqueeMeeting() {
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> requestBean = new RequestJavaBean<>("http://m.materials-service.example/service/faxianApi.ashx?action=ActivityList_ByPage",
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        // Asks for the first page of ten items with type 4; a failed request is ignored, so the
        // ticker never starts.
        params.put("pageindex", 1);
        params.put("pagesize", 10);
        params.put("type", 4);
        requestBean.addParams(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                BaseResult<ArrayList<MeetingBean>> result = response.get();
                // Only status 1 hands the list on; any other status leaves the ticker as it was.
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> eventList = result.getDs();
                    setMeetingList(eventList);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {

            }
        }, true, false);
    }

}
