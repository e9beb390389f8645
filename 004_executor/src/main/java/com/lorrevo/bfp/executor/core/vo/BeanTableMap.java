/*
 * Groups one table name with its column mappings and an order-by string; the setter keeps the
 * caller's list reference, so later changes to that list show through getBeanColumnMapList.
 */
package com.lorrevo.bfp.executor.core.vo;

import java.util.List;

public class BeanTableMap {

    private String tableName;
    private List<BeanColumnMap> beanColumnMapList;
    /**
     * Stays null until set.
     */
    private String orderByStr;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<BeanColumnMap> getBeanColumnMapList() {
        return beanColumnMapList;
    }

    public void setBeanColumnMapList(List<BeanColumnMap> beanColumnMapList) {
        this.beanColumnMapList = beanColumnMapList;
    }

    public String getOrderByStr() {
        return orderByStr;
    }

    public void setOrderByStr(String orderByStr) {
        this.orderByStr = orderByStr;
    }
}
