/*
 * Binds category items into the same icon-and-title layout as the home banner grid. Icons are
 * sized from a dp value, and hotIv is shown for checked items instead of from a hot flag.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;

import com.alibaba.android.vlayout.LayoutHelper;

public class ModuleSortItemAdapter extends BaseDelegateAdapter<SortItem> {

    /**
     * Icon side in dp, default 44; setIconSize changes it for rows bound afterwards, since
     * getIconSize converts it to pixels on each call.
     */
    private int size = 44;

    public ModuleSortItemAdapter(Context mContext, LayoutHelper mLayoutHelper) {
        super(mContext, mLayoutHelper);
    }

    @Override
    public int getItemViewType(SortItem mBean, int position) {
        return mViewType;
    }

    public void setIconSize(int size) {
        this.size = size;
    }

    public int getIconSize() {
       return ScreenUtil.dpToPxInt(mContext,size);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem bean, int position) {
        ImageView mIconIv = (ImageView) holder.getView(R.id.iconIv);
        ViewGroup.LayoutParams lp = mIconIv.getLayoutParams();
        lp.width = getIconSize();
        lp.height = getIconSize();
        mIconIv.setLayoutParams(lp);
        // Tries the URL first, then the resource id; an item with neither gets no image call in
        // this bind.
        if(!StringUtil.isEmpty(bean.getImg_url())) {
            holder.setImageUrl(mContext, R.id.iconIv, StringUtil.addPrestrIf(bean.getImg_url()));
        } else if(bean.getResourceId()!=0) {
            holder.setImageResource(R.id.iconIv, bean.getResourceId());
        }
        holder.setText(R.id.titleTv,bean.getTitle());
        // hotIv here follows isChecked, so changing an item's checked state and rebinding shows or
        // hides the marker.
        if(bean.isChecked())
            holder.setGone(R.id.hotIv,false);
        else
            holder.setGone(R.id.hotIv,true);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_cailiaoduan_module;
    }
}
