/*
 * Holds the data of a self-center screen as plain getter/setter beans: a user record with a nested
 * NengrenBean, plus counts of orders waiting to be paid, delivered or confirmed. No method does
 * more than store or return its field, so nothing is validated, and any field left unset reads
 * back as null, or 0 for the single int. Field names keep their snake_case spelling. Serializing
 * with ComFun.toJson, which uses a default Gson, therefore writes exactly these names as keys, and
 * renaming a field changes its key.
 */
package com.dorberix.zdyp.ui.me.model;

public class MSelfCenterData {

    private UserBean user;
    /**
     * Counts per order state; its three field names equal the status values order_wait_pay,
     * order_wait_deliver and order_wait_confirm in Constant.
     */
    private OrderCountBean order_count;

    public UserBean getUser() {
        return user;
    }

    /**
     * Replaces the whole user object; nothing merges old and new values.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public OrderCountBean getOrder_count() {
        return order_count;
    }

    public void setOrder_count(OrderCountBean order_count) {
        this.order_count = order_count;
    }

    /**
     * User profile part. Every field is a String except user_identity, so numeric-looking values
     * such as address_count and reward_money must be parsed by the caller, and a missing one stays
     * null rather than 0.
     */
    public static class UserBean {

        private String id;
        private String mobile;
        private String nickname;
        private String authenticate_token;
        private String real_name;
        /**
         * The only primitive field: it can't be null and reads 0 when never set, so 0 can't be
         * told apart from an absent value.
         */
        private int user_identity;
        private String b_im_id;
        private String b_im_token;
        private String updated_at;
        /**
         * Stored separately from the nengren object; no code here keeps the two in step.
         */
        private String nengren_id;
        private String head_img;
        /**
         * Null whenever it was never set, so callers reading its fields must check it first.
         */
        private NengrenBean nengren;
        private String wechat_account;
        private String reward_money;
        private String binding_time;
        private String address_count;
        private String weixin_nickname;

        public String getAddress_count() {
            return address_count;
        }

        public void setAddress_count(String address_count) {
            this.address_count = address_count;
        }

        public String getWeixin_nickname() {
            return weixin_nickname;
        }

        public void setWeixin_nickname(String weixin_nickname) {
            this.weixin_nickname = weixin_nickname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAuthenticate_token() {
            return authenticate_token;
        }

        public void setAuthenticate_token(String authenticate_token) {
            this.authenticate_token = authenticate_token;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getUser_identity() {
            return user_identity;
        }

        public void setUser_identity(int user_identity) {
            this.user_identity = user_identity;
        }

        public String getB_im_id() {
            return b_im_id;
        }

        public void setB_im_id(String b_im_id) {
            this.b_im_id = b_im_id;
        }

        public String getB_im_token() {
            return b_im_token;
        }

        public void setB_im_token(String b_im_token) {
            this.b_im_token = b_im_token;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getNengren_id() {
            return nengren_id;
        }

        public void setNengren_id(String nengren_id) {
            this.nengren_id = nengren_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getWechat_account() {
            return wechat_account;
        }

        public void setWechat_account(String wechat_account) {
            this.wechat_account = wechat_account;
        }

        public String getReward_money() {
            return reward_money;
        }

        public void setReward_money(String reward_money) {
            this.reward_money = reward_money;
        }

        public String getBinding_time() {
            return binding_time;
        }

        public void setBinding_time(String binding_time) {
            this.binding_time = binding_time;
        }

        public NengrenBean getNengren() {
            return nengren;
        }

        public void setNengren(NengrenBean nengren) {
            this.nengren = nengren;
        }

        /**
         * All four fields are Strings, including profit and users_count, so they need parsing
         * before any arithmetic.
         */
        public static class NengrenBean {

            private String county_id;
            private String intro;
            private String profit;
            private String users_count;

            public String getProfit() {
                return profit;
            }

            public void setProfit(String profit) {
                this.profit = profit;
            }

            public String getCounty_id() {
                return county_id;
            }

            public void setCounty_id(String county_id) {
                this.county_id = county_id;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getUsers_count() {
                return users_count;
            }

            public void setUsers_count(String users_count) {
                this.users_count = users_count;
            }
        }
    }

    /**
     * Counts are kept as Strings; DatabindingUtils.setOrderCount takes an int, so a value must be
     * parsed before it is passed to that adapter.
     */
    public static class OrderCountBean {

        private String wait_paid;
        private String wait_deliver;
        private String wait_confirm;

        public String getWait_paid() {
            return wait_paid;
        }

        public void setWait_paid(String wait_paid) {
            this.wait_paid = wait_paid;
        }

        public String getWait_deliver() {
            return wait_deliver;
        }

        public void setWait_deliver(String wait_deliver) {
            this.wait_deliver = wait_deliver;
        }

        public String getWait_confirm() {
            return wait_confirm;
        }

        public void setWait_confirm(String wait_confirm) {
            this.wait_confirm = wait_confirm;
        }
    }
}
