/*
 * Builds the text of a mobile payment order and a merchant order number. getOrderInfo joins fixed
 * fields with the caller's values as key="value" pairs separated by &, in a fixed order.
 * getOutTradeNo builds a number from a prefix, the current time to the second and three random
 * digits.
 */
package com.ixvaria.ebangunion.contants;

import com.android.francis.utils.DateUtils;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;

import java.util.Random;

/**
 * 支付宝支付的订单信息
 */
public class Contants {

    /** 商户PID */
    public static final String PARTNER = "PARTNER_PLACEHOLDER";

    /** 收款支付宝账号 */
    public static final String SELLER = "SELLER_PLACEHOLDER";

    /**
     * 拼接订单信息（支付宝移动支付的key="value"&...格式），签名由调用处追加
     * @param wsId 微店ID，作为订单描述，支付宝通知服务器时带回
     * @param outTradeNo 商户订单号
     * @param subject 商品名称
     * @param price 金额（元）
     */
    public static String getOrderInfo(String wsId, String outTradeNo, String subject,
                                      String price) {
        // Each value is wrapped in double quotes and appended as given, with no encoding.
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append("partner=\"").append(PARTNER).append("\"");
        orderInfo.append("&seller_id=\"").append(SELLER).append("\"");
        orderInfo.append("&out_trade_no=\"").append(outTradeNo).append("\"");
        orderInfo.append("&subject=\"").append(subject).append("\"");
        orderInfo.append("&body=\"").append(wsId).append("\"");
        // The price is passed through as a string, so the caller decides its format, for example
        // "0.01".
        orderInfo.append("&total_fee=\"").append(price).append("\"");
        // 服务器异步通知地址
        orderInfo.append("&notify_url=\"").append(IxvaRiaUnionClient.PAY_URL).append("\"");
        orderInfo.append("&service=\"mobile.securitypay.pay\"");
        orderInfo.append("&payment_type=\"1\"");
        orderInfo.append("&_input_charset=\"utf-8\"");
        // 30分钟内未付款则关闭交易
        orderInfo.append("&it_b_pay=\"30m\"");
        // The result carries no signature; the caller appends one.
        return orderInfo.toString();
    }

    /**
     * 商户订单号：前缀 + 年月日时分秒 + 3位随机数，如EB20150101120000123
     */
    public static String getOutTradeNo(String prefix) {
        // With prefix "EB" and a random value of 7, the result is EB, fourteen digits of
        // yyyyMMddHHmmss, then "007", since %03d pads to three digits. Two calls within the same
        // second differ only in those three digits.
        return prefix + DateUtils.dateToStr("yyyyMMddHHmmss")
                + String.format("%03d", new Random().nextInt(1000));
    }
}
