/*
 * Reads and writes rows of the bpa_stage_info table, with its four columns stage_id, stage_name,
 * bpa_id and remark, through the JDBC connection given to the constructor, using BpaStageInfo
 * objects for both input and output. Rows are keyed by stage_id alone, which delete, update and
 * queryByPk read from the passed object, while queryAll turns each non-null field into an equality
 * filter. Each method opens and closes its own prepared statement and result set but leaves the
 * connection and any transaction to the caller. Driver errors are rethrown as a new SQLException
 * carrying only the original message text after a fixed prefix.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.vo.BpaStageInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpaStageInfoDao {
    /**
     * Held for the life of the instance and used by every method, and never closed here.
     */
    Connection conn = null;

    public BpaStageInfoDao(Connection conn) {
        this.conn = conn;
    }

    public int insertBpaStageInfo(BpaStageInfo bpaStageInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The placeholder order matches the column list, so indexes 1 to 4 must follow
            // stage_id, stage_name, bpa_id and remark.
            ps = conn.prepareStatement("insert into bpa_stage_info ( stage_id,stage_name,bpa_id,remark) values (?,?,?,?)");
            ps.setObject(1, bpaStageInfo.getStageId());
            ps.setObject(2, bpaStageInfo.getStageName());
            ps.setObject(3, bpaStageInfo.getBpaId());
            ps.setObject(4, bpaStageInfo.getRemark());
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("insert BpaStageInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    public int deleteByPk(BpaStageInfo bpaStageInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // A null stage_id compares as unknown in SQL and deletes nothing, so the method
            // returns 0.
            ps = conn.prepareStatement("delete from bpa_stage_info where 1=1 AND stage_id = ? ");
            ps.setObject(1, bpaStageInfo.getStageId());
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("delete BpaStageInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    public int updateByPk(BpaStageInfo bpaStageInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // stage_id is set to the same value it is matched on (indexes 1 and 5), so the key
            // never changes through this method and only the other three columns take new values.
            ps = conn.prepareStatement("update bpa_stage_info set  stage_id = ? , stage_name = ? , bpa_id = ? , remark = ?  where 1=1 AND stage_id = ? ");
            ps.setObject(1, bpaStageInfo.getStageId());
            ps.setObject(2, bpaStageInfo.getStageName());
            ps.setObject(3, bpaStageInfo.getBpaId());
            ps.setObject(4, bpaStageInfo.getRemark());
            ps.setObject(5, bpaStageInfo.getStageId());
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLException("update BpaStageInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
    }

    public BpaStageInfo queryByPk(BpaStageInfo bpaStageInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        // The method returns null instead of throwing when no stage has the given id.
        BpaStageInfo result = null;
        try {
            ps = conn.prepareStatement("select stage_id,stage_name,bpa_id,remark from bpa_stage_info where 1=1  AND stage_id = ? ");
            ps.setObject(1, bpaStageInfo.getStageId());
            rs = ps.executeQuery();
            // Only the first matching row is mapped.
            if (rs.next()) {
                result = new BpaStageInfo();
                result.setStageId(rs.getString("stage_id"));
                result.setStageName(rs.getString("stage_name"));
                result.setBpaId(rs.getString("bpa_id"));
                result.setRemark(rs.getString("remark"));
            }
        } catch (SQLException e) {
            throw new SQLException("update BpaStageInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return result;
    }

    public List<BpaStageInfo> queryAll(BpaStageInfo bpaStageInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpaStageInfo> result = new ArrayList<>();
        try {
            // The constant 1=1 lets each filter start with AND, so a probe with all fields null
            // returns the whole table.
            String sql = "select stage_id,stage_name,bpa_id,remark from bpa_stage_info where 1=1 ";
            // filter values are bound as parameters in the order they are added
            List<Object> params = new ArrayList<>();
            // For example, a probe with stageId null, bpaId "B1" and remark "r" makes the SQL end
            // in "AND bpa_id = ? AND remark = ?" with params [B1, r].
            if (bpaStageInfo.getStageId() != null) {
                sql = sql + " AND stage_id = ? ";
                params.add(bpaStageInfo.getStageId());
            }
            if (bpaStageInfo.getStageName() != null) {
                sql = sql + " AND stage_name = ? ";
                params.add(bpaStageInfo.getStageName());
            }
            if (bpaStageInfo.getBpaId() != null) {
                sql = sql + " AND bpa_id = ? ";
                params.add(bpaStageInfo.getBpaId());
            }
            if (bpaStageInfo.getRemark() != null) {
                sql = sql + " AND remark = ? ";
                params.add(bpaStageInfo.getRemark());
            }
            ps = conn.prepareStatement(sql);
            // Binds parameters from index 1 in the order the filters were appended, so each value
            // lands on its own placeholder.
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery();
            // Rows are added in the order the database returns them, because no ORDER BY is
            // applied.
            while (rs.next()) {
                BpaStageInfo obj = new BpaStageInfo();
                obj.setStageId(rs.getString("stage_id"));
                obj.setStageName(rs.getString("stage_name"));
                obj.setBpaId(rs.getString("bpa_id"));
                obj.setRemark(rs.getString("remark"));
                result.add(obj);
            }
        } catch (SQLException e) {
            throw new SQLException("update BpaStageInfo is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        // Returns an empty list when no row matches.
        return result;
    }


    /**
     * Closes the result set, then the statement, then the prepared statement; a failure in one is
     * printed and stops the rest, and it is never rethrown, so cleanup cannot mask the outcome of
     * the calling method.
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
