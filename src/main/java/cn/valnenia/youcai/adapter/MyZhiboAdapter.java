/*
 * Binds a user's live streams into rows. Each row gets a cover image loaded from getCoverImage
 * through addPrestrIf, the title, and a status label chosen by status code.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.MyZhiboBean;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import cn.valnenia.youcai.util.StringUtil;

public class MyZhiboAdapter extends BaseVlayoutAdapter<MyZhiboBean> {
    public MyZhiboAdapter(Context mContext, LayoutHelper mLayoutHelper) {
        super(mContext, mLayoutHelper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, MyZhiboBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imageIv, StringUtil.addPrestrIf(bean.getCoverImage()))
         .setText(R.id.titleTv,bean.getTitle());
        // iconIv is hidden at the start of every bind and shown again only for status 1, so a
        // recycled row never keeps the icon from another stream.
        holder.setGone(R.id.iconIv,true);
        // Codes 0 to 3 each set one label; any other value sets nothing on statusTv in this bind.
        switch (bean.getStatus()) {
            case 0:
                holder.setText(R.id.statusTv, "未开播");
                break;
            case 1:
                holder.setGone(R.id.iconIv,false);
                holder.setText(R.id.statusTv, "直播中");
                break;
            case 2:
                holder.setText(R.id.statusTv, "已结束");
                break;
            case 3:
                holder.setText(R.id.statusTv, "禁播");
                break;
        }
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_myzhibo;
    }
}
