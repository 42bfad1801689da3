/*
 * Shows one label and value row for each map entry of a feedback record. The label is the column
 * heading whose key matches the entry key, taken from the column list set through
 * setAllColumnList.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.TableHeadBean;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

import java.util.ArrayList;
import java.util.Map;

public class BiaodanFeedBackDetailAdapter extends BaseVlayoutAdapter<Map.Entry<String, Object>> {

    private ArrayList<TableHeadBean> allColumnList;

    public BiaodanFeedBackDetailAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int onCreateLayoutItem(int position) {
        return R.layout.item_biaodan_item;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, Map.Entry<String, Object> data, int position) {
        // allColumnList must be set before binding. The first column whose key matches wins, and
        // titleTv is left empty when none matches.
        holder.setText(R.id.titleTv, "");
        for (TableHeadBean tableHeadBean : allColumnList) {
            if (data.getKey().equals(tableHeadBean.getKey())) {
                holder.setText(R.id.titleTv, tableHeadBean.getValue());
                break;
            }
        }
        // A null value is concatenated into the text "null" rather than left blank.
        holder.setText(R.id.valueTv, data.getValue() + "");


    }

    public void setAllColumnList(ArrayList<TableHeadBean> allColumnList) {
        this.allColumnList = allColumnList;
    }

    public ArrayList<TableHeadBean> getAllColumnList() {
        return allColumnList;
    }

}
