/*
 * Data access for BpaStageInfo with a single insert that returns an int.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.executor.core.vo.BpaStageInfo;

/**
 * 自动流程阶段 bpa_stage_info
 */
public interface BpaStageInfoDao {

	int insertBpaStageInfo(BpaStageInfo bpaStageInfo);
}
