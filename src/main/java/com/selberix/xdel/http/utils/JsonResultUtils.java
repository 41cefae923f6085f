/*
 * Reads the JSON envelopes passed to HttpResponseListener callbacks. Each envelope is expected to
 * carry an integer "code", where 0 means success, plus an optional "data" payload. isSuccess and
 * getCode read the code, and getCodeDesc turns the result of getCode into a localized message.
 * getModel and getModels deserialize "data" with Gson, but only for code 0, and for getModels also
 * code -4. Apart from paseCode, every method takes an Object and catches parsing exceptions,
 * falling back to false, Integer.MIN_VALUE, null or a generic message, so callers test the return
 * value instead of catching.
 */
package com.selberix.xdel.http.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.util.LogUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求结果解析类
 *
 */
public class JsonResultUtils {
    private static String TAG = JsonResultUtils.class.getSimpleName();

    /**
     * Values compared against the envelope's "code" field. getCodeDesc maps each failure value to
     * a string resource, and both negative and positive values occur.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL_DB_ERROR = -1;
    private static final int FAIL_PARAM_ERROR = -2;
    private static final int FAIL_USER_EXISTS = -3;
    private static final int FAIL_NO_MORE = -4;
    private static final int FAIL_VERIFICATION_ERROR = -12;
    private static final int FAIL_ACCOUNT_OR_PASSWORD_ERROR = 1001;
    private static final int FAIL_ORIGIN_PASSWORD_ERROR = 1004;
    private static final int FAIL_CODE_EXPIRED = -10;
    private static final int FAIL_USER_NOT_ACTIVE = -14;
    private static final int FAIL_COUPON_INVALID = 5001;
    private static final int FAIL_COUPON_NUMBER_INVALID = 5002;
    private static final int FAIL_MESSAGE = -11;


    /**
     * True only for a JSONObject whose "code" reads as 0. For example, {"code":0} gives true,
     * {"code":-3} is logged and gives false, and an object with no "code" makes getInt throw,
     * which is caught, so the result is false.
     */
    public static boolean isSuccess(Object result) {
        boolean isSuccess = false;
        if (result != null && result instanceof JSONObject) {
            try {
                switch (((JSONObject) result).getInt("code")) {
                    case SUCCESS:
                        isSuccess = true;
                        break;
                    case FAIL_PARAM_ERROR:
                    case FAIL_DB_ERROR:
                        LogUtils.e(TAG + " oops,something wrong occur,code is " + ((JSONObject) result).getInt("code"));
                        break;
                    default:
                        LogUtils.e(TAG + " wow,something wrong occur,code is " + ((JSONObject) result).getInt("code"));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    public static int getCode(Object result) {
        // Integer.MIN_VALUE is the sentinel for a null or non-JSONObject argument, or for a
        // missing or non-numeric "code". Otherwise the server value is returned unchanged, for
        // example -12 for {"code":-12}.
        int code = Integer.MIN_VALUE;
        if (result != null && result instanceof JSONObject) {
            try {
                code = ((JSONObject) result).getInt("code");
                switch (code) {
                    case SUCCESS:
                        code = 0;
                        break;
                    case FAIL_PARAM_ERROR:
                    case FAIL_DB_ERROR:
                        LogUtils.e(TAG + " oops,something wrong occur,code is " + code);
                        break;
                    default:
                        LogUtils.e(TAG + " wow,something wrong occur,code is " + code);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return code;
    }

    public static String getCodeDesc(Object result) {
        String desc = "";
        Context context = BaseApplication.getGlobalContext();
        // Both the success code 0 and the MIN_VALUE sentinel fall through to the default, so each
        // yields the generic post_error_try_later text.
        int code = getCode(result);
        switch (code) {
            case FAIL_VERIFICATION_ERROR:
                desc = context.getString(R.string.error_verification_code_error);
                break;
            case FAIL_CODE_EXPIRED:
                desc = context.getString(R.string.error_verification_code_expired);
                break;
            case FAIL_ACCOUNT_OR_PASSWORD_ERROR:
                desc = context.getString(R.string.error_account_or_password_error);
                break;
            case FAIL_ORIGIN_PASSWORD_ERROR:
                desc = context.getString(R.string.error_origin_password_error);
                break;
            case FAIL_USER_NOT_ACTIVE:
                desc = context.getString(R.string.error_user_not_activity);
                break;
            case FAIL_PARAM_ERROR:
                desc = context.getString(R.string.error_parameter_error);
                break;
            case FAIL_USER_EXISTS:
                desc = context.getString(R.string.error_user_exists);
                break;
            case FAIL_DB_ERROR:
                desc = context.getString(R.string.error_db_error);
                break;
            case FAIL_NO_MORE:
                desc = context.getString(R.string.error_no_more_data);
                break;
            case FAIL_COUPON_INVALID:
                desc = context.getString(R.string.coupon_invalid);
                break;
            case FAIL_COUPON_NUMBER_INVALID:
                desc = context.getString(R.string.coupon_number_invalid);
                break;
            case FAIL_MESSAGE:
                desc = context.getString(R.string.fail_message);
                break;
            default:
                desc = context.getString(R.string.post_error_try_later);
                break;
        }
        return desc;
    }

    public static <T> T getModel(Object result, Class<T> model) {
        // A null field counts as empty for TextUtils.isEmpty, so this overload deserializes the
        // whole "data" value.
        return getModel(result, model, null);
    }

    @Nullable
    public static <T> T getModel(Object result, Class<T> model, String field) {
        T tResult = null;
        if (result != null && result instanceof JSONObject) {
            try {
                switch (((JSONObject) result).getInt("code")) {
                    case 0:
                        if (((JSONObject) result).has("data")) {
                            if (TextUtils.isEmpty(field)) {
                                tResult = new Gson().fromJson(((JSONObject) result).get("data").toString(), model);
                            } else if (((JSONObject) ((JSONObject) result).get("data")).has(field)) {
                                tResult = new Gson().fromJson(((JSONObject) ((JSONObject) result).get("data")).get(field).toString(), model);
                            }
                        }
                        break;
                    case FAIL_PARAM_ERROR:
                    case FAIL_DB_ERROR:
                        LogUtils.e(TAG + " oops,something wrong occur,code is " + ((JSONObject) result).getInt("code"));
                        break;
                    default:
                        LogUtils.e(TAG + " wow,something wrong occur,code is " + ((JSONObject) result).getInt("code"));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tResult;
    }

    @Nullable
    public static <T> T getModels(Object result, Class<T> model) {
        T tResult = null;
        if (result != null && result instanceof JSONObject) {
            try {
                switch (((JSONObject) result).getInt("code")) {
                    case 0:
                        if (((JSONObject) result).has("data")) {
                            tResult = new Gson().fromJson(((JSONObject) result).get("data").toString(), model);
                        }
                        break;
                    case FAIL_NO_MORE:
                        // For code -4 an empty JSON array is parsed, so model should be an array
                        // or collection type, for example Foo[].class gives a zero-length array.
                        // With a plain object class Gson throws, the exception is caught, and null
                        // is returned.
                        tResult = new Gson().fromJson("[]", model);
                        break;
                    case FAIL_PARAM_ERROR:
                    case FAIL_DB_ERROR:
                        LogUtils.e(TAG + " oops,something wrong occur,code is " + ((JSONObject) result).getInt("code"));
                        break;
                    default:
                        LogUtils.e(TAG + " wow,something wrong occur,code is " + ((JSONObject) result).getInt("code"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tResult;
    }

    /**
     * Returns the server's "desc" text, or the generic retry message when that key is absent. Only
     * JSONException is caught, so a null response throws a NullPointerException to the caller.
     */
    public static String paseCode(JSONObject response) {
        Context context = BaseApplication.getGlobalContext();
        String desc;
        try {
            desc = response.getString("desc");
        } catch (JSONException e) {
            desc = context.getString(R.string.post_error_try_later);
        }
        return desc;
    }
}
