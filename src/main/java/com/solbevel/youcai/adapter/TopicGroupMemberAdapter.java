/*
 * Shows group members with an avatar, a name and a follow button. Tapping the row opens the member
 * detail screen, and tapping the button of an unfollowed member posts a follow request. Follow
 * state lives in each bean's follow_status: 1 disables the button and removes its listener. A
 * successful request sets the status to 1 and refreshes the list, so the row is rebound in the
 * followed state.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TopicGroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class TopicGroupMemberAdapter extends RecycleBaseAdapter2<TopicGroupMemberBean> {
    public TopicGroupMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_topic_group_member;
    }

    @Override
    public void onBindLayoutItem(ViewHolderRecycleBase holder, final TopicGroupMemberBean bean, int position) {
        holder.setImage(R.id.headerIv, bean.getAvatar())
                .setText(R.id.nameTv, bean.getName());
        // The label tests for 0 while the branch below tests for 1. So a status of 0 shows the
        // follow label with an active button, and 1 shows the followed label with a disabled
        // button.
        holder.setText(R.id.guanzuTv, bean.getFollow_status() == 0 ? "+ 关注" : "已关注");
        if (bean.getFollow_status() == 1) {
            holder.setEnable(R.id.guanzuTv, false);
            // Clearing the listener matters because rows are recycled; otherwise a followed
            // member's button could keep a listener set for another member.
            holder.getView(R.id.guanzuTv).setOnClickListener(null);
        } else {
            holder.setEnable(R.id.guanzuTv, true);
            holder.getView(R.id.guanzuTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guangzu(bean);
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class)
                        .putExtra("KEY_ID", bean.getId())
                        .putExtra("KEY_FROM_TYPE", 8));
            }
        });
    }

    /**
     * Status is always 1, so this only follows. Local state changes only when the response status
     * is 1; a failure leaves the button enabled for another try.
     */
    private void guangzu(final TopicGroupMemberBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("status", 1);
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.WEIBO_FOUCES_ON,
                RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if (response.get().getStatus() == 1) {
                    bean.setFollow_status(1);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }
}
