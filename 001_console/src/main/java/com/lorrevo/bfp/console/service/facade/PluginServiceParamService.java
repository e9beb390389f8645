/*
 * VO-level contract for plugin service parameters: three int-returning writes, one lookup by key
 * and one list query; the implementation answers -1 or null on failure.
 */
package com.lorrevo.bfp.console.service.facade;

import com.lorrevo.bfp.console.service.vo.PluginServiceParamVO;

import java.util.List;

/**
 * 插件服务参数服务
 */
public interface PluginServiceParamService {

    int insertPluginServiceParam(PluginServiceParamVO inPluginServiceParamVo);

    int deleteByPk(PluginServiceParamVO inPluginServiceParamVo);

    int updateByPk(PluginServiceParamVO inPluginServiceParamVo);

    PluginServiceParamVO queryByPk(PluginServiceParamVO inPluginServiceParamVo);

    List<PluginServiceParamVO> queryAllOwner(PluginServiceParamVO pluginServiceParamVo);
}
