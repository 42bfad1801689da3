/*
 * Binds the single header row of a vlayout list from one BannerContainerBean: a message-count
 * badge, a search box that opens a search screen when tapped, two shortcut entries that open
 * contact screens, and an auto-scrolling banner. onBindLayoutItem does all the wiring, so each
 * rebind resets the badge, the listeners and the banner from the bean's current values.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.FullStackSearchActivity;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.activity.ContactFriendsActivity;
import com.solbevel.youcai.activity.ContactListActivity;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.view.swipeview.AutoViewPager;

public class SearchItemAdapter extends BaseVlayoutAdapter<BannerContainerBean> {
    public SearchItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, BannerContainerBean bean, int position) {
        // Only a positive count shows the badge, so 3 shows "3", while 0 or a negative count hides
        // it and a recycled view never keeps an old number.
        if (bean.getMessageCount() > 0) {
            holder.setGone(R.id.messageCountTv, false);
            holder.setText(R.id.messageCountTv, "" + bean.getMessageCount());
        } else {
            holder.setGone(R.id.messageCountTv, true);
        }

        ClearSearchEditText searchEt = holder.getView(R.id.searchEt);
        // In click mode the edit box acts as a button. The jump listener picks the search activity
        // by the KEY_APP_TYPE_YOUCAI flag: true or an unset flag opens the cn.valnenia activity
        // and false opens the com.solbevel one, both with the same category extra.
        searchEt.setMode(ClearSearchEditText.MODE_CLICK);
        searchEt.setOnclickJumpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SharedPreferencedUtils.getBoolean(mContext,"KEY_APP_TYPE_YOUCAI",true)){
                    mContext.startActivity(new Intent(mContext, FullStackSearchActivity.class).putExtra("category", "找通讯录"));
                }else{
                    mContext.startActivity(new Intent(mContext, com.solbevel.youcai.activity.FullStackSearchActivity.class).putExtra("category", "找通讯录"));
                }
            }
        });
        holder.setOnClickListener(R.id.tongxuluLl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ContactListActivity.class).putExtra("keyType", 6));
            }
        });
        holder.setOnClickListener(R.id.haoyouLl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ContactFriendsActivity.class));
            }
        });
        //banner
        AutoViewPager autoViewPager = holder.getView(R.id.autoViewPager);
        // A null or empty banner list hides the pager. Otherwise the pager is shown, sized with
        // setRate(345, 138) and given a fresh AutoBannerAdapter on each bind. Auto-scrolling
        // starts only with at least two banners, so a single banner stays still.
        if (bean.getBannerBeans() != null && bean.getBannerBeans().size() > 0) {
            autoViewPager.setVisibility(View.VISIBLE);
            autoViewPager.setRate(345, 138);
            autoViewPager.init(new AutoBannerAdapter(mContext, bean.getBannerBeans(), 0), 5000);
            if (bean.getBannerBeans().size() > 1) {
                autoViewPager.start();
            }
        } else {
            autoViewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_search;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return super.onCreateLayoutHelper();
    }
}
