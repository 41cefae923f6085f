/*
 * Splits the raw payment result on semicolons and keeps the resultStatus and memo values.
 * isSuccess, isPaying and isCancelByUser compare the status with fixed codes. Empty input leaves
 * both fields null, so every check returns false and getMemo returns null.
 */
package com.selberix.xdel.pay.alipay.utils;

import android.text.TextUtils;

/**
 * The result string that Alipay's PayTask.pay returns, read into its parts:
 * resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {

    private static final String SUCCESS = "9000";
    private static final String PAYING = "8000";
    private static final String CANCEL_BY_USER = "6001";

    private String resultStatus;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Parts other than resultStatus and memo, such as result, are ignored. A later duplicate
        // part overwrites an earlier one.
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            return "";
        }
        // For example, "memo={ok}" with key memo gives "ok". A part that does not have the key
        // followed by braces gives an empty string.
        return content.substring(prefix.length(), content.length() - 1);
    }

    public boolean isSuccess() {
        return SUCCESS.equals(resultStatus);
    }

    public boolean isPaying() {
        return PAYING.equals(resultStatus);
    }

    public boolean isCancelByUser() {
        return CANCEL_BY_USER.equals(resultStatus);
    }

    public String getMemo() {
        return memo;
    }
}
