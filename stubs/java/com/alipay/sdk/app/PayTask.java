// Stand-in for Alipay SDK's PayTask (payment service). Written from the app's calls: no payment
// is made here; pay() always answers unpaid, as the user cancelling (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
