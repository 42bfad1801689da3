package com.solbevel.youcai.view;

import android.content.Context;

import cn.valnenia.youcai.bean.Picker;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.wiget.ActionSheetPicker;

import java.util.ArrayList;

/**
 * Bottom sheet to pick a province and a city, shown by the area ActionSheetPicker. The app's area
 * data stops at cities, so the district passed to the listener is "".
 */
public class ActionSheetAreaDialog {
    private final ActionSheetPicker actionSheetPicker;

    public ActionSheetAreaDialog(Context context) {
        actionSheetPicker = new ActionSheetPicker(context);
    }

    public ActionSheetAreaDialog builder() {
        actionSheetPicker.builder().setPicker(new Picker(Picker.AREAPICKER));
        return this;
    }

    public ActionSheetAreaDialog setComfirmListener(final ComfirmListener comfirmListener) {
        actionSheetPicker.setComfirmListener(new ActionSheetPicker.ComfirmListener() {
            @Override
            public void result(ArrayList<SortItem> items) {
                comfirmListener.result(items.get(0).getItem(), items.get(1).getItem(), "");
            }
        });
        return this;
    }

    public void show() {
        actionSheetPicker.show();
    }

    public interface ComfirmListener {
        void result(String pName, String cName, String dName);
    }
}
