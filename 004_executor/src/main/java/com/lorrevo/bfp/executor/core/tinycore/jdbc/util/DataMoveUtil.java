/*
 * Factory for TableMove that binds a caller's connection to a source and a destination table; the
 * caller keeps ownership of the connection.
 */
package com.lorrevo.bfp.executor.core.tinycore.jdbc.util;

import java.sql.Connection;

/**
 * 表数据转移工具
 */
public class DataMoveUtil {

    public static TableMove createTableMoveInst(Connection conn, String srcTableName, String destTableName) {
        return new TableMove(conn, srcTableName, destTableName);
    }
}
