/*
 * Builds each feedback row as a table line inside one LinearLayout: a cell for each visible
 * column, then a submit-time cell, then a fixed-width action cell that opens the detail screen.
 * setColumnList picks the columns shown in the row. setAllColumnList supplies the full column list
 * that is passed along to the detail screen. Both must be set before binding for the row to show
 * column cells and for the detail screen to get headings.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.BiaodanFeedBackDetailActivity;
import cn.valnenia.youcai.bean.BiaodanFeedBackBean;
import cn.valnenia.youcai.bean.TableHeadBean;
import cn.valnenia.youcai.util.ScreenUtil;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class BiaodanFeedBackAdapter extends BaseVlayoutAdapter<BiaodanFeedBackBean> {

    /**
     * Columns drawn as cells in each row, in list order.
     */
    private ArrayList<TableHeadBean> columnList;
    /**
     * Full column list handed to the detail activity; it is not used for drawing here.
     */
    private ArrayList<TableHeadBean> allColumnList;

    public BiaodanFeedBackAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int position) {
        return R.layout.item_linear;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, BiaodanFeedBackBean data, int position) {
        // Rows alternate background by position parity: 0 is white, 1 is grey, 2 is white again.
        if (position % 2 == 0) {
            holder.setBackgroundColor(R.id.container, Color.parseColor("#ffffff"));
        } else {
            holder.setBackgroundColor(R.id.container, Color.parseColor("#EEEEEE"));
        }
        LinearLayout container = (LinearLayout) holder.getView(R.id.container);
        // Holders are recycled, so the cells added in an earlier bind must be dropped, or they
        // would pile up row after row.
        container.removeAllViews();
        // A null or empty column list leaves only the time and action cells.
        if (columnList != null && columnList.size() > 0) {
            for (TableHeadBean tableHeadBean : columnList) {
                TextView tv = new TextView(mContext);
                tv.setLines(1);
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                // Width 0 with weight 1 splits the free width evenly. With 3 columns, the 3 column
                // cells and the time cell each get a quarter of what is left after the 40dp action
                // cell.
                LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                plp.weight = 1;
                tv.setLayoutParams(plp);
                // A missing key or null value becomes the text "null" through concatenation and is
                // shown as "-"; a stored string "null" is shown as "-" too.
                String value = data.getData().get(tableHeadBean.getKey()) + "";
                if ("null".equals(value)) {
                    value = "-";
                }
                tv.setText(value);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setTextSize(Dimension.SP, 12);
                container.addView(tv);
            }
        }

        TextView tv = new TextView(mContext);
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        plp.weight = 1;
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setLayoutParams(plp);
        tv.setLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(data.getAdd_time_str());
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(Dimension.SP, 12);
        container.addView(tv);


        TextView tv2 = new TextView(mContext);
        // Fixed 40dp width, unweighted, so this cell keeps its size however many columns there
        // are.
        LinearLayout.LayoutParams plp2 = new LinearLayout.LayoutParams(ScreenUtil.dpToPxInt(mContext, 40), LinearLayout.LayoutParams.MATCH_PARENT);
        tv2.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        tv2.setLayoutParams(plp2);
        tv2.setText("查看");
        tv2.setLines(1);
        tv2.setEllipsize(TextUtils.TruncateAt.END);
        tv2.setTextColor(Color.parseColor("#06be6a"));
        tv2.setTextSize(Dimension.SP, 12);
        container.addView(tv2);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's map is cast to Serializable to go into the intent, so its runtime type
                // must implement Serializable or the click throws ClassCastException.
                mContext.startActivity(new Intent(mContext, BiaodanFeedBackDetailActivity.class)
                        .putExtra("keyBean", (Serializable) data.getData())
                        .putExtra("keyContent", allColumnList)
                );
            }
        });
    }

    public void setColumnList(ArrayList<TableHeadBean> columnList) {
        this.columnList = columnList;
    }

    public ArrayList<TableHeadBean> getColumnList() {
        return columnList;
    }

    public void setAllColumnList(ArrayList<TableHeadBean> allColumnList) {
        this.allColumnList = allColumnList;
    }

    public ArrayList<TableHeadBean> getAllColumnList() {
        return allColumnList;
    }

}
