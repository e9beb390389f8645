/* Stand-in for the maker's SDK: only the members that this project calls. */
package com.lorrevo.sdk.beans.core.util;

import java.io.File;

public class PathUtil {

    /**
     * The folder the program runs in, ending with a separator.
     */
    public static String getProjectRootPath() {
        String root = new File(System.getProperty("user.dir")).getAbsolutePath();
        return root.endsWith(File.separator) ? root : root + File.separator;
    }

    public static boolean isAbsolutePath(String path) {
        return path != null && new File(path).isAbsolute();
    }
}
