/*
 * MyBatis mapper for PluginAssignConf. Insert, delete and update return the affected row count,
 * and queryByPk looks up one record from an entity. The paged queries read their filter from a
 * PluginAssignConfVO.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.dao.domain.PluginAssignConf;
import com.lorrevo.bfp.console.service.vo.PluginAssignConfVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PluginAssignConfDao {

	int insertPluginAssignConf(PluginAssignConf pluginAssignConf);

	int deleteByPk(PluginAssignConf pluginAssignConf);

	int updateByPk(PluginAssignConf pluginAssignConf);

	PluginAssignConf queryByPk(PluginAssignConf pluginAssignConf);

	List<PluginAssignConf> queryAllOwnerByPage(PluginAssignConfVO pluginAssignConfVO);

	List<PluginAssignConf> queryAllCurrOrgByPage(PluginAssignConfVO pluginAssignConfVO);

	List<PluginAssignConf> queryAllCurrDownOrgByPage(PluginAssignConfVO pluginAssignConfVO);

	List<PluginAssignConf> queryListBySubsId(@Param("subsId") String subsId);

}
