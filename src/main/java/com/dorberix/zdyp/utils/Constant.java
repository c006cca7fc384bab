/*
 * Shared string constants on top of BaseComConst: preference keys, SKU panel tags, payment type
 * codes and order status filters.
 */
package com.dorberix.zdyp.utils;

import com.calretix.library.utils.BaseComConst;

public class Constant extends BaseComConst {

    public static final String USER_LOGIN_DATE = "USER_LOGIN_DATE";

    public static final String USER_INFO_MOBILE = "USER_INFO_MOBILE";
    public static final String USER_INFO_PASSWORD = "USER_INFO_PASSWORD";



    public static final String SKU_TAG_ALL = "SKU_TAG_ALL";
    public static final String SKU_TAG_CART = "SKU_TAG_CART";
    public static final String SKU_TAG_BUY = "SKU_TAG_BUY";

    /**
     * The two payment constants differ in form: weixin_pay's value is "wxpay", not its own name.
     */
    public static final String alipay = "alipay";
    public static final String weixin_pay = "wxpay";


    /**订单状态**/
    public static final String order_all = "all";              //all-所有订单
    /**
     * These three values match the field names of MSelfCenterData.OrderCountBean.
     */
    public static final String order_wait_pay = "wait_paid";   //wait_paid-待支付
    public static final String order_wait_deliver = "wait_deliver";//wait_deliver-待发货
    public static final String order_wait_confirm = "wait_confirm"; //wait_confirm-已发货 待确认



}
