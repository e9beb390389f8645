/*
 * Reads rows of the plugin_sysupd_conf table over a JDBC connection supplied by the caller and
 * maps each row to a PluginSysupdConf holding the conf id, sort number and action text. Both
 * queries prepare a parameterized statement, copy columns into new objects, and release the result
 * set and statement through close in a finally block, leaving the connection open for further
 * calls.
 */
package com.lorrevo.bfp.executor.core.plugin.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PluginSysupdConfDao {

    private static final Logger logger = LoggerFactory
            .getLogger(PluginSysupdConfDao.class);

    /**
     * Set once by the constructor and shared by every query; this class never closes it, so its
     * lifetime belongs to the caller.
     */
    Connection conn = null;

    public PluginSysupdConfDao(Connection conn) {
        this.conn = conn;
    }

    public PluginSysupdConf queryWithKeys(String pluginConfId, int confSort) throws SQLException {
        // Stays null unless a row matches both keys, so ("A", 2) yields the row with
        // plugin_conf_id A and conf_sort 2, or null when there is none; if several rows match,
        // only the first read is mapped.
        PluginSysupdConf dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM plugin_sysupd_conf WHERE plugin_conf_id=? and conf_sort=?");
            ps.setString(1, pluginConfId);
            ps.setInt(2, confSort);
            rs = ps.executeQuery();
            if (rs.next()) {
                dc = new PluginSysupdConf();
                dc.setPluginConfId(rs.getString("plugin_conf_id"));
                dc.setConfSort(rs.getInt("conf_sort"));
                dc.setSysupdAction(rs.getString("sysupd_action"));
            }
        } catch (SQLException e) {
            throw new SQLException("queryPluginSysupdConfWithKeys is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return dc;
    }


    public List<PluginSysupdConf> queryWithPluginConfId(String pluginConfId) throws SQLException {
        List<PluginSysupdConf> dcList = new ArrayList<PluginSysupdConf>();
        PluginSysupdConf dc = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Rows come back ascending by conf_sort, so the list keeps the actions in sort order;
            // no match gives an empty list, not null.
            ps = conn.prepareStatement("SELECT * FROM plugin_sysupd_conf WHERE plugin_conf_id=? order by conf_sort");
            ps.setString(1, pluginConfId);
            rs = ps.executeQuery();
            while (rs.next()) {
                dc = new PluginSysupdConf();
                dc.setPluginConfId(rs.getString("plugin_conf_id"));
                dc.setConfSort(rs.getInt("conf_sort"));
                dc.setSysupdAction(rs.getString("sysupd_action"));
                dcList.add(dc);
            }
        } catch (SQLException e) {
            throw new SQLException("queryWithPluginConfId is Wrong!" + e.getMessage());
        } finally {
            close(rs, null, ps);
        }
        return dcList;
    }

    protected void close(ResultSet theRs, Statement theStmt,
                         PreparedStatement thePs) {
        try {
            if (theRs != null)
                theRs.close();
            if (theStmt != null)
                theStmt.close();
            if (thePs != null)
                thePs.close();
        } catch (SQLException e) {
            // A close failure is logged and swallowed, so the callers' finally blocks never throw
            // from here.
            logger.error(e.getMessage());
        }
    }

}
