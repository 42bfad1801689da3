/*
 * Binds one exhibiting company per row: logo, name, booth label, and up to two industry tags taken
 * from the comma-separated hangye string.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CMFMeetingCompanyBean;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

public class HomeAdapterZhanhui extends BaseAdapter<CMFMeetingCompanyBean> {

    public HomeAdapterZhanhui(Context context) {
        super(context);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final CMFMeetingCompanyBean bean, int pos) {
        holder.setImageUrl(mContext, R.id.logoIv, bean.getMain_pic())
                .setText(R.id.titleTv, bean.getCompany_name())
                .setText(R.id.zhantaiTv, "展台：" + bean.getZhanwei());
        // Both tags are hidden first because rows are rebound. Otherwise a row that showed tags
        // for one company would keep them for a company that has none.
        holder.setVisiable(R.id.tagOneTv,false);
        holder.setVisiable(R.id.tagTwoTv,false);
        String hangye = bean.getHangye();
        if (!StringUtil.isEmpty(hangye)) {
            // "A,B,C" splits into three parts, and only A and B are shown. Java's split drops
            // trailing empty parts, so "," gives zero parts and both tags stay hidden.
            String[] ss = hangye.split(",");
            if (ss.length>0){
                holder.setVisiable(R.id.tagOneTv,true);
                holder.setText(R.id.tagOneTv,ss[0]);
                if (ss.length>1){
                    holder.setVisiable(R.id.tagTwoTv,true);
                    holder.setText(R.id.tagTwoTv,ss[1]);
                }
            }
        }

    }

    @Override
    public int getItemViewType(CMFMeetingCompanyBean bean, int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cmf_zhanhui;
    }
}
