/*
 * Maps one row of table s_subs_info, keyed by subs_code, onto a value object whose two column
 * fields are bound by name through their @DBColumnField annotations.
 */
package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

/**
 * Maps to table s_subs_info: a business subsystem.
 */
@TableMode(dbName = "s_subs_info")
public class SSubsInfo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /** subs_code */
    @DBColumnField(name = "subs_code", isPK = true)
    private String subsCode;

    /** subs_name */
    @DBColumnField(name = "subs_name")
    private String subsName;
}
