/*
 * Fills item_project2 list rows for Project items with title, service type, financing target,
 * share offered, favourite and appointment counts, an image with a default, a VIP badge and a
 * coloured status tag. When a logged-in user taps the appointment button, the project id is posted
 * to the detail endpoint. A status of 1 opens InvestmentProjectActivity for result with the first
 * returned detail's id and the current meetingId. Call setMeetingId and setIfShowYuejianTime
 * before rows bind or are tapped.
 */
package com.solbevel.youcai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.InvestmentProjectActivity;
import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Project;
import com.solbevel.youcai.bean.ProjectDetail;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectListAdapter extends BaseAdapter<Project> {

    private boolean ifShowYuejianTime;
    private String meetingId;

    public ProjectListAdapter(Context context) {
        super(context);
    }

    /**
     * Clearing first makes the adapter hold exactly the given list.
     */
    public ProjectListAdapter(Context context, ArrayList<Project> dates) {
        super(context);
        clear();
        addData(dates);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_project2);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, final Project item, int position) {
        // TextUtils.isEmpty treats null as empty, so the type tag is hidden for both null and "".
        if (TextUtils.isEmpty(item.getFuwu_type())) {
            helper.getView(R.id.tv_leixing).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_leixing).setVisibility(View.VISIBLE);
        }
        // Both branches set visibility so reused rows follow the current flag.
        if (ifShowYuejianTime) {
            helper.getView(R.id.tvYuejianTime).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvYuejianTime).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_leixing, item.getFuwu_type())
                .setText(R.id.tv_mubiao, "" + item.getRzmubiao_str())
                .setText(R.id.tv_gufen, "" + item.getChuranggufen_str())
                .setText(R.id.focuseTv, "收藏 " + item.getClick())
                .setText(R.id.cupTv, "约见 " + item.getYue_count() + "人")
                .setImage(R.id.iv_pic, item.getImg_url(), R.drawable.default_project);
        // Only a status of exactly 0 shows "约见". Any other value, including negatives, shows
        // "正在约见".
        if (item.getYue_status() == 0) {
            helper.setText(R.id.yuejianTv, "约见");
        } else {
            helper.setText(R.id.yuejianTv, "正在约见");
        }
        // The badge is visible only when needVip is exactly 1. Any other value hides it.
        if (getDatas().get(position).getNeedVip() == 1) {
            helper.getView(R.id.iv_vip_logo).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_vip_logo).setVisibility(View.GONE);
        }
        TextView view = (TextView) helper.getView(R.id.project_state_tv);
        String state = item.getRongzi_status_name();
        setStatusTv(state, view);


        helper.getView(R.id.yuejianTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.checkLogin(mContext))
                    loadProjectMsg(item.getId());
            }
        });
    }

    /**
     * Maps four known status names to background colours. For example, "成功项目" gives green #06BE6A.
     * Any other value hides the view and sets empty text on white. Each check calls equals on the
     * literal, so a null state falls into the hidden branch without an exception.
     */
    public void setStatusTv(String state, TextView view) {
        view.setVisibility(View.VISIBLE);
        String text = "过往项目";
        String textColor = "#8a8a8a";
        if ("过往项目".equals(state)) {
            textColor = "#8a8a8a";
            text = "过往项目";
        } else if ("成功项目".equals(state)) {
            textColor = "#06BE6A";
            text = "成功项目";
        } else if ("预热项目".equals(state)) {
            textColor = "#de117b";
            text = "预热项目";
        } else if ("正在融资".equals(state)) {
            textColor = "#F67D52";
            text = "正在融资";
        } else {
            view.setVisibility(View.GONE);
            text = "";
            textColor = "#ffffff";
        }

        GradientDrawable g = new GradientDrawable();
        // The values are x,y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners in pixels. This rounds only the top-right and bottom-left corners by
        // 5, and leaves the other two square.
        float[] r = {0f, 0f, 5f, 5f, 0f, 0f, 5f, 5f};
        g.setCornerRadii(r);
        g.setColor(Color.parseColor(textColor));
        view.setBackgroundDrawable(g);
        view.setText(text);
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setIfShowYuejianTime(boolean ifShowYuejianTime) {
        this.ifShowYuejianTime = ifShowYuejianTime;
    }

    /**
     * desc ：融资项目详情
     */
    private void loadProjectMsg(int project_id) {
        // The request body carries only the project id, which is added through addEncryptMap.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", project_id);

        RequestJavaBean<BaseResult<ArrayList<ProjectDetail>>> request = new RequestJavaBean<>(UrlConstants.PROJECT_DETAIL_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ProjectDetail>>>() {
        }.getType());
        request.addEncryptMap(map);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<ProjectDetail>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ProjectDetail>>> response) {
                BaseResult<ArrayList<ProjectDetail>> data = response.get();
                // Only a status of 1 leads anywhere. Any other status and onFailed both end
                // without visible feedback.
                if (data.getStatus() == 1) {
                    // Only the first detail in the list is used.
                    ProjectDetail projectDetail = data.getDs().get(0);
                    // The id is sent as text, and meetingId is read when the response arrives, so
                    // it may still be null if never set. Casting the context to Activity needs
                    // mContext to be an Activity. The caller uses request code 1000 to recognise
                    // the result.
                    Intent intent = new Intent(mContext, InvestmentProjectActivity.class).putExtra("from", "项目详情").putExtra("KEY_ID", "" + projectDetail.getId()).putExtra("meetingId", meetingId);
                    ((Activity) mContext).startActivityForResult(intent, 1000);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ProjectDetail>>> response) {
            }
        }, true, true);
    }
}
