/*
 * Hosts a ZhiboYearFragment for the year given in the KEY_YEAR extra, with a horizontal strip of
 * selectable years above it. The strip lists years from the current calendar year down to 2018,
 * with the incoming year checked. Picking another year checks it in the adapter, tells the
 * fragment to switch via changeYear, and stores it in the year field. The share button sends the
 * currently stored year as the share category.
 */
package cn.valnenia.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.ZhiboYearAdapter;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.fragment.ZhiboYearFragment;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ZhiboYearActivity extends com.solbevel.youcai.base.BaseActivity {

    /**
     * Currently shown year as a string. It starts from the extra and changes with each new pick,
     * so sharing uses the latest selection.
     */
    private String year;
    private ZhiboYearFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_year);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("全年排期");
        setRightButtonDrawable(R.drawable.icon_share, "分享");

        year = getIntent().getStringExtra("KEY_YEAR");
        fragment = new ZhiboYearFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_YEAR",year);
        // The fragment gets its starting year through its arguments rather than through a later
        // changeYear call.
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(R.id.containerFl, fragment).show(fragment).commit();

        Calendar calendar = Calendar.getInstance();
        int systemYear = calendar.get(Calendar.YEAR);

        // KEY_YEAR must hold a decimal year, because parseInt throws on anything else.
        int backupYear = Integer.parseInt(year);

        ArrayList<SortItem> data = new ArrayList<>();

        // Years from the current one back to 2018, newest first
        int diffYear = systemYear - 2018;

        // For a current year of 2025, diffYear is 7 and the loop adds 2025 through 2018, eight
        // items. An incoming year outside that range leaves no item checked.
        for(int i=0;i<=diffYear;i++){
            int currentYear = (systemYear - i);
            if(backupYear==currentYear){
                data.add(new SortItem(currentYear+"年",currentYear+"").setChecked(true));
            }else{
                data.add(new SortItem(currentYear+"年",currentYear+""));
            }
        }

        RecyclerView yearRecyclerView = findViewById(R.id.yearRecyclerView);
        yearRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL, false));
        final ZhiboYearAdapter yearAdapter = new ZhiboYearAdapter(mContext);
        yearAdapter.addData(data);
        yearAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, SortItem sortItem) {
                // Tapping the year that is already checked does nothing, so the fragment is never
                // asked to reload the same year.
                if(!sortItem.isChecked()){
                    yearAdapter.select(sortItem);

                    fragment.changeYear(sortItem.getValue());
                    year = sortItem.getValue();
                }
            }
        });
        yearRecyclerView.setAdapter(yearAdapter);



    }

    @Override
    protected void onClickEvent(View v) {
        if(v.getId()==R.id.ll_right_share){
            HashMap<String, Object> params = new HashMap<>();
            params.put("channel","直播全年排期");
            params.put("category",year);
            ShareUtils.getInstance(mContext).shareListCommon(params);
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }
}
