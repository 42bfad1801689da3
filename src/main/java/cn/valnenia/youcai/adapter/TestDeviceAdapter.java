/*
 * Binds device cards that show an image, a title, zhaiyao text, a click count and a favourite
 * count from each TestDeviceBean.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.TestDeviceBean;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import cn.valnenia.youcai.util.StringUtil;

public class TestDeviceAdapter extends BaseVlayoutAdapter<TestDeviceBean> {
    public TestDeviceAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, TestDeviceBean bean, int position) {
        // The image URL passes through StringUtil.addPrestrIf before loading. The two counts are
        // joined to an empty string so they reach setText as decimal text, for example 12 becomes
        // "12".
        holder.setImageUrl(mContext, R.id.imageIv, StringUtil.addPrestrIf(bean.getImg_url()))
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.zhaiyaoTv, bean.getZhaiyao())
                .setText(R.id.clickCountTv, "" + bean.getClick())
                .setText(R.id.collectCountTv, "" + bean.getFavourite_count());
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_test_device;
    }
}
