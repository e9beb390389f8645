/*
 * Service for node route records: each call copies a BpmNodeRouteVO into a new BpmNodeRoute
 * entity, runs one BpmNodeRouteDao operation, and copies results back into value objects. Insert,
 * delete and update return the DAO's count, or -1 after logging an exception. queryByPk returns
 * null both when nothing matches and after a failure. The three list queries differ only in which
 * DAO query they call, and each follows it with pageSet on the entity list and beansCopy.
 */
package com.lorrevo.bfp.console.service.impl;

import com.lorrevo.bfp.console.dao.BpmNodeRouteDao;
import com.lorrevo.bfp.executor.core.dao.domain.BpmNodeRoute;
import com.lorrevo.bfp.console.service.facade.BpmNodeRouteService;
import com.lorrevo.bfp.console.service.vo.BpmNodeRouteVO;
import com.lorrevo.sdk.beans.core.base.FrameworkService;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 节点路由信息
 */
@Service("bpmNodeRouteServiceImpl")
public class BpmNodeRouteServiceImpl implements BpmNodeRouteService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(BpmNodeRouteServiceImpl.class);

    /**
     * Injected by Spring as the only data source; no other state is kept between calls.
     */
    @Autowired
    private BpmNodeRouteDao bpmNodeRouteDao;

    /**
     * 新增方法  insert
     * @param inBpmNodeRouteVo
     * @return
     */
    @Override
    public int insertBpmNodeRoute(BpmNodeRouteVO inBpmNodeRouteVo) {

        // Calling toString directly means a null argument throws NullPointerException before the
        // try, so the -1 path never applies to it.
        logger.debug("当前新增数据为:" + inBpmNodeRouteVo.toString());

        int num = 0;

        try {

            BpmNodeRoute bpmNodeRoute = new BpmNodeRoute();
            beanCopy(inBpmNodeRouteVo, bpmNodeRoute);

            num = bpmNodeRouteDao.insertBpmNodeRoute(bpmNodeRoute);

        } catch (Exception e) {

            logger.error("新增数据发生异常!", e);
            // -1 separates a caught failure from a count of 0 returned by the DAO.
            num = -1;

        }

        logger.debug("当前新增数据条数为:" + num);

        return num;
    }

    @Override
    public int deleteByPk(BpmNodeRouteVO inBpmNodeRouteVo) {

        // Concatenation renders a null argument as "null", so logging here cannot throw on null
        // input.
        logger.debug("当前删除数据条件为:" + inBpmNodeRouteVo);

        int num = 0;

        try {

            BpmNodeRoute bpmNodeRoute = new BpmNodeRoute();
            beanCopy(inBpmNodeRouteVo, bpmNodeRoute);

            num = bpmNodeRouteDao.deleteByPk(bpmNodeRoute);

        } catch (Exception e) {

            logger.error("删除数据发生异常!", e);
            num = -1;
        }

        logger.debug("根据条件:" + inBpmNodeRouteVo + "删除的数据条数为" + num);

        return num;
    }

    @Override
    public int updateByPk(BpmNodeRouteVO inBpmNodeRouteVo) {

        logger.debug("当前修改数据为:" + inBpmNodeRouteVo.toString());

        int num = 0;

        try {

            BpmNodeRoute bpmNodeRoute = new BpmNodeRoute();
            beanCopy(inBpmNodeRouteVo, bpmNodeRoute);

            // Only fields that beanCopy copied into the entity reach the update, including the
            // primary key that selects the row.
            num = bpmNodeRouteDao.updateByPk(bpmNodeRoute);

        } catch (Exception e) {

            logger.error("修改数据发生异常!", e);
            num = -1;

        }

        logger.debug("根据条件:" + inBpmNodeRouteVo + "修改的数据条数为" + num);

        return num;
    }

    @Override
    public BpmNodeRouteVO queryByPk(BpmNodeRouteVO inBpmNodeRouteVo) {

        logger.debug("当前查询参数信息为:" + inBpmNodeRouteVo);

        try {

            BpmNodeRoute queryBpmNodeRoute = new BpmNodeRoute();
            beanCopy(inBpmNodeRouteVo, queryBpmNodeRoute);

            BpmNodeRoute queryRslBpmNodeRoute = bpmNodeRouteDao.queryByPk(queryBpmNodeRoute);

            if (Objects.nonNull(queryRslBpmNodeRoute) ) {

                // beanCopy returns the filled target, which is cast back to BpmNodeRouteVO.
                BpmNodeRouteVO outBpmNodeRouteVo = (BpmNodeRouteVO) beanCopy(queryRslBpmNodeRoute, new BpmNodeRouteVO());
                logger.debug("当前查询结果为:" + outBpmNodeRouteVo.toString());
                return outBpmNodeRouteVo;
            } else {

                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {

            logger.error("查询数据发生异常!", e);
        }


        // Shared exit for no match and for a logged exception, so callers cannot tell the two
        // apart from the result.
        return null;
    }

    /**
     * 查询满足条件的本人所属数据列表
     * @param bpmNodeRouteVo
     * @return
     */
    @Override
    public List<BpmNodeRouteVO> queryAllOwner(BpmNodeRouteVO bpmNodeRouteVo) {
        logger.debug("当前查询本人所属数据信息的参数信息为:");
        List<BpmNodeRouteVO> list = null;
        try {
            // The query is inside the try, so any failure here, including in the DAO, gives a null
            // list rather than an exception.
            List<BpmNodeRoute> bpmNodeRoutes = bpmNodeRouteDao.queryAllOwnerByPage(bpmNodeRouteVo);
            logger.debug("当前查询本人所属数据信息的结果集数量为:" + bpmNodeRoutes.size());
            // pageSet runs on the DAO's own list before it is copied, so it sees the list the
            // query returned.
            pageSet(bpmNodeRoutes, bpmNodeRouteVo);
            list = beansCopy(bpmNodeRoutes, BpmNodeRouteVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * 查询满足条件的所有数据列表，数据权限过滤，只受自己所在机构控制
     * @param bpmNodeRouteVo
     * @return
     */
    @Override
    public List<BpmNodeRouteVO> queryAllCurrOrg(BpmNodeRouteVO bpmNodeRouteVo) {
        logger.debug("当前查询本人所属机构数据信息的参数信息为:");
        // Outside the try: a DAO exception reaches the caller, and only conversion failures leave
        // the list null.
        List<BpmNodeRoute> bpmNodeRoutes = bpmNodeRouteDao.queryAllCurrOrgByPage(bpmNodeRouteVo);
        logger.debug("当前查询本人所属机构数据信息的结果集数量为:" + bpmNodeRoutes.size());
        List<BpmNodeRouteVO> list = null;
        try {
            pageSet(bpmNodeRoutes, bpmNodeRouteVo);
            list = beansCopy(bpmNodeRoutes, BpmNodeRouteVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * 查询满足条件的所有数据列表，数据权限过滤，受自己及下属机构控制
     * @param bpmNodeRouteVo
     * @return
     */
    @Override
    public List<BpmNodeRouteVO> queryAllCurrDownOrg(BpmNodeRouteVO bpmNodeRouteVo) {
        logger.debug("当前查询本人所属机构及以下数据信息的参数信息为:");
        // Same split as queryAllCurrOrg: the query may throw, while pageSet and beansCopy failures
        // are logged and give null.
        List<BpmNodeRoute> bpmNodeRoutes = bpmNodeRouteDao.queryAllCurrDownOrgByPage(bpmNodeRouteVo);
        logger.debug("当前查询本人所属机构及以下数据信息的结果集数量为:" + bpmNodeRoutes.size());
        List<BpmNodeRouteVO> list = null;
        try {
            pageSet(bpmNodeRoutes, bpmNodeRouteVo);
            list = beansCopy(bpmNodeRoutes, BpmNodeRouteVO.class);
       } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<BpmNodeRouteVO>  queryListBySubsId(String subsId) {
        // Unlike the other list queries this skips pageSet and has no try, so exceptions from the
        // DAO or the copy reach the caller.
        List<BpmNodeRoute> list = bpmNodeRouteDao.queryListBySubsId(subsId);
        return beansCopy(list,BpmNodeRouteVO.class);
    }
}
