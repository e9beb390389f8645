/* Stand-in for the maker's SDK: only the members that this project calls. */
package com.lorrevo.sdk.beans.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getCurDate() {
        return getTimeStampByPattern("yyyy-MM-dd");
    }

    /**
     * Now as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentDateTime() {
        return getTimeStampByPattern("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Now in the given SimpleDateFormat pattern.
     */
    public static String getTimeStampByPattern(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
