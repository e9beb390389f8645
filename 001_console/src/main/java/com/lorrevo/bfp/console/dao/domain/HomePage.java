package com.lorrevo.bfp.console.dao.domain;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

/**
 * A row of the home page.
 */
public class HomePage extends BaseInfo {

	/**
	 * Fixed so serialized forms stay compatible; it adds no fields of its own.
	 */
	private static final long serialVersionUID = 1L;
}
