/*
 * Shows subscribable tags and toggles each tag's subscription on the server. A title ending in the
 * marker "jhoneDiy" is a custom tag: the marker is stripped for display and a custom badge is
 * shown. Tapping the button unsubscribes a subscribed tag through dealDingyue(0), subscribes a
 * system tag through dealDingyue(1), or registers an unsubscribed custom tag through
 * dealDiyDingyue, which also stores the id the server returns. Each request changes the bean's
 * choose flag only on status 1 and then redraws the whole list.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingyueTagBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class TagListAdapter extends BaseAdapter<DingyueTagBean> {
    public TagListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, convertView, parent, viewType, R.layout.item_dingyue_tag);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final DingyueTagBean tagBean, int position) {
        // Both branches set the badge visibility because rows are recycled, and a view last used
        // for a custom tag would otherwise keep its badge. replace removes every occurrence of the
        // marker: "AIjhoneDiy" shows as "AI".
        if (tagBean.getTitle().endsWith("jhoneDiy")) {
            holder.setText(R.id.tv_tag, tagBean.getTitle().replace("jhoneDiy", ""));
            holder.getView(R.id.tv_tag_diy).setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.tv_tag, tagBean.getTitle());
            holder.getView(R.id.tv_tag_diy).setVisibility(View.GONE);
        }

        // Only a choose value of 1 counts as subscribed and gets the grey label; any other value
        // shows the blue add label.
        if (tagBean.getChoose() == 1) {
            holder.setText(R.id.tv_add, "已订阅");
            ((TextView) holder.getView(R.id.tv_add)).setTextColor(Color.parseColor("#e2e2e2"));
        } else {
            holder.setText(R.id.tv_add, "+ 订阅");
            ((TextView) holder.getView(R.id.tv_add)).setTextColor(Color.parseColor("#2d8fff"));
        }
        // The listener reads choose when the tap happens, so it follows updates made by earlier
        // replies.
        holder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A subscribed tag, custom or system, is unsubscribed through dealDingyue using
                // its stored id.
                if (tagBean.getChoose() == 1) {
                    dealDingyue(0, tagBean);
                }else {
                    if (tagBean.getTitle().endsWith("jhoneDiy")){//自定义标签
                        dealDiyDingyue(tagBean);
                    }else {//系统标签
                        dealDingyue(1, tagBean);
                    }
                }
            }
        });
    }

    /**
     * Sends the title, with the marker removed, under "tag" to BIND_TAG_DIY. On status 1 the bean
     * is marked subscribed and its id is replaced by tag_id from the reply's JSON object; optInt
     * gives 0 when that key is missing or not a number. A later unsubscribe tap sends this stored
     * id.
     */
    private void dealDiyDingyue(final DingyueTagBean tagBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("tag", tagBean.getTitle().replace("jhoneDiy", ""));
        RequestJavaBean<BaseResult> request = new RequestJavaBean(UrlConstants.BIND_TAG_DIY, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    tagBean.setChoose(1);
                    tagBean.setId(result.getJsonObject().optInt("tag_id"));
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * type is sent as "status": 0 unsubscribes and 1 subscribes. choose is set to the same value
     * only after a status-1 reply, so a failed or rejected request leaves the label as it was.
     */
    private void dealDingyue(final int type, final DingyueTagBean tagBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", type);
        map.put("tag_id", tagBean.getId());
        RequestJavaBean<BaseResult> request = new RequestJavaBean(UrlConstants.BIND_TAG, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    if (type == 0) {
                        tagBean.setChoose(0);
                    } else {
                        tagBean.setChoose(1);
                    }
                    // notifyDataSetChanged rebinds every row, not only this tag's row.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

}
