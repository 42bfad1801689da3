/*
 * Shows one banner image in its own vlayout section and, on tap, opens CommonWebViewActivity with
 * a title chosen by mode. When the caller supplies no layout helper, the mode also picks the
 * section's layout. Mode 1 gets side and top margins, and any other mode gets a white padded block
 * with a top margin. The helper is built on the first request and reused after that.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class VipBannerAdapter extends BaseVlayoutAdapter<String> {
    /**
     * Selects both the layout style and the page opened on tap; only values 1 to 5 have click
     * targets.
     */
    private int mode;
    private LayoutHelper helper;

    public VipBannerAdapter(Context context, String banner, int mode) {
        super(context);
        this.mode = mode;
        // Adds the banner string as the item that onBindLayoutItem later loads as an image URL.
        addData(banner, false);
    }

    public VipBannerAdapter(Context context, String banner, int mode, LayoutHelper helper) {
        super(context);
        this.mode = mode;
        this.helper = helper;
        addData(banner, false);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_zhizaoduanvip;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A helper given to the constructor takes precedence. Otherwise one is built once and
        // cached in helper, so later calls return the same instance.
        if (helper == null) {
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            // Example: with a margin of 10dp, mode 1 sets a 10dp margin on the left, top and right
            // and none at the bottom. The default sets 10dp of padding on every side and a 10dp
            // top margin only.
            int margin = ScreenUtil.dpToPxInt(mContext, 10);
            switch (mode) {
                case 1:
                    layoutHelper.setMargin(margin, margin, margin, 0);
                    break;
                default:
                    layoutHelper.setBgColor(0xffffffff);
                    layoutHelper.setPadding(margin, margin, margin, margin);
                    layoutHelper.setMargin(0, margin, 0, 0);
                    break;
            }
            helper = layoutHelper;
        }
        return helper;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, String item, int position) {
        holder.setImageUrl(mContext, R.id.vipBtn, item);
        holder.getView(R.id.vipBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modes outside 1 to 5 match no case, so the tap does nothing.
                switch (mode) {
                    case 1:
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "大数据会员页"));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "采购管家会员页"));
                        break;
                    case 4:
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "研发助手会员页"));
                        break;
                    case 5:
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "需求订阅会员页"));
                        break;
                }
            }
        });
    }
}
