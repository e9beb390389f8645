/*
 * Data access for BpaBaseInfo with a single insert that returns an int.
 */
package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.executor.core.vo.BpaBaseInfo;

/**
 * 自动流程配置 bpa_base_info
 */
public interface BpaBaseInfoDao {

	int insertBpaBaseInfo(BpaBaseInfo bpaBaseInfo);
}
