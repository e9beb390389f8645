/*
 * Maps rows of the bpa_inst_info_h table to and from BpaInstInfoH objects over one JDBC connection
 * supplied by the caller. Insert, update and delete write rows matched on bpa_serial_no. queryByPk
 * reads one row by that key, and queryAll builds its filter from whichever fields of a probe
 * object are non-null. Every method prepares its own statement, rethrows any SQLException with an
 * operation label, and releases its statement and result set through close in a finally block. No
 * method commits, rolls back or closes the connection, so transaction control and connection
 * lifetime stay with the caller.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.dao.domain.BpaInstInfoH;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class BpaInstInfoHDao {
	/**
	 * All methods share this connection. It is only used here, never closed, so whoever passed it
	 * in owns it.
	 */
	Connection conn = null;

	/**
	 * The connection is stored without a check, so a null one only fails later, at the first
	 * prepareStatement call.
	 */
	public BpaInstInfoHDao(Connection conn) {
		this.conn = conn;
	}

	/**
	 * Returns the row count from executeUpdate. Placeholder positions must follow the column list
	 * order exactly, so adding a column means changing both the list and the setObject sequence.
	 */
	public int insertBpaInstInfoH(BpaInstInfoH bpaInstInfoH) throws SQLException {
		PreparedStatement ps = null;
		// Never assigned in this method; it is passed to close, which skips null arguments.
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(
					"insert into bpa_inst_info_h ( bpa_serial_no,bpa_id,bpa_order,bpa_name,bpa_date,bpa_intervene_state,bpa_state,start_time,end_time,need_run_count,exist_run_count,not_run_count,succeed_run_count,faild_run_count,warn_run_count,skip_run_count,subs_code,cost_time,stage_name,stage_id,remark) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			ps.setObject(1, bpaInstInfoH.getBpaSerialNo());
			ps.setObject(2, bpaInstInfoH.getBpaId());
			ps.setObject(3, bpaInstInfoH.getBpaOrder());
			ps.setObject(4, bpaInstInfoH.getBpaName());
			ps.setObject(5, bpaInstInfoH.getBpaDate());
			ps.setObject(6, bpaInstInfoH.getBpaInterveneState());
			ps.setObject(7, bpaInstInfoH.getBpaState());
			ps.setObject(8, bpaInstInfoH.getStartTime());
			ps.setObject(9, bpaInstInfoH.getEndTime());
			ps.setObject(10, bpaInstInfoH.getNeedRunCount());
			ps.setObject(11, bpaInstInfoH.getExistRunCount());
			ps.setObject(12, bpaInstInfoH.getNotRunCount());
			ps.setObject(13, bpaInstInfoH.getSucceedRunCount());
			ps.setObject(14, bpaInstInfoH.getFaildRunCount());
			ps.setObject(15, bpaInstInfoH.getWarnRunCount());
			ps.setObject(16, bpaInstInfoH.getSkipRunCount());
			ps.setObject(17, bpaInstInfoH.getSubsCode());
			ps.setObject(18, bpaInstInfoH.getCostTime());
			ps.setObject(19, bpaInstInfoH.getStageName());
			ps.setObject(20, bpaInstInfoH.getStageId());
			ps.setObject(21, bpaInstInfoH.getRemark());
			// Any failure, such as a duplicate key, surfaces as the rethrown SQLException below
			// rather than as a zero count.
			return ps.executeUpdate();
		} catch (SQLException e) {
			// The new exception carries only the label joined to the original message text, not
			// the original cause or SQL state.
			throw new SQLException("insert BpaInstInfoH is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
	}

	/**
	 * Removes every row whose bpa_serial_no equals the argument's and returns how many went. A key
	 * with no match returns 0 instead of throwing.
	 */
	public int deleteByPk(BpaInstInfoH bpaInstInfoH) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// The constant 1=1 condition is always true, so the filter behaves exactly like
			// bpa_serial_no = ?.
			ps = conn.prepareStatement("delete from bpa_inst_info_h where 1=1 AND bpa_serial_no = ? ");
			ps.setObject(1, bpaInstInfoH.getBpaSerialNo());
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("delete BpaInstInfoH is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
	}

	/**
	 * Overwrites all 21 columns of the matching row with the argument's values, null fields
	 * included. A partially filled object therefore blanks out the columns it leaves unset.
	 */
	public int updateByPk(BpaInstInfoH bpaInstInfoH) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("update bpa_inst_info_h set  bpa_serial_no = ? , bpa_id = ? , bpa_order = ? , bpa_name = ? , bpa_date = ? , bpa_intervene_state = ? , bpa_state = ? , start_time = ? , end_time = ? , need_run_count = ? , exist_run_count = ? , not_run_count = ? , succeed_run_count = ? , faild_run_count = ? , warn_run_count = ? , skip_run_count = ? , subs_code = ? , cost_time = ? , stage_name = ? , stage_id = ? , remark = ?  where 1=1 AND bpa_serial_no = ? ");
			// bpa_serial_no is both set and matched, so the key itself is rewritten with the same
			// value it was found by.
			ps.setObject(1, bpaInstInfoH.getBpaSerialNo());
			ps.setObject(2, bpaInstInfoH.getBpaId());
			ps.setObject(3, bpaInstInfoH.getBpaOrder());
			ps.setObject(4, bpaInstInfoH.getBpaName());
			ps.setObject(5, bpaInstInfoH.getBpaDate());
			ps.setObject(6, bpaInstInfoH.getBpaInterveneState());
			ps.setObject(7, bpaInstInfoH.getBpaState());
			ps.setObject(8, bpaInstInfoH.getStartTime());
			ps.setObject(9, bpaInstInfoH.getEndTime());
			ps.setObject(10, bpaInstInfoH.getNeedRunCount());
			ps.setObject(11, bpaInstInfoH.getExistRunCount());
			ps.setObject(12, bpaInstInfoH.getNotRunCount());
			ps.setObject(13, bpaInstInfoH.getSucceedRunCount());
			ps.setObject(14, bpaInstInfoH.getFaildRunCount());
			ps.setObject(15, bpaInstInfoH.getWarnRunCount());
			ps.setObject(16, bpaInstInfoH.getSkipRunCount());
			ps.setObject(17, bpaInstInfoH.getSubsCode());
			ps.setObject(18, bpaInstInfoH.getCostTime());
			ps.setObject(19, bpaInstInfoH.getStageName());
			ps.setObject(20, bpaInstInfoH.getStageId());
			ps.setObject(21, bpaInstInfoH.getRemark());
			// Placeholder 22 is the WHERE key, the same serial number bound at position 1.
			ps.setObject(22, bpaInstInfoH.getBpaSerialNo());
			// Returns 0 when no row has this serial number; no row is inserted in that case.
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("update BpaInstInfoH is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
	}

	/**
	 * Only the argument's serial number is read; its other fields are ignored.
	 */
	public BpaInstInfoH queryByPk(BpaInstInfoH bpaInstInfoH) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		BpaInstInfoH result = null;
		try {
			ps = conn.prepareStatement(
					"select bpa_serial_no,bpa_id,bpa_order,bpa_name,bpa_date,bpa_intervene_state,bpa_state,start_time,end_time,need_run_count,exist_run_count,not_run_count,succeed_run_count,faild_run_count,warn_run_count,skip_run_count,subs_code,cost_time,stage_name,stage_id,remark "
							+ "from bpa_inst_info_h where 1=1  AND bpa_serial_no = ? ");
			ps.setObject(1, bpaInstInfoH.getBpaSerialNo());
			rs = ps.executeQuery();
			// If several rows share the serial number, only the first one returned is mapped.
			if (rs.next()) {
				result = new BpaInstInfoH();
				result.setBpaSerialNo(rs.getString("bpa_serial_no"));
				result.setBpaId(rs.getString("bpa_id"));
				result.setBpaName(rs.getString("bpa_name"));
				result.setBpaDate(rs.getString("bpa_date"));
				result.setBpaInterveneState(rs.getString("bpa_intervene_state"));
				result.setBpaState(rs.getString("bpa_state"));
				result.setStartTime(rs.getString("start_time"));
				result.setEndTime(rs.getString("end_time"));
				// Reading with Integer.class keeps a SQL NULL as null instead of turning it into
				// 0, which getInt would do.
				result.setBpaOrder(rs.getObject("bpa_order", Integer.class));
				result.setNeedRunCount(rs.getObject("need_run_count", Integer.class));
				result.setExistRunCount(rs.getObject("exist_run_count", Integer.class));
				result.setNotRunCount(rs.getObject("not_run_count", Integer.class));
				result.setSucceedRunCount(rs.getObject("succeed_run_count", Integer.class));
				result.setFaildRunCount(rs.getObject("faild_run_count", Integer.class));
				result.setWarnRunCount(rs.getObject("warn_run_count", Integer.class));
				result.setSkipRunCount(rs.getObject("skip_run_count", Integer.class));
				result.setSubsCode(rs.getString("subs_code"));
				// cost_time is read as BigDecimal, while the date and time columns above come back
				// as plain strings.
				result.setCostTime(rs.getBigDecimal("cost_time"));
				result.setStageName(rs.getString("stage_name"));
				result.setStageId(rs.getString("stage_id"));
				result.setRemark(rs.getString("remark"));
			}
		} catch (SQLException e) {
			throw new SQLException("update BpaInstInfoH is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
		// Null means no row matched, so callers must check before using the result.
		return result;
	}

	/**
	 * Query by example: each non-null field adds an equality condition joined with AND. A probe
	 * with every field null returns the whole table.
	 */
	public List<BpaInstInfoH> queryAll(BpaInstInfoH bpaInstInfoH) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BpaInstInfoH> result = new ArrayList<BpaInstInfoH>();
		// values bound to the placeholders in the order they are appended
		List<Object> params = new ArrayList<Object>();
		try {
			// The always-true 1=1 lets each optional filter below begin with AND, whichever of
			// them is first.
			String sql = "select bpa_serial_no,bpa_id,bpa_order,bpa_name,bpa_date,bpa_intervene_state,bpa_state,start_time,end_time,need_run_count,exist_run_count,not_run_count,succeed_run_count,faild_run_count,warn_run_count,skip_run_count,subs_code,cost_time,stage_name,stage_id,remark "
					+ "from bpa_inst_info_h where 1=1 ";

			// For example, a probe with only bpaSerialNo and bpaState set adds two conditions, and
			// params becomes those two values, bound at positions 1 and 2.
			if (bpaInstInfoH.getBpaSerialNo() != null) {
				sql += " AND bpa_serial_no = ? ";
				params.add(bpaInstInfoH.getBpaSerialNo());
			}
			if (bpaInstInfoH.getBpaId() != null) {
				sql += " AND bpa_id = ? ";
				params.add(bpaInstInfoH.getBpaId());
			}
			if (bpaInstInfoH.getBpaOrder() != null) {
				sql += " AND bpa_order = ? ";
				params.add(bpaInstInfoH.getBpaOrder());
			}
			if (bpaInstInfoH.getBpaName() != null) {
				sql += " AND bpa_name = ? ";
				params.add(bpaInstInfoH.getBpaName());
			}
			if (bpaInstInfoH.getBpaDate() != null) {
				sql += " AND bpa_date = ? ";
				params.add(bpaInstInfoH.getBpaDate());
			}
			if (bpaInstInfoH.getBpaInterveneState() != null) {
				sql += " AND bpa_intervene_state = ? ";
				params.add(bpaInstInfoH.getBpaInterveneState());
			}
			if (bpaInstInfoH.getBpaState() != null) {
				sql += " AND bpa_state = ? ";
				params.add(bpaInstInfoH.getBpaState());
			}
			if (bpaInstInfoH.getStartTime() != null) {
				sql += " AND start_time = ? ";
				params.add(bpaInstInfoH.getStartTime());
			}
			if (bpaInstInfoH.getEndTime() != null) {
				sql += " AND end_time = ? ";
				params.add(bpaInstInfoH.getEndTime());
			}
			if (bpaInstInfoH.getNeedRunCount() != null) {
				sql += " AND need_run_count = ? ";
				params.add(bpaInstInfoH.getNeedRunCount());
			}
			if (bpaInstInfoH.getExistRunCount() != null) {
				sql += " AND exist_run_count = ? ";
				params.add(bpaInstInfoH.getExistRunCount());
			}
			if (bpaInstInfoH.getNotRunCount() != null) {
				sql += " AND not_run_count = ? ";
				params.add(bpaInstInfoH.getNotRunCount());
			}
			if (bpaInstInfoH.getSucceedRunCount() != null) {
				sql += " AND succeed_run_count = ? ";
				params.add(bpaInstInfoH.getSucceedRunCount());
			}
			if (bpaInstInfoH.getFaildRunCount() != null) {
				sql += " AND faild_run_count = ? ";
				params.add(bpaInstInfoH.getFaildRunCount());
			}
			if (bpaInstInfoH.getWarnRunCount() != null) {
				sql += " AND warn_run_count = ? ";
				params.add(bpaInstInfoH.getWarnRunCount());
			}
			if (bpaInstInfoH.getSkipRunCount() != null) {
				sql += " AND skip_run_count = ? ";
				params.add(bpaInstInfoH.getSkipRunCount());
			}
			if (bpaInstInfoH.getSubsCode() != null) {
				sql += " AND subs_code = ? ";
				params.add(bpaInstInfoH.getSubsCode());
			}
			if (bpaInstInfoH.getCostTime() != null) {
				sql += " AND cost_time = ? ";
				params.add(bpaInstInfoH.getCostTime());
			}
			if (bpaInstInfoH.getStageName() != null) {
				sql += " AND stage_name = ? ";
				params.add(bpaInstInfoH.getStageName());
			}
			if (bpaInstInfoH.getStageId() != null) {
				sql += " AND stage_id = ? ";
				params.add(bpaInstInfoH.getStageId());
			}
			if (bpaInstInfoH.getRemark() != null) {
				sql += " AND remark = ? ";
				params.add(bpaInstInfoH.getRemark());
			}
			// The statement is prepared only after the SQL text is final, because the placeholder
			// count depends on which fields were set.
			ps = conn.prepareStatement(sql);
			// JDBC parameters are 1-based, so list index i goes to position i + 1; the order
			// matches the order of the appended conditions.
			for (int i = 0; i < params.size(); i++) {
				ps.setObject(i + 1, params.get(i));
			}
			rs = ps.executeQuery();
			// Every matching row becomes a new object, so no match yields an empty list, never
			// null.
			while (rs.next()) {
				BpaInstInfoH obj = new BpaInstInfoH();
				obj.setBpaSerialNo(rs.getString("bpa_serial_no"));
				obj.setBpaId(rs.getString("bpa_id"));
				obj.setBpaName(rs.getString("bpa_name"));
				obj.setBpaDate(rs.getString("bpa_date"));
				obj.setBpaInterveneState(rs.getString("bpa_intervene_state"));
				obj.setBpaState(rs.getString("bpa_state"));
				obj.setStartTime(rs.getString("start_time"));
				obj.setEndTime(rs.getString("end_time"));
				obj.setBpaOrder(rs.getObject("bpa_order", Integer.class));
				obj.setNeedRunCount(rs.getObject("need_run_count", Integer.class));
				obj.setExistRunCount(rs.getObject("exist_run_count", Integer.class));
				obj.setNotRunCount(rs.getObject("not_run_count", Integer.class));
				obj.setSucceedRunCount(rs.getObject("succeed_run_count", Integer.class));
				obj.setFaildRunCount(rs.getObject("faild_run_count", Integer.class));
				obj.setWarnRunCount(rs.getObject("warn_run_count", Integer.class));
				obj.setSkipRunCount(rs.getObject("skip_run_count", Integer.class));
				obj.setSubsCode(rs.getString("subs_code"));
				obj.setCostTime(rs.getBigDecimal("cost_time"));
				obj.setStageName(rs.getString("stage_name"));
				obj.setStageId(rs.getString("stage_id"));
				obj.setRemark(rs.getString("remark"));
				result.add(obj);
			}
		} catch (SQLException e) {
			// The whole list is lost on failure; no partial results are returned.
			throw new SQLException("update BpaInstInfoH is Wrong!" + e.getMessage());
		} finally {
			close(rs, null, ps);
		}
		return result;
	}

	/**
	 * The three handles are checked and closed one after another, and a null argument is skipped.
	 * The callers here always pass null for the plain Statement.
	 */
	protected void close(ResultSet theRs, Statement theStmt, PreparedStatement thePs) {
		try {
			if (theRs != null)
				theRs.close();
			if (theStmt != null)
				theStmt.close();
			if (thePs != null)
				thePs.close();
		} catch (SQLException e) {
			// Close failures are printed and not rethrown, so they never replace the method's
			// result or the exception already in flight.
			e.printStackTrace();
		}
	}

}
