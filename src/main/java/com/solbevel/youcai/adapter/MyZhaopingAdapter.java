/*
 * Lists job postings the user follows, binding title, company, salary, education, major,
 * experience and region into one layout. Tapping a row opens the job description in
 * CommonWebViewActivity with the posting id as a string extra. The focus button sends an unfollow
 * request with encrypted parameters, and only a response with status 1 removes the posting from
 * the adapter data and redraws the list; a failure leaves it unchanged.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TalentInfo;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 招聘
 */
public class MyZhaopingAdapter extends BaseAdapter<TalentInfo> {
    public MyZhaopingAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int viewType) {
        // ViewHolder.get receives convertView, so reuse of recycled rows is handled by that
        // helper.
        return ViewHolder.get(mContext, convertView, parent, viewType, R.layout.item_favorite_zhaopin);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final TalentInfo talentInfo, int position) {
        holder.setText(R.id.tv_zhiwei, talentInfo.getTitle());
        holder.setText(R.id.tv_company, talentInfo.getQiye());
        // Salary is shown as received, without the negotiable-label handling used for talent
        // entries.
        holder.setText(R.id.tv_salary, talentInfo.getSalary());
        holder.setText(R.id.tv_xueli, talentInfo.getXueli());
        holder.setText(R.id.tv_zhuanye, talentInfo.getMajor());
        holder.setText(R.id.tv_jingyan, talentInfo.getJingyan());
        holder.setText(R.id.tv_dizhi, talentInfo.getDiqu());
        // Both listeners are replaced on each bind so a reused row acts on the posting now bound
        // to it.
        holder.getView(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFocus(talentInfo);
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentJobDetail = new Intent(mContext, CommonWebViewActivity.class);
                // Concatenating with "" turns the id into a String extra.
                intentJobDetail.putExtra("KEY_ID", "" + talentInfo.getId());
                intentJobDetail.putExtra("title", "职位描述");
                mContext.startActivity(intentJobDetail);
            }
        });
    }

    private void removeFocus(final TalentInfo talentInfo) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // User id and token both come from the application's current user token.
        paramMap.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        paramMap.put("token", AppApplication.getInstance().getUserToken().getToken());
        paramMap.put("id", talentInfo.getId());
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(
                UrlConstants.FAVOUR_DEL, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(paramMap);
        // The listener runs once the server replies, using the posting captured when the button
        // was tapped.
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                // Status 1 is the only value treated as success; any other status keeps the
                // posting in the list.
                if(response.get().getStatus()==1) {
                    getDatas().remove(talentInfo);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
}
