/*
 * Holds two lists of Address entries, hot_region and all_region, each Address pairing a title with
 * a first_letter string.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class CapitalAddress {
    private ArrayList<Address> hot_region;
    private ArrayList<Address> all_region;

    public ArrayList<Address> getHot_region() {
        return hot_region;
    }

    public ArrayList<Address> getAll_region() {
        return all_region;
    }

    public static class Address {
        private String title;
        private String first_letter;

        public String getTitle() {
            return title;
        }

        public String getFirst_letter() {
            return first_letter;
        }

        /**
         * first_letter is the only settable field, so callers can fill in or overwrite it after
         * the entry is built.
         */
        public void setFirst_letter(String first_letter) {
            this.first_letter = first_letter;
        }
    }
}
