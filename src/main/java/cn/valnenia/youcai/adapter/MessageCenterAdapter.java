/*
 * Binds message rows with time, title and content. The title or content line is hidden when blank,
 * an unread dot shows for is_read 0, and the detail button gets a listener built around the row's
 * bean.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.NewMessage;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

/**
 * 消息列表适配器
 */

public class MessageCenterAdapter extends BaseDelegateAdapter<NewMessage> {

    public MessageCenterAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Every row reports the same mViewType from the base class, so all rows share the one layout.
     */
    @Override
    public int getItemViewType(NewMessage mBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, NewMessage bean, int position) {
        holder.setText(R.id.item_message_time_tv, bean.getPost_time())
                .setText(R.id.item_message_title_tv, bean.getTitle())
                .setText(R.id.item_message_content_tv, bean.getContent());
        // Both branches set visibility because rows are recycled; a title hidden for an earlier
        // blank message would otherwise stay hidden.
        if(StringUtil.isBlank(bean.getTitle())){
            holder.setGone(R.id.item_message_title_tv, true);
        }else{
            holder.setGone(R.id.item_message_title_tv, false);
        }
        if(StringUtil.isBlank(bean.getContent())){
            holder.setGone(R.id.item_message_content_tv, true);
        }else{
            holder.setGone(R.id.item_message_content_tv, false);
        }
        // Only 0 (unread) shows the unread dot.
        if(bean.getIs_read() == 0)
            holder.setGone(R.id.item_message_unread_point, false);
        else
            holder.setGone(R.id.item_message_unread_point, true);
        holder.setOnClickListener(R.id.detailTv, new ChildClick<>(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_new_message;
    }
}
