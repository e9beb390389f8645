package com.lorrevo.bfp.console.service.vo;

import com.lorrevo.bfp.console.dao.domain.PluginServiceParam;

/**
 * PluginServiceParam as the console's services and controllers take and give it.
 */
public class PluginServiceParamVO extends PluginServiceParam {

    /**
     * Fixed so serialized forms stay compatible; the class adds no fields.
     */
    private static final long serialVersionUID = 1L;
}
