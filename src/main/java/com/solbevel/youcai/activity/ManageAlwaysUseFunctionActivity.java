/*
 * Lets a signed-in user choose which function entries appear in a frequently-used area by moving
 * titles between that area and six fixed section grids. Loading splits the saved comma-joined
 * string for the current user into the frequently-used list. Each section then keeps only those of
 * its fixed titles that are not already in that list. Tapping a section item appends it to the
 * frequently-used list, and tapping a frequently-used item removes it and puts it back into its
 * own section in fixed title order. Every list is pushed to its adapter after each change, and the
 * finish button saves the list, posts an event and closes the screen.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.solbevel.youcai.adapter.ManageAlwaysUseFunctionAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.UpdateMinePageEvent;
import com.solbevel.youcai.utils.PreferenceFunctionUtil;
import com.solbevel.youcai.utils.RxBus;

import java.util.ArrayList;
import java.util.Collections;

public class ManageAlwaysUseFunctionActivity extends BaseActivity {

    /**
     * Grid for the frequently-used items; setTipsVisibility shows either this grid or rlTips,
     * never both.
     */
    private RecyclerView recyclerViewAlwaysUse;
    /**
     * One grid per section, matching the six title arrays and their lists below in the same order.
     */
    private RecyclerView recyclerViewMyFunction,recyclerViewMeetingService, recyclerViewQiyeMediaHao, recyclerViewGongyingChainService, recyclerViewQiyeService, recyclerViewMyService;
    /**
     * Hint layout shown in place of the frequently-used grid while that list is empty.
     */
    private RelativeLayout rlTips;

    /**
     * Adapter created with type 0 for the frequently-used grid; its item clicks move a title out
     * of that list.
     */
    private ManageAlwaysUseFunctionAdapter myAlwaysUseModuleAdapter;

    private ArrayList<String> myFunctionDatas = new ArrayList<>();//我的-功能模块中未加入常用的项
    private ArrayList<String> meetingServiceDatas = new ArrayList<>();//会议-会议服务中未加入常用的项
    private ArrayList<String> qiyeMediaHaoDatas = new ArrayList<>();//会议-企业号媒体号中未加入常用的项
    private ArrayList<String> gongyingChainServiceDatas = new ArrayList<>();//供应链-供应链服务中未加入常用的项
    private ArrayList<String> qiyeServiceDatas = new ArrayList<>();//企业服务中未加入常用的项
    private ArrayList<String> myServiceDatas = new ArrayList<>();//我的-服务/帮助中未加入常用的项
    /**
     * The field is replaced when saved data loads, and this list is the one joined and saved on
     * finish.
     */
    private ArrayList<String> myAlwaysUseModuleDatas = new ArrayList<>();//常用功能的集合

    /**
     * Section adapters, all created with type 1; each click handler moves the tapped title into
     * the frequently-used list.
     */
    private ManageAlwaysUseFunctionAdapter myFunctionAdapter, meetingServiceAdapter, qiyeMediaHaoAdapter, gongyingChainServiceAdapter, qiyeServiceAdapter, myServiceAdapter;

    //我的-功能模块
    String[] myFunctionTitles = {"我的订单", "我的收藏", "我的下载", "我的发布", "我的咨询", "我的约见", "我的问答", "兑换记录"};

    //会议-会议服务
    String[] meetingServiceTitles = {"报名的会议", "收藏的会议", "发布的会议"};

    //会议-企业号媒体号
    String[] qiyehaoMediaHaoTitles = {"我创建的", "已订阅"};

    //供应链-供应链服务
    String[] gongyingChainServiceTitles = {"服务介绍", "发布需求", "走进终端"};

    //企业服务
    String[] qiyeServiceTitles = {"我的接单", "我的公司", "收到意向", "入驻材料馆"};

    //我的-服务帮助
    String[] myServiceTitles = {"帮助/反馈", "联系我们", "服务咨询", "产品介绍", "求职招聘", "VIP专属客服"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_always_use_functions);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("管理我的应用");
        setRightButtonText("完成", "#06BE6A");
        rlTips = findViewById(R.id.rlTips);
        recyclerViewAlwaysUse = findViewById(R.id.recyclerViewAlwaysUse);
        // Uses whatever the list holds at this moment; it is called again after saved data loads
        // and after each move.
        setTipsVisibility();

        recyclerViewMyFunction = findViewById(R.id.recyclerViewMyFunction);
        recyclerViewMeetingService = findViewById(R.id.recyclerViewMeetingService);
        recyclerViewQiyeMediaHao = findViewById(R.id.recyclerViewQiyeMediaHao);
        recyclerViewGongyingChainService = findViewById(R.id.recyclerViewGongyingChainService);
        recyclerViewQiyeService = findViewById(R.id.recyclerViewQiyeService);
        recyclerViewMyService = findViewById(R.id.recyclerViewMyService);
    }

    /**
     * Reads rlTips and recyclerViewAlwaysUse, so both must already be found before any call.
     */
    private void setTipsVisibility() {
        if (myAlwaysUseModuleDatas.size() == 0) {
            rlTips.setVisibility(View.VISIBLE);
            recyclerViewAlwaysUse.setVisibility(View.GONE);
        } else {
            recyclerViewAlwaysUse.setVisibility(View.VISIBLE);
            rlTips.setVisibility(View.GONE);
        }
    }

    /**
     * Builds all seven lists and adapters from the views found in initView, so those lookups must
     * have run first.
     */
    private void initFunctionModuleData() {
        // With no signed-in user, or no saved string, the frequently-used list stays as it was and
        // every fixed title goes to its section.
        UserInfo user = AppApplication.getInstance().getUserInfo();
        if (null != user) {
            // The key joins the user id with a fixed suffix, so each user keeps a separate
            // selection; the value is the comma-joined string written in onClickEvent.
            String myAlwaysUseModuleStr = PreferenceFunctionUtil.getString(mContext, user.getUser_id() + "_always_use_functions", "category");
            if (!TextUtils.isEmpty(myAlwaysUseModuleStr)) {
                // For example, a saved value "X,Y" gives the list [X, Y] in saved order; saved
                // entries that match no fixed title still show in the frequently-used grid.
                String[] strs = myAlwaysUseModuleStr.split(",");
                ArrayList<String> list = new ArrayList<>();
                Collections.addAll(list, strs);
                myAlwaysUseModuleDatas.clear();
                // The field now refers to the new list, which the click handlers and the save step
                // read later.
                myAlwaysUseModuleDatas = list;//从本地获取用户的常用功能
                setTipsVisibility();
            }
        }

        // Each loop keeps its section's titles in array order and skips those already chosen, so
        // right after loading no title is listed in both a section and the frequently-used list.
        for (String leftData : myFunctionTitles) {//我的-剩下的功能模块
            if (!myAlwaysUseModuleDatas.contains(leftData)) {
                myFunctionDatas.add(leftData);
            }
        }

        for (String leftData : meetingServiceTitles) {//会议-剩下的会议服务
            if (!myAlwaysUseModuleDatas.contains(leftData)) {
                meetingServiceDatas.add(leftData);
            }
        }

        for (String leftData : qiyehaoMediaHaoTitles) {//会议-剩下的企业号媒体号
            if (!myAlwaysUseModuleDatas.contains(leftData)) {
                qiyeMediaHaoDatas.add(leftData);
            }
        }

        for (String leftData : gongyingChainServiceTitles) {//供应链-剩下的服务
            if (!myAlwaysUseModuleDatas.contains(leftData)) {
                gongyingChainServiceDatas.add(leftData);
            }
        }

        for (String leftData : qiyeServiceTitles) {//企业-剩下的服务
            if (!myAlwaysUseModuleDatas.contains(leftData)) {
                qiyeServiceDatas.add(leftData);
            }
        }

        for (String leftData : myServiceTitles) {//我的-剩下的服务
            if (!myAlwaysUseModuleDatas.contains(leftData)) {
                myServiceDatas.add(leftData);
            }
        }

        myAlwaysUseModuleAdapter = new ManageAlwaysUseFunctionAdapter(mContext, 0);
        myAlwaysUseModuleAdapter.changeData(myAlwaysUseModuleDatas);
        myAlwaysUseModuleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data) {
                updateMyAlwaysUseModuleLayout(data);//移出常用模块区域
            }
        });
        initRecyclerView(recyclerViewAlwaysUse, myAlwaysUseModuleDatas.size());
        recyclerViewAlwaysUse.setAdapter(myAlwaysUseModuleAdapter);


        // Every section is wired the same way, and each handler reads the section field at tap
        // time rather than a captured list, so it still sees the list that sortDatas puts in its
        // place.
        myFunctionAdapter = new ManageAlwaysUseFunctionAdapter(mContext, 1);
        myFunctionAdapter.changeData(myFunctionDatas);
        myFunctionAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data) {
                updateFunctionLayout(myFunctionDatas, data, myFunctionAdapter);//移入常用区域
            }
        });
        initRecyclerView(recyclerViewMyFunction, myFunctionDatas.size());
        recyclerViewMyFunction.setAdapter(myFunctionAdapter);


        meetingServiceAdapter = new ManageAlwaysUseFunctionAdapter(mContext, 1);
        meetingServiceAdapter.changeData(meetingServiceDatas);
        meetingServiceAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data) {
                updateFunctionLayout(meetingServiceDatas, data, meetingServiceAdapter);//移入常用区域
            }
        });
        initRecyclerView(recyclerViewMeetingService, meetingServiceDatas.size());
        recyclerViewMeetingService.setAdapter(meetingServiceAdapter);


        qiyeMediaHaoAdapter = new ManageAlwaysUseFunctionAdapter(mContext, 1);
        qiyeMediaHaoAdapter.changeData(qiyeMediaHaoDatas);
        qiyeMediaHaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data) {
                updateFunctionLayout(qiyeMediaHaoDatas, data, qiyeMediaHaoAdapter);//移入常用区域
            }
        });
        initRecyclerView(recyclerViewQiyeMediaHao, qiyeMediaHaoDatas.size());
        recyclerViewQiyeMediaHao.setAdapter(qiyeMediaHaoAdapter);


        gongyingChainServiceAdapter = new ManageAlwaysUseFunctionAdapter(mContext, 1);
        gongyingChainServiceAdapter.changeData(gongyingChainServiceDatas);
        gongyingChainServiceAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data) {
                updateFunctionLayout(gongyingChainServiceDatas, data, gongyingChainServiceAdapter);//移入常用区域
            }
        });
        initRecyclerView(recyclerViewGongyingChainService, gongyingChainServiceDatas.size());
        recyclerViewGongyingChainService.setAdapter(gongyingChainServiceAdapter);


        qiyeServiceAdapter = new ManageAlwaysUseFunctionAdapter(mContext, 1);
        qiyeServiceAdapter.changeData(qiyeServiceDatas);
        qiyeServiceAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data) {
                updateFunctionLayout(qiyeServiceDatas, data, qiyeServiceAdapter);//移入常用区域
            }
        });
        initRecyclerView(recyclerViewQiyeService, qiyeServiceDatas.size());
        recyclerViewQiyeService.setAdapter(qiyeServiceAdapter);


        myServiceAdapter = new ManageAlwaysUseFunctionAdapter(mContext, 1);
        myServiceAdapter.changeData(myServiceDatas);
        myServiceAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data) {
                updateFunctionLayout(myServiceDatas, data, myServiceAdapter);//移入常用区域
            }
        });
        initRecyclerView(recyclerViewMyService, myServiceDatas.size());
        recyclerViewMyService.setAdapter(myServiceAdapter);
    }

    //点击常用区域的已存在item，重新更新常用区域和其他区域的数据
    private void updateMyAlwaysUseModuleLayout(String data) {
        // remove drops only the first equal entry; the adapter and the hint are refreshed before
        // the title goes back to a section.
        myAlwaysUseModuleDatas.remove(data);
        myAlwaysUseModuleAdapter.changeData(myAlwaysUseModuleDatas);
        setTipsVisibility();

        // Each title appears in only one of the six arrays, so at most one loop matches; a title
        // found in none of them, such as a saved entry matching no fixed title, is simply dropped.
        for (int i = 0; i < myFunctionTitles.length; i++) {
            if (data.equals(myFunctionTitles[i])) {
                // The field must take the returned list, because sortDatas clears the list passed
                // in.
                myFunctionDatas = sortDatas(myFunctionAdapter, myFunctionDatas, data, myFunctionTitles);
                break;
            }
        }

        for (int i = 0; i < meetingServiceTitles.length; i++) {
            if (data.equals(meetingServiceTitles[i])) {
                meetingServiceDatas = sortDatas(meetingServiceAdapter, meetingServiceDatas, data, meetingServiceTitles);
                break;
            }
        }

        for (int i = 0; i < qiyehaoMediaHaoTitles.length; i++) {
            if (data.equals(qiyehaoMediaHaoTitles[i])) {
                qiyeMediaHaoDatas = sortDatas(qiyeMediaHaoAdapter, qiyeMediaHaoDatas, data, qiyehaoMediaHaoTitles);
                break;
            }
        }

        for (int i = 0; i < gongyingChainServiceTitles.length; i++) {
            if (data.equals(gongyingChainServiceTitles[i])) {
                gongyingChainServiceDatas = sortDatas(gongyingChainServiceAdapter, gongyingChainServiceDatas, data, gongyingChainServiceTitles);
                break;
            }
        }

        for (int i = 0; i < qiyeServiceTitles.length; i++) {
            if (data.equals(qiyeServiceTitles[i])) {
                qiyeServiceDatas = sortDatas(qiyeServiceAdapter, qiyeServiceDatas, data, qiyeServiceTitles);
                break;
            }
        }


        for (int i = 0; i < myServiceTitles.length; i++) {
            if (data.equals(myServiceTitles[i])) {
                myServiceDatas = sortDatas(myServiceAdapter, myServiceDatas, data, myServiceTitles);
                break;
            }
        }

    }

    //返回按标题顺序排序好的新数据
    private ArrayList<String> sortDatas(ManageAlwaysUseFunctionAdapter manageAlwaysUseFunctionAdapter, ArrayList<String> datas, String data, String[] titles) {
        // The title is appended first, so the rebuild below includes it in its proper place.
        datas.add(data);

        ArrayList<String> list = new ArrayList<>();//排序后的集合
        // Walks the titles in order and takes the first equal entry for each, so duplicates
        // collapse to one; for example, titles [A, B, C], datas [C] and data A give datas [C, A]
        // and then list [A, C].
        for (int i = 0; i < titles.length; i++) {
            for (int j = 0; j < datas.size(); j++) {
                if (titles[i].equals(datas.get(j))) {
                    list.add(datas.get(j));
                    break;
                }
            }
        }

        // The old list is cleared and the new one is pushed to the adapter, so callers must keep
        // the returned list.
        datas.clear();
        manageAlwaysUseFunctionAdapter.changeData(list);
        return list;
    }

    //点击对应模块区域的已存在item，更新模块区域和常用区域数据
    private void updateFunctionLayout(ArrayList<String> myFunctionDatas, String data, ManageAlwaysUseFunctionAdapter myFunctionAdapter) {
        // The parameters shadow the fields of the same names, so this works on whichever section
        // list and adapter the handler passes in.
        myFunctionDatas.remove(data);
        myFunctionAdapter.changeData(myFunctionDatas);

        // The title is appended at the end, so the frequently-used order follows the order of
        // taps.
        myAlwaysUseModuleDatas.add(data);
        myAlwaysUseModuleAdapter.changeData(myAlwaysUseModuleDatas);
        setTipsVisibility();
    }

    private void initRecyclerView(RecyclerView recyclerView, int datasSize) {
        GridLayoutManager mManager;
        // Every grid uses four columns, whatever the list size.
        mManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(mManager);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        initFunctionModuleData();
    }

    @Override
    protected void onClickEvent(View v) {
        // Saves the list joined with commas, the same form that loading splits back, then posts an
        // event on RxBus; with no signed-in user nothing is saved or posted, but the screen still
        // closes.
        if (v.getId() == R.id.nav_right_text) {//完成
            UserInfo user = AppApplication.getInstance().getUserInfo();
            if (null != user) {
                PreferenceFunctionUtil.putString(mContext, user.getUser_id() + "_always_use_functions", "category", TextUtils.join(",", myAlwaysUseModuleDatas));
                RxBus.getDefault().post(new UpdateMinePageEvent());//更新我的页面数据
            }
            finish();
        }
    }
}
