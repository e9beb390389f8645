/*
 * Manages process flow definitions. A flow is a header row plus a graph of nodes, links and, for
 * workflow flows, route conditions on links. Creating a flow also stores a start node and an end
 * node. The editor's graph is saved by upserting nodes and links. Publishing a flow that has never
 * been published (state "0") raises its version in place. Publishing any other flow marks the old
 * header as no longer latest and copies the header and graph under new ids. Auto-flow publishing
 * also walks the chain from the start node and writes a batch definition with one stage and one
 * task per step.
 */
package com.lorrevo.bfp.console.service.impl;

import com.alibaba.fastjson.JSON;
import com.lorrevo.bfp.console.dao.BpaBaseInfoDao;
import com.lorrevo.bfp.console.dao.BpaStageInfoDao;
import com.lorrevo.bfp.console.dao.BpaTaskInfoDao;
import com.lorrevo.bfp.console.dao.BpmBaseInfoDao;
import com.lorrevo.bfp.console.dao.BpmLinkedInfoDao;
import com.lorrevo.bfp.console.dao.BpmNodeInfoDao;
import com.lorrevo.bfp.console.dao.BpmNodeRouteDao;
import com.lorrevo.bfp.executor.core.vo.BpaBaseInfo;
import com.lorrevo.bfp.executor.core.vo.BpaStageInfo;
import com.lorrevo.bfp.executor.core.vo.BpaTaskInfo;
import com.lorrevo.bfp.executor.core.dao.domain.BpmBaseInfo;
import com.lorrevo.bfp.executor.core.dao.domain.BpmLinkedInfo;
import com.lorrevo.bfp.executor.core.dao.domain.BpmNodeInfo;
import com.lorrevo.bfp.executor.core.dao.domain.BpmNodeRoute;
import com.lorrevo.bfp.console.dao.domain.SubsCodeBase;
import com.lorrevo.bfp.console.service.facade.BpmBaseInfoService;
import com.lorrevo.bfp.console.service.vo.BpmBaseInfoVO;
import com.lorrevo.bfp.console.service.vo.BpmLinkedInfoVO;
import com.lorrevo.bfp.console.service.vo.BpmNodeInfoVO;
import com.lorrevo.bfp.console.service.vo.BpmNodeRouteVO;
import com.lorrevo.bfp.console.utils.VersionUtil;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.sdk.beans.core.util.KeyUtil;
import com.lorrevo.sdk.beans.core.util.StringUtils;
import com.lorrevo.sdk.ssm.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service("bpmBaseInfoServiceImpl")
public class BpmBaseInfoServiceImpl implements BpmBaseInfoService, FrameworkService {

	private static Logger logger = LoggerFactory.getLogger(BpmBaseInfoServiceImpl.class);

	/**
	 * Spring injects these DAOs. The Bpm DAOs hold the flow header and its graph. The Bpa DAOs
	 * receive the batch definition that publishAutoFlow builds.
	 */
	@Autowired
	private BpmBaseInfoDao bpmBaseInfoDao;

	@Autowired
	private BpmNodeInfoDao bpmNodeInfoDao;

	@Autowired
	private BpmLinkedInfoDao bpmLinkedInfoDao;

	@Autowired
	private BpaBaseInfoDao bpaBaseInfoDao;

	@Autowired
	private BpaStageInfoDao bpaStageInfoDao;

	@Autowired
	private BpaTaskInfoDao bpaTaskInfoDao;

	@Autowired
	private BpmNodeRouteDao bpmNodeRouteDao;

