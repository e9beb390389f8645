/*
 * Gives table entities Serializable without adding any fields.
 */
package com.lorrevo.bfp.executor.core.vo;

import java.io.Serializable;

/**
 * 数据库表实体的基类
 */
public class BaseVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
