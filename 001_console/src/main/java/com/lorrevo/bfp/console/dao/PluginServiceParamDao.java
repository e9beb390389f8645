/*
 * MyBatis mapper for PluginServiceParam. Insert, delete and update return an int row count. Key
 * lookup takes the entity, and the three paged list queries take a PluginServiceParamVO.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.dao.domain.PluginServiceParam;
import com.lorrevo.bfp.console.service.vo.PluginServiceParamVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PluginServiceParamDao {

	int insertPluginServiceParam(PluginServiceParam pluginServiceParam);

	int deleteByPk(PluginServiceParam pluginServiceParam);

	int updateByPk(PluginServiceParam pluginServiceParam);

	PluginServiceParam queryByPk(PluginServiceParam pluginServiceParam);

	List<PluginServiceParam> queryAllOwnerByPage(PluginServiceParamVO pluginServiceParamVO);

	List<PluginServiceParam> queryAllCurrOrgByPage(PluginServiceParamVO pluginServiceParamVO);

	List<PluginServiceParam> queryAllCurrDownOrgByPage(PluginServiceParamVO pluginServiceParamVO);

	List<PluginServiceParam> queryListBySubsId(@Param("subsId") String subsId);

}
