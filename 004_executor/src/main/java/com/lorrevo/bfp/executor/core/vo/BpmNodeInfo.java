/*
 * Holds one row of bpm_node_info: node id, code, name, type and parameter text, the owning bpmId,
 * and four Integer values x, y, h and w. Annotated fields name their columns through
 * DBColumnField, and bpmNodeId is flagged isPK. Accessors store and return values as given.
 */
package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

@TableMode(dbName = "bpm_node_info")
public class BpmNodeInfo extends BaseVo {

    private static final long serialVersionUID = 1L;

    // BpmNodeId
    @DBColumnField(name = "bpm_node_id", isPK = true)
    private String bpmNodeId;

    // BpmNodeCode
    @DBColumnField(name = "bpm_node_code")
    private String bpmNodeCode;

    // BpmNodeName
    @DBColumnField(name = "bpm_node_name")
    private String bpmNodeName;

    // BpmNodeType
    @DBColumnField(name = "bpm_node_type")
    private String bpmNodeType;

    // BpmNodeParam
    @DBColumnField(name = "bpm_node_param")
    private String bpmNodeParam;

    // BpmId
    @DBColumnField(name = "bpm_id")
    private String bpmId;

    // X
    @DBColumnField(name = "x")
    private Integer x;

    // Y
    @DBColumnField(name = "y")
    private Integer y;

    // H
    @DBColumnField(name = "h")
    private Integer h;

    // W
    @DBColumnField(name = "w")
    private Integer w;

    /**
     * Has no DBColumnField annotation, unlike bpmNodeParam, which maps to bpm_node_param. The two
     * are separate fields, so setting one leaves the other unchanged.
     */
    private String param;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * Only constructor; all fields, including the boxed x, y, h and w, start null.
     */
    public BpmNodeInfo(){}

    public void setBpmNodeId(String bpmNodeId) {this.bpmNodeId = bpmNodeId;}

    public String getBpmNodeId() {return this.bpmNodeId;}
    public void setBpmNodeCode(String bpmNodeCode) {this.bpmNodeCode = bpmNodeCode;}

    public String getBpmNodeCode() {return this.bpmNodeCode;}
    public void setBpmNodeName(String bpmNodeName) {this.bpmNodeName = bpmNodeName;}

    public String getBpmNodeName() {return this.bpmNodeName;}
    public void setBpmNodeType(String bpmNodeType) {this.bpmNodeType = bpmNodeType;}

    public String getBpmNodeType() {return this.bpmNodeType;}

    public String getBpmNodeParam() {
        return bpmNodeParam;
    }

    public void setBpmNodeParam(String bpmNodeParam) {
        this.bpmNodeParam = bpmNodeParam;
    }

    public void setBpmId(String bpmId) {this.bpmId = bpmId;}

    public String getBpmId() {return this.bpmId;}

    /**
     * x, y, h and w are boxed, so null is stored as is; unboxing an unset value, e.g. int left =
     * getX(), throws NullPointerException.
     */
    public void setX(Integer x) {this.x = x;}

    public Integer getX() {return this.x;}

    public void setY(Integer y) {this.y = y;}

    public Integer getY() {return this.y;}

    public void setH(Integer h) {this.h = h;}

    public Integer getH() {return this.h;}

    public void setW(Integer w) {this.w = w;}

    public Integer getW() {return this.w;}

}
