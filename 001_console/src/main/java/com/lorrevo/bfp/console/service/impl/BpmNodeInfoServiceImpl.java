/*
 * Manages workflow node records in the console and keeps their plugin configuration rows and
 * connecting links consistent with node changes. A plain insert adds the node and, for a
 * recognised node type, a default plugin row keyed by the node id. insertBpmNodeInfo2 puts a new
 * node just before the end node by re-pointing the end node's incoming link and adding a new link.
 * deleteSSHNodeByPk reverses this by splicing a node out of its chain. Write methods catch every
 * exception, log it and return -1, while the query methods mostly return null.
 */
package com.lorrevo.bfp.console.service.impl;

import com.lorrevo.bfp.console.dao.BpmLinkedInfoDao;
import com.lorrevo.bfp.console.dao.BpmNodeInfoDao;
import com.lorrevo.bfp.console.dao.PluginApproveConfDao;
import com.lorrevo.bfp.console.dao.PluginAssignConfDao;
import com.lorrevo.bfp.console.dao.PluginContentionConfDao;
import com.lorrevo.bfp.console.dao.PluginCountersignConfDao;
import com.lorrevo.bfp.executor.core.dao.domain.BpmBaseInfo;
import com.lorrevo.bfp.executor.core.dao.domain.BpmLinkedInfo;
import com.lorrevo.bfp.executor.core.dao.domain.BpmNodeInfo;
import com.lorrevo.bfp.executor.core.vo.PluginApproveConf;
import com.lorrevo.bfp.console.dao.domain.PluginAssignConf;
import com.lorrevo.bfp.console.dao.domain.PluginContentionConf;
import com.lorrevo.bfp.console.dao.domain.PluginCountersignConf;
import com.lorrevo.bfp.console.service.facade.BpmNodeInfoService;
import com.lorrevo.bfp.console.service.vo.BpmBaseInfoVO;
import com.lorrevo.bfp.console.service.vo.BpmLinkedInfoVO;
import com.lorrevo.bfp.console.service.vo.BpmNodeInfoVO;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.sdk.beans.core.util.KeyUtil;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Registered as a Spring bean; beanCopy, beansCopy and pageSet are not declared here, so they come
 * from the implemented interfaces.
 */
