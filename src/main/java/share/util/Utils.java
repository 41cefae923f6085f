/*
 * Singleton helper that turns an error text into a localized message by checking whether the text
 * contains certain numeric codes, in a fixed order.
 */
package share.util;

import android.content.Context;

import com.selberix.xdel.sharesdk.R;

public class Utils {

    public static Utils instance = null;

    public static Utils getInstance() {
        if (null == instance) {
            synchronized (Utils.class) {
                if (null == instance) {
                    instance = new Utils();
                }
            }
        }
        return instance;
    }

    public String getWeiboErrorInfo(String error, Context mContext) {
        String se = "";
        // Null input, or text holding none of the listed codes, returns the empty string.
        if (null == error || null == mContext) {
            return se;
        }
        // Checks run in order and the first match wins; because matching is by substring, a code
        // inside a longer number also matches, e.g. "120006" hits this first branch.
        if (error.contains("20006")) {
            se = mContext.getString(R.string.image_too_large);
        } else if (error.contains("20016")) {
            se = mContext.getString(R.string.too_many);
        } else if (error.contains("20012") || error.contains("20013") || error.contains("40013")) {
            se = mContext.getString(R.string.too_many_content);
        } else if (error.contains("20019") || error.contains("20111") || error.contains("40025")) {
            se = mContext.getString(R.string.repeat_content);
        } else if (error.contains("40045")) {
            se = mContext.getString(R.string.image_format_wrong);
        }
        return se;
    }
}
