/*
 * Maps PluginParamTemplateVO calls onto PluginParamTemplate rows through the injected
 * pluginParamTemplateDao. Each write copies the VO onto a fresh domain object with
 * FrameworkService.beanCopy and hands that object to the DAO. Single reads copy the result back
 * into a new VO, and list reads convert with beansCopy. Insert, delete, update, queryByPk and
 * queryAllOwner catch any exception, log it and fall back to -1 or null. queryByPluginId passes
 * the DAO's list straight through and lets exceptions reach the caller. No state is kept between
 * calls beyond the DAO and the static logger.
 */
package com.lorrevo.bfp.console.service.impl;

import com.lorrevo.bfp.console.dao.PluginParamTemplateDao;
import com.lorrevo.bfp.console.dao.domain.PluginParamTemplate;
import com.lorrevo.bfp.console.service.facade.PluginParamTemplateService;
import com.lorrevo.bfp.console.service.vo.PluginParamTemplateVO;
import com.lorrevo.sdk.beans.core.base.FrameworkService;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for PluginParamTemplate rows. Write methods return the affected row count, or -1 when an exception is
 * caught and logged.
 */
@Service("pluginParamTemplateServiceImpl")
public class PluginParamTemplateServiceImpl implements PluginParamTemplateService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(PluginParamTemplateServiceImpl.class);

    @Autowired
    private PluginParamTemplateDao pluginParamTemplateDao;

    @Override
    public int insertPluginParamTemplate(PluginParamTemplateVO inPluginParamTemplateVo) {
        logger.debug("当前新增数据为:" + inPluginParamTemplateVo);
        // The 0 is never returned as is: either the DAO's count replaces it or the catch sets -1.
        int num = 0;
        try {
            PluginParamTemplate pluginParamTemplate = new PluginParamTemplate();
            // The VO extends the domain class, so every domain property has a source, and the DAO
            // receives the plain domain type.
            beanCopy(inPluginParamTemplateVo, pluginParamTemplate);
            num = pluginParamTemplateDao.insertPluginParamTemplate(pluginParamTemplate);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // -1 keeps a failure apart from 0, which is a DAO count of no rows.
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(PluginParamTemplateVO inPluginParamTemplateVo) {
        logger.debug("当前删除数据条件为:" + inPluginParamTemplateVo);
        int num = 0;
        try {
            PluginParamTemplate pluginParamTemplate = new PluginParamTemplate();
            beanCopy(inPluginParamTemplateVo, pluginParamTemplate);
            num = pluginParamTemplateDao.deleteByPk(pluginParamTemplate);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inPluginParamTemplateVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(PluginParamTemplateVO inPluginParamTemplateVo) {
        logger.debug("当前修改数据为:" + inPluginParamTemplateVo);
        int num = 0;
        try {
            PluginParamTemplate pluginParamTemplate = new PluginParamTemplate();
            beanCopy(inPluginParamTemplateVo, pluginParamTemplate);
            num = pluginParamTemplateDao.updateByPk(pluginParamTemplate);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inPluginParamTemplateVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public PluginParamTemplateVO queryByPk(PluginParamTemplateVO inPluginParamTemplateVo) {
        logger.debug("当前查询参数信息为:" + inPluginParamTemplateVo);
        try {
            PluginParamTemplate queryPluginParamTemplate = new PluginParamTemplate();
            beanCopy(inPluginParamTemplateVo, queryPluginParamTemplate);
            PluginParamTemplate queryRslPluginParamTemplate = pluginParamTemplateDao.queryByPk(queryPluginParamTemplate);
            // A missing row and a caught exception both end in null, so callers cannot tell them
            // apart.
            if (Objects.nonNull(queryRslPluginParamTemplate)) {
                // beanCopy returns its target, here the new VO, hence the cast.
                return (PluginParamTemplateVO) beanCopy(queryRslPluginParamTemplate, new PluginParamTemplateVO());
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
    public List<PluginParamTemplateVO> queryAllOwner(PluginParamTemplateVO pluginParamTemplateVo) {
        List<PluginParamTemplateVO> list = null;
        try {
            // The query VO serves both as the DAO's filter and as the paging carrier later handed
            // to pageSet.
            List<PluginParamTemplate> pluginParamTemplates = pluginParamTemplateDao.queryAllOwnerByPage(pluginParamTemplateVo);
            // A null list from the DAO fails here, is caught, and yields null like any other
            // exception.
            logger.debug("当前查询本人所属数据信息的结果集数量为:" + pluginParamTemplates.size());
            pageSet(pluginParamTemplates, pluginParamTemplateVo);
            list = beansCopy(pluginParamTemplates, PluginParamTemplateVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * 查询插件的参数模板
     */
    @Override
    public List<PluginParamTemplateVO> queryByPluginId(PluginParamTemplateVO pluginParamTemplateVo) {
        // No copy and no catch here: the DAO is declared to return VOs already, and its exceptions
        // reach the caller.
        return pluginParamTemplateDao.queryByPluginId(pluginParamTemplateVo);
    }
}
