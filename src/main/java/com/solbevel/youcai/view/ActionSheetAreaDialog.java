package com.solbevel.youcai.view;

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

import com.solbevel.youcai.utils.Citys;
import com.solbevel.youcai.utils.ScreenUtils;

import org.json.JSONArray;

/**
 * Bottom sheet to pick a province and a city. The app's area data stops at cities, so the
 * district passed to the listener is "".
 */
public class ActionSheetAreaDialog {
    private Context context;
    private Dialog dialog;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private final Citys citys = new Citys();
    private String[] provinces;
    private String[] currentCitys;
    private ComfirmListener comfirmListener;

    public ActionSheetAreaDialog(Context context) {
        this.context = context;
    }

    public ActionSheetAreaDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet_area, null);
        view.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        provincePicker = view.findViewById(R.id.provincePicker);
        cityPicker = view.findViewById(R.id.cityPicker);
        provinces = citys.getProvice();
        provincePicker.setDisplayedValues(provinces);
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinces.length - 1);
        provincePicker.setWrapSelectorWheel(false);
        provincePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        cityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCitys(provinces[newVal]);
            }
        });
        showCitys(provinces[0]);
        view.findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (comfirmListener != null) {
                    comfirmListener.result(provinces[provincePicker.getValue()], currentCitys[cityPicker.getValue()], "");
                }
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    private void showCitys(String province) {
        JSONArray array = citys.getCitys(province);
        currentCitys = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            currentCitys[i] = array.optString(i);
        }
        // The displayed values must be replaced only while they fit the current range.
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(currentCitys.length - 1);
        cityPicker.setDisplayedValues(currentCitys);
        cityPicker.setValue(0);
        cityPicker.setWrapSelectorWheel(false);
    }

    public ActionSheetAreaDialog setComfirmListener(ComfirmListener comfirmListener) {
        this.comfirmListener = comfirmListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface ComfirmListener {
        void result(String pName, String cName, String dName);
    }
}
