/*
 * Checks two executor pieces against the live database and file system. The first is that the
 * engine's dataMove shifts only the rows its where clause matches from a table into its history
 * table. The second is that starting the resource loader sets the log path, executor id and mode
 * in ExecutorInstInfo and creates the log folder.
 */
package com.lorrevo.bfp.executor.rest.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.rest.init.ExecutorInstInfo;
import com.lorrevo.bfp.executor.rest.init.ExecutorResourceLoader;
import com.lorrevo.bfp.executor.support.Db;

import java.io.File;
import java.sql.Connection;

import org.junit.Test;

public class DataMoveAndResourcesTest {

    private static long count(String table, String bpaId) {
        return ((Number) Db.value("select count(*) from " + table + " where bpa_id = ?", bpaId)).longValue();
    }

    @Test
    public void dataMoveMovesExactlyTheMatchingRows() throws Exception {
        for (String table : new String[] {"bpa_inst_info", "bpa_inst_info_h"}) {
            // Clearing both tables first keeps the counts exact when an earlier run left rows
            // behind.
            Db.exec("delete from " + table + " where bpa_id in ('T3DM1', 'T3DM2')");
        }
        Db.exec("insert into bpa_inst_info (bpa_serial_no, bpa_id, bpa_state) values ('T3DM-a', 'T3DM1', '9'), ('T3DM-b', 'T3DM1', '9'), ('T3DM-c', 'T3DM2', '9')");
        Connection conn = TConnPool.getDefaultPool().getConnection();
        try {
            // Only T3DM1 matches, so its two rows must move while the T3DM2 row stays put as a
            // control.
            new BpaSimpleEngine("run", "T3DM1", "unused").dataMove(conn, "bpa_inst_info", "bpa_inst_info_h", "bpa_id = 'T3DM1'");
        } finally {
            // The connection goes back to the pool even if dataMove throws.
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
        assertEquals(0, count("bpa_inst_info", "T3DM1"));
        assertEquals(2, count("bpa_inst_info_h", "T3DM1"));
        assertEquals(1, count("bpa_inst_info", "T3DM2"));
        assertEquals(0, count("bpa_inst_info_h", "T3DM2"));
    }

    @Test
    public void startReadsTheConfiguration() {
        ExecutorResourceLoader.me().start();
        assertEquals(new File("logs/bpa").getAbsolutePath(), ExecutorInstInfo.BATCH_LOG_PATH);
        assertTrue(new File(ExecutorInstInfo.BATCH_LOG_PATH).isDirectory());
        assertEquals("bpm-agent", ExecutorInstInfo.EXECUTOR_ID);
        assertEquals("local", ExecutorInstInfo.EXECUTOR_MODE);
    }
}
