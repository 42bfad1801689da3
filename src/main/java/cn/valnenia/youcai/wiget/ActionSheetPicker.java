/*
 * Shows a bottom-sheet dialog with two NumberPickers for province and city. builder must run first
 * to inflate the layout and create the dialog, then setPicker loads provinces from Citys and fills
 * the city wheel for the first province; show only displays the dialog. Turning the province wheel
 * refills the city wheel from Citys. Confirm reads both wheel values as indexes into provinces and
 * currentCitys and passes two SortItems, province first, to the listener.
 */
package cn.valnenia.youcai.wiget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.Picker;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.ScreenUtil;

import com.solbevel.youcai.utils.Citys;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * 底部地区选择弹窗（省、市），确定后按省、市的顺序回调选中项
 */
public class ActionSheetPicker {
    private Context context;
    private Dialog dialog;
    private View contentView;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private final Citys citys = new Citys();
    private String[] provinces;
    /**
     * Cities of the province now on the wheel; replaced on every province change, and indexed by
     * the confirm handler.
     */
    private String[] currentCitys;
    private ComfirmListener comfirmListener;

    public ActionSheetPicker(Context context) {
        this.context = context;
    }

    public ActionSheetPicker builder() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_actionsheet_area, null);
        // The full-screen minimum width, with MATCH_PARENT on the window below, makes the sheet
        // span the screen width.
        contentView.setMinimumWidth(ScreenUtil.getScreenWidth(context));
        provincePicker = contentView.findViewById(R.id.provincePicker);
        cityPicker = contentView.findViewById(R.id.cityPicker);
        // Blocks focus on the pickers' inner text fields, so the wheels can only be scrolled, not
        // typed into.
        provincePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        cityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        contentView.findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs.
                dialog.dismiss();
                if (comfirmListener != null) {
                    ArrayList<SortItem> items = new ArrayList<>();
                    // getValue is the 0-based index because the range starts at 0 and the names
                    // are shown as displayed values.
                    items.add(new SortItem(provinces[provincePicker.getValue()]));
                    items.add(new SortItem(currentCitys[cityPicker.getValue()]));
                    comfirmListener.result(items);
                }
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Anchors the window at the bottom-left; x and y of 0 keep it flush with those edges.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * 目前只有地区选择（Picker.AREAPICKER）
     */
    public ActionSheetPicker setPicker(Picker picker) {
        provinces = citys.getProvice();
        provincePicker.setDisplayedValues(provinces);
        provincePicker.setMinValue(0);
        // Max is length - 1, so each wheel value maps one-to-one to an index in provinces.
        provincePicker.setMaxValue(provinces.length - 1);
        provincePicker.setWrapSelectorWheel(false);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCitys(provinces[newVal]);
            }
        });
        // Fills the city wheel for the first province now, so confirm works before the user
        // scrolls anything.
        showCitys(provinces[0]);
        return this;
    }

    private void showCitys(String province) {
        JSONArray array = citys.getCitys(province);
        currentCitys = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            currentCitys[i] = array.optString(i);
        }
        // 先清空显示值，再按新的范围设置
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(currentCitys.length - 1);
        // Set only after the new max, because NumberPicker rejects a displayed-values array
        // shorter than its current range; going from 20 cities to 3 with max still at 19 would
        // throw.
        cityPicker.setDisplayedValues(currentCitys);
        // Every province change resets the city wheel to its first city.
        cityPicker.setValue(0);
        cityPicker.setWrapSelectorWheel(false);
    }

    public ActionSheetPicker setComfirmListener(ComfirmListener comfirmListener) {
        this.comfirmListener = comfirmListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface ComfirmListener {
        void result(ArrayList<SortItem> items);
    }
}
