/*
 * Shows industry demand as one swipeable tab per industry, each page a XuqiuHangyeFragment made
 * from that industry's title, built only after the industry list loads. A "more" button opens a
 * bottom dialog with the same industries in a three-column grid; tapping one checks it, closes the
 * dialog and moves the pager to that index. The dialog is built on first use and reused, and each
 * time it opens the check mark is moved to the pager's current page. Grid position and pager
 * position are treated as the same index.
 */
package cn.valnenia.youcai.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.SelectAdapter;
import cn.valnenia.youcai.bean.CommonItem;
import cn.valnenia.youcai.fragment.XuqiuHangyeFragment;
import cn.valnenia.youcai.util.CommonItemUtil;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.api.CaigouApi;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SortItem;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 行业需求
 */
public class XuqiuHangyeActivity extends BaseActivity {

    /**
     * Built on the first showSelectDialog call and reused afterwards.
     */
    private Dialog selectDialog;
    private ViewPager viewPager;
    /**
     * Industries from the server; null until the fetch succeeds, which keeps the more button
     * inert.
     */
    private ArrayList<SortItem> list;
    /**
     * The grid item currently checked; it is unchecked before another is checked, so at most one
     * item shows as checked.
     */
    private CommonItem commonItem;
    private SelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuqiu_hangye);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("行业需求");
        setRightButtonDrawable(R.drawable.icon_share, "分享");
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.moreBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getHangye();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.ll_right_share:
                HashMap<String, Object> shareParams = new HashMap<>();
                shareParams.put("channel", "行业需求");
                ShareUtils.getInstance(mContext).shareListCommon(shareParams);
                break;
            case R.id.moreBtn:
                showSelectDialog();
                break;
        }
    }

    private void getHangye() {
        CaigouApi.getHangye(mContext, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                    // The tabs and pager are looked up and filled only here, so they stay empty if
                    // the fetch fails or returns a non-1 status.
                    list = result.getDs();
                    SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
                    viewPager = findViewById(R.id.viewPager);
                    CommonViewPagerFragmentAdapter viewPagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
                    for (SortItem item : list) {
                        // Each page is created from the industry title, which is also the tab
                        // label.
                        viewPagerFragmentAdapter.addFragment(XuqiuHangyeFragment.create(item.getTitle()), item.getTitle() );
                    }
                    viewPager.setAdapter(viewPagerFragmentAdapter);
                    tabLayout.setViewPager(viewPager);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
            }
        }, true, false);
    }

    private void showSelectDialog() {
        // Also ensures viewPager is set, since list and viewPager are assigned in the same success
        // branch.
        if (list == null || list.isEmpty()){
            return;
        }
        if (selectDialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select, null);
            contentView.setMinimumWidth(ScreenUtil.getScreenWidth(mContext));
            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
            recyclerView.setLayoutManager(virtualLayoutManager);

            DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
            // Three columns with 10dp gaps; auto-expand is off so a short last row keeps normal
            // item widths.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setGap(ScreenUtil.dpToPxInt(mContext, 10));
            gridLayoutHelper.setAutoExpand(false);
            adapter = new SelectAdapter(mContext, gridLayoutHelper);
            adapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<CommonItem>() {

                @Override
                public boolean onClick(View view, BaseViewHolder holder, CommonItem data) {
                    // Uncheck the previous choice and redraw it before checking the tapped one.
                    if (commonItem != null){
                        commonItem.setChecked(false);
                        adapter.update(commonItem);
                    }
                    data.setChecked(true);
                    commonItem = data;
                    adapter.update(commonItem);
                    selectDialog.dismiss();
                    // The tapped item's position in the grid data is used as the page index, so
                    // the grid must list industries in the pager's order.
                    viewPager.setCurrentItem(adapter.getDatas().indexOf(commonItem));
                    return false;
                }
            }, R.id.tagTv);

            // The grid is filled once from the list as it was when the dialog was first built.
            ArrayList<CommonItem> commonItems = CommonItemUtil.covertCom(list);
            adapter.addData(commonItems);
            delegateAdapter.addAdapter(adapter);
            recyclerView.setAdapter(delegateAdapter);

            selectDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            selectDialog.setContentView(contentView);
            Window dialogWindow = selectDialog.getWindow();
            // Bottom-left at offset 0,0 with the content at least screen width, so it sits as a
            // sheet along the bottom edge.
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            dialogWindow.setAttributes(layoutParams);
        }
        // Re-synced on every opening because the user may have swiped to another page since the
        // last choice.
        if (commonItem != null){
            commonItem.setChecked(false);
            adapter.update(commonItem);
        }
        int index = viewPager.getCurrentItem();

        // Example: on the third tab the index is 2, so the third grid item is checked before the
        // dialog shows.
        CommonItem item = adapter.getDatas().get(index);
        item.setChecked(true);
        commonItem = item;
        adapter.update(commonItem);
        selectDialog.show();
    }
}