@Service("bpmNodeInfoServiceImpl")
public class BpmNodeInfoServiceImpl implements BpmNodeInfoService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(BpmNodeInfoServiceImpl.class);

    /**
     * Each DAO below is injected by Spring; the node DAO backs every method, and the plugin and
     * link DAOs are used only by the insert and splice operations.
     */
    @Autowired
    private BpmNodeInfoDao bpmNodeInfoDao;
    @Autowired
    private PluginApproveConfDao pluginApproveConfDao;
    @Autowired
    private PluginCountersignConfDao pluginCountersignConfDao;
    @Autowired
    private PluginAssignConfDao pluginAssignConfDao;
    @Autowired
    private PluginContentionConfDao pluginContentionConfDao;
    @Autowired
    private BpmLinkedInfoDao bpmLinkedInfoDao;

    /**
     * 流程节点信息插入
     *
     * @param inBpmNodeInfoVo
     * @return
     */
    @Override
    public int insertBpmNodeInfo(BpmNodeInfoVO inBpmNodeInfoVo) {
        // Calls toString on the argument before the try block, so a null argument throws here
        // instead of returning -1.
        logger.debug("当前新增数据为:"+inBpmNodeInfoVo.toString());
        int num = 0;
        try {
            BpmNodeInfo bpmNodeInfo = new BpmNodeInfo();
            // The entity is filled from the VO, so the node id used for the plugin rows below is
            // the one supplied by the caller.
            beanCopy(inBpmNodeInfoVo, bpmNodeInfo);
            num = bpmNodeInfoDao.insertBpmNodeInfo(bpmNodeInfo);
            // 根据节点类型增加默认的插件信息
            if (num == 1) {
                // An unrecognised type code gives null here, so the node is saved without any
                // plugin row.
                BpmNodeTypeEnum type = BpmNodeTypeEnum.get(inBpmNodeInfoVo.getBpmNodeType());
                if (type != null) {
                    switch (type) {
                        case PluginApproveConf:
                            PluginApproveConf pluginApproveConf = new PluginApproveConf();
                            // The plugin configuration shares the node's id, which ties the single
                            // default row to its node.
                            pluginApproveConf.setPluginConfId(inBpmNodeInfoVo.getBpmNodeId());
                            pluginApproveConfDao.insertPluginApproveConf(pluginApproveConf);
                            break;
                        case PluginCountersignConf:
                            PluginCountersignConf pluginCountersignConf = new PluginCountersignConf();
                            pluginCountersignConf.setPluginConfId(inBpmNodeInfoVo.getBpmNodeId());
                            pluginCountersignConfDao.insertPluginCountersignConf(pluginCountersignConf);
                            break;
                        case PluginContentionConf:
                            PluginContentionConf pluginContentionConf = new PluginContentionConf();
                            pluginContentionConf.setPluginConfId(inBpmNodeInfoVo.getBpmNodeId());
                            pluginContentionConfDao.insertPluginContentionConf(pluginContentionConf);
                            break;
                        case PluginAssignConf:
                            PluginAssignConf pluginAssignConf = new PluginAssignConf();
                            pluginAssignConf.setPluginConfId(inBpmNodeInfoVo.getBpmNodeId());
                            pluginAssignConfDao.insertPluginAssignConf(pluginAssignConf);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // Any failure, including one from a plugin insert after the node row was written, is
            // reported as -1.
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int insertBpmNodeInfo2(BpmNodeInfoVO inBpmNodeInfoVo) {
        logger.debug("当前新增数据为:"+inBpmNodeInfoVo.toString());
        int num = 0;
        BpmNodeInfo newNode = null;
        try {
            newNode = new BpmNodeInfo();
            beanCopy(inBpmNodeInfoVo, newNode);
            //节点对象集合
            List<BpmNodeInfo> bpmNodeInfos;
            //连接对象
            BpmLinkedInfo bpmLinkedInfo;
            BpmLinkedInfoVO bpmLinkedInfoVO = new BpmLinkedInfoVO();
            BpmNodeInfoVO queryEndNodeInfoVo = new BpmNodeInfoVO();
            // Only the process id is taken from the input; every other node attribute is
            // overwritten from the existing source node further down.
            queryEndNodeInfoVo.setBpmId(newNode.getBpmId());
            queryEndNodeInfoVo.setBpmNodeType("N99");
            queryEndNodeInfoVo.setBpmNodeName("结束节点");
            // Finds the process's end node by type code and name and takes the first match; an
            // empty result throws, which ends in rollback and -1.
            bpmNodeInfos = bpmNodeInfoDao.queryAllOwnerByPage(queryEndNodeInfoVo);
            BpmNodeInfo endNode = bpmNodeInfos.get(0);
            bpmLinkedInfoVO.setTargetNodeId(endNode.getBpmNodeId());
            // The query is filtered only by target node, so this takes the first link entering the
            // end node, and its source is the node currently just before the end.
            List<BpmLinkedInfo> bpmLinkedInfos =     bpmLinkedInfoDao.queryAllOwnerByPage(bpmLinkedInfoVO);
            bpmLinkedInfo = bpmLinkedInfos.get(0);
            BpmNodeInfo sourceNode =  new BpmNodeInfo();
            sourceNode.setBpmNodeId(bpmLinkedInfo.getSourceNodeId());
            // Replaces the probe object with the stored row; a missing row gives null, and the
            // getter calls below then throw into the rollback path.
            sourceNode =  bpmNodeInfoDao.queryByPk(sourceNode);
            // The new node copies code, type, name, position and size from that preceding node, so
            // it starts as a duplicate placed at the same coordinates.
            newNode.setBpmNodeCode(sourceNode.getBpmNodeCode());
            newNode.setBpmNodeType(sourceNode.getBpmNodeType());
            newNode.setBpmNodeName(sourceNode.getBpmNodeName());
            newNode.setX(sourceNode.getX());
            newNode.setY(sourceNode.getY());
            newNode.setH(sourceNode.getH());
            newNode.setW(sourceNode.getW());
            num = bpmNodeInfoDao.insertBpmNodeInfo(newNode);
             if(num==1){
                 // The existing link is updated before its id is replaced, because updateByPk
                 // targets the original link; reversing the order would update nothing and leave
                 // the old link pointing at the end node.
                 bpmLinkedInfo.setTargetNodeId(newNode.getBpmNodeId());
                 // Coordinates are offsets from node corners; with the source at (200, 300) the
                 // link gets X1=300, Y1=307 and, since the new node copies that position, X2=300,
                 // Y2=327.
                 bpmLinkedInfo.setX1(sourceNode.getX()+100);
                 bpmLinkedInfo.setY1(sourceNode.getY()+7);
                 bpmLinkedInfo.setX2(newNode.getX()+100);
                 bpmLinkedInfo.setY2(newNode.getY()+27);
                 bpmLinkedInfoDao.updateByPk(bpmLinkedInfo);
                 // The same object is reused as a brand-new link from the new node to the end
                 // node, so a fresh UUID is needed to keep it from clashing with the row just
                 // updated.
                 bpmLinkedInfo.setLinkedId(KeyUtil.createUUIDKey());
                 bpmLinkedInfo.setSourceNodeId(newNode.getBpmNodeId());
                 bpmLinkedInfo.setTargetNodeId(endNode.getBpmNodeId());
                 bpmLinkedInfo.setX1(newNode.getX()+100);
                 // Continuing the example with the end node at (200, 500), this new link runs from
                 // (300, 340) to (300, 493).
                 bpmLinkedInfo.setY1(newNode.getY()+40);
                 bpmLinkedInfo.setX2(endNode.getX()+100);
                 bpmLinkedInfo.setY2(endNode.getY()-7);
                 bpmLinkedInfoDao.insertBpmLinkedInfo(bpmLinkedInfo);
             }
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            // 节点或连线写入失败时回滚已写入的数据
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            num = -1;
        }

        return num;
    }
    /**
     * 流程节点信息物理删除(by pk)
     *
     * @param inBpmNodeInfoVo
     * @return
     */
    @Override
    public int deleteSSHNodeByPk(BpmNodeInfoVO inBpmNodeInfoVo) {
        // Removes a node that sits in a single chain: with links A→N and N→B, the A→N link is
        // redirected to B and N→B is deleted, leaving A→B.
        logger.debug("当前删除数据条件为:"+inBpmNodeInfoVo);
        int num = 0;
        try {
            BpmNodeInfo bpmNodeInfo = new BpmNodeInfo();
            beanCopy(inBpmNodeInfoVo, bpmNodeInfo);
            //连接对象集合
            List<BpmLinkedInfo> bpmLinkedInfos;
            BpmLinkedInfo targetLinked, sourceLinked;
            //查询当前节点是否有连接父节点
            //设置父节点查询条件为当前节点的ID
            //查询当前节点连接对象（父连接）
            BpmLinkedInfoVO queryLinkedInfoVo = new BpmLinkedInfoVO();
            queryLinkedInfoVo.setTargetNodeId(inBpmNodeInfoVo.getBpmNodeId());
            bpmLinkedInfos  = bpmLinkedInfoDao.queryAllOwnerByPage(queryLinkedInfoVo);
            // Assumes the node has an incoming link; with none, get(0) throws and the method
            // returns -1 without changing anything.
            targetLinked = bpmLinkedInfos.get(0);
            //查询当前节点是否有连接子节点
            //设置子节点查询条件为当前节点ID
            //查询当前节点连接对象（子连接）
            queryLinkedInfoVo.setTargetNodeId(null);
            queryLinkedInfoVo.setSourceNodeId(inBpmNodeInfoVo.getBpmNodeId());
            bpmLinkedInfos  = bpmLinkedInfoDao.queryAllOwnerByPage(queryLinkedInfoVo);
            sourceLinked = bpmLinkedInfos.get(0);
            // The incoming link takes over the outgoing link's target and end point, so the drawn
            // line reaches the next node directly.
            targetLinked.setTargetNodeId(sourceLinked.getTargetNodeId());
            targetLinked.setX2(sourceLinked.getX2());
            targetLinked.setY2(sourceLinked.getY2());
            num = bpmLinkedInfoDao.updateByPk(targetLinked);
            // Each step runs only if the previous one touched exactly one row; otherwise the count
            // from the failed step is returned, and no transaction is declared here to undo the
            // earlier steps.
            if(num==1){
                num = bpmLinkedInfoDao.deleteByPk(sourceLinked);
                if(num==1){
                    num = bpmNodeInfoDao.deleteByPk(bpmNodeInfo);
                }
            }

        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inBpmNodeInfoVo + "删除的数据条数为" + num);
        return num;
    }
    /**
     * 流程节点信息物理删除(by pk)
     *
     * @param inBpmNodeInfoVo
     * @return
     */
    @Override
    public int deleteByPk(BpmNodeInfoVO inBpmNodeInfoVo) {
        // Deletes only the node row; any plugin row or link that refers to it is left in place.
        logger.debug("当前删除数据条件为:"+inBpmNodeInfoVo);
        int num = 0;
        try {
            BpmNodeInfo bpmNodeInfo = new BpmNodeInfo();
            beanCopy(inBpmNodeInfoVo, bpmNodeInfo);
            num = bpmNodeInfoDao.deleteByPk(bpmNodeInfo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inBpmNodeInfoVo + "删除的数据条数为" + num);
        return num;
    }

    /**
     * 流程节点信息物理删除(by Code)
     *
     * @param bpmBaseInfoVO
     * @return
     */
    @Override
    public int deleteByBpmCode(BpmBaseInfoVO bpmBaseInfoVO) {
        logger.debug("当前删除数据条件为:"+bpmBaseInfoVO);
        int num = 0;
        try {
            BpmBaseInfo bpmBaseInfo = new BpmBaseInfo();
            beanCopy(bpmBaseInfoVO, bpmBaseInfo);
            // The DAO takes the process's base info rather than a node, so every node belonging to
            // that process is removed and the returned count can exceed one.
            num = bpmNodeInfoDao.deleteByBpmCode(bpmBaseInfo);
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + bpmBaseInfoVO + "删除的数据条数为" + num);
        return num;
    }

    /**
     * 流程节点信息更新
     *
     * @param inBpmNodeInfoVo
     * @return
     */
    @Override
    public int updateByPk(BpmNodeInfoVO inBpmNodeInfoVo) {
        logger.debug("当前修改数据为:"+inBpmNodeInfoVo.toString());
        int num = 0;
        try {
            // queryByPk also returns null when its query throws, so a lookup failure sends the
            // call down the insert path too.
            BpmNodeInfoVO checkExistsObj = this.queryByPk(inBpmNodeInfoVo);
            if (checkExistsObj == null) {
                // Acts as an upsert: a missing node is inserted together with its default plugin
                // row, instead of producing an update count of 0.
                num = this.insertBpmNodeInfo(inBpmNodeInfoVo);
            } else {
                BpmNodeInfo bpmNodeInfo = new BpmNodeInfo();
                beanCopy(inBpmNodeInfoVo, bpmNodeInfo);
                num = bpmNodeInfoDao.updateByPk(bpmNodeInfo);
            }
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inBpmNodeInfoVo + "修改的数据条数为" + num);
        return num;
    }

    /**
     * 流程节点信息查询
     *
     * @param inBpmNodeInfoVo
     * @return
     */
    @Override
    public BpmNodeInfoVO queryByPk(BpmNodeInfoVO inBpmNodeInfoVo) {
        logger.debug("当前查询参数信息为:"+inBpmNodeInfoVo);
        try {
            BpmNodeInfo queryBpmNodeInfo = new BpmNodeInfo();
            beanCopy(inBpmNodeInfoVo, queryBpmNodeInfo);
            // Builds the key probe from the VO; if nothing matches, the method logs and falls
            // through to null.
            BpmNodeInfo queryRslBpmNodeInfo = bpmNodeInfoDao.queryByPk(queryBpmNodeInfo);

            if (Objects.nonNull(queryRslBpmNodeInfo)) {
                BpmNodeInfoVO outBpmNodeInfoVo = (BpmNodeInfoVO) beanCopy(queryRslBpmNodeInfo, new BpmNodeInfoVO());
                logger.debug("当前查询结果为:" + outBpmNodeInfoVo.toString());
                return outBpmNodeInfoVo;
            }
            logger.debug("当前查询结果为空!");
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so callers cannot distinguish "not found" from
            // "query failed".
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    /**
     * 流程节点信息查询集合(本人所属数据)
     *
     * @param bpmNodeInfoVo
     * @return
     */
    @Override
    public List<BpmNodeInfoVO> queryAllOwner(BpmNodeInfoVO bpmNodeInfoVo) {
        // The VO is passed to the DAO as-is and also serves as the paging holder for pageSet.
        logger.debug("当前查询本人所属数据信息的参数信息为:");
        List<BpmNodeInfoVO> list = null;
        try {
            // Here the query sits inside the try, so a query failure yields null, while the two
            // methods below let it propagate.
            List<BpmNodeInfo> bpmNodeInfos = bpmNodeInfoDao.queryAllOwnerByPage(bpmNodeInfoVo);
            logger.debug("当前查询本人所属数据信息的结果集数量为:" + bpmNodeInfos.size());
            // pageSet runs before the copy because it takes the entity list returned by the paged
            // query together with the query VO.
            this.pageSet(bpmNodeInfos, bpmNodeInfoVo);
            list = beansCopy(bpmNodeInfos, BpmNodeInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * 流程节点信息查询集合(本人所属机构数据)
     *
     * @param bpmNodeInfoVo
     * @return
     */
    @Override
    public List<BpmNodeInfoVO> queryAllCurrOrg(BpmNodeInfoVO bpmNodeInfoVo) {
        logger.debug("当前查询本人所属机构数据信息的参数信息为:");
        // Runs outside the try block, so a database error reaches the caller; only the paging and
        // conversion steps are caught.
        List<BpmNodeInfo> bpmNodeInfos = bpmNodeInfoDao.queryAllCurrOrgByPage(bpmNodeInfoVo);
        logger.debug("当前查询本人所属机构数据信息的结果集数量为:" + bpmNodeInfos.size());
        List<BpmNodeInfoVO> list = null;
        try {
            this.pageSet(bpmNodeInfos, bpmNodeInfoVo);
            list = beansCopy(bpmNodeInfos, BpmNodeInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * 流程节点信息查询集合(本人所属机构及以下数据)
     *
     * @param bpmNodeInfoVo
     * @return
     */
    @Override
    public List<BpmNodeInfoVO> queryAllCurrDownOrg(BpmNodeInfoVO bpmNodeInfoVo) {
        logger.debug("当前查询本人所属机构及以下数据信息的参数信息为:");
        // Same structure as the organisation query above: the query is unguarded and only the
        // conversion failure returns null.
        List<BpmNodeInfo> bpmNodeInfos = bpmNodeInfoDao.queryAllCurrDownOrgByPage(bpmNodeInfoVo);
        logger.debug("当前查询本人所属机构及以下数据信息的结果集数量为:" + bpmNodeInfos.size());
        List<BpmNodeInfoVO> list = null;
        try {
            this.pageSet(bpmNodeInfos, bpmNodeInfoVo);
            list = beansCopy(bpmNodeInfos, BpmNodeInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    /**
     * 流程节点参数删除(节点不存在时新增)
     *
     * @param inBpmNodeInfoVo
     * @return
     */
    @Override
    public int deleteNodeParam(BpmNodeInfoVO inBpmNodeInfoVo) {
        logger.debug("当前修改数据为:"+inBpmNodeInfoVo.toString());
        int num = 0;
        try {
            // Uses the same existence check as updateByPk; when no node is found, it inserts a new
            // one rather than deleting anything.
            BpmNodeInfoVO checkExistsObj = this.queryByPk(inBpmNodeInfoVo);
            if (checkExistsObj == null) {
                num = this.insertBpmNodeInfo(inBpmNodeInfoVo);
            } else {
                BpmNodeInfo bpmNodeInfo = new BpmNodeInfo();
                beanCopy(inBpmNodeInfoVo, bpmNodeInfo);
                // For an existing node the DAO's deleteNodeParam is run against the entity built
                // from the VO, and its row count is returned.
                num = bpmNodeInfoDao.deleteNodeParam(bpmNodeInfo);
            }
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inBpmNodeInfoVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public List<BpmNodeInfoVO> queryListBySubsId(String subsId) {
        // Has no try block or logging, so DAO and copy exceptions propagate directly to the
        // caller.
        List<BpmNodeInfo> list = bpmNodeInfoDao.queryListBySubsId(subsId);
        return beansCopy(list,BpmNodeInfoVO.class);
    }

}
