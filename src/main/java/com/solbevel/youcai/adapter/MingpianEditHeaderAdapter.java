/*
 * Shows the card owner's avatar and editable fields (name, job title, company, mobile, email,
 * WeChat) from a UserInfo, and lets the hosting screen read the edited values back. The holder
 * from the latest bind is kept so getAvatarView and getParams can reach the views later. Before
 * any bind, both methods see no holder.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.util.BaseViewHolder;

/**
 * 编辑名片头部：头像和基本信息输入框
 */
public class MingpianEditHeaderAdapter extends BaseDelegateAdapter<UserInfo> {
    /**
     * This is the holder from the most recent onBindHolder; it is null until the row has been
     * bound once.
     */
    private BaseViewHolder holder;

    public MingpianEditHeaderAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(UserInfo bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, UserInfo bean, int position) {
        // The holder is saved first so that later reads go to the views currently on screen.
        this.holder = holder;
        holder.setImageUrl(mContext, R.id.avatarIv, bean.getAvatar())
                .setText(R.id.nameEt, bean.getNick_name())
                .setText(R.id.zhiweiEt, bean.getZhiwei())
                .setText(R.id.companyNameEt, bean.getCompany_name())
                .setText(R.id.mobileEt, bean.getMobile())
                .setText(R.id.emailEt, bean.getEmail())
                .setText(R.id.weixinEt, bean.getWeixin());
        holder.setOnClickListener(R.id.setTuijianLl, new ChildClick(bean));
    }

    /**
     * 头像控件，未显示时为null
     */
    public ImageView getAvatarView() {
        return holder == null ? null : (ImageView) holder.getView(R.id.avatarIv);
    }

    /**
     * 输入框中填写的信息
     */
    public UserInfo getParams() {
        // Takes the first data item as the base. With no holder, that item is returned as it is.
        // Otherwise its six text fields are overwritten with the trimmed input, so " Li " becomes
        // "Li".
        UserInfo userInfo = getDatas().get(0);
        if (holder != null) {
            userInfo.setNick_name(((EditText) holder.getView(R.id.nameEt)).getText().toString().trim());
            userInfo.setZhiwei(((EditText) holder.getView(R.id.zhiweiEt)).getText().toString().trim());
            userInfo.setCompany_name(((EditText) holder.getView(R.id.companyNameEt)).getText().toString().trim());
            userInfo.setMobile(((EditText) holder.getView(R.id.mobileEt)).getText().toString().trim());
            userInfo.setEmail(((EditText) holder.getView(R.id.emailEt)).getText().toString().trim());
            userInfo.setWeixin(((EditText) holder.getView(R.id.weixinEt)).getText().toString().trim());
        }
        return userInfo;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mingpian_edit_header;
    }
}
