/*
 * Reads and rewrites scheduled-job rows in s_srvs_cron_conf keyed by job_code, on a connection the
 * caller owns and commits. queryByPK maps the fourteen selected columns into a new SSrvsCronConf,
 * or returns null when no row matches. updateByPk writes the thirteen non-key columns back in full
 * and binds job_code last as the key, so a caller normally reads a row, changes fields and writes
 * the whole object back. Both methods rethrow SQL failures as SQLException with the operation name
 * in front.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.vo.SSrvsCronConf;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * JDBC access to s_srvs_cron_conf, keyed by job_code. The caller owns the connection.
 */
public class SSrvsCronConfDao {

    Connection conn = null;

    public SSrvsCronConfDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * The job with the probe's job_code, or null.
     */
    public SSrvsCronConf queryByPK(SSrvsCronConf sSrvsCronConf) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement("select job_code,job_desc,agent_id,job_state,cron_expression,job_class,"
                + "job_method,job_class_type,service_group,service_version,service_timeout,last_execute_time,next_execute_time,"
                + "cost_time from s_srvs_cron_conf where job_code = ?")) {
            // Only job_code is read from the probe; its other fields are ignored.
            ps.setObject(1, sSrvsCronConf.getJobCode());
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    return null;
                }
                SSrvsCronConf result = new SSrvsCronConf();
                result.setJobCode(rs.getString("job_code"));
                result.setJobDesc(rs.getString("job_desc"));
                result.setAgentId(rs.getString("agent_id"));
                result.setJobState(rs.getString("job_state"));
                result.setCronExpression(rs.getString("cron_expression"));
                result.setJobClass(rs.getString("job_class"));
                result.setJobMethod(rs.getString("job_method"));
                result.setJobClassType(rs.getString("job_class_type"));
                result.setServiceGroup(rs.getString("service_group"));
                result.setServiceVersion(rs.getString("service_version"));
                // getObject with Integer.class leaves a NULL timeout as null rather than 0.
                result.setServiceTimeout(rs.getObject("service_timeout", Integer.class));
                // Execute times are read as text, so their format is whatever the column gives as
                // a string.
                result.setLastExecuteTime(rs.getString("last_execute_time"));
                result.setNextExecuteTime(rs.getString("next_execute_time"));
                // getBigDecimal returns null for a NULL cost_time.
                result.setCostTime(rs.getBigDecimal("cost_time"));
                return result;
            }
        } catch (SQLException e) {
            throw new SQLException("query SSrvsCronConf is Wrong!" + e.getMessage());
        }
    }

    /**
     * Every non-key column is overwritten from the argument, so a field left null there writes
     * over the stored value. Returns 0 when job_code matches no row.
     */
    public int updateByPk(SSrvsCronConf sSrvsCronConf) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement("update s_srvs_cron_conf set job_desc = ?, agent_id = ?, job_state = ?,"
                + " cron_expression = ?, job_class = ?, job_method = ?, job_class_type = ?, service_group = ?, service_version = ?,"
                + " service_timeout = ?, last_execute_time = ?, next_execute_time = ?, cost_time = ? where job_code = ?")) {
            ps.setObject(1, sSrvsCronConf.getJobDesc());
            ps.setObject(2, sSrvsCronConf.getAgentId());
            ps.setObject(3, sSrvsCronConf.getJobState());
            ps.setObject(4, sSrvsCronConf.getCronExpression());
            ps.setObject(5, sSrvsCronConf.getJobClass());
            ps.setObject(6, sSrvsCronConf.getJobMethod());
            ps.setObject(7, sSrvsCronConf.getJobClassType());
            ps.setObject(8, sSrvsCronConf.getServiceGroup());
            ps.setObject(9, sSrvsCronConf.getServiceVersion());
            ps.setObject(10, sSrvsCronConf.getServiceTimeout());
            ps.setObject(11, sSrvsCronConf.getLastExecuteTime());
            ps.setObject(12, sSrvsCronConf.getNextExecuteTime());
            ps.setObject(13, sSrvsCronConf.getCostTime());
            // Placeholder 14 is the where-clause key after the 13 set columns. Adding a set column
            // means shifting this index and the ones before it.
            ps.setObject(14, sSrvsCronConf.getJobCode());
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update SSrvsCronConf is Wrong!" + e.getMessage());
        }
    }
}
