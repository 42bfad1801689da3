/*
 * Binds MeetingBean items into item_home_meeting rows. A bean with id 0 becomes an invisible row.
 * Any other bean shows its image, title, time, price, view count and location, plus the signup
 * button, the pin icon and a bottom section, each chosen from its flags. The dismissBottom switch
 * is set from outside and hides that bottom section on real rows. Each bind also tags the row view
 * with the month, or with 0 when the bean is not a month header.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class HomeMeetingAdapter extends BaseDelegateAdapter<MeetingBean>{
    /**
     * Read only during binding, so a change shows only on rows that are bound after it.
     */
    private boolean dismissBottom;

    public HomeMeetingAdapter(Context context, LayoutHelper helper) {
        this(context, 0, helper);
    }

    public HomeMeetingAdapter(Context context, int viewType, LayoutHelper helper) {
        super(context, viewType, helper);
    }

    @Override
    public int getItemViewType(MeetingBean sendtofriendsbean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, MeetingBean bean, int position) {
        if (bean.getId() == 0) {//垫图
            // INVISIBLE keeps the row's space in the layout, unlike GONE. The child views are not
            // rebound, so they keep whatever content a recycled row already had.
            holder.getItemView().setVisibility(View.INVISIBLE);
        } else {
            holder.getItemView().setVisibility(View.VISIBLE);
            holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url())
                    .setText(R.id.titleTv, bean.getTitle())
                    .setText(R.id.timeTv, bean.getTime())
                    .setText(R.id.priceTv, bean.getCanhui_price_str())
                    .setText(R.id.clickTv, bean.getClick() + "浏览")
                    .setText(R.id.addressTv, bean.getLocation());
            if (bean.getI_bm_status() == 0) {
                holder.setGone(R.id.statusBtnTv, true);
            } else {
                holder.setGone(R.id.statusBtnTv, false);
            }

            // A hasBaoming value other than 1 or 0 leaves the button text from this row's previous
            // bind.
            if (bean.getHasBaoming() == 1){
                holder.setText(R.id.statusBtnTv, "已报名");
            } else if (bean.getHasBaoming() == 0) {
                holder.setText(R.id.statusBtnTv, "报名");
            }

            if (bean.getIs_top() == 1) {//置顶
                holder.setGone(R.id.zhidingImg, false);
            } else {
                holder.setGone(R.id.zhidingImg, true);
            }

            if (dismissBottom) {
                holder.setGone(R.id.bottomLl, true);
            } else {
                holder.setGone(R.id.bottomLl, false);
            }
        }

        if (bean.getMonthHeader()) {
            holder.getItemView().setTag(bean.getMonth());//用于显示头的标志
        } else {
            holder.getItemView().setTag(0);
        }
    }

    public void setDismissBottom(boolean dismissBottom) {
        this.dismissBottom = dismissBottom;
    }

    public boolean getDismissBottom() {
        return dismissBottom;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_meeting;
    }
}
