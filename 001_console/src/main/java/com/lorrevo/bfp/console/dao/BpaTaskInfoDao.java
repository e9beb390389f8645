/*
 * Data access for BpaTaskInfo with a single insert that returns an int.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.executor.core.vo.BpaTaskInfo;

/**
 * 自动流程任务 bpa_task_info
 */
public interface BpaTaskInfoDao {

	int insertBpaTaskInfo(BpaTaskInfo bpaTaskInfo);
}
