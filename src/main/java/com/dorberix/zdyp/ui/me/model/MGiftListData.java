/*
 * Plain holder for the reward screen's data, with no logic beyond getters and setters. The top
 * level holds the balance and the purchasable goods beside one ListBean page, and the page links
 * onward through next_page_url. Every amount, id and time is kept as text.
 */
package com.dorberix.zdyp.ui.me.model;

import com.dorberix.zdyp.ui.video.recharge.model.MChongzhiBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Response of api/user/reward: balance, top-up goods and one page of reward records.
 */
public class MGiftListData {
    private String balance;
    private ListBean list;
    /**
     * Starts as an empty list, so a read before any set gets an empty list, not null.
     * setReward_goods replaces the whole list with what it is given, null included.
     */
    private ArrayList<MChongzhiBean> reward_goods = new ArrayList<>();

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public ArrayList<MChongzhiBean> getReward_goods() {
        return reward_goods;
    }

    public void setReward_goods(ArrayList<MChongzhiBean> reward_goods) {
        this.reward_goods = reward_goods;
    }

    /**
     * One page of records; data holds the rows and next_page_url the address of the following
     * page.
     */
    public static class ListBean {
        private String next_page_url;
        private List<MGiftBean> data;

        public String getNext_page_url() {
            return next_page_url;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public List<MGiftBean> getData() {
            return data;
        }

        public void setData(List<MGiftBean> data) {
            this.data = data;
        }

        /**
         * source "2" or "3": a reward tied to video_id.
         */
        public static class MGiftBean {
            /**
             * Kept as a String, so checks against values such as "2" must compare text, not
             * numbers.
             */
            private String source;
            private String video_id;
            private String title;
            private String created_at;
            /**
             * Text, not a number; any arithmetic on it needs parsing first.
             */
            private String amount;

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
