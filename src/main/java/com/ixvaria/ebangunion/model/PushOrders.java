/*
 * Holds one repair order as the same nine string fields as PushOrder, but in place of time_span it
 * carries diffSecond as a number of seconds. All access goes through plain getters and setters
 * that store and return values unchanged.
 */
package com.ixvaria.ebangunion.model;

/**
 * 接维修订单返回
 * 
 * 
 */
public class PushOrders {
	private String orId;
	private String serviceType;
	private String distance;
	private String dispatchType;
	private String customerName;
	private String breakdownInfo;
	private String servicePrice;
	private String productType;
	private String subscribeTime;
	/**
	 * Primitive int, so it reads 0 until set and can never be null, unlike every other field here.
	 */
	private int diffSecond;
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

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public int getDiffSecond() {
		return diffSecond;
	}

	public void setDiffSecond(int diffSecond) {
		this.diffSecond = diffSecond;
	}

}
