/*
 * Binds the reply rows shown under one topic comment, each row showing a replier's name and text,
 * and opens the full comment detail screen when a row is tapped. The parent comment and the course
 * id are adapter state set through setComment and setCourseId. Every bind reads the parent's reply
 * count, so setComment must run before the list is bound. Tapping a name opens that replier's
 * profile instead. deleteComment posts an encrypted delete request and removes the row from the
 * data list only when the server answers with status 1.
 */
package com.solbevel.youcai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.CailiaoDaxueCourseCommentDetailActivity;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CailiaoDaxueCoursePinglunBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.emojitextview.WeiBoContentTextUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 话题的子评论
 */
public class CailiaoDaxueCourseTopicCommentChildAdapter extends RecycleBaseAdapter<CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun> {



    /**
     * 课程id
     */
    private int courseId;

    /**
     * Stores the id that is sent as KEY_ID when a row opens the detail screen; it stays 0 until
     * this is called.
     */
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public CailiaoDaxueCourseTopicCommentChildAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Every row inflates the same reply layout, and the view type is passed to the holder
     * unchanged.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_topic_comment_child, viewGroup, false);
        return new ViewHolderRecycleBase(convertView,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolderRecycleBase mHolder = (ViewHolderRecycleBase) viewHolder;
        // Storing the position on the holder lets the name listener below look up its row when
        // tapped, rather than relying on the value captured at bind time.
        mHolder.setmPosition(position);
        // The count line counts the replies beyond the one shown. A parent reply count of 3 shows
        // it as 查看其他2条回复 >, while a count of 1 or 0 hides it, even though its text is still set.
        if (mWeiboComment.getChild_comment_count()>1){
            mHolder.getView(R.id.tv_count).setVisibility(View.VISIBLE);
        }else {
            mHolder.getView(R.id.tv_count).setVisibility(View.GONE);
        }
        // The name gets a " : " suffix so that it reads as a prefix to the reply text beside it.
        mHolder.setText(R.id.tv_userName, getDatas().get(position).getUser().getName() + " : ")
                .setText(R.id.tv_count, "查看其他" + (mWeiboComment.getChild_comment_count()-1) + "条回复 >")
                .setText(R.id.tv_content, WeiBoContentTextUtil.getWeiBoContent(getDatas().get(position).getContent(),
                        mContext, (TextView) mHolder.getView(R.id.tv_content)));
        mHolder.getView(R.id.tv_userName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is sent as a string extra, and KEY_FROM_TYPE is fixed at 6 for this
                // list.
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class).putExtra("KEY_ID", getDatas()
                        .get(mHolder.getmPosition()).getUser().getUser_id() + "").putExtra("KEY_FROM_TYPE", 6));
            }
        });
        mHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the same detail screen for the parent comment, not for the
                // tapped reply. Casting the context to Activity for the transition requires the
                // adapter to be built with an Activity.
                mContext.startActivity(new Intent(mContext, CailiaoDaxueCourseCommentDetailActivity.class).putExtra("keyBean", mWeiboComment).putExtra("KEY_ID", courseId));
                ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.alpha_out);
            }
        });
    }

    /**
     * 删除评论
     *
     * @param comment
     */
    private void deleteComment(final CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun comment) {
        HashMap<String, Object> map = new HashMap<>();
        // The comment id is the only request field, and it is added through addEncryptMap.
        map.put("id", comment.getId());
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.DELETE_TIPIC_COMMENT, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // Only a status of 1 removes the comment, matched by equality in the data list.
                // Any other status, or a failed request (onFailed is empty), leaves the list as it
                // was.
                if (result.getStatus() == 1) {
                    getDatas().remove(comment);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Parent comment whose reply count drives the count line and which is passed as keyBean to the
     * detail screen.
     */
    private CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun mWeiboComment;

    public void setComment(CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun comment) {
        mWeiboComment = comment;
    }
}
