package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.dao.domain.HomePage;

import java.util.List;

public interface HomePageDao {

    /**
     * The argument carries the filter and paging fields; the parameter name does not reflect its
     * type.
     */
    List<HomePage> queryAllByPage(HomePage pluginApproveConf);
}
