/*
 * Inserts, updates and reads s_agent_info rows keyed by agent_id, on a connection the caller owns;
 * none of the methods commits or closes it. Each statement is closed by try-with-resources. SQL
 * failures are rethrown as SQLException with the operation name in front of the original message,
 * without the original as the cause.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.dao.domain.SAgentInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * JDBC access to s_agent_info, keyed by agent_id. The caller owns the connection.
 */
public class SAgentInfoDao {

    Connection conn = null;

    public SAgentInfoDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * Binds the four fields in the column-list order and returns the driver's count of inserted
     * rows.
     */
    public int insertSAgentInfo(SAgentInfo sAgentInfo) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(
                "insert into s_agent_info (agent_id,agent_name,agent_state,agent_url) values (?,?,?,?)")) {
            ps.setObject(1, sAgentInfo.getAgentId());
            ps.setObject(2, sAgentInfo.getAgentName());
            ps.setObject(3, sAgentInfo.getAgentState());
            ps.setObject(4, sAgentInfo.getAgentUrl());
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("insert SAgentInfo is Wrong!" + e.getMessage());
        }
    }

    /**
     * Writes all three non-key columns from the argument, not just the changed ones. Returns 0
     * when no row has that agent_id.
     */
    public int updateByPk(SAgentInfo sAgentInfo) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(
                "update s_agent_info set agent_name = ?, agent_state = ?, agent_url = ? where agent_id = ?")) {
            ps.setObject(1, sAgentInfo.getAgentName());
            ps.setObject(2, sAgentInfo.getAgentState());
            ps.setObject(3, sAgentInfo.getAgentUrl());
            // The key is bound fourth to match the where-clause placeholder that follows the three
            // set columns.
            ps.setObject(4, sAgentInfo.getAgentId());
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update SAgentInfo is Wrong!" + e.getMessage());
        }
    }

    /**
     * The agent with the probe's agent_id, or null.
     */
    public SAgentInfo queryByPk(SAgentInfo sAgentInfo) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(
                "select agent_id,agent_name,agent_state,agent_url from s_agent_info where agent_id = ?")) {
            // Only the probe's agent id is used.
            ps.setObject(1, sAgentInfo.getAgentId());
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    return null;
                }
                // Builds a fresh object; the probe passed in is not filled.
                SAgentInfo result = new SAgentInfo();
                result.setAgentId(rs.getString("agent_id"));
                result.setAgentName(rs.getString("agent_name"));
                result.setAgentState(rs.getString("agent_state"));
                result.setAgentUrl(rs.getString("agent_url"));
                return result;
            }
        } catch (SQLException e) {
            throw new SQLException("query SAgentInfo is Wrong!" + e.getMessage());
        }
    }
}
