/*
 * Splits an Alipay raw result on ";" and keeps only the values of the resultStatus and result
 * items; other items such as memo are skipped, and a key that never appears leaves its field null.
 */
package com.ixvaria.ebangunion.contants;

/**
 * 支付宝支付结果，原始格式为 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;

    private String result;

    public PayResult(String rawResult) {
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus={")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("result={")) {
                result = getValue(item, "result");
            }
        }
    }

    /**
     * 取出 key={value} 中的 value
     */
    private String getValue(String item, String key) {
        // Starts just after "key={" and stops at the last "}", so "resultStatus={9000}" gives
        // substring(14, 18) = "9000"; the item must contain a closing brace.
        return item.substring(key.length() + 2, item.lastIndexOf("}"));
    }

    /**
     * 状态码："9000"支付成功，"8000"等待确认，其他为失败
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
