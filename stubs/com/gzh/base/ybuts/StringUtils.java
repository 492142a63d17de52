// Stand-in for the gzh ad/analytics SDK (com.gzh.base): its string check.
package com.gzh.base.ybuts;

public final class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
