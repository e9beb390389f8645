/*
 * Mutable holder for three string identifiers: bpmCode, bpmVersion and bpaSn. Setters do no
 * checks.
 */
package com.lorrevo.bfp.executor.vo;

public class BpmContext {
    private String bpmCode;
    private String bpmVersion;
    /**
     * Every field stays null until its setter runs, so readers must handle null.
     */
    private String bpaSn;

    public String getBpmCode() {
        return bpmCode;
    }

    public void setBpmCode(String bpmCode) {
        this.bpmCode = bpmCode;
    }

    public String getBpmVersion() {
        return bpmVersion;
    }

    public void setBpmVersion(String bpmVersion) {
        this.bpmVersion = bpmVersion;
    }

    public String getBpaSn() {
        return bpaSn;
    }

    public void setBpaSn(String bpaSn) {
        this.bpaSn = bpaSn;
    }
}
