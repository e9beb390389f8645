package com.lorrevo.bfp.console.service.vo;

import com.lorrevo.bfp.executor.core.dao.domain.BpwInstNode;

/**
 * BpwInstNode as the console's services and controllers take and give it.
 */
public class BpwInstNodeVO extends BpwInstNode {

    /**
     * Fixed so serialized forms stay compatible; the class adds no fields.
     */
    private static final long serialVersionUID = 1L;
}
