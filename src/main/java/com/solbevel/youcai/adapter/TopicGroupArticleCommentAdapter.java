/*
 * Renders an article's comments. Each row shows the commenter, an optional verification logo, the
 * time, emoji-formatted content, a like count and icon, and a nested list holding at most the
 * first reply. Tapping the avatar or name opens the member detail screen. Tapping the row or the
 * comment icon opens the comment screen with the whole comment object. Tapping the like icon
 * checks login and then posts a like toggle. Request results are written back into the bound
 * comment or list, and the whole adapter is refreshed, so rows re-read their state on the next
 * bind.
 */
package com.solbevel.youcai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.activity.TopicCommentActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.WeiboComment;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.emojitextview.WeiBoContentTextUtil;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class TopicGroupArticleCommentAdapter extends RecycleBaseAdapter2<WeiboComment> {
    /**
     * Forwarded to each nested reply adapter made in initRecycleView. It is read at bind time, so
     * set it before rows are bound.
     */
    private String mWeiboId;


    public void setmWeiboId(String mWeiboId) {
        this.mWeiboId = mWeiboId;
    }


    public TopicGroupArticleCommentAdapter(Context context) {
        super(context);
    }


    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_article_comment;
    }

    @Override
    public void onBindLayoutItem(ViewHolderRecycleBase holder, final WeiboComment bean, int position) {
       
        // getUser() is dereferenced without a check, so every comment bound here needs a user.
        holder.setImage(R.id.iv_header, bean.getUser().getAvatar())
                .setText(R.id.tv_userName, bean.getUser().getName())
                .setText(R.id.tv_time, bean.getAdd_time_show())
                .setText(R.id.tv_content, WeiBoContentTextUtil.getWeiBoContent(bean.getContent(), mContext, (TextView) holder.getView(R.id.tv_content)))
                .setText(R.id.tv_zanCount, bean.getThumbup_count() + "");
        if (!StringUtil.isEmpty(bean.getUser().getWeiboV_logo())) {
            holder.getView(R.id.iv_vlogo).setVisibility(View.VISIBLE);
            holder.setImage(R.id.iv_vlogo, bean.getUser().getWeiboV_logo());
        } else {
            holder.getView(R.id.iv_vlogo).setVisibility(View.GONE);
        }
        // A status of 0 picks the plain icon and any other value the selected one, matching the
        // 0/1 toggle in dianzan.
        if (bean.getThumbup_status() == 0) {
            ((ImageView) holder.getView(R.id.iv_dianzan)).setImageResource(R.drawable.video_icon_zan);
        } else {
            ((ImageView) holder.getView(R.id.iv_dianzan)).setImageResource(R.drawable.video_icon_zan_sel);
        }
        // A new child adapter is attached on every bind, so a recycled row never keeps the
        // previous comment's replies.
        TopicCommentChildAdapter childAdapter = initRecycleView(holder);
         childAdapter.clear();
        // Only the first reply is shown inline, and the parent comment is handed to the child
        // adapter with it; e.g. a comment with three replies shows one nested row.
        if (bean.getReply_comment() != null && bean.getReply_comment().size() > 0) {
            childAdapter.setComment(bean);
            childAdapter.addData(bean.getReply_comment().get(0));
        }
        holder.getView(R.id.iv_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar and name taps send the same extras (user id and KEY_FROM_TYPE 8), so
                // both open the same member screen state.
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class)
                        .putExtra("KEY_ID", bean.getUser().getId())
                        .putExtra("KEY_FROM_TYPE", 8));
            }
        });
        holder.getView(R.id.tv_userName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class)
                        .putExtra("KEY_ID", bean.getUser().getId())
                        .putExtra("KEY_FROM_TYPE", 8));
            }
        });
        holder.getView(R.id.iv_dianzan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns false, no request is sent.
                if (LoginUtils.checkLogin(mContext)) {
                    dianzan(bean);
                }
            }
        });
        holder.getView(R.id.iv_pinglun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, TopicCommentActivity.class)
                        .putExtra("keyBean", bean));
                //底部滑入
                ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.alpha_out);
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, TopicCommentActivity.class)
                        .putExtra("keyBean", bean));
                //底部滑入
                ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.alpha_out);
            }
        });
    }

    /**
     * Posts an encrypted request with the comment id. Only a response status of 1 removes the
     * comment from the list and rebinds all rows; a failure leaves the list as it was.
     */
    private void deleteComment(final WeiboComment comment) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", comment.getId());
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.COMMENT_ARTICLE_DELETE,
                RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if (response.get().getStatus() == 1) {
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
     * init RecyclerView
     *
     * @param holder
     */
    private TopicCommentChildAdapter initRecycleView(ViewHolderRecycleBase holder) {
        // The layout manager and adapter are replaced on each call, but the gray divider is added
        // only when the view has no decoration yet, since decorations pile up across binds of a
        // recycled row.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        final TopicCommentChildAdapter adapter = new TopicCommentChildAdapter(mContext);
        adapter.setmWeiboId(mWeiboId);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(
                    new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                            0,
                            R.drawable.divider_gray_10));
        }
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Sends the opposite of the current like status, and local state changes only when the
     * response status is 1. Example: status 0, count 5 sends status 1; on success the status
     * becomes 1 and the count 6, and a second tap sends 0 and brings the count back to 5.
     */
    private void dianzan(final WeiboComment bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("status", bean.getThumbup_status() == 0 ? 1 : 0);
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.SET_ARTICLE_ZAN, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if (response.get().getStatus() == 1) {
                    // The status flips first, then the count moves in the direction of the new
                    // status. On failure nothing changes, so the icon and count keep their old
                    // values.
                    bean.setThumbup_status(bean.getThumbup_status() == 0 ? 1 : 0);
                    if (bean.getThumbup_status() == 0) {
                        bean.setThumbup_count(bean.getThumbup_count() - 1);
                    } else {
                        bean.setThumbup_count(bean.getThumbup_count() + 1);
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }
}
