/*
 * Holds a list of packages as getter/setter beans, each package carrying its SKU lines and its
 * waybills. The nested package classes implement Serializable while the outer wrapper does not. A
 * single PackageListBean can therefore go into an Intent or Bundle extra, but an MPackageList
 * cannot. No method checks or copies anything: lists are stored and returned as given, and an
 * unset list reads null.
 */
package com.dorberix.zdyp.ui.order.model;

import java.io.Serializable;
import java.util.List;

public class MPackageList {
    /**
     * Null when never set, so callers iterating it must check for null first; an empty list means
     * no packages.
     */
    private List<PackageListBean> package_list;

    public List<PackageListBean> getPackage_list() {
        return package_list;
    }

    public void setPackage_list(List<PackageListBean> package_list) {
        this.package_list = package_list;
    }

    /**
     * Java serialization of this class also writes both lists. Every element type must therefore
     * be Serializable, which both nested classes are, and the list object itself must be a
     * serializable implementation such as ArrayList.
     */
    public static class PackageListBean implements Serializable{

        private String package_sn;
        private String id;
        /**
         * SKU lines and waybills are separate lists, with no link between their items beyond their
         * package_id fields.
         */
        private List<PackageSkusBean> package_skus;
        private List<PackageWayBillsBean> package_way_bills;

        public String getPackage_sn() {
            return package_sn;
        }

        public void setPackage_sn(String package_sn) {
            this.package_sn = package_sn;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<PackageSkusBean> getPackage_skus() {
            return package_skus;
        }

        public void setPackage_skus(List<PackageSkusBean> package_skus) {
            this.package_skus = package_skus;
        }

        public List<PackageWayBillsBean> getPackage_way_bills() {
            return package_way_bills;
        }

        public void setPackage_way_bills(List<PackageWayBillsBean> package_way_bills) {
            this.package_way_bills = package_way_bills;
        }

        /**
         * One product line inside a package; quantity and price are Strings and need parsing
         * before any arithmetic.
         */
        public static class PackageSkusBean implements Serializable{

            private String sku_id;
            private String sku_sn;
            private String sku_name;
            private String sku_number;
            private String sku_price;
            private String sku_attr;
            private String sku_img_url;
            /**
             * An int here, while PackageWayBillsBean.package_id is a String, so matching a SKU to
             * a waybill by package needs one side converted; an unset value reads 0.
             */
            private int package_id;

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

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public String getSku_number() {
                return sku_number;
            }

            public void setSku_number(String sku_number) {
                this.sku_number = sku_number;
            }

            public String getSku_price() {
                return sku_price;
            }

            public void setSku_price(String sku_price) {
                this.sku_price = sku_price;
            }

            public String getSku_attr() {
                return sku_attr;
            }

            public void setSku_attr(String sku_attr) {
                this.sku_attr = sku_attr;
            }

            public String getSku_img_url() {
                return sku_img_url;
            }

            public void setSku_img_url(String sku_img_url) {
                this.sku_img_url = sku_img_url;
            }

            public int getPackage_id() {
                return package_id;
            }

            public void setPackage_id(int package_id) {
                this.package_id = package_id;
            }
        }

        /**
         * One shipment record; a package may hold several, since package_way_bills is a list.
         */
        public static class PackageWayBillsBean implements Serializable{

            private String url;
            private String waybill_no;
            private String shipping_code;
            private String shipping_name;
            private String package_id;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getWaybill_no() {
                return waybill_no;
            }

            public void setWaybill_no(String waybill_no) {
                this.waybill_no = waybill_no;
            }

            public String getShipping_code() {
                return shipping_code;
            }

            public void setShipping_code(String shipping_code) {
                this.shipping_code = shipping_code;
            }

            public String getShipping_name() {
                return shipping_name;
            }

            public void setShipping_name(String shipping_name) {
                this.shipping_name = shipping_name;
            }

            public String getPackage_id() {
                return package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }
        }
    }
}
