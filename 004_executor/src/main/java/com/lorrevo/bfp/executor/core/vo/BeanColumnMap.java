/*
 * Carries the mapping of one bean member to one table column, along with that column's value as a
 * String and flags for key, numeric type, nullability and comparison; it holds no logic, so
 * valueIsNull and canNull agree with value only as far as the caller sets them.
 */
package com.lorrevo.bfp.executor.core.vo;

public class BeanColumnMap {

    private String beanMemberName; // 实体类中成员的名字
    private String columnName; //在数据库表中列的名字
    private boolean isPk; //是否是主键
    private boolean isNumber;  //是否是数字类型
    /**
     * Held as text even when isNumber is true; nothing here converts it.
     */
    private String value; //值
    /**
     * Set separately from value, so it can disagree with whether value is actually null.
     */
    private boolean valueIsNull; //值是否为空
    private String dicName; //名字的中文备注
    private String conditionType; //条件类型，如 "="、">"、"<"
    private boolean canNull; //是否可以为空。用作检查
    private String nullMsg; //值为空时的提示信息

    public String getBeanMemberName() {
        return beanMemberName;
    }

    public void setBeanMemberName(String beanMemberName) {
        this.beanMemberName = beanMemberName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * The accessor pair isPk/setPk makes the bean property name pk, not isPk; isNumber/setNumber
     * likewise gives number.
     */
    public boolean isPk() {
        return isPk;
    }

    public void setPk(boolean pk) {
        isPk = pk;
    }

    public boolean isNumber() {
        return isNumber;
    }

    public void setNumber(boolean number) {
        isNumber = number;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isValueIsNull() {
        return valueIsNull;
    }

    public void setValueIsNull(boolean valueIsNull) {
        this.valueIsNull = valueIsNull;
    }

    public String getDicName() {
        return dicName;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public boolean isCanNull() {
        return canNull;
    }

    public void setCanNull(boolean canNull) {
        this.canNull = canNull;
    }

    public String getNullMsg() {
        return nullMsg;
    }

    public void setNullMsg(String nullMsg) {
        this.nullMsg = nullMsg;
    }
}
