/* Stand-in for the maker's SDK: only the members that this project calls. */
package com.lorrevo.sdk.ssm.util;

public class TimeUtil {

    public static String getCurrentDateTime() {
        return com.lorrevo.sdk.beans.core.util.TimeUtil.getCurrentDateTime();
    }

    public static String getCurDate() {
        return com.lorrevo.sdk.beans.core.util.TimeUtil.getCurDate();
    }
}
