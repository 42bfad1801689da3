/*
 * Builds a sort-option popup: a focusable PopupWindow sized to wrap its content, holding a
 * vertical RecyclerView of SortItem rows. The adapter tracks the currently checked item. A tap
 * unchecks the old item, checks the new one, refreshes both rows, closes the popup and reports the
 * choice through PopResult. The caller positions and shows the returned window.
 */
package cn.valnenia.youcai.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseRecyclerAdapter;
import cn.valnenia.youcai.adapter.PopSortAdapter;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.inter.PopResult;

import java.util.ArrayList;

public class PopUtil {
    public PopupWindow createSortPop(Context context, ArrayList<SortItem> sortItems, PopResult result) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sort, null);
        // -2 is WRAP_CONTENT for both width and height; true makes the window focusable, so it
        // takes touches and back presses.
        PopupWindow popupWindow = new PopupWindow(view, -2, -2, true);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        PopSortAdapter sortAdapter=new PopSortAdapter(context);
        // If several items arrive checked, the last one becomes the current item.
        for (SortItem sortItem:sortItems){
            if (sortItem.isChecked()){
                sortAdapter.setCurrentSortItem(sortItem);
            }
        }
        sortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, SortItem item) {
                // The old selection is cleared and redrawn first, so only one row ever shows as
                // checked after a tap.
                if (sortAdapter.getCurrentSortItem()!=null){
                    sortAdapter.getCurrentSortItem().setChecked(false);
                    sortAdapter.update(sortAdapter.getCurrentSortItem());
                }
                item.setChecked(true);
                sortAdapter.setCurrentSortItem(item);
                sortAdapter.update(item);
                // The popup is closed before the callback runs, so the listener finds it already
                // dismissed.
                popupWindow.dismiss();

                if (result!=null){
                    result.popResult(item);
                }
            }
        });
        sortAdapter.addData(sortItems);
        recyclerView.setAdapter(sortAdapter);
        return popupWindow;
    }


}
