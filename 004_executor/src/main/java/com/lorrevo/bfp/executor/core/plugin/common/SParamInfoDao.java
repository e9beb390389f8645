/*
 * Loads system parameters from the s_param_info table through a connection passed in by the
 * caller, either one parameter by its code or every row at once. Each row is copied column by
 * column into an SParamInfo. The statement and result set are released by close in a finally
 * block, while the connection is left open for the caller.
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
 * <p>Title: s_param_info</p>
 */
public class SParamInfoDao {
    private static final Logger logger = LoggerFactory
            .getLogger(SParamInfoDao.class);

    /**
     * Provided by the constructor and used by both queries; it is never closed here.
     */
    Connection conn = null;

    public SParamInfoDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * 查询获取单个配置信息
     */
    public SParamInfo querySParamInfoWithKeys(String paramCode) throws SQLException {
        // Remains null unless a row has the given param_code, so an unknown code returns null;
        // only the first matching row is mapped.
        SParamInfo dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM s_param_info WHERE param_code=?");
            ps.setString(1, paramCode);
            rs = ps.executeQuery();
            if (rs.next()) {
                dc = new SParamInfo();
                dc.setParamCode(rs.getString("param_code"));
                dc.setParamName(rs.getString("param_name"));
                dc.setParamValue(rs.getString("param_value"));
                dc.setParamScope(rs.getString("param_scope"));
                dc.setSubsCode(rs.getString("subs_code"));
                // getInt returns 0 when plugin_id is SQL NULL, so a missing plugin id and a stored
                // 0 look the same to callers.
                dc.setPluginId(rs.getInt("plugin_id"));
                dc.setRemark(rs.getString("remark"));
            }
        } catch (SQLException e) {
            // The driver's message is appended to a fixed prefix in a new exception, which callers
            // receive in place of the original.
            throw new SQLException("querySParamInfoWithKeys is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return dc;
    }


    public List<SParamInfo> queryAll() throws SQLException {
        List<SParamInfo> dcList = new ArrayList<SParamInfo>();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // No filter or ordering, so the list holds every row in whatever order the database
            // returns, and is empty for an empty table.
            ps = conn.prepareStatement("SELECT * FROM s_param_info");
            rs = ps.executeQuery();
            while (rs.next()) {
                SParamInfo dc = new SParamInfo();
                dc.setParamCode(rs.getString("param_code"));
                dc.setParamName(rs.getString("param_name"));
                dc.setParamValue(rs.getString("param_value"));
                dc.setParamScope(rs.getString("param_scope"));
                dc.setSubsCode(rs.getString("subs_code"));
                dc.setPluginId(rs.getInt("plugin_id"));
                dc.setRemark(rs.getString("remark"));
                dcList.add(dc);
            }
        } catch (SQLException e) {
            throw new SQLException("querySParamInfoWithCond is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return dcList;
    }

    /**
     * Closes the result set before the statements that produced it; a failure is only logged, so
     * calling this from finally never replaces the query's own result or exception.
     */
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
            logger.error(e.getMessage());
        }
    }
}
