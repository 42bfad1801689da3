package com.solbevel.youcai.fragment;

/**
 * Holds the page-change callback that FocusFragment reports to.
 */
public class NewsFragment2 {

    public interface PageChangeListener {
        void doPageChange(int position);
    }
}
