/*
 * Stores and reads rows of the bpa_inst_task table through a JDBC connection the caller supplies,
 * mapping each row to and from a BpaInstTask. Each method prepares one statement, binds values
 * taken from the argument, runs it and closes the statement in a finally block through close. The
 * connection is never committed, rolled back or closed here, so transaction control and connection
 * lifetime stay with the caller. insertInstByInfo creates a run's task rows from configuration
 * tables, and recordTransfer and deleteRecord share one age condition, so running them in that
 * order moves old rows into bpa_inst_task_h.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.vo.BpaInstTask;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * BpaInstTask Dao
 */
public class BpaInstTaskDao {
    /**
     * Connection every statement is prepared on; it is set once by the constructor and shared by
     * all calls on this instance.
     */
    Connection conn = null;

    /**
     * The connection is stored without a check, so a null connection only fails later, with a
     * NullPointerException from the first prepareStatement, which the SQLException handlers don't
     * catch.
     */
    public BpaInstTaskDao(Connection conn) {
        this.conn = conn;
    }

    /**
     * Inserts one row holding all 17 columns from the argument and returns the update count from
     * executeUpdate, which is 1 when the row is written.
     */
    public int insertBpaInstTask(BpaInstTask bpaInstTask) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
                    "insert into bpa_inst_task"
                            + " ( task_id,bpa_serial_no,bpa_id,bpa_order,task_name,stage_id,task_run_state,task_intervene_state,cost_time,start_time,end_time,warn_count,other,state_desc,stage_name,bpa_date,plugin_param)"
                            + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            // Parameter indexes follow the column list above one for one, so adding or moving a
            // column means renumbering these calls as well.
            ps.setObject(1, bpaInstTask.getTaskId());
            ps.setObject(2, bpaInstTask.getBpaSerialNo());
            ps.setObject(3, bpaInstTask.getBpaId());
            ps.setObject(4, bpaInstTask.getBpaOrder());
            ps.setObject(5, bpaInstTask.getTaskName());
            ps.setObject(6, bpaInstTask.getStageId());
            ps.setObject(7, bpaInstTask.getTaskRunState());
            ps.setObject(8, bpaInstTask.getTaskInterveneState());
            ps.setObject(9, bpaInstTask.getCostTime());
            ps.setObject(10, bpaInstTask.getStartTime());
            ps.setObject(11, bpaInstTask.getEndTime());
            ps.setObject(12, bpaInstTask.getWarnCount());
            ps.setObject(13, bpaInstTask.getOther());
            ps.setObject(14, bpaInstTask.getStateDesc());
            ps.setObject(15, bpaInstTask.getStageName());
            ps.setObject(16, bpaInstTask.getBpaDate());
            ps.setObject(17, bpaInstTask.getPluginParam());
            return ps.executeUpdate();
        } catch (SQLException e) {
            // The caller gets a new SQLException whose message is the fixed prefix directly
            // followed by the driver's message; the original exception, its SQL state and its
            // vendor code are not passed along.
            throw new SQLException("insert BpaInstTask is Wrong!" + e.getMessage());
        } finally {
            // Runs whether executeUpdate returned or threw, so the statement is closed on both
            // paths.
            close(rs, null, ps);
        }
    }

    /**
     * Creates a run's task rows in one INSERT ... SELECT: one row per pair of a bpa_task_info row
     * and a bpa_stage_info row that share bpa_id and stage_id, for the given bpa_id, with
     * task_use_state '0' and task_use_area '1' or '2'. Task id, name, stage id and plugin
     * parameters come from the task row, stage name from the stage row. Columns not listed
     * (bpa_order, times, counts, other, state_desc) get table defaults. The return value is the
     * number of rows created: with five tasks of which one has area '3', it is 4. It is 0 when
     * none match.
     */
    public int insertInstByInfo(BpaInstTask bpaInstTask) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
                            "insert into bpa_inst_task"
                            + " (bpa_serial_no, task_id, task_name, bpa_id, bpa_date, stage_id, stage_name, task_run_state, task_intervene_state, plugin_param)"
                            + " select ? as bpa_serial_no, a.task_id, a.task_name, b.bpa_id,"
                            + " ? as bpa_date, a.stage_id, b.stage_name, ? as task_run_state,"
                            + " ? as task_intervene_state, a.plugin_param as plugin_param from bpa_task_info a, bpa_stage_info b"
                            + " where a.bpa_id = ? and a.task_use_state = '0' and (a.task_use_area = '1' or a.task_use_area = '2')"
                            + " and a.bpa_id = b.bpa_id " +
                            " and a.stage_id = b.stage_id");

            // Indexes follow the textual order of the placeholders: four values in the select
            // list, then bpa_id in the WHERE clause. Serial number, date and both states are
            // therefore the same on every created row.
            ps.setObject(1, bpaInstTask.getBpaSerialNo());
            ps.setObject(2, bpaInstTask.getBpaDate());
            ps.setObject(3, bpaInstTask.getTaskRunState());
            ps.setObject(4, bpaInstTask.getTaskInterveneState());
            ps.setObject(5, bpaInstTask.getBpaId());
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("insert BpaInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Removes the row keyed by task id and serial number and returns how many rows went, 0 when
     * none matched.
     */
    public int deleteByPk(BpaInstTask bpaInstTask) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The constant condition 1=1 lets every key condition start with AND.
            ps = conn.prepareStatement("delete from bpa_inst_task where 1=1 AND task_id = ?  AND bpa_serial_no = ? ");

            ps.setObject(1, bpaInstTask.getTaskId());
            ps.setObject(2, bpaInstTask.getBpaSerialNo());
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("delete BpaInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Rewrites every column of the keyed row from the argument and returns the number of rows
     * changed, 0 when the key matches nothing. A field left unset on the argument is written too,
     * so loading the row with queryByPk and changing fields on the result keeps the other columns.
     */
    public int updateByPk(BpaInstTask bpaInstTask) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(
                    "update bpa_inst_task set  task_id = ? , bpa_serial_no = ? , bpa_id = ? , bpa_order = ? , task_name = ? , stage_id = ? , task_run_state = ? , task_intervene_state = ? , cost_time = ? , start_time = ? , end_time = ? , warn_count = ? , other = ? , state_desc = ? , stage_name = ? , bpa_date = ? , plugin_param = ? " +
                            " where 1=1 AND task_id = ?  AND bpa_serial_no = ? ");

            ps.setObject(1, bpaInstTask.getTaskId());
            ps.setObject(2, bpaInstTask.getBpaSerialNo());
            ps.setObject(3, bpaInstTask.getBpaId());
            ps.setObject(4, bpaInstTask.getBpaOrder());
            ps.setObject(5, bpaInstTask.getTaskName());
            ps.setObject(6, bpaInstTask.getStageId());
            ps.setObject(7, bpaInstTask.getTaskRunState());
            ps.setObject(8, bpaInstTask.getTaskInterveneState());
            ps.setObject(9, bpaInstTask.getCostTime());
            ps.setObject(10, bpaInstTask.getStartTime());
            ps.setObject(11, bpaInstTask.getEndTime());
            ps.setObject(12, bpaInstTask.getWarnCount());
            ps.setObject(13, bpaInstTask.getOther());
            ps.setObject(14, bpaInstTask.getStateDesc());
            ps.setObject(15, bpaInstTask.getStageName());
            ps.setObject(16, bpaInstTask.getBpaDate());
            ps.setObject(17, bpaInstTask.getPluginParam());

            // The WHERE binds reuse the getters of indexes 1 and 2, so the key columns are set to
            // their own values and this method can't move a row to a new key.
            ps.setObject(18, bpaInstTask.getTaskId());
            ps.setObject(19, bpaInstTask.getBpaSerialNo());
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update BpaInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Returns the row with the argument's task id and serial number, or null when there is none;
     * only the two key fields of the argument are read.
     */
    public BpaInstTask queryByPk(BpaInstTask bpaInstTask) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        BpaInstTask result = null;
        try {
            ps = conn.prepareStatement(
                    "select task_id,bpa_serial_no,bpa_id,bpa_order,task_name,stage_id,task_run_state,task_intervene_state,cost_time,start_time,end_time,warn_count,other,state_desc,stage_name,bpa_date,plugin_param from bpa_inst_task" +
                            " where 1=1  AND task_id = ?  AND bpa_serial_no = ? ");

            ps.setObject(1, bpaInstTask.getTaskId());
            ps.setObject(2, bpaInstTask.getBpaSerialNo());
            rs = ps.executeQuery();
            // task_id and bpa_serial_no form the key, so at most one row is read.
            if (rs.next()) {
                result = new BpaInstTask();

                result.setTaskId(rs.getString("task_id"));
                result.setBpaSerialNo(rs.getString("bpa_serial_no"));
                result.setBpaId(rs.getString("bpa_id"));
                // getObject with Integer.class keeps SQL NULL as null, where getInt would turn it
                // into 0.
                result.setBpaOrder(rs.getObject("bpa_order", Integer.class));
                result.setWarnCount(rs.getObject("warn_count", Integer.class));
                result.setTaskName(rs.getString("task_name"));
                result.setStageId(rs.getString("stage_id"));
                result.setTaskRunState(rs.getString("task_run_state"));
                result.setTaskInterveneState(rs.getString("task_intervene_state"));
                // getBigDecimal returns null for SQL NULL, so an unset cost_time stays null on the
                // object.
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
            throw new SQLException("update BpaInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Query by example: each non-null field of the argument, except pluginParam, adds one equality
     * condition, so an argument with all fields null returns every row. Setting only the serial
     * number to S1 and the run state to R gives "... where 1=1 AND bpa_serial_no = ? AND
     * task_run_state = ? order by stage_id" with params [S1, R]. The result is never null and is
     * empty when nothing matches.
     */
    public List<BpaInstTask> queryAll(BpaInstTask bpaInstTask) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpaInstTask> result = new ArrayList<BpaInstTask>();
        // values bound to the placeholders of the built query, in order
        List<Object> params = new ArrayList<Object>();
        try {
            // The constant condition 1=1 lets each optional filter begin with AND, without
            // tracking whether it is the first one.
            String sql = "select task_id,bpa_serial_no,bpa_id,bpa_order,task_name,stage_id,task_run_state,task_intervene_state,cost_time,start_time,end_time,warn_count,other,state_desc,stage_name,bpa_date,plugin_param from bpa_inst_task" +
                    " where 1=1 ";
            // Each check appends its placeholder and its value together, so the order of these
            // checks fixes the order in params that the bind loop relies on.
            if (bpaInstTask.getTaskId() != null) {
                sql += " AND task_id =  ?";
                params.add(bpaInstTask.getTaskId());
            }
            if (bpaInstTask.getBpaSerialNo() != null) {
                sql += " AND bpa_serial_no =  ?";
                params.add(bpaInstTask.getBpaSerialNo());
            }
            if (bpaInstTask.getBpaId() != null) {
                sql += " AND bpa_id =  ?";
                params.add(bpaInstTask.getBpaId());
            }
            if (bpaInstTask.getBpaOrder() != null) {
                sql += " AND bpa_order =  ?";
                params.add(bpaInstTask.getBpaOrder());
            }
            if (bpaInstTask.getTaskName() != null) {
                sql += " AND task_name =  ?";
                params.add(bpaInstTask.getTaskName());
            }
            if (bpaInstTask.getStageId() != null) {
                sql += " AND stage_id =  ?";
                params.add(bpaInstTask.getStageId());
            }
            if (bpaInstTask.getTaskRunState() != null) {
                sql += " AND task_run_state =  ?";
                params.add(bpaInstTask.getTaskRunState());
            }
            if (bpaInstTask.getTaskInterveneState() != null) {
                sql += " AND task_intervene_state =  ?";
                params.add(bpaInstTask.getTaskInterveneState());
            }
            if (bpaInstTask.getCostTime() != null) {
                sql += " AND cost_time =  ?";
                params.add(bpaInstTask.getCostTime());
            }
            if (bpaInstTask.getStartTime() != null) {
                sql += " AND start_time =  ?";
                params.add(bpaInstTask.getStartTime());
            }
            if (bpaInstTask.getEndTime() != null) {
                sql += " AND end_time =  ?";
                params.add(bpaInstTask.getEndTime());
            }
            if (bpaInstTask.getWarnCount() != null) {
                sql += " AND warn_count =  ?";
                params.add(bpaInstTask.getWarnCount());
            }
            if (bpaInstTask.getOther() != null) {
                sql += " AND other =  ?";
                params.add(bpaInstTask.getOther());
            }
            if (bpaInstTask.getStateDesc() != null) {
                sql += " AND state_desc =  ?";
                params.add(bpaInstTask.getStateDesc());
            }
            if (bpaInstTask.getStageName() != null) {
                sql += " AND stage_name =  ?";
                params.add(bpaInstTask.getStageName());
            }
            if (bpaInstTask.getBpaDate() != null) {
                sql += " AND bpa_date =  ?";
                params.add(bpaInstTask.getBpaDate());
            }
            // Appended after all filters so it follows the WHERE clause; rows of one stage come
            // out together.
            sql += " order by stage_id";
            ps = conn.prepareStatement(sql);
            // JDBC parameter indexes start at 1, hence i + 1 for the list's zero-based position.
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                BpaInstTask obj = new BpaInstTask();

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
            throw new SQLException("view BpaInstTask is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * Copies into bpa_inst_task_h every row whose start_time is set, non-empty and earlier than
     * midnight seven days before today, using the database's CURDATE and DATE_SUB. A row started
     * eight days ago is copied; one started six days ago is not. SELECT * requires the history
     * table to match this table's columns in count and order. Nothing is removed here, so running
     * it twice without deleteRecord in between copies the same rows again.
     */
    public int recordTransfer() throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String sql = "INSERT INTO bpa_inst_task_h SELECT * FROM bpa_inst_task WHERE start_time IS NOT NULL AND start_time!='' AND DATE_SUB(CURDATE(), INTERVAL 7 DAY) > start_time";
            ps = conn.prepareStatement(sql);
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("Record the transfer is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Deletes the rows matching the same condition recordTransfer copies, so after a
     * recordTransfer on the same day it removes what was just copied. Whether the pair is atomic
     * depends on the connection's auto-commit setting, which this class never changes.
     */
    public int deleteRecord() throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            String sql = "DELETE FROM bpa_inst_task WHERE start_time IS NOT NULL AND start_time!='' AND DATE_SUB(CURDATE(), INTERVAL 7 DAY) > start_time";
            ps = conn.prepareStatement(sql);
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("Record the transfer is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * Closes the result set, plain statement and prepared statement in that order, each only when
     * non-null; the callers here always pass null as the plain statement.
     */
    protected void close(ResultSet theRs, Statement theStmt, PreparedStatement thePs) {
        try {
            if (theRs != null) {
                theRs.close();
            }

            if (theStmt != null) {
                theStmt.close();
            }

            if (thePs != null) {
                thePs.close();
            }

        } catch (SQLException e) {
            // A failure while closing is printed rather than thrown, so it never replaces the
            // result or exception of the calling method.
            e.printStackTrace();
        }
    }
}
