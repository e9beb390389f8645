package com.lorrevo.bfp.console.dao;

import com.lorrevo.bfp.console.dao.domain.HomePage;

import java.util.List;

public interface HomePageDao {

    /**
     * The argument carries the filter and paging fields.
     */
    List<HomePage> queryAllByPage(HomePage homePage);
}
