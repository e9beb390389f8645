/*
 * Maps rows of the bpa_task_info table to BpaTaskInfo objects and back, over one JDBC Connection
 * passed in when the object is built. Insert, update and delete each write one row keyed by
 * task_id and return the driver's affected-row count. queryByPk reads one row by task_id, and
 * queryAll builds a WHERE clause from whichever fields of a sample object are non-null. Every
 * method prepares its own statement, binds values by position, and releases the statement and
 * result set through close in a finally block, while the connection stays open for the caller. SQL
 * failures are rethrown as a new SQLException whose message joins an operation prefix and the
 * driver's text.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.vo.BpaTaskInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the connection, and the statements each call uses are local and closed
 * before it returns, so one instance can serve many calls in sequence.
 */
public class BpaTaskInfoDao {
    /**
     * Shared by every method and never closed or committed here; whether writes are visible at
     * once depends on the connection's auto-commit setting, which the caller controls.
     */
    Connection conn = null;

    /**
     * Keeps the caller's connection as given, with no null check, so a null connection only shows
     * up as a NullPointerException on the first prepareStatement call.
     */
    public BpaTaskInfoDao(Connection connection) {
        this.conn = connection;
    }

    /**
     * insert method: insert the BpaTaskInfo's info to DB
     *
     * @throws SQLException
     */
    public int insertBpaTaskInfo(BpaTaskInfo bpaTaskInfo) throws SQLException {
        PreparedStatement ps = null;
        // rs is never assigned in this method and stays null, so close skips it and only releases
        // the statement.
        ResultSet rs = null;
        try {
            // The column list, the 28 placeholders and the setObject indexes below must stay in
            // the same order; adding a column means adding it to the list, adding a ?, and adding
            // a setter call with the next index, or the statement fails or stores values in the
            // wrong columns.
            ps = conn.prepareStatement("insert into bpa_task_info " +
                    "( task_name,task_id,previous_task_id,bpa_id,stage_id,locale_id,plugin_id," +
                    "plugin_source_type,plugin_para_flag,task_pri,task_run_type,task_cycle_type," +
                    "task_cron_value,task_delay_time," +
                    "task_skip_tactic,again_run_space,task_estimate_time,task_use_state,max_run_count," +
                    "task_timeout_time,task_timeout_tactic,subs_ds_code,task_use_area,plugin_type," +
                    "max_wait_time,cycle_inteval,plugin_param,remark) " +
                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // setObject lets the driver pick the SQL type from each Java value, so String and
            // Integer getters share one call form; a null field is handed to setObject as null.
            ps.setObject(1, bpaTaskInfo.getTaskName());
            ps.setObject(2, bpaTaskInfo.getTaskId());
            ps.setObject(3, bpaTaskInfo.getPreviousTaskId());
            ps.setObject(4, bpaTaskInfo.getBpaId());
            ps.setObject(5, bpaTaskInfo.getStageId());
            ps.setObject(6, bpaTaskInfo.getLocaleId());
            ps.setObject(7, bpaTaskInfo.getPluginId());
            ps.setObject(8, bpaTaskInfo.getPluginSourceType());
            ps.setObject(9, bpaTaskInfo.getPluginParaFlag());
            ps.setObject(10, bpaTaskInfo.getTaskPri());
            ps.setObject(11, bpaTaskInfo.getTaskRunType());
            ps.setObject(12, bpaTaskInfo.getTaskCycleType());
            ps.setObject(13, bpaTaskInfo.getTaskCronValue());
            ps.setObject(14, bpaTaskInfo.getTaskDelayTime());
            ps.setObject(15, bpaTaskInfo.getTaskSkipTactic());
            ps.setObject(16, bpaTaskInfo.getAgainRunSpace());
            ps.setObject(17, bpaTaskInfo.getTaskEstimateTime());
            ps.setObject(18, bpaTaskInfo.getTaskUseState());
            ps.setObject(19, bpaTaskInfo.getMaxRunCount());
            ps.setObject(20, bpaTaskInfo.getTaskTimeoutTime());
            ps.setObject(21, bpaTaskInfo.getTaskTimeoutTactic());
            ps.setObject(22, bpaTaskInfo.getSubsDsCode());
            ps.setObject(23, bpaTaskInfo.getTaskUseArea());
            ps.setObject(24, bpaTaskInfo.getPluginType());
            ps.setObject(25, bpaTaskInfo.getMaxWaitTime());
            ps.setObject(26, bpaTaskInfo.getCycleInteval());
            ps.setObject(27, bpaTaskInfo.getPluginParam());
            ps.setObject(28, bpaTaskInfo.getRemark());

            // Returns the row count the driver reports for this single-row insert.
            return ps.executeUpdate();
        } catch (SQLException e) {
            // The new exception carries only a message made of this prefix and the driver's
            // message text; the original exception is not attached as its cause.
            throw new SQLException("insert BpaTaskInfo is Wrong!" + e.getMessage());
        } finally {
            // Runs whether the insert succeeded or threw, so the prepared statement is released on
            // both paths; the connection stays open.
            close(rs, null, ps);
        }
    }

    /**
     * delete method: delete the BpaTaskInfo's info of DB with primary key
     *
     * @throws SQLException
     */
    public int deleteByPk(BpaTaskInfo bpaTaskInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The constant 1=1 condition matches every row, so only task_id narrows the delete and
            // every other field of the argument is ignored.
            ps = conn.prepareStatement("delete from bpa_task_info where 1=1 AND task_id = ? ");
            ps.setObject(1, bpaTaskInfo.getTaskId());
            // Returns the number of deleted rows: 0 when no row has that task_id, and more than 1
            // only if task_id repeats in the table.
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("delete BpaTaskInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * update method: update the BpaTaskInfo's info of DB with primary key
     *
     * @throws SQLException
     */
    public int updateByPk(BpaTaskInfo bpaTaskInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Every column is written from the argument, so fields left null are passed as null
            // rather than skipped, unlike the filters in queryAll; to change only some fields, the
            // object must already carry the current values of all the others, for example as
            // loaded by queryByPk.
            ps = conn.prepareStatement("update bpa_task_info " +
                    "set  task_name = ? , task_id = ? , previous_task_id = ? , bpa_id = ? , stage_id = ? , " +
                    "locale_id = ? , plugin_id = ? , plugin_source_type = ? , plugin_para_flag = ? , task_pri = ? ," +
                    " task_run_type = ? , task_cycle_type = ? , task_cron_value = ? , task_delay_time = ? , " +
                    "task_skip_tactic = ? , again_run_space = ? , task_estimate_time = ? , task_use_state = ? , " +
                    "max_run_count = ? , task_timeout_time = ? , task_timeout_tactic = ? , subs_ds_code = ? , " +
                    "task_use_area = ? , plugin_type = ? , max_wait_time = ? , cycle_inteval = ? , plugin_param = ? ," +
                    " remark = ? " +
                    " where 1=1 AND task_id = ? ");
            ps.setObject(1, bpaTaskInfo.getTaskName());
            // task_id is also in the SET list, bound to the same value as the WHERE key at index
            // 29, so this call leaves the key unchanged.
            ps.setObject(2, bpaTaskInfo.getTaskId());
            ps.setObject(3, bpaTaskInfo.getPreviousTaskId());
            ps.setObject(4, bpaTaskInfo.getBpaId());
            ps.setObject(5, bpaTaskInfo.getStageId());
            ps.setObject(6, bpaTaskInfo.getLocaleId());
            ps.setObject(7, bpaTaskInfo.getPluginId());
            ps.setObject(8, bpaTaskInfo.getPluginSourceType());
            ps.setObject(9, bpaTaskInfo.getPluginParaFlag());
            ps.setObject(10, bpaTaskInfo.getTaskPri());
            ps.setObject(11, bpaTaskInfo.getTaskRunType());
            ps.setObject(12, bpaTaskInfo.getTaskCycleType());
            ps.setObject(13, bpaTaskInfo.getTaskCronValue());
            ps.setObject(14, bpaTaskInfo.getTaskDelayTime());
            ps.setObject(15, bpaTaskInfo.getTaskSkipTactic());
            ps.setObject(16, bpaTaskInfo.getAgainRunSpace());
            ps.setObject(17, bpaTaskInfo.getTaskEstimateTime());
            ps.setObject(18, bpaTaskInfo.getTaskUseState());
            ps.setObject(19, bpaTaskInfo.getMaxRunCount());
            ps.setObject(20, bpaTaskInfo.getTaskTimeoutTime());
            ps.setObject(21, bpaTaskInfo.getTaskTimeoutTactic());
            ps.setObject(22, bpaTaskInfo.getSubsDsCode());
            ps.setObject(23, bpaTaskInfo.getTaskUseArea());
            ps.setObject(24, bpaTaskInfo.getPluginType());
            ps.setObject(25, bpaTaskInfo.getMaxWaitTime());
            ps.setObject(26, bpaTaskInfo.getCycleInteval());
            ps.setObject(27, bpaTaskInfo.getPluginParam());
            ps.setObject(28, bpaTaskInfo.getRemark());
            // Index 29 is the WHERE placeholder and must stay last, because it follows the 28 SET
            // placeholders in the SQL text.
            ps.setObject(29, bpaTaskInfo.getTaskId());
            // Returns the rows changed: 0 when no row matches the task_id, in which case nothing
            // is written.
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update BpaTaskInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    /**
     * select method: query the BpaTaskInfo's info from DB with primary key
     *
     * @throws SQLException
     */
    public BpaTaskInfo queryByPk(BpaTaskInfo bpaTaskInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        // Stays null unless a row is found, so callers must check for null rather than for an
        // empty object.
        BpaTaskInfo result = null;
        try {
            ps = conn.prepareStatement("select task_name,task_id,previous_task_id,bpa_id,stage_id,locale_id,plugin_id,"
                    + "plugin_source_type,plugin_para_flag,task_pri,task_run_type,task_cycle_type,task_cron_value,"
                    + "task_delay_time,task_skip_tactic,again_run_space,task_estimate_time,task_use_state,max_run_count,"
                    + "task_timeout_time,task_timeout_tactic,subs_ds_code," +
                    "task_use_area,plugin_type,max_wait_time,cycle_inteval,plugin_param,remark "
                    + "from bpa_task_info where 1=1  AND task_id = ? ");
            // Only the argument's task_id is read; the object serves purely as a key holder here.
            ps.setObject(1, bpaTaskInfo.getTaskId());
            rs = ps.executeQuery();
            // if rather than while: when task_id values repeat, only the first row the database
            // returns is mapped and the rest are ignored.
            if (rs.next()) {
                result = new BpaTaskInfo();
                result.setTaskName(rs.getString("task_name"));
                result.setTaskId(rs.getString("task_id"));
                result.setPreviousTaskId(rs.getString("previous_task_id"));
                result.setBpaId(rs.getString("bpa_id"));
                result.setStageId(rs.getString("stage_id"));
                result.setLocaleId(rs.getString("locale_id"));
                result.setPluginSourceType(rs.getString("plugin_source_type"));
                result.setPluginParaFlag(rs.getString("plugin_para_flag"));
                result.setTaskPri(rs.getString("task_pri"));
                result.setTaskRunType(rs.getString("task_run_type"));
                result.setTaskCycleType(rs.getString("task_cycle_type"));
                result.setTaskCronValue(rs.getString("task_cron_value"));
                result.setTaskSkipTactic(rs.getString("task_skip_tactic"));
                result.setTaskUseState(rs.getString("task_use_state"));
                result.setTaskTimeoutTactic(rs.getString("task_timeout_tactic"));
                result.setSubsDsCode(rs.getString("subs_ds_code"));
                result.setTaskUseArea(rs.getString("task_use_area"));
                result.setPluginType(rs.getString("plugin_type"));
                result.setPluginParam(rs.getString("plugin_param"));
                result.setRemark(rs.getString("remark"));
                // Numeric columns use getObject with Integer.class, so a SQL NULL comes back as
                // null instead of the 0 that getInt would give.
                result.setPluginId(rs.getObject("plugin_id", Integer.class));
                result.setTaskDelayTime(rs.getObject("task_delay_time", Integer.class));
                result.setAgainRunSpace(rs.getObject("again_run_space", Integer.class));
                result.setTaskEstimateTime(rs.getObject("task_estimate_time", Integer.class));
                result.setMaxRunCount(rs.getObject("max_run_count", Integer.class));
                result.setTaskTimeoutTime(rs.getObject("task_timeout_time", Integer.class));
                result.setMaxWaitTime(rs.getObject("max_wait_time", Integer.class));
                result.setCycleInteval(rs.getObject("cycle_inteval", Integer.class));
            }
        } catch (SQLException e) {
            throw new SQLException("update BpaTaskInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        // Returned after finally has closed the result set; the object holds only Strings and
        // Integers read out before closing, so it does not depend on the closed result set.
        return result;
    }

    /**
     * select method: query the BpaTaskInfo's info by list from DB
     *
     * @throws SQLException
     */
    public List<BpaTaskInfo> queryAll(BpaTaskInfo bpaTaskInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        // Starts empty and is returned even when nothing matches, so callers get an empty list,
        // never null.
        List<BpaTaskInfo> result = new ArrayList<BpaTaskInfo>();
        // values bound to the "?" placeholders, in order
        List<Object> params = new ArrayList<Object>();
        try {
            // where 1=1 gives every optional filter below a condition to follow, so each can begin
            // with AND no matter which filters are present.
            String sql = "select task_name,task_id,previous_task_id,bpa_id,stage_id,locale_id,plugin_id," +
                    "plugin_source_type,plugin_para_flag,task_pri,task_run_type," +
                    "task_cycle_type,task_cron_value,task_delay_time,task_skip_tactic," +
                    "again_run_space,task_estimate_time,task_use_state,max_run_count," +
                    "task_timeout_time,task_timeout_tactic,subs_ds_code,task_use_area," +
                    "plugin_type,max_wait_time,cycle_inteval,plugin_param,remark " +
                    "from bpa_task_info where 1=1 ";

            // Each non-null field adds an equality test and appends its value to params in the
            // same order, keeping placeholders and values aligned. Example: with only taskName "A"
            // and bpaId "B" set, the SQL ends "where 1=1  AND task_name = ? AND bpa_id = ? order
            // by stage_id" and params [A, B] bind to 1 and 2. With every field null, all rows are
            // returned. A null bpaTaskInfo throws NullPointerException here, before any statement
            // is prepared.
            if (bpaTaskInfo.getTaskName() != null) {
                sql += " AND task_name = ?";
                params.add(bpaTaskInfo.getTaskName());
            }
            if (bpaTaskInfo.getTaskId() != null) {
                sql += " AND task_id = ?";
                params.add(bpaTaskInfo.getTaskId());
            }
            // Because null means no condition, this method cannot select rows whose column is SQL
            // NULL.
            if (bpaTaskInfo.getPreviousTaskId() != null) {
                sql += " AND previous_task_id = ?";
                params.add(bpaTaskInfo.getPreviousTaskId());
            }
            if (bpaTaskInfo.getBpaId() != null) {
                sql += " AND bpa_id = ?";
                params.add(bpaTaskInfo.getBpaId());
            }
            if (bpaTaskInfo.getStageId() != null) {
                sql += " AND stage_id = ?";
                params.add(bpaTaskInfo.getStageId());
            }
            if (bpaTaskInfo.getLocaleId() != null) {
                sql += " AND locale_id = ?";
                params.add(bpaTaskInfo.getLocaleId());
            }
            // Integer fields filter the same way: 0 is a real filter value, and only null means no
            // condition.
            if (bpaTaskInfo.getPluginId() != null) {
                sql += " AND plugin_id = ?";
                params.add(bpaTaskInfo.getPluginId());
            }
            if (bpaTaskInfo.getPluginSourceType() != null) {
                sql += " AND plugin_source_type = ?";
                params.add(bpaTaskInfo.getPluginSourceType());
            }
            if (bpaTaskInfo.getPluginParaFlag() != null) {
                sql += " AND plugin_para_flag = ?";
                params.add(bpaTaskInfo.getPluginParaFlag());
            }
            if (bpaTaskInfo.getTaskPri() != null) {
                sql += " AND task_pri = ?";
                params.add(bpaTaskInfo.getTaskPri());
            }
            if (bpaTaskInfo.getTaskRunType() != null) {
                sql += " AND task_run_type = ?";
                params.add(bpaTaskInfo.getTaskRunType());
            }
            if (bpaTaskInfo.getTaskCycleType() != null) {
                sql += " AND task_cycle_type = ?";
                params.add(bpaTaskInfo.getTaskCycleType());
            }
            if (bpaTaskInfo.getTaskCronValue() != null) {
                sql += " AND task_cron_value = ?";
                params.add(bpaTaskInfo.getTaskCronValue());
            }
            if (bpaTaskInfo.getTaskDelayTime() != null) {
                sql += " AND task_delay_time = ?";
                params.add(bpaTaskInfo.getTaskDelayTime());
            }
            if (bpaTaskInfo.getTaskSkipTactic() != null) {
                sql += " AND task_skip_tactic = ?";
                params.add(bpaTaskInfo.getTaskSkipTactic());
            }
            if (bpaTaskInfo.getAgainRunSpace() != null) {
                sql += " AND again_run_space = ?";
                params.add(bpaTaskInfo.getAgainRunSpace());
            }
            if (bpaTaskInfo.getTaskEstimateTime() != null) {
                sql += " AND task_estimate_time = ?";
                params.add(bpaTaskInfo.getTaskEstimateTime());
            }
            if (bpaTaskInfo.getTaskUseState() != null) {
                sql += " AND task_use_state = ?";
                params.add(bpaTaskInfo.getTaskUseState());
            }
            if (bpaTaskInfo.getMaxRunCount() != null) {
                sql += " AND max_run_count = ?";
                params.add(bpaTaskInfo.getMaxRunCount());
            }
            if (bpaTaskInfo.getTaskTimeoutTime() != null) {
                sql += " AND task_timeout_time = ?";
                params.add(bpaTaskInfo.getTaskTimeoutTime());
            }
            if (bpaTaskInfo.getTaskTimeoutTactic() != null) {
                sql += " AND task_timeout_tactic = ?";
                params.add(bpaTaskInfo.getTaskTimeoutTactic());
            }
            if (bpaTaskInfo.getSubsDsCode() != null) {
                sql += " AND subs_ds_code = ?";
                params.add(bpaTaskInfo.getSubsDsCode());
            }
            if (bpaTaskInfo.getTaskUseArea() != null) {
                sql += " AND task_use_area = ?";
                params.add(bpaTaskInfo.getTaskUseArea());
            }
            if (bpaTaskInfo.getPluginType() != null) {
                sql += " AND plugin_type = ?";
                params.add(bpaTaskInfo.getPluginType());
            }
            if (bpaTaskInfo.getMaxWaitTime() != null) {
                sql += " AND max_wait_time = ?";
                params.add(bpaTaskInfo.getMaxWaitTime());
            }
            if (bpaTaskInfo.getCycleInteval() != null) {
                sql += " AND cycle_inteval = ?";
                params.add(bpaTaskInfo.getCycleInteval());
            }
            if (bpaTaskInfo.getPluginParam() != null) {
                sql += " AND plugin_param = ?";
                params.add(bpaTaskInfo.getPluginParam());
            }
            if (bpaTaskInfo.getRemark() != null) {
                sql += " AND remark = ?";
                params.add(bpaTaskInfo.getRemark());
            }
            // Appended after all filters, so ORDER BY comes last in the SQL text.
            sql += " order by stage_id"; // 按步骤号排序
            ps = conn.prepareStatement(sql);
            // JDBC parameter indexes start at 1, so list position i binds to placeholder i + 1.
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();
            // Each row gets its own new object, so list entries never share state.
            while (rs.next()) {
                BpaTaskInfo obj = new BpaTaskInfo();

                obj.setTaskName(rs.getString("task_name"));
                obj.setTaskId(rs.getString("task_id"));
                obj.setPreviousTaskId(rs.getString("previous_task_id"));
                obj.setBpaId(rs.getString("bpa_id"));
                obj.setStageId(rs.getString("stage_id"));
                obj.setLocaleId(rs.getString("locale_id"));
                obj.setPluginSourceType(rs.getString("plugin_source_type"));
                obj.setPluginParaFlag(rs.getString("plugin_para_flag"));
                obj.setTaskPri(rs.getString("task_pri"));
                obj.setTaskRunType(rs.getString("task_run_type"));
                obj.setTaskCycleType(rs.getString("task_cycle_type"));
                obj.setTaskCronValue(rs.getString("task_cron_value"));
                obj.setTaskSkipTactic(rs.getString("task_skip_tactic"));
                obj.setTaskUseState(rs.getString("task_use_state"));
                obj.setTaskTimeoutTactic(rs.getString("task_timeout_tactic"));
                obj.setSubsDsCode(rs.getString("subs_ds_code"));
                obj.setTaskUseArea(rs.getString("task_use_area"));
                obj.setPluginType(rs.getString("plugin_type"));
                obj.setPluginParam(rs.getString("plugin_param"));
                obj.setRemark(rs.getString("remark"));
                obj.setTaskDelayTime(rs.getObject("task_delay_time", Integer.class));
                obj.setAgainRunSpace(rs.getObject("again_run_space", Integer.class));
                obj.setTaskEstimateTime(rs.getObject("task_estimate_time", Integer.class));
                obj.setMaxRunCount(rs.getObject("max_run_count", Integer.class));
                obj.setTaskTimeoutTime(rs.getObject("task_timeout_time", Integer.class));
                obj.setMaxWaitTime(rs.getObject("max_wait_time", Integer.class));
                obj.setCycleInteval(rs.getObject("cycle_inteval", Integer.class));

                // plugin_id is read with getInt, so a SQL NULL becomes 0 here, whereas queryByPk
                // returns null for the same column.
                obj.setPluginId(rs.getInt("plugin_id"));

                result.add(obj);
            }
        } catch (SQLException e) {
            // Same wrapping as the other methods: the prefix plus the driver's message, with no
            // cause attached.
            throw new SQLException("view BpaTaskInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    /**
     * close the resource
     */
    protected void close(ResultSet theRs, Statement theStmt, PreparedStatement thePs) {
        try {
            if (null != theRs) {
                theRs.close();
            }
            if (null != theStmt) {
                theStmt.close();
            }
            if (null != thePs) {
                thePs.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
