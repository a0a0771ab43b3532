/*
 * Carries one part record as four strings through plain accessors, with no checks on any of them.
 */
package com.ixvaria.ebangunion.model;

/**
 * 产品类型--部件类型
 * 
 */
public class TypePart {

	private String tp_id;
	private String part_name;
	private String pt_id;
	/**
	 * Stored as text, so any test on it is a string comparison rather than a numeric or boolean
	 * one.
	 */
	private String data_valid;

	public String getTp_id() {
		return tp_id;
	}

	public void setTp_id(String tp_id) {
		this.tp_id = tp_id;
	}

	public String getPart_name() {
		return part_name;
	}

	public void setPart_name(String part_name) {
		this.part_name = part_name;
	}

	public String getPt_id() {
		return pt_id;
	}

	public void setPt_id(String pt_id) {
		this.pt_id = pt_id;
	}

	public String getData_valid() {
		return data_valid;
	}

	public void setData_valid(String data_valid) {
		this.data_valid = data_valid;
	}

}
