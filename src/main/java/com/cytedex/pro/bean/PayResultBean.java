package com.cytedex.pro.bean;

import java.util.Map;

/**
 * Alipay result, read from the map PayTask returns (keys resultStatus, result, memo); 9000 means
 * paid, 8000 still being confirmed.
 */
public class PayResultBean {
    private String resultStatus;

    /**
     * Only resultStatus is read; the flag is what the caller passes and changes nothing here.
     */
    public PayResultBean(Map<String, String> result, boolean flag) {
        // A map without resultStatus leaves the status null. A null map throws here.
        resultStatus = result.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
