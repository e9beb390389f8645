/*
 * MyBatis mapper for PluginContentionConf. The int results of insert, delete and update are row
 * counts. Single-record operations pass the entity itself, while the three paged lookups pass a
 * PluginContentionConfVO holding the query fields.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.dao.domain.PluginContentionConf;
import com.lorrevo.bfp.console.service.vo.PluginContentionConfVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PluginContentionConfDao {

	int insertPluginContentionConf(PluginContentionConf pluginContentionConf);

	int deleteByPk(PluginContentionConf pluginContentionConf);

	int updateByPk(PluginContentionConf pluginContentionConf);

	PluginContentionConf queryByPk(PluginContentionConf pluginContentionConf);

	List<PluginContentionConf> queryAllOwnerByPage(PluginContentionConfVO pluginContentionConfVO);

	List<PluginContentionConf> queryAllCurrOrgByPage(PluginContentionConfVO pluginContentionConfVO);

	List<PluginContentionConf> queryAllCurrDownOrgByPage(PluginContentionConfVO pluginContentionConfVO);

	/**
	 * Binds the plain string argument under the name subsId for the mapped statement. It yields
	 * every matching conf as a list, which can be empty.
	 */
	List<PluginContentionConf> queryListBySubsId(@Param("subsId") String subsId);

}
