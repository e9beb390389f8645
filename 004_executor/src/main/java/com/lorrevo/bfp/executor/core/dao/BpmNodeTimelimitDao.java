/*
 * Reads and writes due-time rows in the bpm_node_timelimit table over a caller-supplied JDBC
 * connection, keyed by bpm_node_id. Insert, delete, update and single lookup bind that key
 * directly. queryAll adds one equality filter for each non-null field of the probe object. Each
 * method prepares its own statement, rewraps any SQLException with a prefixed message, and closes
 * the statement in finally through close.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.dao.domain.BpmNodeTimelimit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Dao实现
 * 节点处理时限:Bpm_node_timelimit
 */
public class BpmNodeTimelimitDao {

    /**
     * Shared by all methods. It is assigned only in the constructor, and this class never commits
     * or closes it.
     */
    Connection conn = null;

    /**
     * 构造函数
     * @param conn
     */
    public BpmNodeTimelimitDao(Connection conn){
        this.conn = conn;
    }

    /**
     * 插入方法
     * @param  bpmNodeTimelimit
     * @return retCount
     * @throws SQLException
     */
    public int insertBpmNodeTimelimit(BpmNodeTimelimit bpmNodeTimelimit) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // due_time is bound with setObject, so the BigDecimal from getDueTime reaches the
            // driver without conversion here.
            ps= conn.prepareStatement("insert into bpm_node_timelimit ( bpm_node_id,due_time) values (?,?)");
            ps.setObject(1, bpmNodeTimelimit.getBpmNodeId());
            ps.setObject(2, bpmNodeTimelimit.getDueTime());

            return  ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("insert BpmNodeTimelimit is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
    }

    /**
     * 删除方法
     * @param  bpmNodeTimelimit
     * @return retCount
     * @throws SQLException
     */
    public int deleteByPk(BpmNodeTimelimit bpmNodeTimelimit) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Returns the count of deleted rows, which is 0 when the bpm_node_id is absent.
            ps= conn.prepareStatement("delete from bpm_node_timelimit where 1=1 AND bpm_node_id = ? ");
            ps.setObject(1, bpmNodeTimelimit.getBpmNodeId());

            return  ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("delete BpmNodeTimelimit is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
    }

    /**
     * 更新方法
     * @param  bpmNodeTimelimit
     * @return retCount
     * @throws SQLException
     */
    public int updateByPk(BpmNodeTimelimit bpmNodeTimelimit) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Both columns are rewritten from the object, including due_time even when it is null.
            // There is no null skipping as in queryAll.
            ps= conn.prepareStatement("update bpm_node_timelimit set  bpm_node_id = ? , due_time = ?  where 1=1 AND bpm_node_id = ? ");
            ps.setObject(1, bpmNodeTimelimit.getBpmNodeId());
            ps.setObject(2, bpmNodeTimelimit.getDueTime());
            // The same bpm_node_id fills both the SET value and the WHERE key, so the key column
            // keeps its value and only due_time can change.
            ps.setObject(3, bpmNodeTimelimit.getBpmNodeId());

            return  ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeTimelimit is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
    }

    /**
     * 查询方法
     * @param  bpmNodeTimelimit
     * @return result
     * @throws SQLException
     */
    public BpmNodeTimelimit queryByPk(BpmNodeTimelimit bpmNodeTimelimit) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        BpmNodeTimelimit result = null;
        try {
            ps= conn.prepareStatement("select bpm_node_id,due_time from bpm_node_timelimit where 1=1  AND bpm_node_id = ? ");
            ps.setObject(1, bpmNodeTimelimit.getBpmNodeId());

            rs = ps.executeQuery(); ;
            // Only the first matching row is mapped. With no match the method returns null.
            if(rs.next()){
                result = new BpmNodeTimelimit();
                result.setBpmNodeId(rs.getString("bpm_node_id"));
                // due_time is read with getBigDecimal, matching the BigDecimal type that insert
                // and update bind, while the key is read as a string.
                result.setDueTime(rs.getBigDecimal("due_time"));
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeTimelimit is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
        return result;
    }

    /**
     * 查询方法
     * @param  bpmNodeTimelimit
     * @return List
     * @throws SQLException
     */
    public List<BpmNodeTimelimit> queryAll(BpmNodeTimelimit bpmNodeTimelimit) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpmNodeTimelimit> result = new ArrayList<BpmNodeTimelimit>();
        try {
            // The base text ends in "where 1=1 " so the optional filters can each be appended as "
            // AND ... = ?".
            String sql = "select bpm_node_id,due_time from bpm_node_timelimit where 1=1 ";
            // 条件值按顺序绑定到占位符
            List<Object> params = new ArrayList<Object>();
            // A null field adds no condition. For example, bpmNodeId "N1" with dueTime null gives
            // "... where 1=1 AND bpm_node_id = ?" and params [N1]. With both fields null, every
            // row is returned. A null argument throws NullPointerException on this getter.
            if(bpmNodeTimelimit.getBpmNodeId()!=null){
                sql = sql + " AND bpm_node_id = ? ";
                params.add(bpmNodeTimelimit.getBpmNodeId());
            }

            if(bpmNodeTimelimit.getDueTime()!=null){
                sql = sql + " AND due_time = ? ";
                params.add(bpmNodeTimelimit.getDueTime());
            }

            ps= conn.prepareStatement(sql);
            // The loop binds params in insertion order at indexes 1..n, matching the order the
            // placeholders were appended.
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery(); ;
            // Each row is mapped into a new object. No match leaves the list empty rather than
            // null.
            while(rs.next()) {
                BpmNodeTimelimit obj= new BpmNodeTimelimit();
                obj.setBpmNodeId(rs.getString("bpm_node_id"));
                obj.setDueTime(rs.getBigDecimal("due_time"));
                result.add(obj);
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeTimelimit is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
        return result;
    }


    /**
     * Closes in the order ResultSet, Statement, PreparedStatement, ignoring nulls. A failing close
     * stops the remaining ones and is only printed, never thrown to the caller.
     */
    protected void close(ResultSet theRs, Statement theStmt,
                         PreparedStatement thePs) {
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
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
    }


}
