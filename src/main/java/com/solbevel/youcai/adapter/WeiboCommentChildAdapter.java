/*
 * Lists the replies under one microblog comment in a RecyclerView. Each row shows its author's
 * name and the reply text with emoji formatting, read from the shared data list. Tapping the name
 * opens that user's member details. Tapping the row, after a login check, offers deletion if the
 * signed-in user wrote the reply; otherwise it opens the reply editor for a result. A deletion
 * posts the reply id and drops the item only when the server reports success. setmWeiboId must be
 * called before rows are tapped, or the editor gets a null microblog id.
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

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.activity.WeiboCommentEditActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.WeiboComment;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.emojitextview.WeiBoContentTextUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class WeiboCommentChildAdapter extends RecycleBaseAdapter<WeiboComment>
{
     /**
      * Microblog id passed on to the reply editor; it stays null until setmWeiboId is called.
      */
     private String mWeiboId;

    public void setmWeiboId(String mWeiboId) {
        this.mWeiboId = mWeiboId;
    }

    public WeiboCommentChildAdapter(Context context)
	{
		super(context);
	
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{

		// Inflated against the parent so the row's layout params apply, but not attached, because
		// RecyclerView attaches rows itself.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_weibo_child, parent, false);
		return new ViewHolderRecycleBase(view,viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		 final ViewHolderRecycleBase mHolder = (ViewHolderRecycleBase) holder;
		// The handlers below read the item through this stored position when tapped. They are set
		// again on every bind, so a recycled holder never keeps an old row's handlers.
		mHolder.setmPosition(position);

		mHolder.setText(R.id.tv_userName,getDatas().get(position).getUser().getName())
     .setText(R.id.tv_content, WeiBoContentTextUtil.getWeiBoContent(getDatas().get(position).getContent(),mContext,(TextView) mHolder.getView(R.id.tv_content)));
		mHolder.getView(R.id.tv_userName).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the author's user id and a fixed source type of 6 to the member detail
				// screen.
				mContext.startActivity(new Intent(mContext,GroupMemberDetailActivity.class).
						putExtra("KEY_ID",getDatas().get(mHolder.getmPosition()).getUser().getId()).
						putExtra("KEY_FROM_TYPE",6));
			}
		});
		mHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (LoginUtils.checkLogin(mContext)){
					final WeiboComment comment = getDatas().get(mHolder.getmPosition());
					// If the login check passes but no user info is cached, the tap does nothing.
					if (AppApplication.getInstance().getUserInfo()!=null){
						// Compares the reply author's id with the signed-in user's id: equal ids
						// offer deletion, and any other id opens the editor to reply to that
						// author.
						if (comment.getUser().getId().equals(AppApplication.getInstance().getUserInfo().getUser_id())){
							ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder();
							dialog.addSheetItem("删除评论", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									deleteComment(comment);
								}
							}).create().show();
						}else {
							// Opens the editor with request code 20, passing the reply id, the
							// microblog id and the author's name. mContext must be an Activity or
							// the cast below throws.
							Intent intent = new Intent(mContext, WeiboCommentEditActivity.class);
							intent.putExtra("KEY_ID",getDatas().get(mHolder.getmPosition()).getId());
							intent.putExtra("keyweiboId",mWeiboId);
							intent.putExtra("keyContent",getDatas().get(mHolder.getmPosition()).getUser().getName());
							((Activity) mContext).startActivityForResult(intent,20);
						}
					}
				}
			}
		});

	}
	private  void deleteComment(final WeiboComment comment){
		HashMap<String, Object> map = new HashMap<>();
		// The server identifies the reply only by its id, sent in an encrypted parameter map.
		map.put("id", comment.getId());
		RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.WEIBO_COMMENT_DELETE, RequestMethod.POST, BaseResult.class);
		requestJavaBean.addEncryptMap(map);
		HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
			@Override
			public void onSucceed(int what, Response<BaseResult> response) {
				// Removes the tapped object itself rather than an index, since positions may have
				// shifted during the request, then redraws the list. On failure the list is left
				// unchanged.
				getDatas().remove(comment);
				notifyDataSetChanged();
			}

			@Override
			public void onFailed(int what, Response<BaseResult> response) {

			}
		}, true, true);
	}

}
