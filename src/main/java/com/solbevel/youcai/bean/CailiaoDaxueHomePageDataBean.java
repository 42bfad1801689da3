/*
 * Serves only as a namespace for three nested static classes: CailiaoDaxueCategory with a settable
 * id and title, CailiaoDaxueTuijianCourse with an int id and five strings, and LatestPlayCourse
 * with title and img_url; the outer class itself has no fields.
 */
package com.solbevel.youcai.bean;

public class CailiaoDaxueHomePageDataBean {

    public static class CailiaoDaxueCategory {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        /**
         * The category is the only nested class with setters, so its id and title can be assigned
         * after construction; the other two nested classes are read-only.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class CailiaoDaxueTuijianCourse {
        private int id;
        private String title;
        private String img_url;
        private String tags;
        private String btn_str;
        private String total_learn;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTags() {
            return tags;
        }

        public String getBtn_str() {
            return btn_str;
        }

        public String getTotal_learn() {
            return total_learn;
        }
    }

    public static class LatestPlayCourse {
        private String title;
        private String img_url;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
