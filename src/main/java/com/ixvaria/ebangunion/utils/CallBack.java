/*
 * Receives the request name, HTTP status and response text after a successful call.
 */
package com.ixvaria.ebangunion.utils;

/**
 * 回调用
 * 
 * 
 */
public interface CallBack {

	public void getResult(String url, int statusCode, String response);

}
