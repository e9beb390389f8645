package com.lorrevo.bfp.executor.core.vo;

import java.util.List;

/**
 * Groups a table name with its column mappings and an optional ordering clause.
 */
public class BeanTableMap {

    private String tableName;
    /**
     * The element type is BeanColumnMaps, not BeanColumnMap.
     */
    private List<BeanColumnMaps> beanColumnMapList;
    /**
     * Held as raw text and not built from the column list.
     */
    private String orderByStr;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<BeanColumnMaps> getBeanColumnMapList() {
        return beanColumnMapList;
    }

    public void setBeanColumnMapList(List<BeanColumnMaps> beanColumnMapList) {
        this.beanColumnMapList = beanColumnMapList;
    }

    public String getOrderByStr() {
        return orderByStr;
    }

    public void setOrderByStr(String orderByStr) {
        this.orderByStr = orderByStr;
    }
}
