/*
 * Shows terminal-demand categories from the server as swipeable tabs, plus a grid dialog for
 * jumping straight to a tab. initData requests the category list, and on success the callback
 * builds one fragment per category and binds the ViewPager to the SlidingTabLayout. The more
 * button opens the dialog, which is built from the same list and moves the pager to the tapped
 * cell's index. The list, pager, grid adapter and checked item are fields shared between the
 * request callback and the dialog, so the dialog does nothing until the list has loaded.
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
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.fragment.XuqiuzhongduanFragment;
import cn.valnenia.youcai.util.CommonItemUtil;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.api.CommonApi;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 终端需求
 */

public class XuqiuZhongduanActivity extends com.solbevel.youcai.base.BaseActivity {

    /**
     * Server categories, null until the request succeeds; their order fixes both tab indices and
     * dialog cell indices.
     */
    private ArrayList<SortItem> list;

    //头部分类
    private Dialog selectDialog;
    /**
     * Created the first time the dialog opens and reused afterwards.
     */
    private SelectAdapter adapter;
    /**
     * The one cell currently checked; it is unchecked before another is checked, so at most one
     * cell shows as selected.
     */
    private CommonItem commonItem;
    /**
     * Assigned only in the success callback, so code that uses it runs after the list has loaded.
     */
    private ViewPager viewPager;
    private CommonViewPagerFragmentAdapter fragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuqiu_zhongduan);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("终端需求");
        setRightButtonDrawable(R.drawable.icon_share, "分享");
    }

    @Override
    protected void bindEvent() {
        // The activity itself is the listener; the click is handled by the moreBtn case in
        // onClickEvent.
        findViewById(R.id.moreBtn).setOnClickListener(this);
    }



    @Override
    protected void initData() {
        getZhongduanQiyeList();
    }

    private void getZhongduanQiyeList() {
        // Fetches category group 11; onFailed is empty, so on failure list stays null and the more
        // button does nothing.
        CommonApi.getCategory(mContext, 11, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                // Only status 1 builds the tabs; any other status leaves the page without a pager
                // adapter.
                if (baseResult.getStatus() == 1) {
                    list = baseResult.getDs();
                    SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
                    viewPager = findViewById(R.id.viewPager);
                    fragmentAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
                    // Tabs are added in list order with the tag as title, so tab i always belongs
                    // to list element i.
                    for (SortItem bean : list) {
                        XuqiuzhongduanFragment fragment = new XuqiuzhongduanFragment();
                        Bundle bundle = new Bundle();
                        // The fragment's arguments carry the category id and picture URL under
                        // these keys.
                        bundle.putInt("KEY_ID", bean.getId());
                        bundle.putString("keyUrl", bean.getPic_url());
                        fragment.setArguments(bundle);
                        fragmentAdapter.addFragment(fragment, bean.getTag());
                    }
                    viewPager.setAdapter(fragmentAdapter);
                    tabLayout.setViewPager(viewPager);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        });

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.ll_right_share:

                HashMap<String,Object> shareMap = new HashMap<>();
                shareMap.put("channel","终端需求");
                ShareUtils.getInstance(mContext).shareListCommon(shareMap);

                break;
            case R.id.moreBtn:

                showSelectDialog();

                break;
        }
    }

    private void showSelectDialog() {
        if (list == null || list.isEmpty())
            return;
        // The dialog view, grid and items are built only once; later opens only move the check
        // mark.
        if (selectDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select, null);
            // A minimum width equal to the screen width makes the dialog content span the whole
            // screen.
            view.setMinimumWidth(ScreenUtil.getScreenWidth(mContext));
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            // Three columns with a 10 dp gap; auto-expand is off, so a short last row is not
            // stretched to fill the width.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setGap(ScreenUtil.dpToPxInt(mContext, 10));
            gridLayoutHelper.setAutoExpand(false);
            adapter = new SelectAdapter(mContext, gridLayoutHelper);
            adapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<CommonItem>() {
                @Override
                public boolean onClick(View v, BaseViewHolder viewHolder, CommonItem data) {
                    // Unchecks the previous cell, checks and remembers the tapped one, closes the
                    // dialog, then turns to the matching page.
                    if (commonItem != null) {
                        commonItem.setChecked(false);
                        adapter.update(commonItem);
                    }
                    data.setChecked(true);

                    commonItem = data;
                    adapter.update(commonItem);
                    selectDialog.dismiss();

                    //选中哪一个就跳转到哪一个
                    int argIndex = adapter.getDatas().indexOf(commonItem);
                    viewPager.setCurrentItem(argIndex);
                    return false;
                }
            }, R.id.tagTv);

            ArrayList<CommonItem> items = CommonItemUtil.covertCn(list);
            adapter.addData(items);

            delegateAdapter.addAdapter(adapter);

            recyclerView.setAdapter(delegateAdapter);

            selectDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            selectDialog.setContentView(view);
            Window dialogWindow = selectDialog.getWindow();
            // Bottom and left gravity with x and y at 0 pins the dialog to the bottom-left corner
            // of the screen.
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
        // Each time the dialog opens, the check mark is resynced to the page being shown, since
        // the user may have swiped after the last pick.
        if (commonItem != null) {
            commonItem.setChecked(false);
            adapter.update(commonItem);
        }

        int cItem = viewPager.getCurrentItem();
        // Looks up the cell at the pager's index, e.g. on page 4 the cell at index 3 gets checked;
        // this needs at least as many items as pages.
        CommonItem commonItemTmp = adapter.getDatas().get(cItem);
        commonItemTmp.setChecked(true);
        commonItem = commonItemTmp;
        adapter.update(commonItem);


        selectDialog.show();

    }
}
