package com.lorrevo.bfp.executor.core.dao.domain;

import com.lorrevo.bfp.executor.core.vo.BpaInstInfo;

/**
 * Row of bpa_inst_info_h: a flow run moved into history, with the columns of bpa_inst_info.
 */
public class BpaInstInfoH extends BpaInstInfo {

	/**
	 * No fields of its own. The history row reuses every BpaInstInfo field.
	 */
	private static final long serialVersionUID = 1L;
}
