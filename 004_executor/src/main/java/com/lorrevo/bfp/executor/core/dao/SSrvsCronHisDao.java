/*
 * Appends one s_srvs_cron_his row per job run, on a caller-owned connection. The record id comes
 * from the caller, and SQL failures are rethrown with an "insert" prefix on the message.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.dao.domain.SSrvsCronHis;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * JDBC access to s_srvs_cron_his. The caller owns the connection.
 */
public class SSrvsCronHisDao {

    Connection conn = null;

    public SSrvsCronHisDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * Binds the nine fields in the column-list order and returns the inserted row count.
     * Committing is left to whoever owns the connection.
     */
    public int insertSSrvsCronHis(SSrvsCronHis sSrvsCronHis) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement("insert into s_srvs_cron_his (record_id,job_code,job_desc,agent_id,"
                + "start_time,end_time,cost_time,state,result_desc) values (?,?,?,?,?,?,?,?,?)")) {
            ps.setObject(1, sSrvsCronHis.getRecordId());
            ps.setObject(2, sSrvsCronHis.getJobCode());
            ps.setObject(3, sSrvsCronHis.getJobDesc());
            ps.setObject(4, sSrvsCronHis.getAgentId());
            ps.setObject(5, sSrvsCronHis.getStartTime());
            ps.setObject(6, sSrvsCronHis.getEndTime());
            ps.setObject(7, sSrvsCronHis.getCostTime());
            ps.setObject(8, sSrvsCronHis.getState());
            ps.setObject(9, sSrvsCronHis.getResultDesc());
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("insert SSrvsCronHis is Wrong!" + e.getMessage());
        }
    }
}
