/*
 * Holds one s_subs_datasource row. It stores the owning subsystem code and the data source's code,
 * name and type. It also stores the database name, connection string, user, password and schema.
 * Every field is a String, and each setter stores the value exactly as passed, without trimming or
 * checks.
 */
package com.lorrevo.bfp.executor.core.plugin.common;

/**
 * Row of s_subs_datasource: a data source of a business subsystem.
 */
public class SSubsDatasource {

    /** subs_code */
    private String subsCode;

    /** subs_ds_code */
    private String subsDsCode;

    /** subs_ds_name */
    private String subsDsName;

    /** subs_ds_type */
    private String subsDsType;

    /** ds_db_name */
    private String dsDbName;

    /** ds_conn_str */
    private String dsConnStr;

    /** ds_user_id */
    private String dsUserId;

    /** ds_user_pwd */
    private String dsUserPwd;

    /** ds_schema_name */
    private String dsSchemaName;

    public void setSubsCode(String subsCode) {
        this.subsCode = subsCode;
    }

    public void setSubsDsCode(String subsDsCode) {
        this.subsDsCode = subsDsCode;
    }

    public void setSubsDsName(String subsDsName) {
        this.subsDsName = subsDsName;
    }

    public void setSubsDsType(String subsDsType) {
        this.subsDsType = subsDsType;
    }

    public void setDsDbName(String dsDbName) {
        this.dsDbName = dsDbName;
    }

    /**
     * The connection string is stored as given; its form is not validated here.
     */
    public void setDsConnStr(String dsConnStr) {
        this.dsConnStr = dsConnStr;
    }

    public void setDsUserId(String dsUserId) {
        this.dsUserId = dsUserId;
    }

    /**
     * Held in memory as a plain String, like every other column of this row.
     */
    public void setDsUserPwd(String dsUserPwd) {
        this.dsUserPwd = dsUserPwd;
    }

    public void setDsSchemaName(String dsSchemaName) {
        this.dsSchemaName = dsSchemaName;
    }
}
