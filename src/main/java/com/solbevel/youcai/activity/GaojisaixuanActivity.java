/*
 * Builds an advanced filter page with two tabs, gongyi and gongneng, that share one RecyclerView,
 * each with its own VirtualLayoutManager and DelegateAdapter. initData requests two tag trees from
 * the server: type 5 fills the gongyi adapter and type 2 the gongneng adapter. Children whose ids
 * appear in comma-separated strings kept in preferences start checked. Tab clicks swap manager and
 * adapter on the list, and reset unchecks every child and blanks those preferences. Confirm
 * returns the checked children of both trees as the result, but only for users whose CMF VIP level
 * is above zero; other users get a dialog leading to a web page.
 */
package com.solbevel.youcai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.DelegateAdapter.Adapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.SelectFirstTagAdapter;
import com.solbevel.youcai.adapter.SelectSecondTagAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import cn.valnenia.youcai.bean.SelectMode;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StatusBarUtil;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class GaojisaixuanActivity extends BaseActivity {

    /**
     * One manager per tab; each DelegateAdapter below is built on its own manager.
     */
    private VirtualLayoutManager layoutManagerGongyi,layoutManagerGongneng;
    private DelegateAdapter mAdapterGongyi,mAdapterGongneng;
    /**
     * 10dp in pixels, used as gap and side margin of every tag grid.
     */
    private int space10;
    private LinearLayout gongyiLl,gongnengLl;
    private RecyclerView recyclerView;
    /**
     * Comma-separated child ids read from preferences in initData.
     */
    private String gongyiSelect,gongnengSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaoji_saixuan_qy);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        StatusBarUtil.darkMode(this,true);
        setTitleText("高级筛选");
        gongyiLl =  findViewById(R.id.gongyiLl);
        // The gongyi tab starts selected; the type 5 response checks this flag before attaching
        // its adapter.
        gongyiLl.setSelected(true);
        gongnengLl =  findViewById(R.id.gongnengLl);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManagerGongyi = new VirtualLayoutManager(mContext);
        layoutManagerGongneng = new VirtualLayoutManager(mContext);
        mAdapterGongyi = new DelegateAdapter(layoutManagerGongyi,true);
        mAdapterGongneng = new DelegateAdapter(layoutManagerGongneng,true);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.gongyiLl).setOnClickListener(this);
        findViewById(R.id.gongnengLl).setOnClickListener(this);
        findViewById(R.id.resetTv).setOnClickListener(this);
        findViewById(R.id.comfirmTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Each response fills only the adapter for its own type.
        getSortItem(2);
        getSortItem(5);
        space10 = ScreenUtils.dpToPxInt(mContext,10);

        gongyiSelect = PreferencesUtils.getString(mContext,"gongyiSelect","");
        gongnengSelect = PreferencesUtils.getString(mContext,"gongnengSelect","");
    }

    /**获取高级筛选项*/
    private void getSortItem(final int type){
        // The type decides which tree is fetched: 5 feeds the gongyi tab and 2 the gongneng tab;
        // the response handler has no branch for any other value.
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",type);
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<>(UrlConstants.GET_CLG_GAIJI_SAIXUAN_ITEM_LIST,RequestMethod.POST,new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                final BaseResult<ArrayList<SortItem>> result = response.get();
                // Data is used only when status is 1; any other status, like a failed request,
                // leaves that tab empty.
                if (result.getStatus() == 1) {
                    final ArrayList<SortItem> data = result.getDs();
                    if (type ==5){
                        // Each top-level item becomes two sub-adapters appended in order: a header
                        // holding the item itself and a three-column grid of its children. The
                        // composite adapter therefore alternates header and grid, and reset and
                        // confirm find the grids by type, not by position.
                        ArrayList<Adapter> itemAdapterList = new ArrayList<>();
                        for (SortItem item : data){
                            SelectFirstTagAdapter selectFirstTagAdapter = new SelectFirstTagAdapter(mContext,1);
                            item.setTip("可以选择多项");
                            selectFirstTagAdapter.addData(item);
                            GridLayoutHelper gridLayoutHelper =  new GridLayoutHelper(3);
                            gridLayoutHelper.setGap(space10);
                            gridLayoutHelper.setMargin(space10,0,space10,0);
                            gridLayoutHelper.setAutoExpand(false);
                            SelectSecondTagAdapter selectSecondTagAdapter =  new SelectSecondTagAdapter(mContext,gridLayoutHelper,2);
                            selectSecondTagAdapter.setSelectType(SelectMode.DOUBLE_MULTI);
                            if(!StringUtil.isEmpty(gongyiSelect)){
                                // Each stored id is compared with the child id turned into a
                                // string; for example, a stored "12,40" checks the children with
                                // ids 12 and 40, and ids with no matching child are skipped.
                                // Checks are set before addData so the grid shows them on first
                                // bind.
                                String[]  gongyis = gongyiSelect.split(",");
                                for (String str : gongyis){
                                    for (SortItem secondSortItem : item.getChildren()){
                                        if(str.equals(secondSortItem.getId()+"")){
                                            secondSortItem.setChecked(true);
                                        }
                                    }
                                }
                            }
                            selectSecondTagAdapter.addData(item.getChildren());
                            itemAdapterList.add(selectFirstTagAdapter);
                            itemAdapterList.add(selectSecondTagAdapter);
                        }
                        mAdapterGongyi.addAdapters(itemAdapterList);
                        // Only this tab's response attaches to recyclerView, and only while the
                        // gongyi tab is selected. The gongneng adapter is attached when its tab is clicked.
                        if (gongyiLl.isSelected()) {
                            recyclerView.setLayoutManager(layoutManagerGongyi);
                            recyclerView.setAdapter(mAdapterGongyi);
                        }

                    }else if(type==2){
                        // Same construction as the type 5 branch; it differs only in the header
                        // tip, the DOUBLE_SINGLE select mode, the gongneng preference string and
                        // the target adapter, which is not attached here.
                        ArrayList<Adapter> itemAdapterList = new ArrayList<>();
                        for (SortItem item : data){
                            SelectFirstTagAdapter selectFirstTagAdapter = new SelectFirstTagAdapter(mContext,1);
                            item.setTip("可以选择一项");
                            selectFirstTagAdapter.addData(item);
                            GridLayoutHelper gridLayoutHelper =  new GridLayoutHelper(3);
                            gridLayoutHelper.setGap(space10);
                            gridLayoutHelper.setMargin(space10,0,space10,0);
                            gridLayoutHelper.setAutoExpand(false);
                            SelectSecondTagAdapter selectSecondTagAdapter =  new SelectSecondTagAdapter(mContext,gridLayoutHelper,2);
                            selectSecondTagAdapter.setSelectType(SelectMode.DOUBLE_SINGLE);
                            if(!StringUtil.isEmpty(gongnengSelect)){
                                String[]  gongyis = gongnengSelect.split(",");
                                for (String str : gongyis){
                                    for (SortItem secondSortItem : item.getChildren()){
                                        if(str.equals(secondSortItem.getId()+"")){
                                            secondSortItem.setChecked(true);
                                        }
                                    }
                                }
                            }
                            selectSecondTagAdapter.addData(item.getChildren());
                            itemAdapterList.add(selectFirstTagAdapter);
                            itemAdapterList.add(selectSecondTagAdapter);
                        }
                        mAdapterGongneng.addAdapters(itemAdapterList);

                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        },true,false);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.gongyiLl:
                // Unselecting the other tab keeps one tab highlighted and keeps the isSelected
                // check in the type 5 response accurate.
                gongnengLl.setSelected(false);
                view.setSelected(true);
                // Manager and adapter are swapped as a pair so each tab's DelegateAdapter runs on
                // the VirtualLayoutManager it was built with.
                recyclerView.setLayoutManager(layoutManagerGongyi);
                recyclerView.setAdapter(mAdapterGongyi);
                break;
            case R.id.gongnengLl:
                gongyiLl.setSelected(false);
                view.setSelected(true);
                recyclerView.setLayoutManager(layoutManagerGongneng);
                recyclerView.setAdapter(mAdapterGongneng);
                break;
            case R.id.resetTv:
                // Only grid adapters hold checkable children; the instanceof test skips the
                // headers.
                for (int i = 0; i< mAdapterGongyi.getAdaptersCount(); i++) {
                    Adapter adapter =  mAdapterGongyi.findAdapterByIndex(i);
                    if(adapter instanceof SelectSecondTagAdapter){
                        for(SortItem item : ((SelectSecondTagAdapter) adapter).getDatas()){
                            if(item.isChecked()){
                                item.setChecked(false);
                            }
                        }
                    }
                }
                for (int i = 0; i< mAdapterGongneng.getAdaptersCount(); i++) {
                    Adapter adapter =  mAdapterGongneng.findAdapterByIndex(i);
                    if(adapter instanceof SelectSecondTagAdapter){
                        for(SortItem item : ((SelectSecondTagAdapter) adapter).getDatas()){
                            if(item.isChecked()){
                                item.setChecked(false);
                            }
                        }
                    }
                }
                // Both are notified because the checks were cleared on the data objects directly,
                // not through the adapters.
                mAdapterGongyi.notifyDataSetChanged();
                mAdapterGongneng.notifyDataSetChanged();
                // Blanking the stored strings means the next visit restores no checks.
                PreferencesUtils.putString(mContext,"gongyiSelect","");
                PreferencesUtils.putString(mContext,"gongnengSelect","");
                break;
            case R.id.comfirmTv:
                ArrayList<SortItem> gongyiList =  new ArrayList<>();
                ArrayList<SortItem> gongnengList =  new ArrayList<>();
                // Checked children are collected in tree order; with nothing checked the lists are
                // empty but still returned.
                for (int i = 0; i< mAdapterGongyi.getAdaptersCount(); i++) {
                    Adapter adapter =  mAdapterGongyi.findAdapterByIndex(i);
                    if(adapter instanceof SelectSecondTagAdapter){
                        for(SortItem item : ((SelectSecondTagAdapter) adapter).getDatas()){
                            if(item.isChecked()){
                                gongyiList.add(item);
                            }
                        }
                    }
                }
                for (int i = 0; i< mAdapterGongneng.getAdaptersCount(); i++) {
                    Adapter adapter =  mAdapterGongneng.findAdapterByIndex(i);
                    if(adapter instanceof SelectSecondTagAdapter){
                        for(SortItem item : ((SelectSecondTagAdapter) adapter).getDatas()){
                            if(item.isChecked()){
                                gongnengList.add(item);
                            }
                        }
                    }
                }
                // Only a CMF VIP level above zero returns the selection; otherwise no result is
                // set and the page stays open behind the membership dialog.
                if(AppApplication.getInstance().getUserInfo().getCmf_vip_level()>0){
                    Intent intent = new Intent();
                    // The lists go through the Serializable overload of putExtra, so they come
                    // back as Serializable extras under these keys.
                    intent.putExtra("KEY_LIST_GONGYI",gongyiList);
                    intent.putExtra("KEY_LIST_GONGNENG",gongnengList);
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    createKaitongVipDialog();
                }
                break;

        }
    }

    private void createKaitongVipDialog() {
        // Inflated with a null parent, so its size comes from the window attributes set below:
        // full width, content height, centered.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_kaitong_vip_cmf,null);
        ImageView close = view.findViewById(R.id.img_close);
        TextView tvKaitong = view.findViewById(R.id.tvKaitong);
        TextView tvTip = view.findViewById(R.id.tvTip);
        tvTip.setText("开通CMF会员即可查看");
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        // Outside taps do not dismiss; the close icon and the open button do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvKaitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the web page with only a title extra taken from a string resource.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.cmf_vip_introduce)));
            }
        });
        // Showing a dialog on a destroyed activity fails with a bad window token, so it is shown
        // only while the activity is alive.
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
    }
}
