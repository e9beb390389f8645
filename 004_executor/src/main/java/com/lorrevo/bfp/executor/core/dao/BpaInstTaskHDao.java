/*
 * Reads and writes rows of the bpa_inst_task_h table through one JDBC connection supplied by the
 * caller, and maps each row to and from a BpaInstTaskH value object. A row is identified by the
 * pair task_id and bpa_serial_no, which the delete, update and single-row query methods read from
 * the object passed in. Each method prepares its own statement, binds values by position, and
 * releases the statement and any result set in a finally block through close. The connection is
 * never closed, committed or rolled back here, so transaction control stays with the caller.
 * Driver failures are rethrown as a new SQLException whose message is a fixed prefix followed by
 * the driver's message.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.vo.BpaInstTaskH;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpaInstTaskHDao {

    /**
     * Every method of one instance uses this connection as it was passed in, so a null connection
     * makes each method fail with a NullPointerException at its first prepareStatement call.
     */
    Connection conn = null;

    public BpaInstTaskHDao(Connection conn) {
        this.conn = conn;
    }

    public int insertBpaInstTaskH(BpaInstTaskH bpaInstTaskH) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The 17 placeholders follow the column list, and the setObject indexes below must
            // keep that same order; adding a column means adding it to both lists and renumbering
            // the indexes after it.
            ps = conn.prepareStatement("insert into bpa_inst_task_h ( task_id,bpa_serial_no,bpa_id,bpa_order,task_name,stage_id,task_run_state,task_intervene_state,cost_time,start_time,end_time,warn_count,other,state_desc,stage_name,bpa_date,plugin_param) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            ps.setObject(1, bpaInstTaskH.getTaskId());
            ps.setObject(2, bpaInstTaskH.getBpaSerialNo());
            ps.setObject(3, bpaInstTaskH.getBpaId());
            ps.setObject(4, bpaInstTaskH.getBpaOrder());
            ps.setObject(5, bpaInstTaskH.getTaskName());
            ps.setObject(6, bpaInstTaskH.getStageId());
            ps.setObject(7, bpaInstTaskH.getTaskRunState());
            ps.setObject(8, bpaInstTaskH.getTaskInterveneState());
            ps.setObject(9, bpaInstTaskH.getCostTime());
            ps.setObject(10, bpaInstTaskH.getStartTime());
            ps.setObject(11, bpaInstTaskH.getEndTime());
            ps.setObject(12, bpaInstTaskH.getWarnCount());
            ps.setObject(13, bpaInstTaskH.getOther());
            ps.setObject(14, bpaInstTaskH.getStateDesc());
            ps.setObject(15, bpaInstTaskH.getStageName());
            ps.setObject(16, bpaInstTaskH.getBpaDate());
            ps.setObject(17, bpaInstTaskH.getPluginParam());
            // Returns the driver's affected-row count for the insert.
            return ps.executeUpdate();
        } catch (SQLException e) {
            // Only the driver's message text is carried over, appended straight after the prefix
            // with no separator; the SQLState and vendor code of the original exception are not
            // passed on.
            throw new SQLException("insert BpaInstTaskH is Wrong!" + e.getMessage());
        } finally {
            // Runs on both success and failure, so the statement is released even when
            // executeUpdate throws.
            close(rs, null, ps);
        }
    }

    public int deleteByPk(BpaInstTaskH bpaInstTaskH) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The constant 1=1 is always true, so the row must match on both task_id and
            // bpa_serial_no; a null key field compares as unknown in SQL, matches nothing, and the
            // method returns 0.
            ps = conn.prepareStatement("delete from bpa_inst_task_h where 1=1 AND task_id = ?  AND bpa_serial_no = ? ");
            ps.setObject(1, bpaInstTaskH.getTaskId());
            ps.setObject(2, bpaInstTaskH.getBpaSerialNo());
            // A key pair with no row gives 0 here, which the caller sees as a normal result, not
            // an exception.
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("delete BpaInstTaskH is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    public int updateByPk(BpaInstTaskH bpaInstTaskH) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The key columns appear in both SET and WHERE and are bound from the same getters, so
            // they are rewritten with their own values and this method cannot move a row to a new
            // key; all other columns are overwritten from the object.
            ps = conn.prepareStatement("update bpa_inst_task_h set  task_id = ? , bpa_serial_no = ? , bpa_id = ? , bpa_order = ? , task_name = ? , stage_id = ? , task_run_state = ? , task_intervene_state = ? , cost_time = ? , start_time = ? , end_time = ? , warn_count = ? , other = ? , state_desc = ? , stage_name = ? , bpa_date = ? , plugin_param = ?  where 1=1 AND task_id = ?  AND bpa_serial_no = ? ");
            ps.setObject(1, bpaInstTaskH.getTaskId());
            ps.setObject(2, bpaInstTaskH.getBpaSerialNo());
            ps.setObject(3, bpaInstTaskH.getBpaId());
            ps.setObject(4, bpaInstTaskH.getBpaOrder());
            ps.setObject(5, bpaInstTaskH.getTaskName());
            ps.setObject(6, bpaInstTaskH.getStageId());
            ps.setObject(7, bpaInstTaskH.getTaskRunState());
            ps.setObject(8, bpaInstTaskH.getTaskInterveneState());
            ps.setObject(9, bpaInstTaskH.getCostTime());
            ps.setObject(10, bpaInstTaskH.getStartTime());
            ps.setObject(11, bpaInstTaskH.getEndTime());
            ps.setObject(12, bpaInstTaskH.getWarnCount());
            ps.setObject(13, bpaInstTaskH.getOther());
            ps.setObject(14, bpaInstTaskH.getStateDesc());
            ps.setObject(15, bpaInstTaskH.getStageName());
            ps.setObject(16, bpaInstTaskH.getBpaDate());
            ps.setObject(17, bpaInstTaskH.getPluginParam());
            // Positions 18 and 19 feed the WHERE clause and come after the 17 SET placeholders.
            ps.setObject(18, bpaInstTaskH.getTaskId());
            ps.setObject(19, bpaInstTaskH.getBpaSerialNo());
            // Returns the number of rows matched, which is 0 when the key pair does not exist.
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update BpaInstTaskH is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    public BpaInstTaskH queryByPk(BpaInstTaskH bpaInstTaskH) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        // Stays null when no row matches, and that null is what the method returns.
        BpaInstTaskH result = null;
        try {
            ps = conn.prepareStatement("select task_id,bpa_serial_no,bpa_id,bpa_order,task_name,stage_id,task_run_state,task_intervene_state,cost_time,start_time,end_time,warn_count,other,state_desc,stage_name,bpa_date,plugin_param from bpa_inst_task_h where 1=1  AND task_id = ?  AND bpa_serial_no = ? ");
            ps.setObject(1, bpaInstTaskH.getTaskId());
            ps.setObject(2, bpaInstTaskH.getBpaSerialNo());
            rs = ps.executeQuery();
            // Only the first row is read, and any further rows are ignored.
            if (rs.next()) {
                result = new BpaInstTaskH();
                result.setTaskId(rs.getString("task_id"));
                result.setBpaSerialNo(rs.getString("bpa_serial_no"));
                result.setBpaId(rs.getString("bpa_id"));
                // getObject with Integer.class keeps a SQL NULL as null, whereas getInt would turn
                // it into 0.
                result.setBpaOrder(rs.getObject("bpa_order", Integer.class));
                result.setWarnCount(rs.getObject("warn_count", Integer.class));
                result.setTaskName(rs.getString("task_name"));
                result.setStageId(rs.getString("stage_id"));
                result.setTaskRunState(rs.getString("task_run_state"));
                result.setTaskInterveneState(rs.getString("task_intervene_state"));
                // Read as BigDecimal, so the stored decimal value is kept exactly, with no
                // rounding through double.
                result.setCostTime(rs.getBigDecimal("cost_time"));
                result.setStartTime(rs.getString("start_time"));
                result.setEndTime(rs.getString("end_time"));
                result.setOther(rs.getString("other"));
                result.setStateDesc(rs.getString("state_desc"));
                result.setStageName(rs.getString("stage_name"));
                result.setBpaDate(rs.getString("bpa_date"));
                result.setPluginParam(rs.getString("plugin_param"));
            }
        } catch (SQLException e) {
            throw new SQLException("queryByPk BpaInstTaskH is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Works as a query by example: the probe object's non-null fields become equality filters that
     * are joined with AND.
     */
    public List<BpaInstTaskH> queryAll(BpaInstTaskH bpaInstTaskH) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpaInstTaskH> result = new ArrayList<>();
        try {
            // The constant 1=1 lets every optional filter below begin with AND; when no filter is
            // added, the query returns every row of the table.
            String sql = "select task_id,bpa_serial_no,bpa_id,bpa_order,task_name,stage_id,task_run_state,task_intervene_state,cost_time,start_time,end_time,warn_count,other,state_desc,stage_name,bpa_date,plugin_param from bpa_inst_task_h where 1=1 ";
            // filter values are bound as parameters in the order they are added
            List<Object> params = new ArrayList<>();
            // A null field adds no condition, while any non-null value, including an empty string,
            // adds an exact equality test on its column.
            if (bpaInstTaskH.getTaskId() != null) {
                sql = sql + " AND task_id = ? ";
                params.add(bpaInstTaskH.getTaskId());
            }
            if (bpaInstTaskH.getBpaSerialNo() != null) {
                sql = sql + " AND bpa_serial_no = ? ";
                params.add(bpaInstTaskH.getBpaSerialNo());
            }
            if (bpaInstTaskH.getBpaId() != null) {
                sql = sql + " AND bpa_id = ? ";
                params.add(bpaInstTaskH.getBpaId());
            }
            if (bpaInstTaskH.getBpaOrder() != null) {
                sql = sql + " AND bpa_order = ? ";
                params.add(bpaInstTaskH.getBpaOrder());
            }
            if (bpaInstTaskH.getTaskName() != null) {
                sql = sql + " AND task_name = ? ";
                params.add(bpaInstTaskH.getTaskName());
            }
            if (bpaInstTaskH.getStageId() != null) {
                sql = sql + " AND stage_id = ? ";
                params.add(bpaInstTaskH.getStageId());
            }
            if (bpaInstTaskH.getTaskRunState() != null) {
                sql = sql + " AND task_run_state = ? ";
                params.add(bpaInstTaskH.getTaskRunState());
            }
            if (bpaInstTaskH.getTaskInterveneState() != null) {
                sql = sql + " AND task_intervene_state = ? ";
                params.add(bpaInstTaskH.getTaskInterveneState());
            }
            if (bpaInstTaskH.getCostTime() != null) {
                sql = sql + " AND cost_time = ? ";
                params.add(bpaInstTaskH.getCostTime());
            }
            if (bpaInstTaskH.getStartTime() != null) {
                sql = sql + " AND start_time = ? ";
                params.add(bpaInstTaskH.getStartTime());
            }
            if (bpaInstTaskH.getEndTime() != null) {
                sql = sql + " AND end_time = ? ";
                params.add(bpaInstTaskH.getEndTime());
            }
            if (bpaInstTaskH.getWarnCount() != null) {
                sql = sql + " AND warn_count = ? ";
                params.add(bpaInstTaskH.getWarnCount());
            }
            if (bpaInstTaskH.getOther() != null) {
                sql = sql + " AND other = ? ";
                params.add(bpaInstTaskH.getOther());
            }
            if (bpaInstTaskH.getStateDesc() != null) {
                sql = sql + " AND state_desc = ? ";
                params.add(bpaInstTaskH.getStateDesc());
            }
            if (bpaInstTaskH.getStageName() != null) {
                sql = sql + " AND stage_name = ? ";
                params.add(bpaInstTaskH.getStageName());
            }
            // plugin_param has no filter block, so a value set there on the probe does not narrow
            // the result.
            if (bpaInstTaskH.getBpaDate() != null) {
                sql = sql + " AND bpa_date = ? ";
                params.add(bpaInstTaskH.getBpaDate());
            }
            // For example, a probe with only stageId "S1" and taskRunState "R" set gives the SQL
            // "... where 1=1 AND stage_id = ? AND task_run_state = ?" with params [S1, R].
            ps = conn.prepareStatement(sql);
            // JDBC parameter indexes start at 1, hence i + 1, and the list order matches the order
            // in which placeholders were appended.
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();
            // Each row gets its own new object, and the list keeps the order in which the database
            // returns rows, since the query has no ORDER BY.
            while (rs.next()) {
                BpaInstTaskH obj = new BpaInstTaskH();
                obj.setTaskId(rs.getString("task_id"));
                obj.setBpaSerialNo(rs.getString("bpa_serial_no"));
                obj.setBpaId(rs.getString("bpa_id"));
                obj.setBpaOrder(rs.getObject("bpa_order", Integer.class));
                obj.setWarnCount(rs.getObject("warn_count", Integer.class));
                obj.setTaskName(rs.getString("task_name"));
                obj.setStageId(rs.getString("stage_id"));
                obj.setTaskRunState(rs.getString("task_run_state"));
                obj.setTaskInterveneState(rs.getString("task_intervene_state"));
                obj.setCostTime(rs.getBigDecimal("cost_time"));
                obj.setStartTime(rs.getString("start_time"));
                obj.setEndTime(rs.getString("end_time"));
                obj.setOther(rs.getString("other"));
                obj.setStateDesc(rs.getString("state_desc"));
                obj.setStageName(rs.getString("stage_name"));
                obj.setBpaDate(rs.getString("bpa_date"));
                obj.setPluginParam(rs.getString("plugin_param"));
                result.add(obj);
            }
        } catch (SQLException e) {
            throw new SQLException("update BpaInstTaskH is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        // Returns an empty list, never null, when nothing matches.
        return result;
    }


    /**
     * Closes the result set, then the plain statement, then the prepared statement, and skips
     * nulls; if one close throws, the later ones are not attempted and the exception is only
     * printed, so a failure here never replaces the method's result or its own exception.
     */
    protected void close(ResultSet theRs, Statement theStmt, PreparedStatement thePs) {
        try {
            if (theRs != null) theRs.close();
            if (theStmt != null) theStmt.close();
            if (thePs != null) thePs.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
