/*
 * Lists talent entries the user follows, binding each SuperMan's job, status, education, major,
 * experience, location, name, college and salary into a shared view-holder layout. Tapping a row
 * opens CommonWebViewActivity with the entry id as a string, and tapping the focus button posts an
 * unfollow request with encrypted parameters. Only when the server answers with status 1 is the
 * entry removed from the adapter's data and the list redrawn; a failed request changes nothing.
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
import com.solbevel.youcai.bean.SuperMan;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 人才
 */
public class MyQiuzhiAdapter extends BaseAdapter<SuperMan> {

    public MyQiuzhiAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int viewType) {
        // ViewHolder.get receives convertView, so reuse of recycled rows is handled by that
        // helper.
        return ViewHolder.get(mContext, convertView, parent, viewType, R.layout.item_favorite_qiuzhi);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final SuperMan superMan, int position) {
        holder.setText(R.id.tv_zhiwei, superMan.getZhiwei());
        holder.setText(R.id.tv_job_status, superMan.getJob_status());
        holder.setText(R.id.tv_xueli, superMan.getXueli());
        holder.setText(R.id.tv_major, superMan.getMajor());
        holder.setText(R.id.tv_jingyan, superMan.getJingyan());
        holder.setText(R.id.tv_shiqu, superMan.getShiqu());
        holder.setText(R.id.tv_name, superMan.getTitle());
        holder.setText(R.id.tv_profile, superMan.getCollege());
        // An empty salary or "0" shows the negotiable label; anything else gets the yuan sign and
        // two spaces, so "8000" becomes "¥  8000".
        if(StringUtil.isEmpty(superMan.getSalary()) || "0".equals(superMan.getSalary())) {
            holder.setText(R.id.tv_salary, "面议");
        } else {
            holder.setText(R.id.tv_salary, "¥  " + superMan.getSalary());
        }
        holder.setImage(R.id.iv_header, superMan.getImg_url());
        // Listeners are set again on every bind so a recycled row acts on the entry it now shows.
        holder.getView(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFocus(superMan);
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                // Concatenating with "" turns the id into a String extra.
                intent.putExtra("KEY_ID", "" + superMan.getId());
                intent.putExtra("title", "人才详情");
                mContext.startActivity(intent);
            }
        });
    }

    private void removeFocus(final SuperMan superMan) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // User id and token both come from the application's current user token.
        paramMap.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        paramMap.put("token", AppApplication.getInstance().getUserToken().getToken());
        paramMap.put("id", superMan.getId());
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(
                UrlConstants.FAVOUR_DEL, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(paramMap);
        // Request id 0 and the two trailing true flags go to HttpServer; the listener receives the
        // server's parsed BaseResult.
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if(response.get().getStatus()==1) {
                    // Removes the entry captured when the button was tapped, then redraws so the
                    // row disappears.
                    getDatas().remove(superMan);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
}
