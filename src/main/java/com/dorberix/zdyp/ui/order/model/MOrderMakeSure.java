/*
 * Plain holder for the order confirm screen, with getters and setters only. The response nests
 * four parts: the delivery address; groups, one per county, each with its own product lines and
 * subtotal; the order totals; and the allowed pay types. All money, quantity and id values are
 * Strings, so any arithmetic on them needs parsing first. zhifuType is the only field the screen
 * writes itself.
 */
package com.dorberix.zdyp.ui.order.model;

import java.util.List;

/**
 * Response of api/orders/confirm. zhifuType is not sent: the screen keeps the chosen pay type
 * (-1 unset, 0 and 1 as MakeSureOrderAdapter sets them).
 */
public class MOrderMakeSure {
    private AddressBean address;
    /**
     * One entry per county; each carries its own subtotal in skus_amount beside its lines.
     */
    private List<GroupsBean> groups;
    private OrdersBean orders;
    /**
     * Kept as plain Strings, so matching a pay type means comparing text.
     */
    private List<String> pay_types;
    /**
     * The initializer runs at construction, so a new object reads -1 until setZhifuType is called.
     */
    private int zhifuType = -1;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public OrdersBean getOrders() {
        return orders;
    }

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public List<String> getPay_types() {
        return pay_types;
    }

    public void setPay_types(List<String> pay_types) {
        this.pay_types = pay_types;
    }

    public int getZhifuType() {
        return zhifuType;
    }

    public void setZhifuType(int zhifuType) {
        this.zhifuType = zhifuType;
    }

    /**
     * Delivery contact plus region names split into province, city and district, and the street
     * part in address. Joining them for display is left to the caller.
     */
    public static class AddressBean {
        private String id;
        private String consignee;
        private String mobile;
        private String province_name;
        private String city_name;
        private String district_name;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * County heading (name and avatar) above its product lines. skus_amount is given as text and
     * is not worked out from order_skus here.
     */
    public static class GroupsBean {
        private String county_name;
        private String county_avatar;
        private String skus_amount;
        private List<OrderSkusBean> order_skus;

        public String getCounty_name() {
            return county_name;
        }

        public void setCounty_name(String county_name) {
            this.county_name = county_name;
        }

        public String getCounty_avatar() {
            return county_avatar;
        }

        public void setCounty_avatar(String county_avatar) {
            this.county_avatar = county_avatar;
        }

        public String getSkus_amount() {
            return skus_amount;
        }

        public void setSkus_amount(String skus_amount) {
            this.skus_amount = skus_amount;
        }

        public List<OrderSkusBean> getOrder_skus() {
            return order_skus;
        }

        public void setOrder_skus(List<OrderSkusBean> order_skus) {
            this.order_skus = order_skus;
        }

        /**
         * One product line. number and pay_price are both text, so a line total such as 2 × 9.90
         * needs both parsed first.
         */
        public static class OrderSkusBean {
            private String sku_name;
            private String sku_attr;
            private String pay_price;
            private String sku_img_url;
            private String number;

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public String getSku_attr() {
                return sku_attr;
            }

            public void setSku_attr(String sku_attr) {
                this.sku_attr = sku_attr;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }

            public String getSku_img_url() {
                return sku_img_url;
            }

            public void setSku_img_url(String sku_img_url) {
                this.sku_img_url = sku_img_url;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }

    /**
     * Order totals from the response. Nothing here adds shipping_fee to the group subtotals or
     * checks them against total_amount.
     */
    public static class OrdersBean {
        private String total_amount;
        private String shipping_fee;

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }
    }
}
