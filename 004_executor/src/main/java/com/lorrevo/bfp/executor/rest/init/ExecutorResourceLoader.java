/*
 * Loads executor startup resources through one lazily created instance shared via me(). start()
 * creates the logger and then reads the application resource bundle into ExecutorInstInfo,
 * creating the log directory if it is absent. Separately, it reads all plugin parameters from the
 * database and keeps those with global scope, grouped by plugin ID. It serves them per plugin and
 * loads them on the first request if needed.
 */
package com.lorrevo.bfp.executor.rest.init;

import com.lorrevo.bfp.executor.core.plugin.common.SParamInfo;
import com.lorrevo.bfp.executor.core.plugin.common.SParamInfoDao;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.core.tinycore.log.ILogger;
import com.lorrevo.bfp.executor.core.tinycore.log.TLogger;
import com.lorrevo.sdk.beans.core.util.PathUtil;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * <p> 用于启动时加载资源文件子应用程序的资源加载 </p>
 */
public class ExecutorResourceLoader {

    private static ExecutorResourceLoader inst = null;
    private String projectRootPath = "";
    /**
     * Assigned in start(), which must run before loadGlobalConfigure because that method logs
     * through this field.
     */
    private ILogger logger = null;

    // 全局参数，从数据库加载
    private static volatile Map<String, List<SParamInfo>> pluginGlobalParam ;
    /**
     * Becomes true only after a successful database load; getPluginGlobalParam retries the load
     * while it is still false.
     */
    private static Boolean isInit = false;

    public static synchronized ExecutorResourceLoader me() {
        if (inst == null)
            inst = new ExecutorResourceLoader();
        return inst;
    }

    /**
     * 读取配置文件
     */
    public void loadGlobalConfigure() {
        // Must be set before formatPath runs, since relative paths are prefixed with it.
        projectRootPath = PathUtil.getProjectRootPath();
        ResourceBundle bundle = ResourceBundle.getBundle("application");
        // 日志路径
        ExecutorInstInfo.BATCH_LOG_PATH = formatPath(bundle.getString("agent.batch.log.path"));
        // 执行器模式
        ExecutorInstInfo.EXECUTOR_MODE = bundle.getString("agent.mode");
        // 执行器ID
        ExecutorInstInfo.EXECUTOR_ID = bundle.getString("agent.id");
        File file = new File(ExecutorInstInfo.BATCH_LOG_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        logger.info(" 自动流程服务日志路径 :" + ExecutorInstInfo.BATCH_LOG_PATH);
    }

    private String formatPath(String path) {
        if (PathUtil.isAbsolutePath(path)) {
            return path;
        }
        // Plain concatenation with no separator added: a root of /opt/app/ and a path of
        // logs/batch give /opt/app/logs/batch.
        return projectRootPath + path;
    }

    /**
     * 系统启动
     */
    public void start() {
        logger = TLogger.getLogger("resource");
        loadGlobalConfigure();
    }

    /**
     * 加载插件参数
     */
    public void loadPluginGlobalParam() {

        Connection conn = null;
        try {
            conn = TConnPool.getDefaultPool().getConnection();
            // The new map is filled first and only then replaces the old one, so readers never see
            // a partly filled map and a failure keeps the old one and does not set isInit.
            Map<String, List<SParamInfo>> paramMap = new HashMap<>();
            SParamInfoDao paramDao = new SParamInfoDao(conn);
            // 查询全部参数
            List<SParamInfo> paramList = paramDao.queryAll();
            for(int i=0;i<paramList.size();i++) {
                SParamInfo param = paramList.get(i);
                // 参数范围为全局才进行加载
                if("1".equals(param.getParamScope())) {
                    // 判断插件key是否存在
                    if(paramMap.containsKey(Integer.toString(param.getPluginId()))){
                        // A new list copies the existing entries, adds this one and replaces the
                        // old list, so a plugin with parameters A then B ends with the list A, B
                        // in query order.
                        List<SParamInfo> paramInfos = new ArrayList<>();
                        paramInfos.addAll(paramMap.get(Integer.toString(param.getPluginId())));
                        paramInfos.add(param);
                        paramMap.put(Integer.toString(param.getPluginId()), paramInfos); //put(k,newV)  覆盖
                    } else {
                        List<SParamInfo> paramInfos = new ArrayList<>();
                        paramInfos.add(param);
                        paramMap.put(Integer.toString(param.getPluginId()), paramInfos);
                    }
                }
            }
            pluginGlobalParam = paramMap;
            // 已初始化
            isInit = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn);
        }

    }

    /**
     * 重新加载插件参数
     */
    public void reLoadPluginGlobalParam() {
        // Behaves like the first load, so a failed reload leaves the previous map in place.
        loadPluginGlobalParam();
    }

    /**
     * 获取插件全局参数
     * @param pluginId
     */
    public List<SParamInfo> getPluginGlobalParam(String pluginId) {
        if(!isInit) {
            loadPluginGlobalParam();
        }
        // Null here means no load has ever succeeded; once a map exists, a later failed reload
        // still serves the old data.
        if (pluginGlobalParam == null) {
            throw new IllegalStateException("插件全局参数加载失败！");
        }
        // Returns null for a plugin that has no global-scope parameters.
        return pluginGlobalParam.get(pluginId);
    }
}
