/*
 * Formats each XundanBean into one multi-line text block for the item_xundan layout. The set of
 * labelled fields is chosen by the title given to the constructor.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.XundanBean;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class XundanAdapter extends BaseDelegateAdapter<XundanBean> {
    /**
     * Fixed at construction and compared against a literal on every bind to choose between the two
     * field sets.
     */
    private String mTitle;
    public XundanAdapter(Context context, LayoutHelper layoutHelper,String title) {
        super(context, layoutHelper);
        this.mTitle = title;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, XundanBean xundanBean, int position) {
        StringBuilder stringBuilder = new StringBuilder();
        // Calling equals on the literal means a null title simply takes the else branch. The first
        // branch writes five lines and the other seven, each ending in a newline, so the text
        // always ends with a line break.
        if("企业询单".equals(mTitle)){
            stringBuilder.append("咨询企业：" + xundanBean.getTarget_name()).append("\n");
            stringBuilder.append("姓名：" + xundanBean.getUser_name()).append("\n");
            stringBuilder.append("电话：" + xundanBean.getUser_tel()).append("\n");
            stringBuilder.append("公司：" + xundanBean.getCompany_name()).append("\n");
            stringBuilder.append("详细内容：" + xundanBean.getContent()).append("\n");
        }else{
            stringBuilder.append("咨询产品：" + xundanBean.getTitle()).append("\n");
            stringBuilder.append("姓名：" + xundanBean.getNick_name()).append("\n");
            stringBuilder.append("电话：" + xundanBean.getMobile()).append("\n");
            stringBuilder.append("邮箱：" + xundanBean.getEmail()).append("\n");
            stringBuilder.append("公司：" + xundanBean.getCompany_name()).append("\n");
            stringBuilder.append("职位：" + xundanBean.getZhiwei()).append("\n");
            stringBuilder.append("详细内容：" + xundanBean.getContent()).append("\n");
        }
        holder.setText(R.id.titleTv, stringBuilder.toString());
    }

    @Override
    public int getItemViewType(XundanBean item, int position) {
        // Every item shares view type 0, so all rows use the one layout.
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_xundan;
    }
}
