/*
 * Binds marketing article rows with title, time, share and view counts and a thumbnail, plus an
 * optional sharer name and an action button labelled through setBtnText. The row and the button
 * both go through PermissionCheckUtil.checkPermission with the key "newslist". In its callbacks,
 * needVip opens the member web page for a logged-in user, next performs the action and needFeipei
 * does nothing. For the row, next opens the article detail page; for the button, the action
 * depends on the exact label text.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.HuokeArticleHaibaoWenkuDetailActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.HuokeArticleBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.utils.ShareUtils;

import java.util.HashMap;

public class HuokeArticleAdapter extends BaseDelegateAdapter<HuokeArticleBean> {

	/**
	 * Label of the tvShare button; null or empty hides the button. The text also selects the
	 * button's action, so only "立即分享", "查看获客数据" or "查看" trigger anything.
	 */
	private String btnText;
	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}

	public HuokeArticleAdapter(Context context,LayoutHelper layoutHelper) {
		super(context,layoutHelper);
	}
	
	@Override
	public int getItemViewType(HuokeArticleBean bean, int position) {
		return mViewType;
	}
	
	@Override
	public void onBindHolder(BaseViewHolder holder, final HuokeArticleBean bean, int position) {
		// Counts get the suffix "人"; for example, a share count of 12 shows as "12人".
		holder.setText(R.id.tvTitle,bean.getTitle())
				.setText(R.id.tvTime,bean.getAdd_time_str())
				.setText(R.id.tvShareNum, bean.getShare_count() + "人")
				.setText(R.id.tvHuokeNum,bean.getView_count() + "人")
				.setImageUrl(mContext,R.id.iv_groupIcon,bean.getImg_url());

		// The sharer line is shown only when a sharer name is present.
		if(!TextUtils.isEmpty(bean.getShare_user_name())){
			holder.setVisiable(R.id.llShare,true)
					.setText(R.id.tvShareUserName, bean.getShare_user_name());
		}else {
			holder.setGone(R.id.llShare,true);
		}

		// btnText is read on each bind and setBtnText does not refresh the list, so rows that are
		// already visible keep their old label until they are bound again.
		if(TextUtils.isEmpty(btnText)){
			holder.setGone(R.id.tvShare,true);
		}else {
			holder.setVisiable(R.id.tvShare,true);
            holder.setText(R.id.tvShare,btnText);
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionCheckUtil.checkPermission("newslist",new PermissionCheckUtil.OnPermissionResult() {
					@Override
					public void needVip() {
						// When isLogin(mContext) returns false, nothing is opened here.
						if (AppApplication.getInstance().isLogin(mContext)) {
							mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","营销助手会员页"));
						}
					}

					@Override
					public void next() {
						// The article id is passed as a string under KEY_ID.
						mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","文章详情").putExtra(
								"KEY_ID", bean.getId() + ""));
					}

					@Override
					public void needFeipei() {

					}
				});
			}
		});

		holder.setOnClickListener(R.id.tvShare, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionCheckUtil.checkPermission("newslist",new PermissionCheckUtil.OnPermissionResult() {
					@Override
					public void needVip() {
						if (AppApplication.getInstance().isLogin(mContext)) {
							mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","营销助手会员页"));
						}
					}

					@Override
					public void next() {
						// "立即分享" shares with params id and type 2. Either data label opens the
						// data screen with category 0. Any other label does nothing.
						if(!TextUtils.isEmpty(btnText)){
							if(btnText.equals("立即分享")){
								HashMap<String, Object> params = new HashMap<String, Object>();
								params.put("id", bean.getId());
								params.put("type", 2);
								ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, params);
							}else if(btnText.equals("查看获客数据") || btnText.equals("查看")){
								//跳转 获客数据
								mContext.startActivity(new Intent(mContext,
										HuokeArticleHaibaoWenkuDetailActivity.class).putExtra("KEY_ID", bean.getId()).putExtra("category", 0));
							}
						}
					}

					@Override
					public void needFeipei() {

					}
				});
			}
		});

		
	}

	@Override
	public int getLayoutId(int position) {
		return R.layout.item_huoke_article;
	}
}
