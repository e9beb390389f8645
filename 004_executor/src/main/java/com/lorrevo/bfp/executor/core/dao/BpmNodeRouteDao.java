/*
 * Persists condition rows in the bpm_node_route table through plain JDBC on one connection that
 * the caller supplies. Insert, delete, update and single-row lookup all key on cond_id. queryAll
 * builds its WHERE clause from whichever fields of the probe object are non-null. Every method
 * prepares its own statement, wraps any SQLException in a new one with a prefixed message, and
 * closes what it opened in a finally block through close. The connection itself is neither
 * committed nor closed here.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.dao.domain.BpmNodeRoute;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Dao实现
 * 日志节点流转条件:Bpm_node_route
 */
public class BpmNodeRouteDao {

    /**
     * Shared by every method. It is set once in the constructor and never reassigned, so the
     * caller must keep it open for as long as the DAO is used.
     */
    Connection conn = null;

    /**
     * 构造函数
     * @param conn
     */
    public BpmNodeRouteDao(Connection conn){
        // The connection is stored as is, and every later call runs on it. Commit, rollback and
        // closing stay with whoever passed it in.
        this.conn = conn;
    }

    /**
     * 插入方法
     * @param  bpmNodeRoute
     * @return retCount
     * @throws SQLException
     */
    public int insertBpmNodeRoute(BpmNodeRoute bpmNodeRoute) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The ten placeholders follow the column list in order, so the ten setObject calls
            // below must keep the same positions if a column is added or moved.
            ps= conn.prepareStatement("insert into bpm_node_route ( cond_id,linked_id,cond_field_code,cond_field_name,cond_logic_relation,cond_compare_sign,compare_target_type,const_value,param_field_name,param_field_code) values (?,?,?,?,?,?,?,?,?,?)");
            ps.setObject(1, bpmNodeRoute.getCondId());
            ps.setObject(2, bpmNodeRoute.getLinkedId());
            ps.setObject(3, bpmNodeRoute.getCondFieldCode());
            ps.setObject(4, bpmNodeRoute.getCondFieldName());
            ps.setObject(5, bpmNodeRoute.getCondLogicRelation());
            ps.setObject(6, bpmNodeRoute.getCondCompareSign());
            ps.setObject(7, bpmNodeRoute.getCompareTargetType());
            ps.setObject(8, bpmNodeRoute.getConstValue());
            ps.setObject(9, bpmNodeRoute.getParamFieldName());
            ps.setObject(10, bpmNodeRoute.getParamFieldCode());

