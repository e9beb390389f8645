/*
 * Raises the last dot-separated number of a version string by one.
 */
package com.lorrevo.bfp.console.utils;

/**
 * 流程版本号工具
 */
public class VersionUtil {

    /**
     * 版本号末位加一，如0.0.0升为0.0.1、1.2.9升为1.2.10
     */
    public String autoUpgradeVersion(String version) {
        // With no dot, lastIndexOf gives -1, so "7" becomes "8"; a non-numeric last part throws
        // NumberFormatException.
        int dot = version.lastIndexOf('.');
        return version.substring(0, dot + 1) + (Integer.parseInt(version.substring(dot + 1)) + 1);
    }
}
