/*
 * Binds each user as a card showing industry tags, an avatar, a name, a VIP badge image, and a
 * line combining job title and company name.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserBean;
import cn.valnenia.youcai.util.StringUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.view.GlideUtil;
import com.solbevel.youcai.view.RoundedImageView;
import com.solbevel.youcai.view.TagView;

public class PingpaiZhongduanAdapter extends BaseDelegateAdapter<UserBean> {

	public PingpaiZhongduanAdapter(Context context) {
		super(context);
	}

	public PingpaiZhongduanAdapter(Context context, LayoutHelper mLayoutHelper) {
		super(context, mLayoutHelper);
	}

	@Override
	public int getItemViewType(UserBean userBean, int position) {
		// There is a single view type, so every user uses item_pingpai_zhongduan.
		return 0;
	}

	@Override
	public int getLayoutId(int position) {
		return R.layout.item_pingpai_zhongduan;
	}

	@Override
	public void onBindHolder(BaseViewHolder holder, UserBean bean, int position) {
		TagView tagView = (TagView) holder.getView(R.id.tagView);
		tagView.setTags(bean.getHangye());

		// With an empty avatar, the empty value is still handed to Glide, and only the
		// default_avatar placeholder is set. A non-empty avatar goes through
		// StringUtil.addPrestrIf before GlideUtil loads it.
		if (TextUtils.isEmpty(bean.getAvatar())) {
			Glide.with(mContext).load(bean.getAvatar()).apply(RequestOptions
					.placeholderOf(R.drawable.default_avatar)).into((RoundedImageView) holder.getView(R.id.imageIv));
		} else {
			GlideUtil.loadAvatar(mContext, StringUtil.addPrestrIf(bean.getAvatar())).into((RoundedImageView) holder.getView(R.id.imageIv));
		}
		holder.setText(R.id.nameTv, bean.getName()).setImageUrl(mContext, R.id.vipIv, StringUtil.addPrestrIf(bean.getUser_vip_img()));
		// Example: job title "A" and company "B" give "A | B". If only one of them is present, it
		// appears alone with no separator. If both are empty, the text is "".
		String str = "";
		if (!StringUtil.isEmpty(bean.getZhiwei())) {
			str += bean.getZhiwei();
			if (!StringUtil.isEmpty(bean.getCompany_name())) {
				str += " | ";
			}
		}
		if (!StringUtil.isEmpty(bean.getCompany_name())) {
			str += bean.getCompany_name();
		}
		holder.setText(R.id.zhiweiTv, str);
	}

}
