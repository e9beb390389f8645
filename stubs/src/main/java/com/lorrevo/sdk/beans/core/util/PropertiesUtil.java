/* Stand-in for the maker's SDK: only the members that this project calls. */
package com.lorrevo.sdk.beans.core.util;

import java.util.ResourceBundle;

public class PropertiesUtil {

    /**
     * The value of key in the properties bundle on the class path (e.g. "application"), or null
     * when the key is missing.
     */
    public static String getPropertyByKey(String bundle, String key) {
        ResourceBundle resourceBundle = ResourceBundle.getBundle(bundle);
        return resourceBundle.containsKey(key) ? resourceBundle.getString(key) : null;
    }
}
