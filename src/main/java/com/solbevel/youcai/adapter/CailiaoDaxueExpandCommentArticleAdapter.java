/*
 * Binds comment rows under a course comment, showing avatar, name, time, formatted text, like
 * count and a like icon chosen by is_like. Tapping the avatar or name opens the commenter's
 * profile, and the reply icon posts the comment on RxBus. The like icon toggles the like on the
 * server. Tapping the row offers deletion when the commenter is the logged-in user. Like and
 * delete change local data only after a status-1 answer and then refresh the whole list.
 * setComment supplies the parent comment whose author name every row is compared with, so it must
 * be set before binding.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CailiaoDaxueCoursePinglunBean;
import com.solbevel.youcai.bean.UpDataPageEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.emojitextview.WeiBoContentTextUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 评论
 */
public class CailiaoDaxueExpandCommentArticleAdapter extends RecycleBaseAdapter2<CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun> {


    @Override
    public void onBindLayoutItem(final ViewHolderRecycleBase base, final CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun bean, final int position) {
        // The avatar path goes through StringUtil.addPrestrIf before loading, and the text goes
        // through WeiBoContentTextUtil with its target TextView.
        base.setImage(R.id.iv_header, StringUtil.addPrestrIf(bean.getUser().getAvatar()))
                .setText(R.id.tv_userName, bean.getUser().getName())
                .setText(R.id.tv_time, bean.getAdd_time())
                .setText(R.id.tv_content, WeiBoContentTextUtil.getWeiBoContent(bean.getContent(), mContext,
                        (TextView) base.getView(R.id.tv_content)))
                .setText(R.id.tv_zanCount, bean.getLike_count() + "");
        base.setText(R.id.toUserNameTv, bean.getUser().getName());
        // Authors are compared by name, not id. When a row's author differs from the parent
        // comment's author, the target name gets a profile link; when they match, no link is
        // added. The reply row is hidden in both cases.
        if (bean.getUser() != null)
            if (!bean.getUser().getName().equals(mComment.getUser().getName())) {
                base.getView(R.id.replayLL).setVisibility(View.GONE);
                base.setText(R.id.toUserNameTv, bean.getUser().getName());
                base.getView(R.id.toUserNameTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // KEY_FROM_TYPE is 8 for every profile link in this list.
                        mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class).putExtra("KEY_ID", bean.getUser().getUser_id() + "").putExtra("KEY_FROM_TYPE", 8));
                    }
                });
            } else {
                base.getView(R.id.replayLL).setVisibility(View.GONE);
            }

        // is_like 0 shows the empty like icon; any other value shows the filled one.
        if (bean.getIs_like() == 0) {
            ((ImageView) base.getView(R.id.iv_dianzan)).setImageResource(R.drawable.icon_weibo_dianzan);
        } else {
            ((ImageView) base.getView(R.id.iv_dianzan)).setImageResource(R.drawable.icon_weibo_dianzan_ren);
        }
        base.getView(R.id.rl_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class).putExtra("KEY_ID", bean.getUser().getUser_id() + "").putExtra("KEY_FROM_TYPE", 8));
            }
        });

        base.getView(R.id.tv_userName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class).putExtra("KEY_ID", bean.getUser().getUser_id() + "").putExtra("KEY_FROM_TYPE", 8));
            }
        });
        base.setGone(R.id.iv_pinglun, true);
        base.getView(R.id.iv_pinglun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting the comment object itself on the default RxBus hands it to any
                // subscriber for that type. Nothing is posted unless LoginUtils.checkLogin passes.
                if (LoginUtils.checkLogin(mContext)) {
                    RxBus.getDefault().post(bean);
                }
            }
        });
        base.getView(R.id.iv_dianzan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.checkLogin(mContext)) {
                    dianzan(bean);
                }
            }
        });
        base.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without logged-in user info the tap is ignored, which also keeps the next line
                // from reading a null user.
                if (AppApplication.getInstance().getUserInfo() == null) {
                    return;
                }
                // The comment's user id is turned into a string before being compared with the
                // logged-in user's id, so the delete sheet appears only on that user's own
                // comments.
                if (String.valueOf(bean.getUser().getUser_id()).equals(AppApplication.getInstance().getUserInfo().getUser_id())) {
                    new ActionSheetDialog(mContext).builder()
                            .addSheetItem("删除评论", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    deleteComment(bean);
                                }
                            })
                            .create().show();
                }
            }
        });
    }

    public CailiaoDaxueExpandCommentArticleAdapter(Context context) {
        super(context);
    }

    /**
     * 删除评论
     *
     * @param comment
     */
    private void deleteComment(final CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun comment) {
        HashMap<String, Object> map = new HashMap<>();
        // The request carries only the comment id, added through addEncryptMap, and is posted to
        // the course comment delete endpoint.
        map.put("id", comment.getId());
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.CAILIAO_DAXUE_DELETE_COMMENT, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // On status 1, an UpDataPageEvent tagged with CoursePinglunAdapter's simple name
                // is posted first so listeners for that tag can reload. The row is then removed
                // locally. Other statuses and failures change nothing.
                if (result.getStatus() == 1) {
                    RxBus.getDefault().post(new UpDataPageEvent(CoursePinglunAdapter.class.getSimpleName()));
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
     * 点赞
     *
     * @param comment
     */
    private void dianzan(final CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun comment) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", comment.getId());
        // The status sent is the opposite of the current state: is_like 0 sends 1, and any other
        // value sends 0.
        map.put("status", comment.getIs_like() == 0 ? 1 : 0);
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.CAILIAODAXUE_COMMENT_ZAN, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    // Local state flips only after the server accepts, and the count follows the
                    // new state. For example, is_like 0 with 5 likes becomes is_like 1 with 6, and
                    // toggling again returns it to 0 and 5.
                    comment.setIs_like(comment.getIs_like() == 0 ? 1 : 0);
                    if (comment.getIs_like() == 0) {
                        comment.setLike_count(comment.getLike_count() - 1);
                    } else {
                        comment.setLike_count(comment.getLike_count() + 1);
                    }
                    // Rebinding every row redraws the icon and count for the changed comment.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Parent comment; only its author's name is read, during binding.
     */
    private CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun mComment;

    public void setComment(CailiaoDaxueCoursePinglunBean.CailiaoDaxueCoursePinglun comment) {
        mComment = comment;
    }

    /**
     * Every view type uses the same comment layout.
     */
    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_comment_article;
    }
}
