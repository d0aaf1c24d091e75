// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served). A billing stand-in: it
// never reaches Alipay, so it answers unpaid unless a test sets the next result status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order through Alipay; the result map has the keys resultStatus, result and memo.
 */
public class PayTask {
    /** Status the user gets when the payment is cancelled. */
    private static final String STATUS_CANCELLED = "6001";
    private static String sNextResultStatus;

    /** The activity would host Alipay's own screens; this stand-in shows none. */
    public PayTask(Activity activity) {
    }

    /** For tests only: the status the next payV2 call answers; later calls answer unpaid again. */
    public static synchronized void setNextResultStatus(String resultStatus) {
        sNextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = sNextResultStatus == null ? STATUS_CANCELLED : sNextResultStatus;
        sNextResultStatus = null;
        return status;
    }

    /** Runs the payment for orderInfo and answers its outcome; showLoading is not used here. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Unlike Alipay's SDK, which opens its own payment flow, this stub shows nothing and
        // answers at once with the status a test set.
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        // Alipay's SDK puts the signed payment result here; this stub always leaves it empty.
        result.put("result", "");
        result.put("memo", memoOf(status));
        return result;
    }

    private static String memoOf(String status) {
        switch (status) {
            case "9000":
                return "处理成功";
            case "8000":
                return "正在处理中";
            case STATUS_CANCELLED:
                return "用户中途取消";
            default:
                return "";
        }
    }
}
