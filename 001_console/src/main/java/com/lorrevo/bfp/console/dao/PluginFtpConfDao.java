/*
 * MyBatis mapper for PluginFtpConf. Writes report affected row counts, single-record calls take
 * the entity, and the paged queries take a PluginFtpConfVO.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.dao.domain.PluginFtpConf;
import com.lorrevo.bfp.console.service.vo.PluginFtpConfVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PluginFtpConfDao {

	int insertPluginFtpConf(PluginFtpConf pluginFtpConf);

	int deleteByPk(PluginFtpConf pluginFtpConf);

	int updateByPk(PluginFtpConf pluginFtpConf);

	PluginFtpConf queryByPk(PluginFtpConf pluginFtpConf);

	List<PluginFtpConf> queryAllOwnerByPage(PluginFtpConfVO pluginFtpConfVO);

	List<PluginFtpConf> queryAllCurrOrgByPage(PluginFtpConfVO pluginFtpConfVO);

	List<PluginFtpConf> queryAllCurrDownOrgByPage(PluginFtpConfVO pluginFtpConfVO);

	List<PluginFtpConf> queryListBySubsId(@Param("subsId") String subsId);

}
