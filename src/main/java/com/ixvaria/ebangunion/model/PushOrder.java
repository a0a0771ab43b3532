/*
 * Holds one pushed order as ten plain strings (id, service and dispatch types, distance, customer,
 * breakdown info, price, product type, subscribe time and time_span), each set and read only
 * through its paired getter and setter. No value is checked or converted here.
 */
package com.ixvaria.ebangunion.model;

/**
 * 推单
 * 
 * 
 */
public class PushOrder {

	private String orId;
	private String serviceType;
	/**
	 * Kept as text, like servicePrice, so any caller doing arithmetic must parse it first; a null
	 * or non-numeric value is passed through unchanged.
	 */
	private String distance;
	private String dispatchType;
	private String customerName;
	private String breakdownInfo;
	private String servicePrice;
	private String productType;
	private String subscribeTime;
	/**
	 * The only field written with an underscore; its getter and setter keep that spelling.
	 */
	private String time_span;
	public String getTime_span() {
		return time_span;
	}

	public void setTime_span(String time_span) {
		this.time_span = time_span;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getSubscribeTime() {
		return subscribeTime;
	}

	public void setSubscribeTime(String subscribeTime) {
		this.subscribeTime = subscribeTime;
	}

	public String getOrId() {
		return orId;
	}

	public void setOrId(String orId) {
		this.orId = orId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDispatchType() {
		return dispatchType;
	}

	public void setDispatchType(String dispatchType) {
		this.dispatchType = dispatchType;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getBreakdownInfo() {
		return breakdownInfo;
	}

	public void setBreakdownInfo(String breakdownInfo) {
		this.breakdownInfo = breakdownInfo;
	}

	public String getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(String servicePrice) {
		this.servicePrice = servicePrice;
	}

}
