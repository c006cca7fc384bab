/*
 * Plain holder for the income screen, with getters and setters only. The top level carries two
 * totals, same_month and profit, and one ListBean page of income rows. Each row has a nested
 * UserBean for its avatar. showTime is the one field the screen fills in itself instead of the
 * response.
 */
package com.dorberix.zdyp.ui.me.model;

import java.util.List;

/**
 * Response of api/user/profit. showTime is not sent: the screen sets it to the month asked for.
 */
public class MInComeListData {
    /**
     * Stays null until setShowTime is called, because no response field maps to it.
     */
    private String showTime;
    private String same_month;
    /**
     * A text value; none of the shown code adds the rows up or checks them against this total.
     */
    private String profit;
    private ListBean list;

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getSame_month() {
        return same_month;
    }

    public void setSame_month(String same_month) {
        this.same_month = same_month;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * One page of income rows plus next_page_url for the following page.
     */
    public static class ListBean {
        private String next_page_url;
        private List<InComeBean> data;

        public String getNext_page_url() {
            return next_page_url;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public List<InComeBean> getData() {
            return data;
        }

        public void setData(List<InComeBean> data) {
            this.data = data;
        }

        public static class InComeBean {
            private String title;
            private String desc;
            /**
             * Kept as the raw text it arrives as; no date parsing happens here.
             */
            private String effective_time;
            private String amount;
            private UserBean user;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getEffective_time() {
                return effective_time;
            }

            public void setEffective_time(String effective_time) {
                this.effective_time = effective_time;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Holds only head_img, the avatar shown beside an income row.
             */
            public static class UserBean {
                private String head_img;

                public String getHead_img() {
                    return head_img;
                }

                public void setHead_img(String head_img) {
                    this.head_img = head_img;
                }
            }
        }
    }
}
