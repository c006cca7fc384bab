/*
 * Holds the order details carried inside a message's extra JSON; the list adapter builds it with
 * JsonUtils.fromJsonDate and then only reads it. Every field is a String, including amounts,
 * identifiers and the timestamp, so any numeric handling happens in the caller. The getters and
 * setters hold no logic, and after a failed parse in the adapter every field is null.
 */
package com.dorberix.neteaseim.im.ui.system_message.model;

public class MMessageOrderExtra {

	/**
	 * Order number, shown in the row and appended to the web order address in the first tap
	 * branch.
	 */
	private String order_sn;
	/**
	 * Passed as the "order_id" extra to the native order-detail screen.
	 */
	private String order_id;
	private String total_1;
	private String total_2;
	private String total_3;
	private String total_desc;
	private String sku_number_desc;
	private String sku_name;
	private String sku_number;
	private String order_amount;
	private String shipping_fee_desc;
	/**
	 * Seconds since the epoch as decimal text; the adapter formats it only when non-empty, using
	 * Long.parseLong and then multiplying by 1000.
	 */
	private String server_time;
	private String push_content;
	/**
	 * Web detail link, used only when neither host-app check matches; if it is null or empty, the
	 * tap opens nothing.
	 */
	private String order_url;
	/**
	 * Compared case-sensitively with "my_manager" to set the group-order flag sent to the
	 * order-detail screen.
	 */
	private String order_source;

	public String getOrder_source() {
		return order_source;
	}

	public void setOrder_source(String order_source) {
		this.order_source = order_source;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getSku_number_desc() {
		return sku_number_desc;
	}

	public void setSku_number_desc(String sku_number_desc) {
		this.sku_number_desc = sku_number_desc;
	}

	public String getSku_number() {
		return sku_number;
	}

	public void setSku_number(String sku_number) {
		this.sku_number = sku_number;
	}

	public String getSku_name() {
		return sku_name;
	}

	public void setSku_name(String sku_name) {
		this.sku_name = sku_name;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}


	public String getTotal_1() {
		return total_1;
	}

	public void setTotal_1(String total_1) {
		this.total_1 = total_1;
	}

	public String getTotal_2() {
		return total_2;
	}

	public void setTotal_2(String total_2) {
		this.total_2 = total_2;
	}

	public String getTotal_3() {
		return total_3;
	}

	public void setTotal_3(String total_3) {
		this.total_3 = total_3;
	}

	public String getTotal_desc() {
		return total_desc;
	}

	public void setTotal_desc(String total_desc) {
		this.total_desc = total_desc;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public String getShipping_fee_desc() {
		return shipping_fee_desc;
	}

	public void setShipping_fee_desc(String shipping_fee_desc) {
		this.shipping_fee_desc = shipping_fee_desc;
	}

	public String getServer_time() {
		return server_time;
	}

	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}

	public String getPush_content() {
		return push_content;
	}

	public void setPush_content(String push_content) {
		this.push_content = push_content;
	}

	public String getOrder_url() {
		return order_url;
	}

	public void setOrder_url(String order_url) {
		this.order_url = order_url;
	}


}
