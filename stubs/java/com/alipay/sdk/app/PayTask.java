// Stand-in for Alipay SDK's PayTask (payment service). Written from the app's calls: no payment
// is made here; pay() answers unpaid, as the user cancelling (resultStatus 6001). It keeps the last
// order it was handed (lastPayInfo). Nothing in the app or the stand-ins changes `answer`; only a
// test may set it to another result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
    public static String answer = UNPAID;
    public static String lastPayInfo;

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo) {
        lastPayInfo = payInfo;
        return answer;
    }
}
