/*
 * Read-only tree made of one TitleInfo, a list of VipInfo entries and a QuanyiBean list. The two
 * nested classes are static, so they hold no reference to an outer instance and can be created on
 * their own. No setter exists anywhere in it, so every field keeps its default unless written by
 * reflection.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class VipTypeInfoBean {
    private TitleInfo title_info;
    private ArrayList<VipInfo> vip_list;
    private ArrayList<QuanyiBean> privilege_list;

    public TitleInfo getTitle_info() {
        return title_info;
    }

    public ArrayList<VipInfo> getVip_list() {
        return vip_list;
    }

    public ArrayList<QuanyiBean> getPrivilege_list() {
        return privilege_list;
    }

    public static class TitleInfo {
        private String description_part_one;
        private String description_part_two;
        private String vip_jieshao;

        public String getDescription_part_one() {
            return description_part_one;
        }

        public String getDescription_part_two() {
            return description_part_two;
        }

        public String getVip_jieshao() {
            return vip_jieshao;
        }
    }

    public static class VipInfo {
        private String title;
        private String price;
        private String tips2;
        private String id;
        /**
         * category and tips2_click_type are plain ints, and no set of allowed values is defined in
         * this class.
         */
        private int category;
        private int tips2_click_type;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getTips2() {
            return tips2;
        }

        public String getId() {
            return id;
        }

        public int getCategory() {
            return category;
        }

        public int getTips2_click_type() {
            return tips2_click_type;
        }
    }
}
