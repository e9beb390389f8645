package com.lorrevo.bfp.console.service.vo;

import com.lorrevo.bfp.console.dao.domain.PluginCountersignConf;

/**
 * PluginCountersignConf as the console's services and controllers take and give it.
 */
public class PluginCountersignConfVO extends PluginCountersignConf {

    /**
     * Fixed so serialized forms stay compatible; the class adds no fields.
     */
    private static final long serialVersionUID = 1L;
}
