/*
 * VO-level contract for plugin parameter templates: int-returning writes, a single lookup by key,
 * an owner-scoped list, and every template of one plugin selected by the VO passed in.
 */
package com.lorrevo.bfp.console.service.facade;

import com.lorrevo.bfp.console.service.vo.PluginParamTemplateVO;

import java.util.List;

/**
 * 插件参数模板服务
 */
public interface PluginParamTemplateService {

    int insertPluginParamTemplate(PluginParamTemplateVO inPluginParamTemplateVo);

    int deleteByPk(PluginParamTemplateVO inPluginParamTemplateVo);

    int updateByPk(PluginParamTemplateVO inPluginParamTemplateVo);

    PluginParamTemplateVO queryByPk(PluginParamTemplateVO inPluginParamTemplateVo);

    List<PluginParamTemplateVO> queryAllOwner(PluginParamTemplateVO pluginParamTemplateVo);

    List<PluginParamTemplateVO> queryByPluginId(PluginParamTemplateVO pluginParamTemplateVo);
}
