/*
 * Plain holder for one page of likes, with getters and setters only. Paging uses the last_page and
 * total counts rather than a next page link. Each DataBean row nests a user block and a video
 * block.
 */
package com.dorberix.zdyp.ui.mylike.model;

import java.util.List;

/**
 * Response of api/operate/like/list.
 */
public class Mlike {
    /**
     * An int field, so a response that leaves it out reads as 0 rather than null; the same holds
     * for total.
     */
    private int last_page;
    private int total;
    private List<DataBean> data;

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One like row: a display date, the relation id, and nested user and video blocks. Any of
     * these can be null if the response leaves it out.
     */
    public static class DataBean {
        private String show_date;
        private String relation_id;
        private OperateUserBean operate_user;
        private OperateVideoBean operate_video;

        public String getShow_date() {
            return show_date;
        }

        public void setShow_date(String show_date) {
            this.show_date = show_date;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }

        public OperateUserBean getOperate_user() {
            return operate_user;
        }

        public void setOperate_user(OperateUserBean operate_user) {
            this.operate_user = operate_user;
        }

        public OperateVideoBean getOperate_video() {
            return operate_video;
        }

        public void setOperate_video(OperateVideoBean operate_video) {
            this.operate_video = operate_video;
        }

        /**
         * Nickname and head image of the user block shown on the row.
         */
        public static class OperateUserBean {
            private String nickname;
            private String head_img;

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
        }

        /**
         * Only the video's cover image is kept.
         */
        public static class OperateVideoBean {
            private String cover_url;

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }
        }
    }
}
