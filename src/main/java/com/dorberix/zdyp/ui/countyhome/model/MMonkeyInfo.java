/*
 * Plain data holder for one genius's page: the genius's profile and one page of their videos. The
 * nested classes only store fields through getters and setters, and anything never set reads as
 * null. To page through the videos, a caller keeps next_page_url from each VideoBean and stops
 * when it is null, appending each page's data list as it goes.
 */
package com.dorberix.zdyp.ui.countyhome.model;

import java.util.List;

/**
 * Response of api/county/genius/index/{id}.
 */
public class MMonkeyInfo {
    /**
     * Null until set, so check it before reading the profile fields.
     */
    private GeniusBean genius;
    private VideoBean video;

    public GeniusBean getGenius() {
        return genius;
    }

    public void setGenius(GeniusBean genius) {
        this.genius = genius;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * Profile of the genius: two ids, nickname, head image and intro text.
     */
    public static class GeniusBean {
        /**
         * The genius's own id, kept apart from user_id; nothing here links the two.
         */
        private String id;
        private String user_id;
        private String nickname;
        private String head_img;
        private String intro;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }

    /**
     * One page of the genius's videos; next_page_url is null on the last page.
     */
    public static class VideoBean {
        private String next_page_url;
        /**
         * Null until set, so check it before iterating or appending.
         */
        private List<DataBean> data;

        public String getNext_page_url() {
            return next_page_url;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One item of a page's data list, with its cover picture, text, like count and date text.
         */
        public static class DataBean {
            private String id;
            private String cover_url;
            private String content;
            /**
             * A String, so adding or sorting counts needs Integer.parseInt, which throws
             * NumberFormatException on text that is not digits.
             */
            private String likes_count;
            /**
             * Kept as text; no date parsing happens here.
             */
            private String show_date;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getLikes_count() {
                return likes_count;
            }

            public void setLikes_count(String likes_count) {
                this.likes_count = likes_count;
            }

            public String getShow_date() {
                return show_date;
            }

            public void setShow_date(String show_date) {
                this.show_date = show_date;
            }
        }
    }
}
