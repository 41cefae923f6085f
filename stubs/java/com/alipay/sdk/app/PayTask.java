// Billing stand-in (no registry serves the payment client): every payment answers unpaid, a failed result with a memo saying so.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={Payment is not available: nothing was paid};result={}";
    }
}
