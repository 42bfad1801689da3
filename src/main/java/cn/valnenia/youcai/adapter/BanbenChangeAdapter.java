/*
 * Shows one switch button per Integer item and sends the user to one of two destinations chosen by
 * that value. The Integer itself is the view type, and getLayoutId maps 0 to one layout and any
 * other value to the other, so the data, the layout and the click target stay matched.
 */
package cn.valnenia.youcai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.activity.MainActivity;
import com.solbevel.youcai.utils.AppUtils;

public class BanbenChangeAdapter extends BaseDelegateAdapter<Integer> {

    public BanbenChangeAdapter(Context context, LayoutHelper mLayoutHelper) {
        super(context, mLayoutHelper);
    }

    @Override
    public int getItemViewType(Integer type, int position) {
        return type;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final Integer bean, int position) {
        holder.setOnClickListener(R.id.exchangeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Integer is unboxed here, so items must not be null; mContext must be an
                // Activity for the cast.
                if (bean == 0) {
                    AppUtils.jumpToYoucaiQiyeBan((Activity) mContext);
                } else {
                    AppUtils.jumpToYoucaiZhongduan((Activity) mContext);
                }
            }
        });
    }

    /**
     * Clears the app's temporary pages, opens MainActivity and finishes the current screen, so
     * mContext must be an Activity.
     */
    private void jumpToYoucaiQiyeBan() {
        AppApplication.getInstance().clearTempPages();
        mContext.startActivity(new Intent(mContext, MainActivity.class));
        ((Activity) mContext).finish();
    }

    private void jumpToYoucaiZhongduan() {
        AppApplication.getInstance().clearTempPages();
        mContext.startActivity(new Intent(mContext, cn.valnenia.youcai.activity.MainActivity.class));
        ((Activity) mContext).finish();
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.banben_zhizaoduan : R.layout.banben_cailiaoduan;
    }
}
