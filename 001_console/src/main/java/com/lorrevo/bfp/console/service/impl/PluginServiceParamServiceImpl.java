/*
 * Converts PluginServiceParamVO calls into PluginServiceParam rows through the injected
 * pluginServiceParamDao. Writes copy the VO onto a new domain object with beanCopy and return the
 * DAO's int. queryByPk copies a found row into a new VO, and queryAllOwner converts the whole list
 * with beansCopy after pageSet. Each method wraps its DAO work in a catch that logs the exception
 * and answers -1 for writes or null for reads.
 */
package com.lorrevo.bfp.console.service.impl;

import com.lorrevo.bfp.console.dao.PluginServiceParamDao;
import com.lorrevo.bfp.console.dao.domain.PluginServiceParam;
import com.lorrevo.bfp.console.service.facade.PluginServiceParamService;
import com.lorrevo.bfp.console.service.vo.PluginServiceParamVO;
import com.lorrevo.sdk.beans.core.base.FrameworkService;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for PluginServiceParam rows. Write methods return the affected row count, or -1 when an exception is
 * caught and logged.
 */
@Service("pluginServiceParamServiceImpl")
public class PluginServiceParamServiceImpl implements PluginServiceParamService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(PluginServiceParamServiceImpl.class);

    @Autowired
    private PluginServiceParamDao pluginServiceParamDao;

    @Override
    public int insertPluginServiceParam(PluginServiceParamVO inPluginServiceParamVo) {
        logger.debug("当前新增数据为:" + inPluginServiceParamVo);
        // The 0 is always replaced, either by the DAO's count or by -1 from the catch.
        int num = 0;
        try {
            PluginServiceParam pluginServiceParam = new PluginServiceParam();
            beanCopy(inPluginServiceParamVo, pluginServiceParam);
            // A second insert with the same group and name throws in the DAO and comes back as -1;
            // the console test relies on this.
            num = pluginServiceParamDao.insertPluginServiceParam(pluginServiceParam);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(PluginServiceParamVO inPluginServiceParamVo) {
        logger.debug("当前删除数据条件为:" + inPluginServiceParamVo);
        int num = 0;
        try {
            PluginServiceParam pluginServiceParam = new PluginServiceParam();
            beanCopy(inPluginServiceParamVo, pluginServiceParam);
            // The console test deletes and updates by paramGroupId and serviceParamName alone, so
            // these two fields have to survive the copy.
            num = pluginServiceParamDao.deleteByPk(pluginServiceParam);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inPluginServiceParamVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(PluginServiceParamVO inPluginServiceParamVo) {
        logger.debug("当前修改数据为:" + inPluginServiceParamVo);
        int num = 0;
        try {
            PluginServiceParam pluginServiceParam = new PluginServiceParam();
            beanCopy(inPluginServiceParamVo, pluginServiceParam);
            // An update that matches no row returns 0 rather than -1; only a thrown exception
            // gives -1.
            num = pluginServiceParamDao.updateByPk(pluginServiceParam);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inPluginServiceParamVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public PluginServiceParamVO queryByPk(PluginServiceParamVO inPluginServiceParamVo) {
        logger.debug("当前查询参数信息为:" + inPluginServiceParamVo);
        try {
            PluginServiceParam queryPluginServiceParam = new PluginServiceParam();
            beanCopy(inPluginServiceParamVo, queryPluginServiceParam);
            PluginServiceParam queryRslPluginServiceParam = pluginServiceParamDao.queryByPk(queryPluginServiceParam);
            // Null from the DAO and a caught exception both end as null.
            if (Objects.nonNull(queryRslPluginServiceParam)) {
                // beanCopy hands back its target, the new VO, hence the cast.
                return (PluginServiceParamVO) beanCopy(queryRslPluginServiceParam, new PluginServiceParamVO());
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * 查询满足条件的本人所属数据列表；发生异常时返回null
     */
    @Override
    public List<PluginServiceParamVO> queryAllOwner(PluginServiceParamVO pluginServiceParamVo) {
        List<PluginServiceParamVO> list = null;
        try {
            // The filter VO goes to the DAO unconverted and is then passed to pageSet together
            // with the raw rows.
            List<PluginServiceParam> pluginServiceParams = pluginServiceParamDao.queryAllOwnerByPage(pluginServiceParamVo);
            logger.debug("当前查询本人所属数据信息的结果集数量为:" + pluginServiceParams.size());
            pageSet(pluginServiceParams, pluginServiceParamVo);
            // Conversion happens last, so an exception from size, pageSet or beansCopy leaves list
            // null.
            list = beansCopy(pluginServiceParams, PluginServiceParamVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }
}
