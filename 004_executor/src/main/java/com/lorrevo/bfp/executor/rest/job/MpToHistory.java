/*
 * Scheduled job that moves run records into history. It works on the instance-info table and then
 * the instance-task table, copying records with recordTransfer and then removing them with
 * deleteRecord. Both tables are handled on one pooled connection.
 */
package com.lorrevo.bfp.executor.rest.job;

import com.lorrevo.bfp.executor.core.dao.BpaInstInfoDao;
import com.lorrevo.bfp.executor.core.dao.BpaInstTaskDao;
import com.lorrevo.bfp.executor.core.vo.SSrvsCronConf;
import com.lorrevo.bfp.executor.core.job.ScheduleJob;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;

import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 *      移动数据，mp库到对应的history库
 * </p>
 *
 * @ClassName: MpToHistory
 * @Description: 移动数据，mp库到对应的history库
 */
public class MpToHistory implements ScheduleJob {

    private static final Logger logger = LoggerFactory.getLogger(MpToHistory.class);

    /**
     * @throws SQLException
     * @MethodName: doExcetue
     * @Description: 将数据迁移从mp库到history库
     */
    @Override
    public void doExcetue(Connection connect, SSrvsCronConf conf) throws SQLException {
        try {
            // 迁移bpa_inst_info表
            connect = TConnPool.getDefaultPool().getConnection();
            BpaInstInfoDao bpaInstInfoDao = new BpaInstInfoDao(connect);
            // For each table the copy runs before the delete, so records are removed only after
            // the transfer call has returned.
            bpaInstInfoDao.recordTransfer();
            bpaInstInfoDao.deleteRecord();
            // 迁移bpa_inst_task表
            BpaInstTaskDao bpaInstTaskDao = new BpaInstTaskDao(connect);
            bpaInstTaskDao.recordTransfer();
            bpaInstTaskDao.deleteRecord();
        } catch (SQLException e) {
            // Every failure is rethrown as a new SQLException that carries only the message,
            // without the original cause.
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        } finally {
            TConnPool.getDefaultPool().releaseConnection(connect);
        }
    }
}
