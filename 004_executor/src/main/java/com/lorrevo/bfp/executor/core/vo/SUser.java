package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

/**
 * Maps to table s_user: a user, his organisation and state.
 */
@TableMode(dbName = "s_user")
public class SUser extends BaseVo {

    /**
     * Fixed serialization version, kept at 1 so serialized users stay readable as long as these
     * fields remain unchanged.
     */
    private static final long serialVersionUID = 1L;

    /** actorno */
    @DBColumnField(name = "actorno", isPK = true)
    private String actorno;

    /** actorname */
    @DBColumnField(name = "actorname")
    private String actorname;

    /** orgid */
    @DBColumnField(name = "orgid")
    private String orgid;

    /** state */
    @DBColumnField(name = "state")
    private String state;
}
