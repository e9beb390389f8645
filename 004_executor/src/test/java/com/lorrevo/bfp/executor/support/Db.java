/*
 * Runs SQL for the tests on connections borrowed from the executor's default TConnPool. exec and
 * rows each take one connection, bind the arguments in order and give the connection back in
 * finally, turning any SQLException into IllegalStateException. value and await build on rows.
 */
package com.lorrevo.bfp.executor.support;

import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Test access to the MariaDB database of application.properties, through the executor's own pool. */
public final class Db {

    private Db() {
    }

    public static int exec(String sql, Object... args) {
        Connection conn = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            try (PreparedStatement ps = bind(conn, sql, args)) {
                return ps.executeUpdate();
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }

    public static List<Map<String, Object>> rows(String sql, Object... args) {
        Connection conn = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            // Both the statement and the result set close before the connection is released in
            // finally.
            try (PreparedStatement ps = bind(conn, sql, args); ResultSet rs = ps.executeQuery()) {
                List<Map<String, Object>> rows = new ArrayList<>();
                while (rs.next()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                        // Keys are column labels, so an alias such as count(*) as n becomes the
                        // key; LinkedHashMap keeps select order, which value relies on.
                        row.put(rs.getMetaData().getColumnLabel(i), rs.getObject(i));
                    }
                    rows.add(row);
                }
                return rows;
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }

    /** The first column of the first row, or null. */
    public static Object value(String sql, Object... args) {
        List<Map<String, Object>> rows = rows(sql, args);
        // Takes the first entry of the first row; an empty result gives null, and a null column
        // value also comes back as null.
        return rows.isEmpty() ? null : rows.get(0).values().iterator().next();
    }

    /** Waits up to timeoutMillis until the query's value equals one of expected; returns the last value. */
    public static Object await(long timeoutMillis, String sql, Object arg, String... expected) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        Object value;
        // The query runs at least once even for a zero timeout; matching uses String equals, so
        // only a String value can ever match.
        do {
            value = value(sql, arg);
            for (String e : expected) {
                if (e.equals(value)) {
                    return value;
                }
            }
            Thread.sleep(500);
        } while (System.currentTimeMillis() < end);
        return value;
    }

    private static PreparedStatement bind(Connection conn, String sql, Object... args) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            // JDBC parameters are 1-based, so args[0] fills the first ?.
            ps.setObject(i + 1, args[i]);
        }
        return ps;
    }
}
