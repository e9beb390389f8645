/*
 * Builds two SQL statements from the stored table names and condition and runs them on the
 * caller's connection, which it never closes. setCondition must be called before executeCut to
 * take effect.
 */
package com.lorrevo.bfp.executor.core.tinycore.jdbc.util;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 将源表中满足条件的数据转移到目标表（两表列相同）
 */
public class TableMove {

    private final Connection conn;
    private final String srcTableName;
    private final String destTableName;
    /**
     * 调用方给出的SQL条件，原样使用；为空时转移全部数据
     */
    private String condition;

    TableMove(Connection conn, String srcTableName, String destTableName) {
        this.conn = conn;
        this.srcTableName = srcTableName;
        this.destTableName = destTableName;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * 先复制满足条件的数据到目标表，再从源表删除，返回转移的行数
     */
    public int executeCut() throws SQLException {
        // A null or blank condition yields no where clause; "id > 5" yields " where id > 5", and
        // the same clause is used in both statements.
        String where = (condition == null || condition.trim().isEmpty()) ? "" : " where " + condition;
        try (Statement stmt = conn.createStatement()) {
            // select * relies on both tables having their columns in the same order.
            int moved = stmt.executeUpdate("insert into " + destTableName + " select * from " + srcTableName + where);
            stmt.executeUpdate("delete from " + srcTableName + where);
            // The count returned is the number of inserted rows; the delete's count is not
            // checked.
            return moved;
        }
    }
}
