/*
 * Maps rows of the bpm_param_info table, which holds field code, type, name and the must_need flag
 * per bpm_id, to and from BpmParamInfo over a JDBC connection the caller provides. record_keyid is
 * the key for insert, delete, update and single lookup. queryAll turns each non-null field of a
 * probe object into an equality filter, so it can select, for example, all rows of one bpm_id.
 * Every method opens and closes its own statement and rewraps SQL failures with a prefixed
 * message.
 */
package com.lorrevo.bfp.executor.core.dao;

import com.lorrevo.bfp.executor.core.dao.domain.BpmParamInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Dao实现
 * 日志执行配置参数表:Bpm_param_info
 */
public class BpmParamInfoDao {

    /**
     * Used by every method and set only by the constructor. The DAO neither commits nor closes it,
     * so the owner of the connection decides transaction boundaries.
     */
    Connection conn = null;

    /**
     * 构造函数
     * @param conn
     */
    public BpmParamInfoDao(Connection conn){
        this.conn = conn;
    }

    /**
     * 插入方法
     * @param  bpmParamInfo
     * @return retCount
     * @throws SQLException
     */
    public int insertBpmParamInfo(BpmParamInfo bpmParamInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The six setObject positions below must follow this column order exactly. All values,
            // must_need included, come from the object's getters.
            ps= conn.prepareStatement("insert into bpm_param_info ( record_keyid,bpm_id,param_field_code,param_field_type,param_field_name,must_need) values (?,?,?,?,?,?)");
            ps.setObject(1, bpmParamInfo.getRecordKeyid());
            ps.setObject(2, bpmParamInfo.getBpmId());
            ps.setObject(3, bpmParamInfo.getParamFieldCode());
            ps.setObject(4, bpmParamInfo.getParamFieldType());
            ps.setObject(5, bpmParamInfo.getParamFieldName());
            ps.setObject(6, bpmParamInfo.getMustNeed());

            return  ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("insert BpmParamInfo is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
    }

    /**
     * 删除方法
     * @param  bpmParamInfo
     * @return retCount
     * @throws SQLException
     */
    public int deleteByPk(BpmParamInfo bpmParamInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The filter is on record_keyid alone, so at most the rows with that key are removed.
            // The returned count is 0 when the key is absent.
            ps= conn.prepareStatement("delete from bpm_param_info where 1=1 AND record_keyid = ? ");
            ps.setObject(1, bpmParamInfo.getRecordKeyid());

            return  ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("delete BpmParamInfo is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
    }

    /**
     * 更新方法
     * @param  bpmParamInfo
     * @return retCount
     * @throws SQLException
     */
    public int updateByPk(BpmParamInfo bpmParamInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Every column is written from the object, with no skipping of null fields, so a
            // partially filled object overwrites all six columns.
            ps= conn.prepareStatement("update bpm_param_info set  record_keyid = ? , bpm_id = ? , param_field_code = ? , param_field_type = ? , param_field_name = ? , must_need = ?  where 1=1 AND record_keyid = ? ");
            ps.setObject(1, bpmParamInfo.getRecordKeyid());
            ps.setObject(2, bpmParamInfo.getBpmId());
            ps.setObject(3, bpmParamInfo.getParamFieldCode());
            ps.setObject(4, bpmParamInfo.getParamFieldType());
            ps.setObject(5, bpmParamInfo.getParamFieldName());
            ps.setObject(6, bpmParamInfo.getMustNeed());
            // record_keyid is bound both as the SET value at position 1 and as the WHERE key at
            // position 7. Because both come from the same getter, an update can never move a row
            // to a different key.
            ps.setObject(7, bpmParamInfo.getRecordKeyid());

            return  ps.executeUpdate();
        }
        catch(SQLException e) {
            throw new SQLException("update BpmParamInfo is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
    }

    /**
     * 查询方法
     * @param  bpmParamInfo
     * @return result
     * @throws SQLException
     */
    public BpmParamInfo queryByPk(BpmParamInfo bpmParamInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        BpmParamInfo result = null;
        try {
            // Only getRecordKeyid of the argument is used; the other fields of the probe are
            // ignored here.
            ps= conn.prepareStatement("select record_keyid,bpm_id,param_field_code,param_field_type,param_field_name,must_need from bpm_param_info where 1=1  AND record_keyid = ? ");
            ps.setObject(1, bpmParamInfo.getRecordKeyid());

            rs = ps.executeQuery(); ;
            // Only the first row is read. If no row has the key, result remains null and is
            // returned as such.
            if(rs.next()){
                result = new BpmParamInfo();
                result.setRecordKeyid(rs.getString("record_keyid"));
                result.setBpmId(rs.getString("bpm_id"));
                result.setParamFieldCode(rs.getString("param_field_code"));
                result.setParamFieldType(rs.getString("param_field_type"));
                result.setParamFieldName(rs.getString("param_field_name"));
                // must_need is read as a string, the same type the domain setter takes, so no flag
                // conversion happens here.
                result.setMustNeed(rs.getString("must_need"));
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmParamInfo is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
        return result;
    }

    /**
     * 查询方法
     * @param  bpmParamInfo
     * @return List
     * @throws SQLException
     */
    public List<BpmParamInfo> queryAll(BpmParamInfo bpmParamInfo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BpmParamInfo> result = new ArrayList<BpmParamInfo>();
        try {
            // Starting the WHERE clause with 1=1 lets each of the six optional conditions append
            // with a leading AND, whether or not any came before.
            String sql = "select record_keyid,bpm_id,param_field_code,param_field_type,param_field_name,must_need from bpm_param_info where 1=1 ";
            // 条件值按顺序绑定到占位符
            List<Object> params = new ArrayList<Object>();
            // Conditions are added in a fixed order, each with its value pushed onto params. For
            // example, bpmId "B1" and mustNeed "1" with all else null give "... where 1=1 AND
            // bpm_id = ? AND must_need = ?" with params [B1, 1]. All-null fields return the whole
            // table, and a null argument throws NullPointerException here.
            if(bpmParamInfo.getRecordKeyid()!=null){
                sql = sql + " AND record_keyid = ? ";
                params.add(bpmParamInfo.getRecordKeyid());
            }

            if(bpmParamInfo.getBpmId()!=null){
                sql = sql + " AND bpm_id = ? ";
                params.add(bpmParamInfo.getBpmId());
            }

            if(bpmParamInfo.getParamFieldCode()!=null){
                sql = sql + " AND param_field_code = ? ";
                params.add(bpmParamInfo.getParamFieldCode());
            }

            if(bpmParamInfo.getParamFieldType()!=null){
                sql = sql + " AND param_field_type = ? ";
                params.add(bpmParamInfo.getParamFieldType());
            }

            if(bpmParamInfo.getParamFieldName()!=null){
                sql = sql + " AND param_field_name = ? ";
                params.add(bpmParamInfo.getParamFieldName());
            }

            if(bpmParamInfo.getMustNeed()!=null){
                sql = sql + " AND must_need = ? ";
                params.add(bpmParamInfo.getMustNeed());
            }

            // The statement has as many placeholders as params has entries, so the loop below
            // binds each value at index i + 1.
            ps= conn.prepareStatement(sql);
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            rs = ps.executeQuery(); ;
            // Each row is copied into a fresh object. An empty result gives an empty list, never
            // null.
            while(rs.next()) {
                BpmParamInfo obj= new BpmParamInfo();
                obj.setRecordKeyid(rs.getString("record_keyid"));
                obj.setBpmId(rs.getString("bpm_id"));
                obj.setParamFieldCode(rs.getString("param_field_code"));
                obj.setParamFieldType(rs.getString("param_field_type"));
                obj.setParamFieldName(rs.getString("param_field_name"));
                obj.setMustNeed(rs.getString("must_need"));
                result.add(obj);
            }
        }
        catch(SQLException e) {
            throw new SQLException("update BpmParamInfo is Wrong!" + e.getMessage());
        }
        finally {
            close(rs,null, ps);
        }
        return result;
    }


    /**
     * Closes the ResultSet, then the Statement, then the PreparedStatement, skipping nulls. One
     * shared try means a failure on an earlier close skips the later ones, and the exception is
     * printed instead of being thrown.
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
