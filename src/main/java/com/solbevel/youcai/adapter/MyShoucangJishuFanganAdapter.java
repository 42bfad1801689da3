/*
 * Shows favourited technology solutions in a delegate adapter, each row with image, title,
 * summary, field, region, maturity and click count. A tap first runs the permission check for the
 * key in permissionStr: when it passes, the solution detail page opens with the item id; when
 * membership is needed, the member page opens only if the user is logged in. The key defaults to
 * "tecfangan-list" and can be changed with setPermissionStr.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.TechnologySolution;

public class MyShoucangJishuFanganAdapter  extends BaseDelegateAdapter<TechnologySolution> {

    /**
     * Read at click time rather than bind time, so a change through setPermissionStr applies to
     * rows already on screen.
     */
    private String permissionStr="tecfangan-list";


    public MyShoucangJishuFanganAdapter(Context context) {
        super(context, 0);
    }

    /**
     * Returns the inherited mViewType for every item, so all rows share one type and the single
     * layout from getLayoutId.
     */
    @Override
    public int getItemViewType(TechnologySolution object, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final TechnologySolution bean, int position) {

        // Each setText returns the holder so the calls chain; field, region and maturity get their
        // label prefixes, and "" + turns title and click count into strings.
        holder.setImageUrl(mContext , R.id.solution_image_iv, bean.getImg_url())
                .setText(R.id.solution_name_tv, "" + bean.getTitle())
                .setText(R.id.solution_info, bean.getZhaiyao())
                .setText(R.id.tv_linglu, "领域：" + bean.getFenlei())
                .setText(R.id.tv_diqu, "地区：" + bean.getProvince())
                .setText(R.id.tv_chenshudu, "成熟度：" + bean.getJishujieduan())
                .setText(R.id.tv_guanzhu, "" + bean.getClick());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionCheckUtil.checkPermission(permissionStr, new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if(AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "研发助手会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "方案详细")
                                .putExtra("KEY_ID", bean.getId()));

                    }

                    // The needFeipei outcome takes no action, so the tap does nothing in that
                    // case.
                    @Override
                    public void needFeipei() {

                    }
                });

            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_technology_solution;
    }

    public void setPermissionStr(String permissionStr) {
        this.permissionStr = permissionStr;
    }

    public String getPermissionStr() {
        return permissionStr;
    }
}
