/*
 * Holds the id a request uses to select a plugin.
 */
package com.lorrevo.bfp.executor.vo;

/**
 * 插件标识
 */
public class BpmPlugin {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
