/*
 * MyBatis mapper for PluginCountersignConf. Each of insert, delete and update returns how many
 * rows it changed, and key lookup returns one entity. The three paged queries take a
 * PluginCountersignConfVO rather than the entity.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.dao.domain.PluginCountersignConf;
import com.lorrevo.bfp.console.service.vo.PluginCountersignConfVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PluginCountersignConfDao {

	int insertPluginCountersignConf(PluginCountersignConf pluginCountersignConf);

	int deleteByPk(PluginCountersignConf pluginCountersignConf);

	int updateByPk(PluginCountersignConf pluginCountersignConf);

	PluginCountersignConf queryByPk(PluginCountersignConf pluginCountersignConf);

	List<PluginCountersignConf> queryAllOwnerByPage(PluginCountersignConfVO pluginCountersignConfVO);

	List<PluginCountersignConf> queryAllCurrOrgByPage(PluginCountersignConfVO pluginCountersignConfVO);

	List<PluginCountersignConf> queryAllCurrDownOrgByPage(PluginCountersignConfVO pluginCountersignConfVO);

	List<PluginCountersignConf> queryListBySubsId(@Param("subsId") String subsId);

}
