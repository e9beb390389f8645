/*
 * Defines data access for PluginParamTemplate records. Insert, delete, update and key lookup take
 * the entity. The paged queries take a PluginParamTemplateVO. One extra query looks templates up
 * through the VO as well.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.dao.domain.PluginParamTemplate;
import com.lorrevo.bfp.console.service.vo.PluginParamTemplateVO;

import java.util.List;

public interface PluginParamTemplateDao {

	int insertPluginParamTemplate(PluginParamTemplate pluginParamTemplate);

	int deleteByPk(PluginParamTemplate pluginParamTemplate);

	int updateByPk(PluginParamTemplate pluginParamTemplate);

	PluginParamTemplate queryByPk(PluginParamTemplate pluginParamTemplate);

	List<PluginParamTemplate> queryAllOwnerByPage(PluginParamTemplateVO pluginParamTemplateVO);

	List<PluginParamTemplate> queryAllCurrOrgByPage(PluginParamTemplateVO pluginParamTemplateVO);

	List<PluginParamTemplate> queryAllCurrDownOrgByPage(PluginParamTemplateVO pluginParamTemplateVO);

	/**
	 * This query returns PluginParamTemplateVO objects rather than entities, unlike the other list
	 * queries here. Its argument is also a VO.
	 */
	List<PluginParamTemplateVO> queryByPluginId(PluginParamTemplateVO pluginParamTemplateVO);

}
