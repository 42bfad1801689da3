/*
 * Builds a header block holding an auto-scrolling banner pager and six entry buttons, each of
 * which opens its own activity. The bound item itself is ignored. The banner list arrives
 * separately through setBanners, which stores it and asks for a rebind. Pager and buttons are set
 * up again on every bind.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.TestDeviceActivity;
import cn.valnenia.youcai.fragment.TabCesiActivity;

import com.solbevel.youcai.activity.TabProfessorActivity;
import com.solbevel.youcai.activity.ZhuantiActivity;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.fragment.TechnologySolutionActivity;
import com.solbevel.youcai.view.swipeview.AutoViewPager;

import java.util.ArrayList;

public class YanfaTopAdapter extends BaseVlayoutAdapter<Object> {
    /**
     * Null until setBanners is called; a null or empty list hides the pager.
     */
    private ArrayList<HomeBanner> banners;

    public YanfaTopAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_yanfa_top;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, Object item, int position) {
        AutoViewPager autoViewPager = (AutoViewPager) holder.getView(R.id.autoViewPager);
        autoViewPager.setRate(350, 140);
        // Example: with three banners the pager is shown, initialised and started. With one banner
        // it is shown but start() is not called, and with none it is set to GONE.
        if(banners != null && banners.size() != 0){
            autoViewPager.setVisibility(View.VISIBLE);
            // A new AutoBannerAdapter is built from the current list on every bind.
            autoViewPager.init(new AutoBannerAdapter(mContext, banners, 6), 5000);
            if (banners.size() > 1) {
                autoViewPager.start();
            }
        }else{
            autoViewPager.setVisibility(View.GONE);
        }
        // Listeners are reassigned on every bind; each one only starts an activity and keeps no
        // state.
        holder.setOnClickListener(R.id.zzjBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TabProfessorActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.zjsBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,TechnologySolutionActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.zcsBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,TabCesiActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.zsbBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,TestDeviceActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.zgxBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,ZhuantiActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.czlBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查专利
                Intent intent = new Intent(mContext,CommonWebViewActivity.class);
                // Unlike the other buttons, this one opens the shared web view activity and passes
                // it only a title extra.
                mContext.startActivity(intent.putExtra("title","查专利"));
            }
        });
    }

    /**
     * notifyDataSetChanged reruns onBindLayoutItem only for the items the adapter holds, so the
     * banners appear only once at least one item has been added.
     */
    public void setBanners(ArrayList<HomeBanner> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }
}
