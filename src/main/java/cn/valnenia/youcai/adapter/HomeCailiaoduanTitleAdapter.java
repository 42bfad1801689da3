/*
 * Binds a section title row: an optional icon, a title, a subtitle, and right-hand text whose taps
 * are wrapped in a ChildClick carrying the bound bean. Its layout helper is a white linear section
 * with a 10dp top margin, built on first request and kept in mLayoutHelper.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.graphics.Color;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class HomeCailiaoduanTitleAdapter extends BaseDelegateAdapter<HomeCailiaoduanTitleBean> {

    public HomeCailiaoduanTitleAdapter(Context context) {
        super(context);
    }

    public HomeCailiaoduanTitleAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(HomeCailiaoduanTitleBean bean, int position) {
        return mViewType;
    }


    @Override
    public void onBindHolder(BaseViewHolder holder, final HomeCailiaoduanTitleBean bean, int position) {
        // The icon source is chosen in order. A non-empty URL comes first and is passed through
        // StringUtil.addPrestrIf. A nonzero resource id comes next. If neither is set, for example
        // an empty URL and icon 0, setGone removes the icon from the layout.
        if (!StringUtil.isEmpty(bean.getIcon_url())){
            holder.setGone(R.id.iconIv,false);
            holder.setImageUrl(mContext,R.id.iconIv,StringUtil.addPrestrIf(bean.getIcon_url()));
        }else if (bean.getIcon()!=0){
            holder.setGone(R.id.iconIv,false);
            holder.setImageResource(R.id.iconIv,bean.getIcon());
        }else {
            holder.setGone(R.id.iconIv,true);
        }
        holder.setText(R.id.titleTv,bean.getTitle())
                .setText(R.id.secondTv,bean.getSecondTitle())
                .setText(R.id.rightTextTv,bean.getRightText());
        holder.setOnClickListener(R.id.rightTextTv, new ChildClick(bean));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // If mLayoutHelper is already set, it is returned unchanged, so repeated calls give the
        // same helper instead of building new ones.
        if (mLayoutHelper==null){
            int margin=ScreenUtil.dpToPxInt(mContext,10);
            LinearLayoutHelper helper = new LinearLayoutHelper();
            helper.setBgColor(Color.WHITE);
            helper.setMarginTop(margin);
            mLayoutHelper=helper;
        }
        return mLayoutHelper;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.title_home;
    }

}
