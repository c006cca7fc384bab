/*
 * Plain data holder for one county's intro page: the county's name and position text, a details
 * link, a list of media items and the page data with the tab titles. Each field has a getter and
 * setter that store and return the value as given, with no checks or copying. Unset strings, lists
 * and objects read as null.
 */
package com.dorberix.zdyp.ui.countyhome.model;

import java.util.List;

/**
 * Response of api/county/intro/{id}.
 */
public class MCountyInfo {
    private String county_name;
    private String detailed_position;
    private String details_url;
    /**
     * Null until set; pictures and videos share this list and are told apart only by their type
     * string.
     */
    private List<MediumBean> medium;
    /**
     * Null until set, so guard it before reading the tab titles.
     */
    private PageDataBean page_data;

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getDetailed_position() {
        return detailed_position;
    }

    public void setDetailed_position(String detailed_position) {
        this.detailed_position = detailed_position;
    }

    public String getDetails_url() {
        return details_url;
    }

    public void setDetails_url(String details_url) {
        this.details_url = details_url;
    }

    public List<MediumBean> getMedium() {
        return medium;
    }

    public void setMedium(List<MediumBean> medium) {
        this.medium = medium;
    }

    public PageDataBean getPage_data() {
        return page_data;
    }

    public void setPage_data(PageDataBean page_data) {
        this.page_data = page_data;
    }

    /**
     * A picture or (type "video") a video of the county.
     */
    public static class MediumBean {
        /**
         * A plain string, so match it with "video".equals(type), which also stays false when type
         * is null.
         */
        private String type;
        private String original;
        private String profile_url;
        private String title;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getProfile_url() {
            return profile_url;
        }

        public void setProfile_url(String profile_url) {
            this.profile_url = profile_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * tab holds the two tab titles.
     */
    public static class PageDataBean {
        /**
         * The titles are read by index 0 and 1; getting index 1 from a shorter list throws
         * IndexOutOfBoundsException, so check the size first.
         */
        private List<String> tab;

        public List<String> getTab() {
            return tab;
        }

        public void setTab(List<String> tab) {
            this.tab = tab;
        }
    }
}
