/* Stand-in for the maker's SDK: only the members that this project calls. */
package com.lorrevo.sdk.beans.core.threadpool;

/**
 * What a pooled task returns; the project fills in nothing.
 */
public class ExecuteRtnInfo {
}
