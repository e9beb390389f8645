/*
 * Reads one flow configuration row from bpa_base_info by bpa_id, on a connection the caller opens
 * and closes. queryByPk copies each selected column into a new BpaBaseInfo, leaving the probe
 * untouched, and returns null when no row matches. SQL errors are rethrown as a new SQLException
 * with a prefixed message.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.vo.BpaBaseInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * JDBC access to bpa_base_info. The caller owns the connection.
 */
public class BpaBaseInfoDao {

    Connection conn = null;

    public BpaBaseInfoDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * The flow configuration with the probe's bpa_id, or null.
     */
    public BpaBaseInfo queryByPk(BpaBaseInfo bpaBaseInfo) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement("select bpa_id,bpa_name,subs_code,launch_type,bpa_cron_value,valid_date,"
                + "equally_task_amount,remark,is_run_again,agent_id from bpa_base_info where bpa_id = ?")) {
            // A null id compares as unknown under SQL's = operator, so it matches no row and the
            // method returns null.
            ps.setObject(1, bpaBaseInfo.getBpaId());
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    return null;
                }
                BpaBaseInfo result = new BpaBaseInfo();
                result.setBpaId(rs.getString("bpa_id"));
                result.setBpaName(rs.getString("bpa_name"));
                result.setSubsCode(rs.getString("subs_code"));
                result.setLaunchType(rs.getString("launch_type"));
                result.setBpaCronValue(rs.getString("bpa_cron_value"));
                result.setValidDate(rs.getString("valid_date"));
                // getObject with Integer.class keeps a NULL column as null; getInt would give 0.
                result.setEquallyTaskAmount(rs.getObject("equally_task_amount", Integer.class));
                result.setRemark(rs.getString("remark"));
                result.setIsRunAgain(rs.getString("is_run_again"));
                result.setAgentId(rs.getString("agent_id"));
                return result;
            }
        } catch (SQLException e) {
            // The new exception carries only the original message text, not the original exception
            // as its cause.
            throw new SQLException("query BpaBaseInfo is Wrong!" + e.getMessage());
        }
    }
}
