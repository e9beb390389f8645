package com.lorrevo.bfp.executor.core.vo;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;
import com.lorrevo.bfp.executor.core.annotation.TableMode;

/**
 * Maps to table s_user: a user, his organisation and state.
 */
@TableMode(dbName = "s_user")
public class SUser extends BaseVo {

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

    public String getActorno() {
        return actorno;
    }

    public void setActorno(String actorno) {
        this.actorno = actorno;
    }

    public String getActorname() {
        return actorname;
    }

    public void setActorname(String actorname) {
        this.actorname = actorname;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
