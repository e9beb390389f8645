/*
 * Reads data source definitions of business subsystems from s_subs_datasource, either for one
 * subsystem and data source code pair or for the whole table. Each row becomes an SSubsDatasource
 * carrying the name, type, database name, connection string, user id, password and schema name
 * exactly as stored. The caller owns the connection; each query opens its own prepared statement
 * and result set and passes them to close in a finally block.
 */
package com.lorrevo.bfp.executor.core.plugin.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Title: 业务子系统数据源信息表</p>
 * <p>Description:业务子系统数据源信息表Dao层</p>
 */
public class SSubsDatasourceDao {

    private static final Logger logger = LoggerFactory
            .getLogger(SSubsDatasourceDao.class);

    /**
     * Held for the object's lifetime and shared by both queries; closing it is left to whoever
     * created it.
     */
    Connection conn = null;

    public SSubsDatasourceDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * 查询获取单个配置信息
     */
    public SSubsDatasource queryWithKeys(String subsCode, String subsDsCode) throws SQLException {
        // Stays null unless a row has both codes; the pair is matched together, so a subsDsCode
        // stored under a different subsCode is not found.
        SSubsDatasource dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM s_subs_datasource WHERE subs_code=? and subs_ds_code=?");
            ps.setString(1, subsCode);
            ps.setString(2, subsDsCode);
            rs = ps.executeQuery();
            if (rs.next()) {
                dc = new SSubsDatasource();
                dc.setSubsCode(rs.getString("subs_code"));
                dc.setSubsDsCode(rs.getString("subs_ds_code"));
                dc.setSubsDsName(rs.getString("subs_ds_name"));
                dc.setSubsDsType(rs.getString("subs_ds_type"));
                dc.setDsDbName(rs.getString("ds_db_name"));
                dc.setDsConnStr(rs.getString("ds_conn_str"));
                dc.setDsUserId(rs.getString("ds_user_id"));
                // The password column is copied as it is read; nothing in this class transforms
                // it.
                dc.setDsUserPwd(rs.getString("ds_user_pwd"));
                dc.setDsSchemaName(rs.getString("ds_schema_name"));
            }
        } catch (SQLException e) {
            // A new exception with a fixed prefix and the driver's message is thrown instead of
            // the original.
            throw new SQLException("querySSubsDatasourceWithKeys is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return dc;
    }


    public List<SSubsDatasource> queryAll() throws SQLException {
        List<SSubsDatasource> dcList = new ArrayList<SSubsDatasource>();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Reads every row without a filter or ordering; an empty table gives an empty list.
            ps = conn.prepareStatement("SELECT * FROM s_subs_datasource ");
            rs = ps.executeQuery();
            while (rs.next()) {
                SSubsDatasource dc = new SSubsDatasource();
                dc.setSubsCode(rs.getString("subs_code"));
                dc.setSubsDsCode(rs.getString("subs_ds_code"));
                dc.setSubsDsName(rs.getString("subs_ds_name"));
                dc.setSubsDsType(rs.getString("subs_ds_type"));
                dc.setDsDbName(rs.getString("ds_db_name"));
                dc.setDsConnStr(rs.getString("ds_conn_str"));
                dc.setDsUserId(rs.getString("ds_user_id"));
                dc.setDsUserPwd(rs.getString("ds_user_pwd"));
                dc.setDsSchemaName(rs.getString("ds_schema_name"));
                dcList.add(dc);
            }
        } catch (SQLException e) {
            throw new SQLException("querySSubsDatasourceWithCond is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return dcList;
    }

    protected void close(ResultSet theRs, Statement theStmt,
                         PreparedStatement thePs) {
        try {
            if (theRs != null)
                theRs.close();
            if (theStmt != null)
                theStmt.close();
            if (thePs != null)
                thePs.close();
        } catch (SQLException e) {
            // Close failures are logged and not rethrown, so a query that already built its result
            // still returns it.
            logger.error(e.getMessage());
        }
    }

}
