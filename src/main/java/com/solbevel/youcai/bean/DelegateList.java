package com.solbevel.youcai.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class DelegateList<T> {
    private ArrayList<T> list = new ArrayList<>();
    private HashMap<Integer, T> beans = new HashMap<>();

    /**
     * Adds bean to the end of the list and keeps it under key for getBean.
     */
    public void addBean(int key, T bean) {
        list.add(bean);
        beans.put(key, bean);
    }

    public T getBean(int key) {
        return beans.get(key);
    }

    public ArrayList<T> getList() {
        return list;
    }
}
