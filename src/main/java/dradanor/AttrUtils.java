/*
 * Single static helper that maps empty strings to null, so callers only need a null check.
 */
package dradanor;

import android.text.TextUtils;

public class AttrUtils {

    /**
     * 属性的字符串值；没有或为空时返回 null
     */
    public static String getString(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }
}
