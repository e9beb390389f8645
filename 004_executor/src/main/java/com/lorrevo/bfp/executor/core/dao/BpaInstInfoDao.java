/*
 * Wraps one caller-supplied JDBC connection to read and write rows of the bpa_inst_info table,
 * mapping each row to and from a BpaInstInfo bean. Single-row insert, delete and update use
 * bpa_serial_no as the key, queryByPk returns at most one bean, and queryAll builds a filter from
 * whichever bean fields are non-null. recordTransfer and deleteRecord use the same date test to
 * first copy rows older than seven days into bpa_inst_info_h and then remove them, so they must
 * run in that order. Each method opens and closes its own statement through close, while the
 * connection and its transaction stay with the caller.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.vo.BpaInstInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state except the connection, so one instance can serve many calls as long as they share
 * that connection and its transaction.
 */
public class BpaInstInfoDao {
	
	/**
	 * Set once by the constructor and used by every method; nothing here closes, commits or rolls
	 * it back, so auto-commit or transaction handling is entirely the caller's choice.
	 */
	Connection conn = null;
	
	/**
	 * The connection is stored as given with no check, so a null one only fails later, with a
	 * NullPointerException from the first prepareStatement call rather than an SQLException.
	 */
	public BpaInstInfoDao(Connection conn){
		this.conn = conn;
	}
    //添加
	public int insertBpaInstInfo(BpaInstInfo bpaInstInfo)throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
		// Writes all 21 columns in a fixed order, and the placeholder at position n receives
		// column n of this list, so adding or moving a column means changing the list, the
		// placeholder count and the setObject indices together.
		ps = conn.prepareStatement("insert into bpa_inst_info "
						+" ( "
						+" bpa_serial_no"
						+",bpa_id"
						+",bpa_order"
						+",bpa_name"
						+",bpa_date"
						+",bpa_intervene_state"
						+",bpa_state"
						+",start_time"
						+",end_time"
						+",need_run_count"
						+",exist_run_count"
						+",not_run_count"
						+",succeed_run_count"
						+",faild_run_count"
						+",warn_run_count"
						+",skip_run_count"
						+",subs_code"
						+",cost_time"
						+",stage_name"
						+",stage_id"
						+",remark"
						+" ) "
						
						+" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"
							+")");
		// Indices follow the column list above: for example index 10 is need_run_count, the tenth
		// column, and index 18 carries cost_time.
		ps.setObject(1,  bpaInstInfo.getBpaSerialNo());
		ps.setObject(2,  bpaInstInfo.getBpaId());
		ps.setObject(3,  bpaInstInfo.getBpaOrder());
		ps.setObject(4,  bpaInstInfo.getBpaName());
		ps.setObject(5,  bpaInstInfo.getBpaDate());
		ps.setObject(6,  bpaInstInfo.getBpaInterveneState());
		ps.setObject(7,  bpaInstInfo.getBpaState());
		ps.setObject(8,  bpaInstInfo.getStartTime());
		ps.setObject(9,  bpaInstInfo.getEndTime());
		ps.setObject(10,  bpaInstInfo.getNeedRunCount());
		ps.setObject(11,  bpaInstInfo.getExistRunCount());
		ps.setObject(12,  bpaInstInfo.getNotRunCount());
		ps.setObject(13,  bpaInstInfo.getSucceedRunCount());
		ps.setObject(14,  bpaInstInfo.getFaildRunCount());
		ps.setObject(15,  bpaInstInfo.getWarnRunCount());
		ps.setObject(16,  bpaInstInfo.getSkipRunCount());
		ps.setObject(17,  bpaInstInfo.getSubsCode());
		ps.setObject(18,  bpaInstInfo.getCostTime());
		ps.setObject(19,  bpaInstInfo.getStageName());
		ps.setObject(20,  bpaInstInfo.getStageId());
		ps.setObject(21,  bpaInstInfo.getRemark());

