/*
 * Hosts a horizontal list of exhibiting companies inside one cell of the home page. A single
 * HomeAdapterZhanhui is created with the container. When a company is tapped, it opens
 * CommonWebViewActivity with that company's id. Each bind passes the container bean's list to that
 * inner adapter.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CMFMeetingCompanyBean;
import cn.valnenia.youcai.bean.CMFZhanhuiContanerBean;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.activity.CommonWebViewActivity;

public class HomeAdapterZhanhuiContaner extends BaseDelegateAdapter<CMFZhanhuiContanerBean>{

    private HomeAdapterZhanhui homeAdapterZhanhui;
    /**
     * This is the right-hand gap after each company card, 10dp converted to pixels. Field
     * initializers run after super(...) returns, so this reads mContext as the superclass
     * constructor left it.
     */
    private int divider=ScreenUtil.dpToPxInt(mContext,10);


    public HomeAdapterZhanhuiContaner(final Context context, int viewtype, LayoutHelper helper) {
        super(context,viewtype,helper);
        // The inner adapter and its click listener are built once and reused across binds. The
        // listener captures the constructor's context.
        homeAdapterZhanhui = new HomeAdapterZhanhui(mContext);
        homeAdapterZhanhui.setOnItemClickListener(new BaseAdapter.OnItemClickListener<CMFMeetingCompanyBean>() {
            @Override
            public void onItemClick(View v, CMFMeetingCompanyBean o) {
                context.startActivity(new Intent(context, CommonWebViewActivity.class)
                        .putExtra("title", "材料馆企业详情")
                        .putExtra("KEY_ID", o.getCompany_id() + ""));
            }
        });
    }

    @Override
    public int getItemViewType(CMFZhanhuiContanerBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, CMFZhanhuiContanerBean bean, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // The decoration count serves as a set-up flag. A view that already has its layout
        // manager, divider and adapter skips this block, so decorations do not pile up and the gap
        // does not grow with each bind.
        if (recyclerView.getItemDecorationCount()==0){
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.right=divider;
                }
            });
            recyclerView.setAdapter(homeAdapterZhanhui);
        }
        // changeData replaces the inner list on every bind. A single inner adapter serves every
        // container view this adapter binds, so the last bind sets its contents.
        homeAdapterZhanhui.changeData(bean.getList());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_zhanhui_contaner;
    }
}
