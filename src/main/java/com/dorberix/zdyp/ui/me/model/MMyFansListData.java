/*
 * Plain holder for one page of fans, with getters and setters only. data holds the rows, and
 * next_page_url decides whether another page can be asked for.
 */
package com.dorberix.zdyp.ui.me.model;

import java.util.List;

/**
 * Response of api/user/myfans; next_page_url is null on the last page.
 */
public class MMyFansListData {
    private String next_page_url;
    private List<MFans> data;

    public String getNext_page_url() {
        return next_page_url;
    }

    public void setNext_page_url(String next_page_url) {
        this.next_page_url = next_page_url;
    }

    public List<MFans> getData() {
        return data;
    }

    public void setData(List<MFans> data) {
        this.data = data;
    }

    /**
     * One fan row: avatar, nickname and binding_time, all kept as text.
     */
    public static class MFans {
        private String head_img;
        private String nickname;
        private String binding_time;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBinding_time() {
            return binding_time;
        }

        public void setBinding_time(String binding_time) {
            this.binding_time = binding_time;
        }
    }
}
