/* Stand-in for the maker's SDK: only the members that this project calls. */
package com.lorrevo.sdk.beans.core.vo;

import java.io.Serializable;

/**
 * Base of the domain classes; holds the row count that FrameworkService.pageSet records.
 */
public class BaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer total;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