	/**
	 * Returns -2 if the flow code is already used, -1 on any exception (the inserts are then
	 * rolled back), otherwise the insert count.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public int insertBpmBaseInfo(BpmBaseInfoVO inBpmBaseInfoVo) {
		logger.debug("当前新增数据为:" + inBpmBaseInfoVo.toString());
		int num = 0;
		try {
			// 先判断流程编号是否重复
			String bpmCode = inBpmBaseInfoVo.getBpmCode();
			BpmBaseInfoVO bpmBaseInfoVO = new BpmBaseInfoVO();
			bpmBaseInfoVO.setBpmCode(bpmCode);
			// The owner query is reused as a lookup with only the flow code set. Any row it
			// returns means the code is taken, and nothing is inserted.
			List<BpmBaseInfo> bpmBaseInfoList = bpmBaseInfoDao.queryAllOwnerByPage(bpmBaseInfoVO);
			if(bpmBaseInfoList.size() > 0){
				num = -2;
			} else {
				// 无重复编号
				inBpmBaseInfoVo.setBpmId(KeyUtil.createUUIDKey());
				// The new id was put on the input VO just above. beanCopy carries it into the
				// header row, and the node inserts below read the same id back from the VO, so
				// both nodes point at this header.
				BpmBaseInfo bpmBaseInfo = new BpmBaseInfo();
				beanCopy(inBpmBaseInfoVo, bpmBaseInfo);
				bpmBaseInfo.setBpmState("0"); // 新建流程
				bpmBaseInfo.setBpmVersion("0.0.0"); // 生成流程默认版本号：0.0.0
				bpmBaseInfo.setCreateUser("admin"); // 当前用户账号 需定义
				bpmBaseInfo.setCreateTime(TimeUtil.getCurrentDateTime());
				num = bpmBaseInfoDao.insertBpmBaseInfo(bpmBaseInfo);

				// Start and end nodes are only created when the base row was inserted. Exceptions
				// from these inserts are caught below, turn the result into -1 and roll back the
				// base row.
				if (num > 0) {
					// 在流程基础信息生成后，自动初始化开始节点和结束节点
					BpmNodeInfo startNode = new BpmNodeInfo();
					// Both nodes share x 215 and a 200 by 35 box, so they line up in one column on
					// the editor canvas.
					startNode.setBpmId(inBpmBaseInfoVo.getBpmId());
					startNode.setBpmNodeId(KeyUtil.createUUIDKey());
					startNode.setBpmNodeType("N01"); // 起始节点类型代码 需定义
					startNode.setBpmNodeName("开始节点"); // 起始节点名称
					startNode.setH(35);
					startNode.setW(200);
					startNode.setX(215);
					startNode.setY(25);
					bpmNodeInfoDao.insertBpmNodeInfo(startNode);

					BpmNodeInfo endNode = new BpmNodeInfo();
					endNode.setBpmId(inBpmBaseInfoVo.getBpmId());
					endNode.setBpmNodeId(KeyUtil.createUUIDKey());
					endNode.setBpmNodeType("N99"); // 终止节点类型代码 需定义
					endNode.setBpmNodeName("结束节点"); // 结束节点名称
					endNode.setH(35);
					endNode.setW(200);
					endNode.setX(215);
					// The end node sits 100 below the start node. With start y 25, that puts it at
					// y 125.
					endNode.setY(startNode.getY()+100);
					bpmNodeInfoDao.insertBpmNodeInfo(endNode);
				}
			}
		} catch (Exception e) {
			logger.error("新增数据发生异常!", e);
			// The exception is caught and not rethrown, so the transactional proxy sees a normal
			// return. Marking the transaction rollback-only here is what undoes the header and
			// node inserts that already ran.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			num = -1;
		}
		return num;
	}

	@Override
	public int deleteByPk(BpmBaseInfoVO inBpmBaseInfoVo) {
		logger.debug("当前删除数据条件为:" + inBpmBaseInfoVo);
		int num = 0;
		try {
			BpmBaseInfo bpmBaseInfo = new BpmBaseInfo();
			beanCopy(inBpmBaseInfoVo, bpmBaseInfo);
			// Returns the DAO's delete count, or -1 if copying or the delete throws. No
			// transaction is declared on this method.
			num = bpmBaseInfoDao.deleteByPk(bpmBaseInfo);
		} catch (Exception e) {
			logger.error("删除数据发生异常!", e);
			num = -1;
		}
		logger.debug("根据条件:" + inBpmBaseInfoVo + "删除的数据条数为" + num);
		return num;
	}

	@Override
	public int updateByPk(BpmBaseInfoVO inBpmBaseInfoVo) {
		logger.debug("当前修改数据为:" + inBpmBaseInfoVo.toString());
		int num = 0;
		try {
			BpmBaseInfo bpmBaseInfo = new BpmBaseInfo();
			beanCopy(inBpmBaseInfoVo, bpmBaseInfo);
			// Every field copied from the VO goes to the update, and the last-update time is
			// always overwritten with the current time.
			bpmBaseInfo.setLastUpdateTime(TimeUtil.getCurrentDateTime());
			num = bpmBaseInfoDao.updateByPk(bpmBaseInfo);
		} catch (Exception e) {
			logger.error("修改数据发生异常!", e);
			num = -1;
		}
		logger.debug("根据条件:" + inBpmBaseInfoVo + "修改的数据条数为" + num);
		return num;
	}

	@Override
	public int updateBySubsCode(SubsCodeBase subsCodeBase) {
		logger.debug("当前修改数据为:" + subsCodeBase.toString());
		int num = 0;
		try {
			// The subscription-code object is passed to the DAO unchanged. Only the old code is
			// echoed in the log line below.
			num = bpmBaseInfoDao.updateBySubsCode(subsCodeBase);
		} catch (Exception e) {
			logger.error("修改数据发生异常!", e);
			num = -1;
		}
		logger.debug("根据条件:" + subsCodeBase.getOldSubsCode() + "修改的数据条数为" + num);
		return num;
	}

	@Override
	public BpmBaseInfoVO queryByPk(BpmBaseInfoVO inBpmBaseInfoVo) {
		logger.debug("当前查询参数信息为:" + inBpmBaseInfoVo);
		try {
			BpmBaseInfo queryBpmBaseInfo = new BpmBaseInfo();
			beanCopy(inBpmBaseInfoVo, queryBpmBaseInfo);
			BpmBaseInfo queryRslBpmBaseInfo = bpmBaseInfoDao.queryByPk(queryBpmBaseInfo);
			if (Objects.nonNull(queryRslBpmBaseInfo)) {
				// beanCopy returns its target, so the cast yields the freshly filled VO.
				BpmBaseInfoVO outBpmBaseInfoVo = (BpmBaseInfoVO) beanCopy(queryRslBpmBaseInfo, new BpmBaseInfoVO());
				logger.debug("当前查询结果为:" + outBpmBaseInfoVo.toString());
				return outBpmBaseInfoVo;
			} else {
				logger.debug("当前查询结果为空!");
			}
		} catch (Exception e) {
			logger.error("查询数据发生异常!", e);
		}
		// Reached both when no row matches and after an exception, so a null result does not tell
		// the caller which of the two happened.
		return null;
	}

	@Override
	public List<BpmBaseInfoVO> queryAllOwner(BpmBaseInfoVO bpmBaseInfoVo) {
		logger.debug("当前查询本人所属数据信息的参数信息为:");
		List<BpmBaseInfoVO> list = null;
		try {
			// The VO itself serves as the query criteria. Because this call sits inside the try, a
			// query failure also ends in a null list.
			List<BpmBaseInfo> bpmBaseInfos = bpmBaseInfoDao.queryAllOwnerByPage(bpmBaseInfoVo);
			logger.debug("当前查询本人所属数据信息的结果集数量为:" + bpmBaseInfos.size());
			// pageSet gets the raw domain list and the VO before the list is converted to VOs.
			pageSet(bpmBaseInfos, bpmBaseInfoVo);
			list = beansCopy(bpmBaseInfos, BpmBaseInfoVO.class);
		} catch (Exception e) {
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}

	@Override
	public List<BpmBaseInfoVO> queryAllCurrOrg(BpmBaseInfoVO bpmBaseInfoVo) {
		logger.debug("当前查询本人所属机构数据信息的参数信息为:");
		// Unlike queryAllOwner, this query runs outside the try. A DAO exception reaches the
		// caller, and only conversion errors give a null list.
		List<BpmBaseInfo> bpmBaseInfos = bpmBaseInfoDao.queryAllCurrOrgByPage(bpmBaseInfoVo);
		logger.debug("当前查询本人所属机构数据信息的结果集数量为:" + bpmBaseInfos.size());
		List<BpmBaseInfoVO> list = null;
		try {
			pageSet(bpmBaseInfos, bpmBaseInfoVo);
			list = beansCopy(bpmBaseInfos, BpmBaseInfoVO.class);
		} catch (Exception e) {
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}

	@Override
	public Map<String, Object> queryBpmBaseInfoFlowData(String bpmId) {
		// Keys are the simple class names "BpmBaseInfo", "BpmNodeInfo" and "BpmLinkedInfo".
		// saveBpmBaseInfoFlowData reads nodes and links back under the same keys. An unknown id
		// gives an empty map; an exception gives null.
		Map<String, Object> flowData = new HashMap<>();
		BpmBaseInfo queryBpmBaseInfo = new BpmBaseInfo();
		queryBpmBaseInfo.setBpmId(bpmId);
		try {
			BpmBaseInfo bpmBaseInfo = bpmBaseInfoDao.queryByPk(queryBpmBaseInfo);
			if (bpmBaseInfo != null) {
				BpmNodeInfoVO nodeParam = new BpmNodeInfoVO();
				nodeParam.setBpmId(bpmId);
				// Nodes are fetched by flow id, and links by the same flow id through their own
				// DAO. The three results are stored only when the header exists.
				List<BpmNodeInfo> bpmNodeInfos = bpmNodeInfoDao.queryBpmNodeInfoList(nodeParam);
				List<BpmLinkedInfo> bpmLinkeds = bpmLinkedInfoDao.queryBpmLinkedInfosByBpmId(bpmId);
				flowData.put(BpmBaseInfo.class.getSimpleName(), bpmBaseInfo);
				flowData.put(BpmNodeInfo.class.getSimpleName(), bpmNodeInfos);
				flowData.put(BpmLinkedInfo.class.getSimpleName(), bpmLinkeds);
			}
			return flowData;
		} catch (Exception e) {
			logger.error("查询流程配置异常！{}", e);
			return null;
		}
	}

	@Override
	public List<BpmBaseInfoVO> queryAllCurrDownOrg(BpmBaseInfoVO bpmBaseInfoVo) {
		logger.debug("当前查询本人所属机构及以下数据信息的参数信息为:");
		// As in queryAllCurrOrg, a query exception propagates, while a conversion exception yields
		// null.
		List<BpmBaseInfo> bpmBaseInfos = bpmBaseInfoDao.queryAllCurrDownOrgByPage(bpmBaseInfoVo);
		logger.debug("当前查询本人所属机构及以下数据信息的结果集数量为:" + bpmBaseInfos.size());
		List<BpmBaseInfoVO> list = null;
		try {
			pageSet(bpmBaseInfos, bpmBaseInfoVo);
			list = beansCopy(bpmBaseInfos, BpmBaseInfoVO.class);
		} catch (Exception e) {
			logger.error("数据转换出现异常!", e);
		}
		return list;
	}

	@Override
	public Boolean saveBpmBaseInfoFlowData(Map<String, Object> flowData) {
		// The map values arrive as untyped lists, for example maps decoded from JSON. A missing
		// key gives null, which the emptiness check treats like an empty list, so that part is
		// skipped.
		List nodeInfos = (List) flowData.get(BpmNodeInfo.class.getSimpleName());
		List linkeds = (List) flowData.get(BpmLinkedInfo.class.getSimpleName());
		if (CollectionUtils.isNotEmpty(nodeInfos)) {
			// Serialising and reparsing with fastjson turns whatever element type the list holds
			// into typed node entities.
			List<BpmNodeInfo> nodeList = JSON.parseArray(JSON.toJSONString(nodeInfos), BpmNodeInfo.class);
			for (BpmNodeInfo node : nodeList) {
				try {
					// Each node is an upsert: a primary-key lookup decides between update and
					// insert. Nodes absent from the map are left in place, not deleted.
					BpmNodeInfo checkObj = bpmNodeInfoDao.queryByPk(node);
					if (checkObj != null) {
						bpmNodeInfoDao.updateByPk(node);
					} else {
						bpmNodeInfoDao.insertBpmNodeInfo(node);
					}
				} catch (Exception e) {
					logger.error("", e);
					// Rethrowing stops the loop at the first failing node, so no later node and no
					// link is processed in this call.
					throw new RuntimeException(e.getMessage(), e);
				}
			}
		}
		if (CollectionUtils.isNotEmpty(linkeds)) {
			// Links are converted and upserted the same way. This runs only after every node in
			// the map has been handled.
			List<BpmLinkedInfo> linkedList = JSON.parseArray(JSON.toJSONString(linkeds), BpmLinkedInfo.class);
			for (BpmLinkedInfo linked : linkedList) {
				try {
					BpmLinkedInfo checkObj = bpmLinkedInfoDao.queryByPk(linked);
					if (checkObj != null) {
						bpmLinkedInfoDao.updateByPk(linked);
					} else {
						bpmLinkedInfoDao.insertBpmLinkedInfo(linked);
					}
				} catch (Exception e) {
					logger.error("", e);
					throw new RuntimeException(e.getMessage(), e);
				}
			}
		}
		return true;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public Boolean publishAutoFlow(BpmBaseInfoVO inBpmBaseInfoVo) {
		// flag becomes true only if both baseInfoResult and batConfResult end up positive.
		Boolean flag = false;  // 整条流程发布结果
		Boolean copyFlag = true; //判断是否生成新版本，如果true则生成流程新版本
		int baseInfoResult = 0; // 更改发布版本流程信息 入库结果
		int batConfResult = 0; // 生成批量配置信息 入库结果
		String newBpmId = null;
		BpmBaseInfo newBpmBaseInfo = new BpmBaseInfo();  // 新版本流程信息

		// State "0" marks a flow that was never published. Such a flow is updated in place; any
		// other state leads to a new copied version.
		if ("0".equals(inBpmBaseInfoVo.getBpmState())) {   //非发布状态，不生成新版本，直接修改旧版本信息
			copyFlag = false;
		}

		if (copyFlag) {
			// 初始化版本数据并修改当前流程最新状态（即之前发布版本不再是最新发布版本）
			VersionUtil versionUtil = new VersionUtil();
			String newVersion = versionUtil.autoUpgradeVersion(inBpmBaseInfoVo.getBpmVersion());
			BpmBaseInfo oldBpmBaseInfo = new BpmBaseInfo();
			String oldBpmId = inBpmBaseInfoVo.getBpmId();
			oldBpmBaseInfo.setBpmId(oldBpmId);
			oldBpmBaseInfo.setLatestState("N");
			// In the copy branch, baseInfoResult holds the count from marking the old header as
			// not latest. This is the count the result flag is judged on, not the insert below.
			baseInfoResult = bpmBaseInfoDao.updateByPk(oldBpmBaseInfo);

			// 根据旧流程信息生成新流程信息数据
			beanCopy(inBpmBaseInfoVo,newBpmBaseInfo);
			newBpmId = KeyUtil.createUUIDKey();
			newBpmBaseInfo.setBpmId(newBpmId);
			newBpmBaseInfo.setBpmVersion(newVersion);
			newBpmBaseInfo.setBpmState("1");
			newBpmBaseInfo.setLatestState("Y");
			newBpmBaseInfo.setCreateUser("admin"); // 当前用户账号 需定义
			newBpmBaseInfo.setCreateTime(TimeUtil.getCurrentDateTime());
			newBpmBaseInfo.setLastUpdateUser("admin"); // 当前用户账号 需定义
			newBpmBaseInfo.setLastUpdateTime(TimeUtil.getCurrentDateTime());
			// This insert's count is not kept, so it does not affect the returned flag.
			bpmBaseInfoDao.insertBpmBaseInfo(newBpmBaseInfo);

			// 生成新版本节点数据
			BpmNodeInfoVO bpmNodeInfoVO = new BpmNodeInfoVO();
			bpmNodeInfoVO.setBpmId(oldBpmId);
			// Copy scheme: createdNodeList holds old node ids already copied, and newNodeIds maps
			// each one to its new id. For nodes A and B with a link A→B, A is copied first. The
			// link copies B. When the loop reaches B, it reuses B's new id instead of copying B
			// again.
			List<BpmNodeInfo> nodeInfoList = bpmNodeInfoDao.queryBpmNodeInfoList(bpmNodeInfoVO);
			List<String> createdNodeList = new ArrayList<>();  // 已插入节点数据 节点ID缓存
			Map<String, String> newNodeIds = new HashMap<>();   //旧节点ID对应的新版本节点ID
			for (BpmNodeInfo node: nodeInfoList) {
				boolean createFlag = true;   //本次循环是否生成节点
				String newSourceNodeId = null;  //新版本中sourceNode节点ID
				String newTargetNodeId = null;  //新版本中targetNode节点ID
				if( createdNodeList.size() > 0){
					for (int i = 0; i < createdNodeList.size(); i++) {
						if (node.getBpmNodeId().equals(createdNodeList.get(i))) {
							createFlag = false;
							break;
						}
					}
				}
				if (createFlag){
					BpmNodeInfo newNode = new BpmNodeInfo();
					beanCopy(node,newNode);
					newSourceNodeId = KeyUtil.createUUIDKey();
					newNode.setBpmNodeId(newSourceNodeId);
					newNode.setBpmId(newBpmId);
					bpmNodeInfoDao.insertBpmNodeInfo(newNode);
					// This records the mapping before the link loop, so a self-link or a later
					// link pointing at this node finds the new id.
					newNodeIds.put(node.getBpmNodeId(),newSourceNodeId);
					createdNodeList.add(node.getBpmNodeId());
				} else {
					newSourceNodeId = newNodeIds.get(node.getBpmNodeId());
				}

				BpmLinkedInfoVO linkedParam = new BpmLinkedInfoVO();
				linkedParam.setSourceNodeId(node.getBpmNodeId());
				// Every outgoing link of this source node is copied into the new version.
				for (BpmLinkedInfo linkedResult : bpmLinkedInfoDao.queryAllOwnerByPage(linkedParam)) {
					boolean linkFlag = true;     // 本次循环是否生成targetNode节点数据
					for (int i = 0; i < createdNodeList.size(); i++) {
						if (linkedResult.getTargetNodeId().equals(createdNodeList.get(i))) {
							linkFlag = false;
							break;
						}
					}
					if (linkFlag) {
						String targetNodeId = linkedResult.getTargetNodeId();
						BpmNodeInfo targetNode = new BpmNodeInfo();
						targetNode.setBpmNodeId(targetNodeId);
						// The target is read by node id alone. The fetched entity is then reused:
						// its id and flow id are replaced and it is inserted as the new node.
						BpmNodeInfo targetNodeResult = bpmNodeInfoDao.queryByPk(targetNode);
						newTargetNodeId = KeyUtil.createUUIDKey();
						targetNodeResult.setBpmNodeId(newTargetNodeId);
						targetNodeResult.setBpmId(newBpmId);
						bpmNodeInfoDao.insertBpmNodeInfo(targetNodeResult);
						newNodeIds.put(linkedResult.getTargetNodeId(), newTargetNodeId);
						createdNodeList.add(targetNodeId);
					} else {
						newTargetNodeId = newNodeIds.get(linkedResult.getTargetNodeId());
					}
					// The link keeps every copied field except its id and its two endpoints, which
					// are remapped to the new version's node ids.
					BpmLinkedInfo newLinkedInfo = new BpmLinkedInfo();
					beanCopy(linkedResult, newLinkedInfo);
					newLinkedInfo.setLinkedId(KeyUtil.createUUIDKey());
					newLinkedInfo.setSourceNodeId(newSourceNodeId);
					newLinkedInfo.setTargetNodeId(newTargetNodeId);
					bpmLinkedInfoDao.insertBpmLinkedInfo(newLinkedInfo);
				}
			}
		} else {
			// The in-place branch keeps the same flow id. The raised version and published state
			// go onto the existing header, and baseInfoResult takes this update count.
			VersionUtil versionUtil = new VersionUtil();
			String newVersion = versionUtil.autoUpgradeVersion(inBpmBaseInfoVo.getBpmVersion());
			BpmBaseInfo oldBpmBaseInfo = new BpmBaseInfo();
			beanCopy(inBpmBaseInfoVo, oldBpmBaseInfo);
			oldBpmBaseInfo.setBpmVersion(newVersion);
			oldBpmBaseInfo.setBpmState("1");
			oldBpmBaseInfo.setLastUpdateUser("admin"); // 当前用户账号 需定义
			oldBpmBaseInfo.setLastUpdateTime(TimeUtil.getCurrentDateTime());
			baseInfoResult = bpmBaseInfoDao.updateByPk(oldBpmBaseInfo);
			newBpmId = oldBpmBaseInfo.getBpmId();
			// This fills newBpmBaseInfo from the updated header, so the batch section below reads
			// name, task amount, rerun flag and subscription code from one object in both
			// branches.
			beanCopy(oldBpmBaseInfo, newBpmBaseInfo);
		}

		// 生成流程最新版本批量信息 信息按照连线顺序写入批量阶段/任务信息表
		BpaBaseInfo bpaBaseInfo = new BpaBaseInfo();
		// The batch definition shares its id with the published flow id, whether that id is the
		// new one or the existing one.
		bpaBaseInfo.setBpaId(newBpmId);
		bpaBaseInfo.setBpaName(newBpmBaseInfo.getBpmName());
		bpaBaseInfo.setEquallyTaskAmount(newBpmBaseInfo.getEquallyTaskAmount());
		bpaBaseInfo.setIsRunAgain(newBpmBaseInfo.getIsRunAgain());
		bpaBaseInfo.setValidDate(TimeUtil.getCurDate());
		bpaBaseInfo.setLaunchType("2");
		bpaBaseInfo.setSubsCode(newBpmBaseInfo.getSubsCode());
		bpaBaseInfo.setAgentId("console-executor");
		batConfResult = bpaBaseInfoDao.insertBpaBaseInfo(bpaBaseInfo);

		String sourceNode = "";  // 查找传递点——当前定位节点ID
		List<BpmNodeInfo> bpmNodeInfoList = new ArrayList<>(); //存放有序节点信息
		BpmNodeInfoVO paramNode = new BpmNodeInfoVO();
		paramNode.setBpmId(newBpmId);
		paramNode.setBpmNodeType("N01");
		// The chain walk starts from the published version's node of type N01. Without one,
		// sourceNode stays empty and the chain has no start entry.
		BpmNodeInfo firstNode = bpmNodeInfoDao.queryNodeByBpmIdAndNodeType(paramNode);
		if (firstNode != null) {
			sourceNode = firstNode.getBpmNodeId();
			bpmNodeInfoList.add(firstNode);
		}

		boolean sortFlag = true;  // 循环写入有序流程节点id 的判断标识
		// The walk stops at the first node with no outgoing link, or whose link leads back to a
		// node already in the chain. Nodes not reachable along this chain get no stage or task.
		while(sortFlag == true && sourceNode != null) {
			// 查询以开始节点为sourceNode的linkedInfo——起始节点唯一。
			BpmLinkedInfo linkedParam = new BpmLinkedInfo();
			linkedParam.setSourceNodeId(sourceNode);
			// Only one link is taken per node, so a node with several outgoing links contributes a
			// single successor to the chain.
			BpmLinkedInfo bpmLinkedInfo = bpmLinkedInfoDao.queryBySourceNode(linkedParam);
			// Example: S→A→B→A. After S, A and B are collected, the link from B targets A, which
			// is already listed, so the walk stops with three nodes.
			if (bpmLinkedInfo != null && bpmNodeInfoList.stream().noneMatch(n -> n.getBpmNodeId().equals(bpmLinkedInfo.getTargetNodeId()))) {
				// 查询targetNode节点信息，利用当前查询结果更新当前定位为查询条件继续查询linkedInfo
				BpmNodeInfo bpmNodeParam = new BpmNodeInfo();
				bpmNodeParam.setBpmNodeId(bpmLinkedInfo.getTargetNodeId());
				BpmNodeInfo bpmNodeInfo = bpmNodeInfoDao.queryByPk(bpmNodeParam);
				bpmNodeInfoList.add(bpmNodeInfo);
				sourceNode = bpmLinkedInfo.getTargetNodeId();
			} else {
				// 无线路为定位条件，或线路回到已排序节点（环路），终止循环
				sortFlag = false;
			}
		}
		// Counts only the nodes that get a stage. For the chain N01, X, Y, N99, X gets stage "00"
		// and Y gets "01". The two-digit format stops padding from 100 onward.
		int stageNum = 0;
		for (BpmNodeInfo node: bpmNodeInfoList) {
			if ("N01".equals(node.getBpmNodeType())){  // 起始路由无需载入——生成阶段taskinfo数据
				continue;
			} else if ("N99".equals(node.getBpmNodeType())){   // 结束路由无需载入
				continue;
			} else {
				// 生成对应阶段taskinfo
				BpaStageInfo bpaStageInfo = new BpaStageInfo();
				String stageId = String.format("%02d", stageNum);
				bpaStageInfo.setStageId(stageId); // 阶段编号
				bpaStageInfo.setStageName(node.getBpmNodeName());
				bpaStageInfo.setBpaId(newBpmId);
				bpaStageInfoDao.insertBpaStageInfo(bpaStageInfo);
				// 生成对应阶段任务taskinfo
				BpaTaskInfo bpaTaskInfo = new BpaTaskInfo();
				// The task id and the plugin parameter flag are both the node id. In the copy
				// branch, that is the node id of the new version.
				bpaTaskInfo.setTaskId(node.getBpmNodeId());
				bpaTaskInfo.setTaskName(node.getBpmNodeName());
				bpaTaskInfo.setBpaId(newBpmId);
				bpaTaskInfo.setStageId(bpaStageInfo.getStageId());
				bpaTaskInfo.setLocaleId("db");   // 执行环境编号——默认执行机 需定义
				bpaTaskInfo.setPluginType("1"); // 插件类型——默认本地插件 需定义
				if (!StringUtils.stringIsEmptyOrNull(node.getBpmNodeCode())) {
					// A node code that is not a number makes parseInt throw. Under rollbackFor =
					// Exception, that rolls back the whole publish, including the header and graph
					// copy.
					bpaTaskInfo.setPluginId(Integer.parseInt(node.getBpmNodeCode())); // 插件编号——节点图标转换为的code 插件信息表 配置依赖
				}
				bpaTaskInfo.setPluginSourceType("1");  // 插件来源类型——默认系统定义
				bpaTaskInfo.setPluginParaFlag(node.getBpmNodeId());  // 插件参数标识——当前节点ID
				bpaTaskInfo.setTaskPri("1"); // 任务执行优先级 需定义
				bpaTaskInfo.setTaskRunType("1"); // 任务执行类型 需定义
				bpaTaskInfo.setTaskSkipTactic("2"); // 任务跳过策略
				bpaTaskInfo.setAgainRunSpace(300); // 失败重跑间隔
				bpaTaskInfo.setTaskUseState("0"); // 任务状态
				bpaTaskInfo.setTaskUseArea("1"); // 任务使用范围
				bpaTaskInfo.setSubsDsCode(""); // 插件参数宏替换数据源——默认为空
				bpaTaskInfo.setRemark(""); // 备注——默认为空
				bpaTaskInfo.setPluginParam(node.getBpmNodeParam()); // 插件参数值
				bpaTaskInfoDao.insertBpaTaskInfo(bpaTaskInfo);
				stageNum++;
			}
		}
		// publish result flag
		if (baseInfoResult > 0 && batConfResult > 0) {
			flag = true;
		}
		return flag;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public Boolean publishWfiFlow(BpmBaseInfoVO inBpmBaseInfoVo) {
		// Follows the same versioning and graph copy as publishAutoFlow. It also copies each
		// link's route conditions and writes no batch definition.
		Boolean flag = false;  // 整条流程发布结果
		Boolean copyFlag = true; //判断是否生成新版本，如果true则生成流程新版本
		int baseInfoResult = 0; // 更改发布版本流程信息 入库结果
		String newBpmId = null;
		BpmBaseInfo newBpmBaseInfo = new BpmBaseInfo();  // 新版本流程信息

		if ("0".equals(inBpmBaseInfoVo.getBpmState())) {   //非发布状态，不生成新版本，直接修改旧版本信息
			copyFlag = false;
		}

		if (copyFlag) {
			// 初始化版本数据并修改当前流程最新状态（即之前发布版本不再是最新发布版本）
			VersionUtil versionUtil = new VersionUtil();
			String newVersion = versionUtil.autoUpgradeVersion(inBpmBaseInfoVo.getBpmVersion());
			BpmBaseInfo oldBpmBaseInfo = new BpmBaseInfo();
			String oldBpmId = inBpmBaseInfoVo.getBpmId();
			oldBpmBaseInfo.setBpmId(oldBpmId);
			oldBpmBaseInfo.setLatestState("N");
			// baseInfoResult again holds the count from marking the old header as not latest, and
			// it alone decides the returned flag.
			baseInfoResult = bpmBaseInfoDao.updateByPk(oldBpmBaseInfo);

			// 根据旧流程信息生成新流程信息数据
			beanCopy(inBpmBaseInfoVo,newBpmBaseInfo);
			newBpmId = KeyUtil.createUUIDKey();
			newBpmBaseInfo.setBpmId(newBpmId);
			newBpmBaseInfo.setBpmVersion(newVersion);
			newBpmBaseInfo.setBpmState("1");
			newBpmBaseInfo.setLatestState("Y");
			newBpmBaseInfo.setCreateUser("admin"); // 当前用户账号 需定义
			newBpmBaseInfo.setCreateTime(TimeUtil.getCurrentDateTime());
			newBpmBaseInfo.setLastUpdateUser("admin"); // 当前用户账号 需定义
			newBpmBaseInfo.setLastUpdateTime(TimeUtil.getCurrentDateTime());
			bpmBaseInfoDao.insertBpmBaseInfo(newBpmBaseInfo);

			// 生成新版本流程节点数据
			BpmNodeInfoVO bpmNodeInfoVO = new BpmNodeInfoVO();
			bpmNodeInfoVO.setBpmId(oldBpmId);
			List<BpmNodeInfo> nodeInfoList = bpmNodeInfoDao.queryBpmNodeInfoList(bpmNodeInfoVO);
			List<String> createdNodeList = new ArrayList<>();  // 已插入节点数据 节点ID缓存
			Map<String, String> newNodeIds = new HashMap<>();   //旧节点ID对应的新版本节点ID
			// Same copy scheme as in publishAutoFlow: old ids already copied live in
			// createdNodeList, and their new ids in newNodeIds.
			for (BpmNodeInfo node: nodeInfoList) {
				boolean createFlag = true;   //本次循环是否生成节点
				String newSourceNodeId = null;  //新版本中sourceNode节点ID
				String newTargetNodeId = null;  //新版本中targetNode节点ID
				if( createdNodeList.size() > 0){
					for (int i = 0; i < createdNodeList.size(); i++) {
						if (node.getBpmNodeId().equals(createdNodeList.get(i))) {
							createFlag = false;
							break;
						}
					}
				}
				if (createFlag){
					BpmNodeInfo newNode = new BpmNodeInfo();
					beanCopy(node,newNode);
					newSourceNodeId = KeyUtil.createUUIDKey();
					newNode.setBpmNodeId(newSourceNodeId);
					newNode.setBpmId(newBpmId);
					bpmNodeInfoDao.insertBpmNodeInfo(newNode);
					newNodeIds.put(node.getBpmNodeId(),newSourceNodeId);
					createdNodeList.add(node.getBpmNodeId());
				} else {
					newSourceNodeId = newNodeIds.get(node.getBpmNodeId());
				}

				// 生成流程路由数据
				BpmLinkedInfoVO linkedParam = new BpmLinkedInfoVO();
				linkedParam.setSourceNodeId(node.getBpmNodeId());
				for (BpmLinkedInfo linkedResult : bpmLinkedInfoDao.queryAllOwnerByPage(linkedParam)) {
					boolean linkFlag = true;     // 本次循环是否生成targetNode节点数据
					for (int i = 0; i < createdNodeList.size(); i++) {
						if (linkedResult.getTargetNodeId().equals(createdNodeList.get(i))) {
							linkFlag = false;
							break;
						}
					}
					if (linkFlag) {
						String targetNodeId = linkedResult.getTargetNodeId();
						BpmNodeInfo targetNode = new BpmNodeInfo();
						targetNode.setBpmNodeId(targetNodeId);
						BpmNodeInfo targetNodeResult = bpmNodeInfoDao.queryByPk(targetNode);
						newTargetNodeId = KeyUtil.createUUIDKey();
						targetNodeResult.setBpmNodeId(newTargetNodeId);
						targetNodeResult.setBpmId(newBpmId);
						bpmNodeInfoDao.insertBpmNodeInfo(targetNodeResult);
						newNodeIds.put(linkedResult.getTargetNodeId(), newTargetNodeId);
						createdNodeList.add(targetNodeId);
					} else {
						newTargetNodeId = newNodeIds.get(linkedResult.getTargetNodeId());
					}
					BpmLinkedInfo newLinkedInfo = new BpmLinkedInfo();
					beanCopy(linkedResult, newLinkedInfo);
					String newLinkedId = KeyUtil.createUUIDKey();
					newLinkedInfo.setLinkedId(newLinkedId);
					newLinkedInfo.setSourceNodeId(newSourceNodeId);
					newLinkedInfo.setTargetNodeId(newTargetNodeId);
					bpmLinkedInfoDao.insertBpmLinkedInfo(newLinkedInfo);

					// 生成路由条件数据
					BpmNodeRouteVO routeParam = new BpmNodeRouteVO();
					// Route conditions are looked up by the old link id, because the copied link's
					// id exists only in newLinkedId.
					routeParam.setLinkedId(linkedResult.getLinkedId());
					// Route conditions are looked up by the old link id, and each one (a link may
					// have none) is copied.
					List<BpmNodeRoute> routeList = bpmNodeRouteDao.queryAllOwnerByPage(routeParam);
					for (BpmNodeRoute routeResult : routeList) {
						// Each fetched condition entity is reused with a fresh condition id and
						// repointed at the copied link before it is inserted.
						routeResult.setCondId(KeyUtil.createUUIDKey());
						routeResult.setLinkedId(newLinkedId);
						bpmNodeRouteDao.insertBpmNodeRoute(routeResult);
					}
				}
			}
		} else {
			// The in-place branch raises the version and sets the published state on the existing
			// header. No graph data is copied.
			VersionUtil versionUtil = new VersionUtil();
			String newVersion = versionUtil.autoUpgradeVersion(inBpmBaseInfoVo.getBpmVersion());
			BpmBaseInfo oldBpmBaseInfo = new BpmBaseInfo();
			beanCopy(inBpmBaseInfoVo, oldBpmBaseInfo);
			oldBpmBaseInfo.setBpmVersion(newVersion);
			oldBpmBaseInfo.setBpmState("1");
			oldBpmBaseInfo.setLastUpdateUser("admin"); // 当前用户账号 需定义
			oldBpmBaseInfo.setLastUpdateTime(TimeUtil.getCurrentDateTime());
			baseInfoResult = bpmBaseInfoDao.updateByPk(oldBpmBaseInfo);
		}

		// 流程发布，配置表已入库 返回结果标识
		if (baseInfoResult > 0) {
			flag = true;
		}
		return flag;
	}

	@Override
	public int deleteByBpmCode(BpmBaseInfoVO inBpmBaseInfoVo) {
		logger.debug("当前删除数据条件为:" + inBpmBaseInfoVo);
		int num = 0;
		try {
			BpmBaseInfo bpmBaseInfo = new BpmBaseInfo();
			beanCopy(inBpmBaseInfoVo, bpmBaseInfo);
			// Deletes by flow code, using every field copied from the VO. Returns the DAO count,
			// or -1 on an exception.
			num = bpmBaseInfoDao.deleteByBpmCode(bpmBaseInfo);
		} catch (Exception e) {
			logger.error("删除数据发生异常!", e);
			num = -1;
		}
		logger.debug("根据条件:" + inBpmBaseInfoVo + "删除的数据条数为" + num);
		return num;
	}
}
