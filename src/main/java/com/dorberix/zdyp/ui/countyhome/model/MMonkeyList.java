/*
 * Plain data holder for a county's list of geniuses plus the user's bound one. Both use the same
 * GeniusListBean shape of id, nickname and head image, and every field reads null until set.
 */
package com.dorberix.zdyp.ui.countyhome.model;

import java.util.List;

/**
 * Response of api/county/genius/{id}. binding is the user's own genius; its id is "0" when there is none.
 */
public class MMonkeyList {
    private List<GeniusListBean> genius_list;
    /**
     * To test for no binding, use "0".equals(binding.getId()); binding itself is null until set,
     * so guard that first.
     */
    private GeniusListBean binding;

    public List<GeniusListBean> getGenius_list() {
        return genius_list;
    }

    public void setGenius_list(List<GeniusListBean> genius_list) {
        this.genius_list = genius_list;
    }

    public GeniusListBean getBinding() {
        return binding;
    }

    public void setBinding(GeniusListBean binding) {
        this.binding = binding;
    }

    public static class GeniusListBean {
        private String id;
        private String nickname;
        private String head_img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
