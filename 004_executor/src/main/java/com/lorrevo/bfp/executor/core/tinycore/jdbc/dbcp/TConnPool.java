/*
 * Wraps one Druid data source, created lazily from the jdbc.* keys of application.properties, with
 * a cap of 50 active connections and a select 1 validation query. Callers pair getConnection with
 * releaseConnection, which closes the pooled connection and so hands it back to the pool.
 */
package com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp;

import com.alibaba.druid.pool.DruidDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * 数据库连接池，连接信息取自application.properties（jdbc.driver、jdbc.url、jdbc.username、jdbc.password）
 */
public class TConnPool {

    private static TConnPool defaultPool = null;

    private final DruidDataSource dataSource;

    private TConnPool(ResourceBundle bundle) {
        dataSource = new DruidDataSource();
        // ResourceBundle.getString throws MissingResourceException for an absent key, so a missing
        // jdbc setting makes the first getDefaultPool call fail.
        dataSource.setDriverClassName(bundle.getString("jdbc.driver"));
        dataSource.setUrl(bundle.getString("jdbc.url"));
        dataSource.setUsername(bundle.getString("jdbc.username"));
        dataSource.setPassword(bundle.getString("jdbc.password"));
        dataSource.setValidationQuery("select 1");
        dataSource.setMaxActive(50);
    }

    /**
     * 默认连接池，首次使用时创建
     */
    public static synchronized TConnPool getDefaultPool() {
        // Synchronization makes concurrent first callers share one pool rather than each creating
        // one.
        if (defaultPool == null) {
            defaultPool = new TConnPool(ResourceBundle.getBundle("application"));
        }
        return defaultPool;
    }

    public Connection getConnection() throws SQLException {
        return dataSource.getConnection();
    }

    /**
     * 归还连接，conn为null时不做处理
     */
    public void releaseConnection(Connection conn) {
        if (conn == null) {
            return;
        }
        try {
            // A close failure is printed, not thrown, so a release inside a finally block never
            // replaces the original exception.
            conn.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
