/*
 * Builds a tabbed pager from a category list fetched from the server, with a banner image that
 * follows the selected category and a bottom dialog grid for jumping to a category.
 * getZhilianList, started from initData, creates one ZhilianRightFragment per category and binds
 * the tab strip. Positions in list, pager pages and dialog items all match by index.
 * showSelectDialog builds the dialog once, lazily, then on each call marks the current page as
 * checked. Tapping a dialog item moves the pager there. commonItem tracks the single checked item
 * across both paths.
 */
package cn.valnenia.youcai.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.SelectAdapter;
import cn.valnenia.youcai.api.ZhilianApi;
import cn.valnenia.youcai.bean.CommonItem;
import cn.valnenia.youcai.bean.ZhilianCategory;
import cn.valnenia.youcai.fragment.ZhilianRightFragment;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.CommonItemUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class YoucaiZhilianActivity extends BaseActivity {

    private ImageView bannerIv;
    private SelectAdapter adapter;

    private ViewPager viewPager;
    private Dialog selectDialog;
    /**
     * Categories from the last successful response; null until then. Index i is pager page i and
     * dialog item i.
     */
    private ArrayList<ZhilianCategory> list;
    /**
     * The dialog item currently shown as checked; it is unchecked before another is checked, so at
     * most one is marked.
     */
    private CommonItem commonItem;

    @Override
    protected int setContentResId() {
        return R.layout.activity_youcai_zhilian;
    }

    @Override
    protected void initView() {
        setWindowStyle(true,true,true);
        bannerIv = (ImageView) findViewById(R.id.bannerIv);
    }

    @Override
    protected void initEvent() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });

        // moreBtn is the only view hooked here, so onClickEvent checks only its id.
        findViewById(R.id.moreBtn).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        if(view.getId() == R.id.moreBtn){
            showSelectDialog();
        }
    }

    @Override
    protected void initData() {
        getZhilianList();
    }

    private void getZhilianList(){
        ZhilianApi.getZhilianCategoryList(mContext, new RequestListener<BaseResult<ArrayList<ZhilianCategory>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ZhilianCategory>>> response) {
                BaseResult<ArrayList<ZhilianCategory>> data = response.get();
                // On any other status, or in onFailed, list stays null and the pager gets no
                // adapter; showSelectDialog then does nothing.
                if(data.getStatus() == 1){
                    list = data.getDs();

                    SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
                    viewPager = (ViewPager) findViewById(R.id.viewPager);
                    CommonViewPagerFragmentAdapter pagerAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
                    if(list != null && list.size() > 0){
                        // The pager starts on page 0, so the banner first shows the first
                        // category's image, or is hidden when that URL is empty.
                        if(!StringUtil.isEmpty(list.get(0).getImg_url())){
                            bannerIv.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(StringUtil.addPrestrIf(list.get(0).getImg_url())).into(bannerIv);
                        }else{
                            bannerIv.setVisibility(View.GONE);
                        }
                        for (ZhilianCategory category : list) {
                            ZhilianRightFragment rightFragment = ZhilianRightFragment.create(category.getId(),category.getTitle());
                            pagerAdapter.addFragment(rightFragment,category.getTitle());
                        }
                    }
                    // The adapter is set even when the list is empty, which gives a pager with no
                    // pages.
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Indexing list by position works because fragments were added in the
                            // same order as list.
                            ZhilianCategory category = list.get(position);
                            if(!StringUtil.isEmpty(category.getImg_url())){
                                bannerIv.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(StringUtil.addPrestrIf(category.getImg_url())).into(bannerIv);
                            }else{
                                bannerIv.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Bound after the adapter is set, because the tab strip reads its page titles
                    // from the pager's adapter.
                    tabLayout.setViewPager(viewPager);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ZhilianCategory>>> response) {

            }
        },true,false);
    }

    private void showSelectDialog(){
        // No categories yet (still loading, failed or empty), so there is nothing to pick from.
        if(list == null || list.isEmpty())
            return;
        // The view, adapter and dialog are built only on the first call; later calls only move the
        // check mark and show the dialog.
        if (selectDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select, null);
            // Minimum width of the screen width, so the sheet spans the full width.
            view.setMinimumWidth(ScreenUtil.getScreenWidth(mContext));
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
            recyclerView.setLayoutManager(virtualLayoutManager);
            DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

            // Three columns with a 10 dp gap. With auto-expand off, a short last row keeps normal
            // cell widths instead of stretching.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setGap(ScreenUtil.dpToPxInt(mContext,10));
            gridLayoutHelper.setAutoExpand(false);
            adapter = new SelectAdapter(mContext, gridLayoutHelper);
            adapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<CommonItem>() {
                @Override
                public boolean onClick(View view, BaseViewHolder viewHolder, CommonItem item) {
                    // Unchecks the old item and checks the tapped one, then dismisses and moves
                    // the pager to the tapped item's index. That index equals its page because the
                    // items were converted from list in order.
                    if(commonItem != null){
                        commonItem.setChecked(false);
                        adapter.update(commonItem);
                    }
                    item.setChecked(true);
                    commonItem = item;
                    adapter.update(commonItem);
                    selectDialog.dismiss();
                    viewPager.setCurrentItem(adapter.getDatas().indexOf(commonItem));
                    return false;
                }
            },R.id.tagTv);

            ArrayList<CommonItem> commonList = CommonItemUtil.covertZhilianCategory(list);
            adapter.addData(commonList);
            delegateAdapter.addAdapter(adapter);
            recyclerView.setAdapter(delegateAdapter);

            selectDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            selectDialog.setContentView(view);
            Window window = selectDialog.getWindow();
            // Bottom-left gravity with x and y at 0 pins the sheet to the bottom edge.
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            window.setAttributes(params);
        }
        // The check mark is reset to the pager's current page, so swipes made since the dialog was
        // last open are reflected. For example, on page 2, item 2 is checked.
        if(commonItem != null){
            commonItem.setChecked(false);
            adapter.update(commonItem);
        }
        int currentItem = viewPager.getCurrentItem();
        CommonItem commonItem1 = adapter.getDatas().get(currentItem);
        commonItem1.setChecked(true);
        commonItem = commonItem1;
        adapter.update(commonItem);

        selectDialog.show();
    }
}
