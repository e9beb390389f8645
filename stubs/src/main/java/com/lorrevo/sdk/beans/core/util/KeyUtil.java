/* Stand-in for the maker's SDK: only the members that this project calls. */
package com.lorrevo.sdk.beans.core.util;

import java.util.UUID;

public class KeyUtil {

    /**
     * A new key of 32 upper-case hex characters.
     */
    public static String createUUIDKey() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
