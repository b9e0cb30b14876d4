/*
 * Copies the resultStatus, result and memo entries out of the map returned by the Alipay payment
 * call; a null map leaves all three null.
 */
package com.veldelia.hui.alliance.alipay;

import java.util.Map;

/**
 * 描述： 支付宝 PayTask.payV2 返回的结果
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Each field is wrapped in braces, so a null value prints as {null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
