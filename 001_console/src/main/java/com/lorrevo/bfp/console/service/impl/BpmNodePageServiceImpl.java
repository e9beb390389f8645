/*
 * Service for node page records: each call copies the incoming value object into a new BpmNodePage
 * entity with beanCopy, runs one BpmNodePageDao operation, and copies any returned entities back
 * into value objects. Write methods return the DAO's count, or -1 after logging an exception.
 * Lookups by primary key return null on both no match and failure, while queryByNodeId returns an
 * empty value object when nothing matches. updateByNodeId first looks a row up by node id and then
 * updates or inserts it. The list queries pass the value object straight to the DAO and run
 * pageSet on the entity list before copying it.
 */
package com.lorrevo.bfp.console.service.impl;

import com.lorrevo.bfp.console.dao.BpmNodePageDao;
import com.lorrevo.bfp.executor.core.dao.domain.BpmNodePage;
import com.lorrevo.bfp.console.service.facade.BpmNodePageService;
import com.lorrevo.bfp.console.service.vo.BpmNodePageVO;
import com.lorrevo.sdk.beans.core.base.FrameworkService;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 节点页面信息
 */
@Service("bpmNodePageServiceImpl")
public class BpmNodePageServiceImpl implements BpmNodePageService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(BpmNodePageServiceImpl.class);

    /**
     * Injected by Spring and used by every method; the service keeps no other state, so calls do
     * not depend on each other's order.
     */
    @Autowired
    private BpmNodePageDao bpmNodePageDao;

    /**
     * 新增方法  insert
     * @param inBpmNodePageVo
     * @return
     */
    @Override
    public int insertBpmNodePage(BpmNodePageVO inBpmNodePageVo) {

        // toString is called outside the try block, so a null argument throws NullPointerException
        // to the caller instead of giving -1.
        logger.debug("当前新增数据为:" + inBpmNodePageVo.toString());

        int num = 0;

        try {

            // A new entity is built per call, and only properties that beanCopy carries over from
            // the value object reach the DAO.
            BpmNodePage bpmNodePage = new BpmNodePage();
            beanCopy(inBpmNodePageVo, bpmNodePage);

            num = bpmNodePageDao.insertBpmNodePage(bpmNodePage);

        } catch (Exception e) {

            logger.error("新增数据发生异常!", e);
            // -1 lets callers tell a failure apart from a count of 0 returned by the DAO.
            num = -1;

        }

        logger.debug("当前新增数据条数为:" + num);

        return num;
    }

    @Override
    public int deleteByPk(BpmNodePageVO inBpmNodePageVo) {

        // String concatenation prints a null argument as "null", so unlike insert and update this
        // line does not throw on null.
        logger.debug("当前删除数据条件为:" + inBpmNodePageVo);

        int num = 0;

        try {

            BpmNodePage bpmNodePage = new BpmNodePage();
            beanCopy(inBpmNodePageVo, bpmNodePage);

            num = bpmNodePageDao.deleteByPk(bpmNodePage);

        } catch (Exception e) {

            logger.error("删除数据发生异常!", e);
            num = -1;
        }

        logger.debug("根据条件:" + inBpmNodePageVo + "删除的数据条数为" + num);

        return num;
    }

    @Override
    public int updateByPk(BpmNodePageVO inBpmNodePageVo) {

        logger.debug("当前修改数据为:" + inBpmNodePageVo.toString());

        int num = 0;

        try {

            BpmNodePage bpmNodePage = new BpmNodePage();
            beanCopy(inBpmNodePageVo, bpmNodePage);

            // The update is keyed by the primary key copied from the value object, so that key
            // must be set in the input.
            num = bpmNodePageDao.updateByPk(bpmNodePage);

        } catch (Exception e) {

            logger.error("修改数据发生异常!", e);
            num = -1;

        }

        logger.debug("根据条件:" + inBpmNodePageVo + "修改的数据条数为" + num);

        return num;
    }

    @Override
    public BpmNodePageVO queryByPk(BpmNodePageVO inBpmNodePageVo) {

        logger.debug("当前查询参数信息为:" + inBpmNodePageVo);

        try {

            BpmNodePage queryBpmNodePage = new BpmNodePage();
            beanCopy(inBpmNodePageVo, queryBpmNodePage);

            BpmNodePage queryRslBpmNodePage = bpmNodePageDao.queryByPk(queryBpmNodePage);

            if (Objects.nonNull(queryRslBpmNodePage) ) {

                // beanCopy returns the target object, which is cast back to the value object type.
                BpmNodePageVO outBpmNodePageVo = (BpmNodePageVO) beanCopy(queryRslBpmNodePage, new BpmNodePageVO());
                logger.debug("当前查询结果为:" + outBpmNodePageVo.toString());
                return outBpmNodePageVo;
            } else {

                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {

            logger.error("查询数据发生异常!", e);
        }


        // Reached both when no row matches and after a caught exception, so null does not tell the
        // caller which one happened.
        return null;
    }

    /**
     * 查询满足条件的本人所属数据列表
     * @param bpmNodePageVo
     * @return
     */
    @Override
    public List<BpmNodePageVO> queryAllOwner(BpmNodePageVO bpmNodePageVo) {
        logger.debug("当前查询本人所属数据信息的参数信息为:");
        List<BpmNodePageVO> list = null;
        try {
            // The DAO call sits inside the try here, so a query failure is logged and null is
            // returned. In the two org-scoped queries below, it propagates instead.
            List<BpmNodePage> bpmNodePages = bpmNodePageDao.queryAllOwnerByPage(bpmNodePageVo);
            logger.debug("当前查询本人所属数据信息的结果集数量为:" + bpmNodePages.size());
            // pageSet gets the DAO's entity list before beansCopy, so it sees the list the query
            // returned rather than the copies.
            pageSet(bpmNodePages, bpmNodePageVo);
            list = beansCopy(bpmNodePages, BpmNodePageVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * 查询满足条件的所有数据列表，数据权限过滤，只受自己所在机构控制
     * @param bpmNodePageVo
     * @return
     */
    @Override
    public List<BpmNodePageVO> queryAllCurrOrg(BpmNodePageVO bpmNodePageVo) {
        logger.debug("当前查询本人所属机构数据信息的参数信息为:");
        // Called outside the try: DAO exceptions propagate, and only failures in pageSet or
        // beansCopy produce a null list.
        List<BpmNodePage> bpmNodePages = bpmNodePageDao.queryAllCurrOrgByPage(bpmNodePageVo);
        logger.debug("当前查询本人所属机构数据信息的结果集数量为:" + bpmNodePages.size());
        List<BpmNodePageVO> list = null;
        try {
            pageSet(bpmNodePages, bpmNodePageVo);
            list = beansCopy(bpmNodePages, BpmNodePageVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * 查询满足条件的所有数据列表，数据权限过滤，受自己及下属机构控制
     * @param bpmNodePageVo
     * @return
     */
    @Override
    public List<BpmNodePageVO> queryAllCurrDownOrg(BpmNodePageVO bpmNodePageVo) {
        logger.debug("当前查询本人所属机构及以下数据信息的参数信息为:");
        // As in queryAllCurrOrg, only the conversion step is guarded; a query failure reaches the
        // caller.
        List<BpmNodePage> bpmNodePages = bpmNodePageDao.queryAllCurrDownOrgByPage(bpmNodePageVo);
        logger.debug("当前查询本人所属机构及以下数据信息的结果集数量为:" + bpmNodePages.size());
        List<BpmNodePageVO> list = null;
        try {
            pageSet(bpmNodePages, bpmNodePageVo);
            list = beansCopy(bpmNodePages, BpmNodePageVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

	@Override
    public BpmNodePageVO queryByNodeId(BpmNodePageVO bpmNodePageVo) {

        logger.debug("当前查询参数信息为:" + bpmNodePageVo);

        try {

            BpmNodePage queryBpmNodePage = new BpmNodePage();
            beanCopy(bpmNodePageVo, queryBpmNodePage);

            BpmNodePage queryRslBpmNodePage = bpmNodePageDao.queryByNodeId(queryBpmNodePage);

            if (Objects.nonNull(queryRslBpmNodePage) ) {

                BpmNodePageVO outBpmNodePageVo = (BpmNodePageVO) beanCopy(queryRslBpmNodePage, new BpmNodePageVO());
                logger.debug("当前查询结果为:" + outBpmNodePageVo.toString());
                return outBpmNodePageVo;
            } else {

                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {

            logger.error("查询数据发生异常!", e);
            // A failure returns null, but the no-match path below returns a new empty
            // BpmNodePageVO, so the two outcomes stay distinguishable.
            return null;
        }


        return new BpmNodePageVO();
    }

    @Override
    public int updateByNodeId(BpmNodePageVO bpmNodePageVo) {
        logger.debug("当前修改数据为:" + bpmNodePageVo.toString());

        int num = 0;

        try {

            BpmNodePage bpmNodePage = new BpmNodePage();
            beanCopy(bpmNodePageVo, bpmNodePage);

            // The entity used for the lookup is the same one written afterwards, so the node id
            // copied from the input both finds the row and drives the write.
            BpmNodePage queryByNodeId = bpmNodePageDao.queryByNodeId(bpmNodePage);

            if(queryByNodeId!=null){
                num = bpmNodePageDao.updateByNodeId(bpmNodePage);
            }else {
                // With no row for this node id a record is inserted, so the returned count then
                // comes from the insert. Example: a first save for a node gives 1 from insert, and
                // later saves give the update count.
                num = bpmNodePageDao.insertBpmNodePage(bpmNodePage);

            }


        } catch (Exception e) {

            logger.error("修改数据发生异常!", e);
            num = -1;

        }

        logger.debug("根据条件:" + bpmNodePageVo + "修改的数据条数为" + num);

        return num;
    }

    @Override
    public List<BpmNodePageVO> queryListBySubsId(String subsId) {
        // No try block here: DAO or copy exceptions go to the caller instead of being logged.
        List<BpmNodePage> list = bpmNodePageDao.queryListBySubsId(subsId);
        return beansCopy(list,BpmNodePageVO.class);
    }
}