		// Returns the driver's affected-row count, which is 1 for a single successful insert; a
		// duplicate key or constraint failure arrives as the SQLException handled below.
		return ps.executeUpdate();
		} catch (SQLException e) {
			// Only the driver's message text is copied into the new exception; the SQLState,
			// vendor code and original cause are not attached.
			throw new SQLException("insert BpaInstInfo is Wrong!"+e.getMessage());
		}finally{
			// Runs on success and on failure so the statement is always released; rs stays null in
			// this method, so only ps is actually closed.
			close(rs, null, ps);
		}

	}
	//删除
	public int deleteByPk(BpaInstInfo bpaInstInfo)throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
		// Deletes by bpa_serial_no alone, ignoring every other field of the bean; the leading
		// "1=1" just lets the key condition start with AND.
		ps = conn.prepareStatement("delete from bpa_inst_info "
		           			+" where 1=1 "
                            						+" AND bpa_serial_no = ? "
                                		);
		ps.setObject(1,  bpaInstInfo.getBpaSerialNo());

		// Returns 0 rather than throwing when no row has that serial number.
		return ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("delete BpaInstInfo is Wrong!"+e.getMessage());
		}finally{
			close(rs, null, ps);
		}
	}
	//修改
	public int updateByPk(BpaInstInfo bpaInstInfo)throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
		// Rewrites every column from the bean, so a field left unset in the bean replaces the
		// stored value instead of being skipped; callers wanting a partial change should load the
		// row with queryByPk first.
		ps = conn.prepareStatement("update bpa_inst_info set  "
						+" bpa_serial_no = ? "
						+", bpa_id = ? "
						+", bpa_order = ? "
						+", bpa_name = ? "
						+", bpa_date = ? "
						+", bpa_intervene_state = ? "
						+", bpa_state = ? "
						+", start_time = ? "
						+", end_time = ? "
						+", need_run_count = ? "
						+", exist_run_count = ? "
						+", not_run_count = ? "
						+", succeed_run_count = ? "
						+", faild_run_count = ? "
						+", warn_run_count = ? "
						+", skip_run_count = ? "
						+", subs_code = ? "
						+", cost_time = ? "
						+", stage_name = ? "
						+", stage_id = ? "
						+", remark = ? "
		           			+" where 1=1 "
                            						+" AND bpa_serial_no = ? "
                                				);
		// Positions 1 and 22 both take the serial number: position 22 selects the row in the WHERE
		// clause and position 1 writes the same value back, so the key never changes through this
		// method.
		ps.setObject(1,  bpaInstInfo.getBpaSerialNo());
		ps.setObject(2,  bpaInstInfo.getBpaId());
		ps.setObject(3,  bpaInstInfo.getBpaOrder());
		ps.setObject(4,  bpaInstInfo.getBpaName());
		ps.setObject(5,  bpaInstInfo.getBpaDate());
		ps.setObject(6,  bpaInstInfo.getBpaInterveneState());
		ps.setObject(7,  bpaInstInfo.getBpaState());
		ps.setObject(8,  bpaInstInfo.getStartTime());
		ps.setObject(9,  bpaInstInfo.getEndTime());
		ps.setObject(10,  bpaInstInfo.getNeedRunCount());
		ps.setObject(11,  bpaInstInfo.getExistRunCount());
		ps.setObject(12,  bpaInstInfo.getNotRunCount());
		ps.setObject(13,  bpaInstInfo.getSucceedRunCount());
		ps.setObject(14,  bpaInstInfo.getFaildRunCount());
		ps.setObject(15,  bpaInstInfo.getWarnRunCount());
		ps.setObject(16,  bpaInstInfo.getSkipRunCount());
		ps.setObject(17,  bpaInstInfo.getSubsCode());
		ps.setObject(18,  bpaInstInfo.getCostTime());
		ps.setObject(19,  bpaInstInfo.getStageName());
		ps.setObject(20,  bpaInstInfo.getStageId());
		ps.setObject(21,  bpaInstInfo.getRemark());
		ps.setObject(22,  bpaInstInfo.getBpaSerialNo());

		// Returns 0 when no row matches the serial number, with no exception, so callers must
		// check the count to know whether anything was updated.
		return ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("update BpaInstInfo is Wrong!"+e.getMessage());
		}finally{
			close(rs, null, ps);
		}
	}
	
	//根据PK查询
	public BpaInstInfo queryByPk(BpaInstInfo bpaInstInfo)throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		BpaInstInfo result = null;
		try {
		// Looks up a row by bpa_serial_no only; the other fields of the argument are ignored.
		ps = conn.prepareStatement("select bpa_serial_no"
												+",bpa_id"
												+",bpa_order"
										+",bpa_name"
												+",bpa_date"
												+",bpa_intervene_state"
												+",bpa_state"
												+",start_time"
												+",end_time"
												+",need_run_count"
												+",exist_run_count"
												+",not_run_count"
												+",succeed_run_count"
												+",faild_run_count"
												+",warn_run_count"
												+",skip_run_count"
												+",subs_code"
												+",cost_time"
												+",stage_name"
												+",stage_id"
												+",remark"
									+" from bpa_inst_info "
			           				+" where 1=1 "			
									+" AND bpa_serial_no = ? "
								+"");
		// A null serial number is bound as-is, and the equality test in SQL then matches no row,
		// so the method returns null.
		ps.setObject(1,  bpaInstInfo.getBpaSerialNo());
                             	     		rs = ps.executeQuery();
             	     		// Uses if rather than while, so at most the first returned row is
             	     		// mapped and any further rows are ignored.
             	     		if(rs.next()){
             	     			result = new BpaInstInfo();
             	     			// Columns are read by name, so the order of the select list above
             	     			// can change without touching this mapping.
             	     			result.setBpaSerialNo(rs.getString("bpa_serial_no"));
             	     			result.setBpaId(rs.getString("bpa_id"));
             	     			result.setBpaName(rs.getString("bpa_name"));
             	     			result.setBpaDate(rs.getString("bpa_date"));
             	     			result.setBpaInterveneState(rs.getString("bpa_intervene_state"));
             	     			result.setBpaState(rs.getString("bpa_state"));
             	     			result.setStartTime(rs.getString("start_time"));
             	     			result.setEndTime(rs.getString("end_time"));
             	     			result.setBpaOrder(rs.getObject("bpa_order", Integer.class));
             	     			result.setNeedRunCount(rs.getObject("need_run_count", Integer.class));
             	     			result.setExistRunCount(rs.getObject("exist_run_count", Integer.class));
             	     			result.setNotRunCount(rs.getObject("not_run_count", Integer.class));
             	     			result.setSucceedRunCount(rs.getObject("succeed_run_count", Integer.class));
             	     			result.setFaildRunCount(rs.getObject("faild_run_count", Integer.class));
             	     			result.setWarnRunCount(rs.getObject("warn_run_count", Integer.class));
             	     			result.setSkipRunCount(rs.getObject("skip_run_count", Integer.class));
             	     			result.setSubsCode(rs.getString("subs_code"));
             	     			// cost_time is read as BigDecimal, the order and run counts as
             	     			// Integer (null when unset), the other columns as strings.
             	     			result.setCostTime(rs.getBigDecimal("cost_time"));
             	     			result.setStageName(rs.getString("stage_name"));
             	     			result.setStageId(rs.getString("stage_id"));
             	     			result.setRemark(rs.getString("remark"));
             	     		}
					
		} catch (SQLException e) {
			throw new SQLException("update BpaInstInfo is Wrong!"+e.getMessage());
		}finally{
			close(rs, null, ps);
		}
		
		// Null means no row with that serial number; callers must check before using the result.
		return result;
	}
	
	//根据条件查询
	public List<BpaInstInfo> queryAll(BpaInstInfo bpaInstInfo)throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		// Starts empty, so a query with no matches returns an empty list rather than null.
		List<BpaInstInfo> result =new ArrayList<BpaInstInfo>();
		// values bound to the "?" placeholders, in order of appearance
		List<Object> params = new ArrayList<Object>();
		try {
			// The base query ends in "where 1=1" so that every optional filter below can be
			// appended uniformly as " AND column = ?", whether or not an earlier filter was added.
			String sql = "select bpa_serial_no"
						+",bpa_id"
						+",bpa_order"
						+",bpa_name"
						+",bpa_date"
						+",bpa_intervene_state"
						+",bpa_state"
						+",start_time"
						+",end_time"
						+",need_run_count"
						+",exist_run_count"
						+",not_run_count"
						+",succeed_run_count"
						+",faild_run_count"
						+",warn_run_count"
						+",skip_run_count"
						+",subs_code"
						+",cost_time"
						+",stage_name"
						+",stage_id"
						+",remark"
						+" from bpa_inst_info"
															+" where 1=1 ";
                                                                                                                            	    		// Each non-null field adds one equality test and
                                                                                                                            	    		// appends its value to params in the same order. For
                                                                                                                            	    		// example, a bean with only bpaId and bpaState set
                                                                                                                            	    		// yields "... where 1=1 AND bpa_id = ? AND bpa_state
                                                                                                                            	    		// = ?" with params [bpaId, bpaState]; a bean with
                                                                                                                            	    		// nothing set yields no filter, so every row in the
                                                                                                                            	    		// table is returned.
                                                                                                                            	    		if(bpaInstInfo.getBpaSerialNo()!=null){
                                                                    				sql+= " AND bpa_serial_no =  ?";
                                                                    				params.add(bpaInstInfo.getBpaSerialNo());
                                                                        			}
                                                        		    		if(bpaInstInfo.getBpaId()!=null){
                                                                    				sql+= " AND bpa_id =  ?";
                                                                    				params.add(bpaInstInfo.getBpaId());
                                                                        			}
                                                        		    		if(bpaInstInfo.getBpaOrder()!=null){
                                                                    				sql+= " AND bpa_order =  ?";
                                                                    				params.add(bpaInstInfo.getBpaOrder());
                                                                        			}
                                                        		    		// Only null is treated as "no filter": an empty
                                                        		    		// string is non-null, so it adds a condition that
                                                        		    		// matches only rows whose column holds an empty
                                                        		    		// string.
                                                        		    		if(bpaInstInfo.getBpaName()!=null){
                                                                    				sql+= " AND bpa_name =  ?";
                                                                    				params.add(bpaInstInfo.getBpaName());
                                                                        			}
                                                        		    		if(bpaInstInfo.getBpaDate()!=null){
                                                                    				sql+= " AND bpa_date =  ?";
                                                                    				params.add(bpaInstInfo.getBpaDate());
                                                                        			}
                                                        		    		if(bpaInstInfo.getBpaInterveneState()!=null){
                                                                    				sql+= " AND bpa_intervene_state =  ?";
                                                                    				params.add(bpaInstInfo.getBpaInterveneState());
                                                                        			}
                                                        		    		if(bpaInstInfo.getBpaState()!=null){
                                                                    				sql+= " AND bpa_state =  ?";
                                                                    				params.add(bpaInstInfo.getBpaState());
                                                                        			}
                                                        		    		if(bpaInstInfo.getStartTime()!=null){
                                                                    				sql+= " AND start_time =  ?";
                                                                    				params.add(bpaInstInfo.getStartTime());
                                                                        			}
                                                        		    		if(bpaInstInfo.getEndTime()!=null){
                                                                    				sql+= " AND end_time =  ?";
                                                                    				params.add(bpaInstInfo.getEndTime());
                                                                        			}
                                                        		    		if(bpaInstInfo.getNeedRunCount()!=null){
                                                                    				sql+= " AND need_run_count =  ?";
                                                                    				params.add(bpaInstInfo.getNeedRunCount());
                                                                        			}
                                                        		    		if(bpaInstInfo.getExistRunCount()!=null){
                                                                    				sql+= " AND exist_run_count =  ?";
                                                                    				params.add(bpaInstInfo.getExistRunCount());
                                                                        			}
                                                        		    		if(bpaInstInfo.getNotRunCount()!=null){
                                                                    				sql+= " AND not_run_count =  ?";
                                                                    				params.add(bpaInstInfo.getNotRunCount());
                                                                        			}
                                                        		    		if(bpaInstInfo.getSucceedRunCount()!=null){
                                                                    				sql+= " AND succeed_run_count =  ?";
                                                                    				params.add(bpaInstInfo.getSucceedRunCount());
                                                                        			}
                                                        		    		if(bpaInstInfo.getFaildRunCount()!=null){
                                                                    				sql+= " AND faild_run_count =  ?";
                                                                    				params.add(bpaInstInfo.getFaildRunCount());
                                                                        			}
                                                        		    		if(bpaInstInfo.getWarnRunCount()!=null){
                                                                    				sql+= " AND warn_run_count =  ?";
                                                                    				params.add(bpaInstInfo.getWarnRunCount());
                                                                        			}
                                                        		    		if(bpaInstInfo.getSkipRunCount()!=null){
                                                                    				sql+= " AND skip_run_count =  ?";
                                                                    				params.add(bpaInstInfo.getSkipRunCount());
                                                                        			}
                                                        		    		if(bpaInstInfo.getSubsCode()!=null){
                                                                    				sql+= " AND subs_code =  ?";
                                                                    				params.add(bpaInstInfo.getSubsCode());
                                                                        			}
                                                        		    		// cost_time is compared as a BigDecimal by equality,
                                                        		    		// so the bean's value must match the stored number
                                                        		    		// exactly to select the row.
                                                        		    		if(bpaInstInfo.getCostTime()!=null){
                                                                    				sql+= " AND cost_time =  ?";
                                                                    				params.add(bpaInstInfo.getCostTime());
                                                                        			}
                                                        		    		if(bpaInstInfo.getStageName()!=null){
                                                                    				sql+= " AND stage_name =  ?";
                                                                    				params.add(bpaInstInfo.getStageName());
                                                                        			}
                                                        		    		if(bpaInstInfo.getStageId()!=null){
                                                                    				sql+= " AND stage_id =  ?";
                                                                    				params.add(bpaInstInfo.getStageId());
                                                                        			}
                                                        		    		if(bpaInstInfo.getRemark()!=null){
                                                                    				sql+= " AND remark =  ?";
                                                                    				params.add(bpaInstInfo.getRemark());
                                                                        			}
                                                                                                                                                
			// The statement is prepared only after the SQL string is complete, because the number
			// of placeholders depends on which fields were set.
			ps = conn.prepareStatement(sql);
			// JDBC parameter positions start at 1, hence i + 1; params index 0 fills the first "?"
			// appended above.
			for (int i = 0; i < params.size(); i++) {
				ps.setObject(i + 1, params.get(i));
			}
			rs = ps.executeQuery();
			// Each row becomes a new bean using the same column-to-field mapping as queryByPk, and
			// the beans keep the order the database returns, which has no ORDER BY here.
			while(rs.next()){
				BpaInstInfo obj = new BpaInstInfo();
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
			throw new SQLException("update BpaInstInfo is Wrong!"+e.getMessage());
		}finally{
			close(rs, null, ps);
		}
		
		// Closing in finally ran before this return, so the list is fully built and no longer
		// depends on the result set.
		return result;
	}
	
	/**
	 * 转记录
	 * @return
	 * @throws SQLException
	 */
	public int recordTransfer() throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
		// Copies, without removing, every row whose start_time is non-null, not an empty string,
		// and earlier than the date seven days before today. SELECT * relies on bpa_inst_info_h
		// having the same columns in the same order as bpa_inst_info. For example, a row started
		// eight days ago is copied and one started six days ago is not.
		String sql = "INSERT INTO bpa_inst_info_h SELECT * FROM bpa_inst_info WHERE start_time IS NOT NULL AND start_time!='' AND DATE_SUB(CURDATE(), INTERVAL 7 DAY) > start_time";
		ps = conn.prepareStatement(sql);
		// Returns the number of rows copied; the copied rows remain in bpa_inst_info until
		// deleteRecord removes them.
		return ps.executeUpdate();
		} catch (SQLException e) {
			// Failures are rethrown with only the driver's message prefixed, as in the other
			// methods.
			throw new SQLException("Record the transfer is Wrong!"+e.getMessage());
		}finally{
			close(rs, null, ps);
		}

	}
	
	/**
	 * 删除记录
	 * @return
	 * @throws SQLException
	 */
	public int deleteRecord() throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
		// Uses the same condition as recordTransfer, so calling it after that method removes
		// exactly the rows just archived; calling it first would remove them with no copy. Since
		// CURDATE() is evaluated by each statement, the two conditions pick the same rows only
		// when both run on the same calendar day.
		String sql = "DELETE FROM bpa_inst_info WHERE start_time IS NOT NULL AND start_time!='' AND DATE_SUB(CURDATE(), INTERVAL 7 DAY) > start_time";
		ps = conn.prepareStatement(sql);
		// Returns the number of rows deleted, which matches the count from recordTransfer when
		// both run against the same data.
		return ps.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("Record the transfer is Wrong!"+e.getMessage());
		}finally{
			close(rs, null, ps);
		}

	}
	
	 /**
	  * Closes the result set, then the plain statement, then the prepared statement, skipping any
	  * that are null. Every caller here passes null for the plain statement, and the write methods
	  * also pass a null result set.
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
	            // A failure while closing is only printed, not rethrown, so it never replaces the
	            // calling method's return value or its exception. Because all three closes share
	            // one try block, an exception from an earlier close skips the closes after it.
	            e.printStackTrace();
	        }
	    }
}
