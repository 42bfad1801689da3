/*
 * Binds product inquiry rows: the add time, title, contact line, company and content go through
 * the holder's placeholder-aware setter, and a tap on the call area is reported through ChildClick
 * with the row's bean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.XunwenChanpinBean;

public class XundanChanpingAdapter extends BaseDelegateAdapter<XunwenChanpinBean> {
    public XundanChanpingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(XunwenChanpinBean chanpinBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, XunwenChanpinBean chanpinBean, int position) {
        // The nickname and mobile are joined with two spaces. A null part is left out, and when
        // both are null the placeholder is shown.
        holder
                .setTextReplaceByGang(R.id.addTimeTv,chanpinBean.getAdd_time_str())
                .setTextReplaceByGang(R.id.shangpingTv,chanpinBean.getTitle())
                .setTextReplaceByGang(R.id.nickNameTv,joinNickMobile(chanpinBean.getNick_name(),chanpinBean.getMobile()))
                .setTextReplaceByGang(R.id.companyNameTv,chanpinBean.getCompany_name())
                .setTextReplaceByGang(R.id.contentTv,chanpinBean.getContent());

        // The bean is handed to ChildClick so whoever handles the tap knows which inquiry the call
        // belongs to.
        holder.setOnClickListener(R.id.callLl,new ChildClick(chanpinBean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_xundan_chanping;
    }

    /**
     * Takes Objects and uses String.valueOf, so non-string values such as a numeric mobile also
     * work: nick "A" and mobile 138 give "A  138", a null nick with mobile 138 gives "138", and
     * two nulls return null.
     */
    private static String joinNickMobile(Object nick, Object mobile) {
        if (nick == null) {
            return mobile == null ? null : String.valueOf(mobile);
        }
        if (mobile == null) {
            return String.valueOf(nick);
        }
        return nick + "  " + mobile;
    }
}
