/*
 * Generic JDBC helper for job code. It binds a list of values to the ? placeholders in order, runs
 * the statement on the caller's connection, and maps each row to a new bean by matching
 * @DBColumnField names against the result's column labels, case-insensitively. querySingle and
 * queryList share one private path that differs only in stopping after the first row. update
 * reports SQL failures as an unchecked exception. The constructor sets auto-commit on the
 * connection itself, so the mode stays changed for any later user of that connection.
 */
package com.lorrevo.bfp.executor.core.job;

import com.lorrevo.bfp.executor.core.annotation.DBColumnField;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通用的JDBC访问：SQL中的?依次绑定values，结果列按@DBColumnField的列名映射到实体字段
 */
public class JavaDataJobDao {

    private final Connection conn;

    /**
     * With autoCommit false, nothing written through update is kept until the connection's owner
     * commits.
     */
    public JavaDataJobDao(Connection conn, boolean autoCommit) throws SQLException {
        this.conn = conn;
        conn.setAutoCommit(autoCommit);
    }

    /**
     * 查询第一行，无数据时返回null
     */
    public <T> T querySingle(String sql, List<Object> values, Class<T> clazz) throws SQLException {
        // Only the first row is mapped, but the SQL itself is not limited, so the database may
        // still produce the rest.
        List<T> list = query(sql, values, clazz, true);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 查询全部行，无数据时返回空列表
     */
    public <T> List<T> queryList(String sql, List<Object> values, Class<T> clazz) throws SQLException {
        return query(sql, values, clazz, false);
    }

    /**
     * 执行更新，返回影响的行数；数据库错误以IllegalStateException抛出
     */
    public int update(String sql, List<Object> values) {
        // Unlike the query methods, a SQLException here is wrapped in IllegalStateException with
        // the original as its cause, so callers need no throws clause.
        try (PreparedStatement ps = prepare(sql, values)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException("update is Wrong!" + e.getMessage(), e);
        }
    }

    private PreparedStatement prepare(String sql, List<Object> values) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        // A null values list binds nothing. More values than placeholders makes setObject throw
        // SQLException.
        for (int i = 0; values != null && i < values.size(); i++) {
            ps.setObject(i + 1, values.get(i));
        }
        return ps;
    }

    private <T> List<T> query(String sql, List<Object> values, Class<T> clazz, boolean first) throws SQLException {
        List<T> result = new ArrayList<>();
        // The result set closes before the statement, because resources close in reverse order of
        // declaration.
        try (PreparedStatement ps = prepare(sql, values); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            Set<String> columns = new HashSet<>();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                // Labels are lowercased so that an alias such as JOB_CODE matches an annotation
                // name job_code.
                columns.add(meta.getColumnLabel(i).toLowerCase());
            }
            while (rs.next()) {
                result.add(toBean(rs, columns, clazz));
                if (first) {
                    break;
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a missing no-argument constructor, become SQLException
            // with the original as the cause.
            throw new SQLException("map result to " + clazz.getName() + " failed: " + e.getMessage(), e);
        }
        return result;
    }

    private static <T> T toBean(ResultSet rs, Set<String> columns, Class<T> clazz) throws SQLException, ReflectiveOperationException {
        T bean = clazz.newInstance();
        // Walks up the superclasses, so inherited annotated fields are filled as well as the
        // class's own.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                DBColumnField column = field.getAnnotation(DBColumnField.class);
                // A field whose column is absent from this result keeps its default, so a narrow
                // select fills only part of the bean.
                if (column == null || !columns.contains(column.name().toLowerCase())) {
                    continue;
                }
                Object value = rs.getObject(column.name());
                // NULL columns are skipped, so primitive fields stay 0 and object fields keep null
                // or their initial value.
                if (value == null) {
                    continue;
                }
                field.setAccessible(true);
                // setAccessible lets private fields be set directly, without setters.
                field.set(bean, convert(value, field.getType()));
            }
        }
        return bean;
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == String.class) {
            return value.toString();
        }
        if (type == Integer.class || type == int.class) {
            // A Number is narrowed by intValue(), so 3000000000 from a bigint column becomes
            // -1294967296 and 2.7 becomes 2. Text that is not an integer throws
            // NumberFormatException.
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
        }
        if (type == Long.class || type == long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
        }
        if (type == BigDecimal.class) {
            return value instanceof BigDecimal ? value : new BigDecimal(value.toString().trim());
        }
        // Any other target type gets the value unchanged. If that type does not fit the field,
        // Field.set throws IllegalArgumentException, which is not one of the reflection exceptions
        // caught above.
        return value;
    }
}
