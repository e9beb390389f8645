/*
 * MyBatis mapper for PluginApproveConf, whose entity type lives in the executor's vo package. The
 * write methods return an int row count, as MyBatis mapper writes do. Key lookup uses the entity,
 * and the paged queries use a PluginApproveConfVO.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.executor.core.vo.PluginApproveConf;
import com.lorrevo.bfp.console.service.vo.PluginApproveConfVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PluginApproveConfDao {

	int insertPluginApproveConf(PluginApproveConf pluginApproveConf);

	int deleteByPk(PluginApproveConf pluginApproveConf);

	int updateByPk(PluginApproveConf pluginApproveConf);

	PluginApproveConf queryByPk(PluginApproveConf pluginApproveConf);

	List<PluginApproveConf> queryAllOwnerByPage(PluginApproveConfVO pluginApproveConfVO);

	List<PluginApproveConf> queryAllCurrOrgByPage(PluginApproveConfVO pluginApproveConfVO);

	List<PluginApproveConf> queryAllCurrDownOrgByPage(PluginApproveConfVO pluginApproveConfVO);

	List<PluginApproveConf> queryListBySubsId(@Param("subsId") String subsId);

}
