/*
 * Copies fields from two different sort-item bean types and from ZhilianCategory into new
 * CommonItem objects, so lists from different sources can be handled as one type. Each list
 * overload builds a new ArrayList in input order, either by calling the matching single-item
 * overload or by calling setters inline for categories, and leaves the input list unchanged. A
 * null list or a null element throws NullPointerException when it is iterated or read.
 */
package cn.valnenia.youcai.util;

import cn.valnenia.youcai.bean.CommonItem;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.bean.ZhilianCategory;

import java.util.ArrayList;

public class CommonItemUtil {
    public static CommonItem covertCn(SortItem item) {
        CommonItem commonItem = new CommonItem();
        commonItem.setId(item.getId());
        commonItem.setTitle(item.getTitle());
        commonItem.setValue(item.getValue());
        commonItem.setTag(item.getTag());
        commonItem.setName(item.getName());
        commonItem.setItem(item.getItem());
        return commonItem;
    }

    public static ArrayList<CommonItem> covertCn(ArrayList<SortItem> list) {
        ArrayList<CommonItem> commonItems = new ArrayList<>();
        for (SortItem item : list) {
            CommonItem commonItem = covertCn(item);
            commonItems.add(commonItem);
        }
        return commonItems;
    }

    public static CommonItem covertCom(com.solbevel.youcai.bean.SortItem item) {
        CommonItem commonItem = new CommonItem();
        // This source keeps its id as a string, so it is parsed here: "42" becomes 42, while a
        // non-numeric, empty or null id throws NumberFormatException and aborts the whole
        // covertCom(list) conversion.
        commonItem.setId(Integer.parseInt(item.getId()));
        commonItem.setTitle(item.getTitle());
        commonItem.setValue(item.getValue());
        commonItem.setTag(item.getTag());
        commonItem.setName(item.getName());
        commonItem.setItem(item.getItem());
        return commonItem;
    }

    public static ArrayList<CommonItem> covertCom(ArrayList<com.solbevel.youcai.bean.SortItem> list) {
        ArrayList<CommonItem> commonItems = new ArrayList<>();
        for (com.solbevel.youcai.bean.SortItem item : list) {
            CommonItem commonItem = covertCom(item);
            commonItems.add(commonItem);
        }
        return commonItems;
    }

    public static ArrayList<CommonItem> covertZhilianCategory(ArrayList<ZhilianCategory> list) {
        ArrayList<CommonItem> commonItems = new ArrayList<>();
        for (ZhilianCategory zhilianCategory : list) {
            CommonItem commonItem = new CommonItem();
            // Only id and title are copied; the other CommonItem fields are left as the
            // constructor sets them.
            commonItem.setId(zhilianCategory.getId());
            commonItem.setTitle(zhilianCategory.getTitle());
            commonItems.add(commonItem);
        }
        return commonItems;
    }
}
