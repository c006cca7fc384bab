/*
 * Plain mutable models for the address list: a holder of the list, and one flat record per address
 * in which every field, ids and the default flag included, is a String. The field and accessor
 * names keep the underscore form, as in getProvince_id. No accessor checks or converts a value.
 */
package com.dorberix.zdyp.ui.address.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response of api/address/list.
 */
public class AddressListData {
    /**
     * Starts empty, so a new instance returns an empty list instead of null until setAddresses
     * replaces it, with null if that is what it is given.
     */
    private List<AddressDataBean> addresses = new ArrayList<>();

    public List<AddressDataBean> getAddresses() {
        return addresses;
    }

    /**
     * Keeps the given list itself; later changes to that list show through getAddresses.
     */
    public void setAddresses(List<AddressDataBean> addresses) {
        this.addresses = addresses;
    }

    /**
     * One address. Sent through an Intent (extra "address"), so it is Serializable.
     * The region ids stay null until set: callers test them against null.
     * is_default is "1" or "0".
     */
    public static class AddressDataBean implements Serializable {
        private String id;
        private String consignee;
        private String mobile;
        /**
         * Each region level has an id and a display name, set separately; nothing keeps the pair
         * in step.
         */
        private String province_id;
        private String province_name;
        private String city_id;
        private String city_name;
        private String district_id;
        private String district_name;
        /**
         * Street part of the address, apart from the province, city and district fields.
         */
        private String address;
        /**
         * A String, not a boolean, so a test has to compare the text.
         */
        private String is_default;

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

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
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

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