            // executeUpdate returns the number of rows inserted, which the caller receives as the
            // result.
            return  ps.executeUpdate();
        }
        catch(SQLException e) {
            // Only the original message text is carried into the new exception. The finally block
            // still runs and closes the statement before it propagates.
            throw new SQLException("insert BpmNodeRoute is Wrong!" + e.getMessage());
        }
        finally {
            // Runs on both the success and the exception path, so the prepared statement is
            // released either way.
            close(rs,null, ps);
        }
    }

    /**
     * 删除方法
     * @param  bpmNodeRoute
     * @return retCount
     * @throws SQLException
     */
    public int deleteByPk(BpmNodeRoute bpmNodeRoute) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The leading 1=1 keeps the same shape as the other statements. The result is the
            // number of rows removed, which is 0 when no row has this cond_id.
            ps= conn.prepareStatement("delete from bpm_node_route where 1=1 AND cond_id = ? ");
            ps.setObject(1, bpmNodeRoute.getCondId());

            return  ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("delete BpmNodeRoute is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
    }

    /**
     * 更新方法
     * @param  bpmNodeRoute
     * @return retCount
     * @throws SQLException
     */
    public int updateByPk(BpmNodeRoute bpmNodeRoute) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Every column is overwritten from the object. Unlike queryAll, there is no skipping
            // of null fields, so a partly filled object still writes all ten values.
            ps= conn.prepareStatement("update bpm_node_route set  cond_id = ? , linked_id = ? , cond_field_code = ? , cond_field_name = ? , cond_logic_relation = ? , cond_compare_sign = ? , compare_target_type = ? , const_value = ? , param_field_name = ? , param_field_code = ?  where 1=1 AND cond_id = ? ");
            ps.setObject(1, bpmNodeRoute.getCondId());
            ps.setObject(2, bpmNodeRoute.getLinkedId());
            ps.setObject(3, bpmNodeRoute.getCondFieldCode());
            ps.setObject(4, bpmNodeRoute.getCondFieldName());
            ps.setObject(5, bpmNodeRoute.getCondLogicRelation());
            ps.setObject(6, bpmNodeRoute.getCondCompareSign());
            ps.setObject(7, bpmNodeRoute.getCompareTargetType());
            ps.setObject(8, bpmNodeRoute.getConstValue());
            ps.setObject(9, bpmNodeRoute.getParamFieldName());
            ps.setObject(10, bpmNodeRoute.getParamFieldCode());
            // The key is bound twice, at position 1 as the new value and at position 11 in the
            // WHERE clause. Because both come from the same getter, this method cannot change a
            // row's cond_id; that would take a delete followed by an insert.
            ps.setObject(11, bpmNodeRoute.getCondId());

            return  ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeRoute is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
    }

    /**
     * 查询方法
     * @param  bpmNodeRoute
     * @return result
     * @throws SQLException
     */
    public BpmNodeRoute queryByPk(BpmNodeRoute bpmNodeRoute) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        BpmNodeRoute result = null;
        try {
            // Only getCondId of the argument is read. The other fields of the probe object play no
            // part in the lookup.
            ps= conn.prepareStatement("select cond_id,linked_id,cond_field_code,cond_field_name,cond_logic_relation,cond_compare_sign,compare_target_type,const_value,param_field_name,param_field_code from bpm_node_route where 1=1  AND cond_id = ? ");
            ps.setObject(1, bpmNodeRoute.getCondId());

            rs = ps.executeQuery(); ;
            // Only the first row is read. If nothing matches, result stays null, so callers must
            // check for null rather than expect an empty object.
            if(rs.next()){
                result = new BpmNodeRoute();
                result.setCondId(rs.getString("cond_id"));
                result.setLinkedId(rs.getString("linked_id"));
                result.setCondFieldCode(rs.getString("cond_field_code"));
                result.setCondFieldName(rs.getString("cond_field_name"));
                result.setCondLogicRelation(rs.getString("cond_logic_relation"));
                result.setCondCompareSign(rs.getString("cond_compare_sign"));
                result.setCompareTargetType(rs.getString("compare_target_type"));
                result.setConstValue(rs.getString("const_value"));
                result.setParamFieldName(rs.getString("param_field_name"));
                result.setParamFieldCode(rs.getString("param_field_code"));
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeRoute is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
        return result;
    }

    /**
     * 查询方法
     * @param  bpmNodeRoute
     * @return List
     * @throws SQLException
     */
    public List<BpmNodeRoute> queryAll(BpmNodeRoute bpmNodeRoute) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpmNodeRoute> result = new ArrayList<BpmNodeRoute>();
        try {
            // The fixed 1=1 lets each optional filter below be appended uniformly as " AND column
            // = ?" without tracking whether it is the first condition.
            String sql = "select cond_id,linked_id,cond_field_code,cond_field_name,cond_logic_relation,cond_compare_sign,compare_target_type,const_value,param_field_name,param_field_code from bpm_node_route where 1=1 ";
            // 条件值按顺序绑定到占位符
            List<Object> params = new ArrayList<Object>();
            // Each non-null field adds one condition and pushes its value onto params in the same
            // order. For example, condId "C1" and linkedId "L1" with all else null give "... where
            // 1=1 AND cond_id = ? AND linked_id = ?" with params [C1, L1]. An argument with every
            // field null selects the whole table, and a null argument throws NullPointerException
            // here.
            if(bpmNodeRoute.getCondId()!=null){
                sql = sql + " AND cond_id = ? ";
                params.add(bpmNodeRoute.getCondId());
            }

            if(bpmNodeRoute.getLinkedId()!=null){
                sql = sql + " AND linked_id = ? ";
                params.add(bpmNodeRoute.getLinkedId());
            }

            if(bpmNodeRoute.getCondFieldCode()!=null){
                sql = sql + " AND cond_field_code = ? ";
                params.add(bpmNodeRoute.getCondFieldCode());
            }

            if(bpmNodeRoute.getCondFieldName()!=null){
                sql = sql + " AND cond_field_name = ? ";
                params.add(bpmNodeRoute.getCondFieldName());
            }

            if(bpmNodeRoute.getCondLogicRelation()!=null){
                sql = sql + " AND cond_logic_relation = ? ";
                params.add(bpmNodeRoute.getCondLogicRelation());
            }

            if(bpmNodeRoute.getCondCompareSign()!=null){
                sql = sql + " AND cond_compare_sign = ? ";
                params.add(bpmNodeRoute.getCondCompareSign());
            }

            if(bpmNodeRoute.getCompareTargetType()!=null){
                sql = sql + " AND compare_target_type = ? ";
                params.add(bpmNodeRoute.getCompareTargetType());
            }

            if(bpmNodeRoute.getConstValue()!=null){
                sql = sql + " AND const_value = ? ";
                params.add(bpmNodeRoute.getConstValue());
            }

            if(bpmNodeRoute.getParamFieldName()!=null){
                sql = sql + " AND param_field_name = ? ";
                params.add(bpmNodeRoute.getParamFieldName());
            }

            if(bpmNodeRoute.getParamFieldCode()!=null){
                sql = sql + " AND param_field_code = ? ";
                params.add(bpmNodeRoute.getParamFieldCode());
            }

            // The SQL now holds exactly params.size() placeholders, because each append added one
            // "?" and one value together.
            ps= conn.prepareStatement(sql);
            // JDBC parameter indexes start at 1, hence i + 1 for the list's zero-based position.
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery(); ;
            // Each row becomes a new object added to result. When no row matches, the method
            // returns the empty list created above, not null.
            while(rs.next()) {
                BpmNodeRoute obj= new BpmNodeRoute();
                obj.setCondId(rs.getString("cond_id"));
                obj.setLinkedId(rs.getString("linked_id"));
                obj.setCondFieldCode(rs.getString("cond_field_code"));
                obj.setCondFieldName(rs.getString("cond_field_name"));
                obj.setCondLogicRelation(rs.getString("cond_logic_relation"));
                obj.setCondCompareSign(rs.getString("cond_compare_sign"));
                obj.setCompareTargetType(rs.getString("compare_target_type"));
                obj.setConstValue(rs.getString("const_value"));
                obj.setParamFieldName(rs.getString("param_field_name"));
                obj.setParamFieldCode(rs.getString("param_field_code"));
                result.add(obj);
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmNodeRoute is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
        return result;
    }


    /**
     * Closes the ResultSet first, then the statements, skipping nulls. Everything sits in a single
     * try, so if one close throws, the later ones are not attempted. The exception is printed, not
     * rethrown, so a failed close never replaces the caller's result or the original error.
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
