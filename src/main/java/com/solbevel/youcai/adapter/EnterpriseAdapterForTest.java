/*
 * Binds JigouBean institution rows into item_enteprise through the base adapter's hooks, showing
 * the prefixed image, the name and the summary. Tapping a row opens CommonWebViewActivity with the
 * institution id and the title "机构详情". The right arrow stays hidden unless
 * setIfRightArrowShow(true) is called before binding.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.JigouBean;
import cn.valnenia.youcai.util.StringUtil;

public class EnterpriseAdapterForTest  extends BaseAdapter<JigouBean>{
	private boolean ifRightArrowShow=false;
	public EnterpriseAdapterForTest(Context context) {
		super(context);
	}

	public void setIfRightArrowShow(boolean show){
		this.ifRightArrowShow=show;
	}
	@Override
	public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int viewType) {
		return  ViewHolder.get(mContext, convertView, parent, viewType, R.layout.item_enteprise);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final JigouBean bean, int position) {
		holder.setVisiable(R.id.imgRightArrow,ifRightArrowShow);

		// The image path goes through addPrestrIf before loading, and the chained calls return the
		// same holder.
		holder.setImage(R.id.logoIv,StringUtil.addPrestrIf(bean.getImg_url()))
				.setText(R.id.titleTv,bean.getName())
				.setText(R.id.hangyeTv,bean.getZhaiyao());

		// The listener is set again on every bind, so a recycled row always opens the institution
		// currently bound to it rather than an earlier one.
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,CommonWebViewActivity.class);
				intent.putExtra("KEY_ID",bean.getId());
				intent.putExtra("title","机构详情");
				mContext.startActivity(intent);
			}
		});
	}
}
