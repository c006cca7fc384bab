/*
 * Plain data holder for the cart response, nested two levels deep: the outer carts list holds one
 * CartsBeanX per county, and each of those holds its own carts list of CartsBean lines. Every
 * field is private, with a getter and setter that store and return the value as given. Nothing is
 * copied or checked, and there are no defaults beyond Java's: unset strings and lists read as
 * null, and unset numbers and flags read as 0 or false. To reach single lines, callers walk carts
 * and then each group's carts.
 */
package com.dorberix.zdyp.ui.cart.model;

import java.util.List;

/**
 * Response of api/carts: the cart lines grouped by county.
 * baoyou is the amount from which shipping is free (0 = none).
 */
public class MCarts {
    /**
     * Null until set, so check it before iterating.
     */
    private List<CartsBeanX> carts;
    /**
     * A primitive, so it reads 0 when never set, which falls on the no-free-shipping case.
     */
    private double baoyou;

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<CartsBeanX> getCarts() {
        return carts;
    }

    public void setCarts(List<CartsBeanX> carts) {
        this.carts = carts;
    }

    public double getBaoyou() {
        return baoyou;
    }

    public void setBaoyou(double baoyou) {
        this.baoyou = baoyou;
    }

    /**
     * The lines of one county (shop).
     */
    public static class CartsBeanX {
        /**
         * An id kept as a String, so compare it with equals rather than ==.
         */
        private String county_id;
        private String name;
        private String avatar;
        /**
         * Same name as the outer carts but a different element type: these are lines, not county
         * groups.
         */
        private List<CartsBean> carts;

        public String getCounty_id() {
            return county_id;
        }

        public void setCounty_id(String county_id) {
            this.county_id = county_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<CartsBean> getCarts() {
            return carts;
        }

        public void setCarts(List<CartsBean> carts) {
            this.carts = carts;
        }

        /**
         * One cart line; id is the cart id used by api/carts/{id}.
         */
        public static class CartsBean {
            /**
             * Not the same as sku_id; only this one is the cart id.
             */
            private String id;
            private String sku_id;
            private String sku_sn;
            private String spu_sn;
            private String sku_name;
            private String sku_attrs;
            private String sku_img_url;
            /**
             * A String, not a number, so totals must parse it first, and a badly formed value
             * fails only at that parse.
             */
            private String sku_price;
            /**
             * Quantity in the cart; nothing here bounds it by sku_stock.
             */
            private int sku_number;
            private int sku_stock;
            private boolean is_on_sale;
            /**
             * An int, unlike the boolean is_on_sale, so test it by value rather than as a flag.
             */
            private int has_stock;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public String getSku_sn() {
                return sku_sn;
            }

            public void setSku_sn(String sku_sn) {
                this.sku_sn = sku_sn;
            }

            public String getSpu_sn() {
                return spu_sn;
            }

            public void setSpu_sn(String spu_sn) {
                this.spu_sn = spu_sn;
            }

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public String getSku_attrs() {
                return sku_attrs;
            }

            public void setSku_attrs(String sku_attrs) {
                this.sku_attrs = sku_attrs;
            }

            public String getSku_img_url() {
                return sku_img_url;
            }

            public void setSku_img_url(String sku_img_url) {
                this.sku_img_url = sku_img_url;
            }

            public String getSku_price() {
                return sku_price;
            }

            public void setSku_price(String sku_price) {
                this.sku_price = sku_price;
            }

            public int getSku_number() {
                return sku_number;
            }

            public void setSku_number(int sku_number) {
                this.sku_number = sku_number;
            }

            public int getSku_stock() {
                return sku_stock;
            }

            public void setSku_stock(int sku_stock) {
                this.sku_stock = sku_stock;
            }

            /**
             * The boolean getter's name is "is" plus the field name, which gives isIs_on_sale.
             */
            public boolean isIs_on_sale() {
                return is_on_sale;
            }

            public void setIs_on_sale(boolean is_on_sale) {
                this.is_on_sale = is_on_sale;
            }

            public int getHas_stock() {
                return has_stock;
            }

            public void setHas_stock(int has_stock) {
                this.has_stock = has_stock;
            }
        }
    }
}
