/*
 * Carries one price row as five strings through plain accessors; nothing here parses the price or
 * checks the status.
 */
package com.ixvaria.ebangunion.model;

/**
 * 展示自营收费表
 * 
 */

public class TypePrice {

	private String typePriceId;
	private String tp_id; // 产品类型
	private String part_type; // 部件类型
	private String part_price; // 价格
	/**
	 * Being a String, status must be compared with "0" or "1" as text, and a null or other value
	 * is stored as given.
	 */
	private String status; // status(0禁用1可用)

	public String getTypePriceId() {
		return typePriceId;
	}

	public void setTypePriceId(String typePriceId) {
		this.typePriceId = typePriceId;
	}

	public String getTp_id() {
		return tp_id;
	}

	public void setTp_id(String tp_id) {
		this.tp_id = tp_id;
	}

	public String getPart_type() {
		return part_type;
	}

	public void setPart_type(String part_type) {
		this.part_type = part_type;
	}

	public String getPart_price() {
		return part_price;
	}

	public void setPart_price(String part_price) {
		this.part_price = part_price;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
