/*
 * Wraps a single CourseVideo list, which is returned as is and may be null.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class XueyuanDetailBean {
    private ArrayList<CourseVideo> course_videos;

    public ArrayList<CourseVideo> getCourse_videos() {
        return course_videos;
    }
}
