/*
 * Pairs a reason text with an int flag; flag reads 0 until set.
 */
package com.ixvaria.ebangunion.model;

/**
 * 工程师拒绝原因model
 * 
 */
public class ReasonList {
	private String reason_name;
	private int flag;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getReason_name() {
		return reason_name;
	}

	public void setReason_name(String reason_name) {
		this.reason_name = reason_name;
	}
}
