/*
 * Runs one task's plugin in three steps. It looks up the implementation class name for the plugin
 * id in s_plugin_info. It then builds a single parameter map from the plugin's global parameters,
 * overlaid with the task's own JSON. Finally it invokes the class by reflection with a BpmRequest
 * carrying that map, the plugin id and the flow serial number. Success is judged only by the
 * response code.
 */
package com.lorrevo.bfp.executor.core.plugin;

import com.alibaba.fastjson.JSONObject;
import com.lorrevo.bfp.executor.core.plugin.common.SParamInfo;
import com.lorrevo.bfp.executor.core.tinycore.jdbc.dbcp.TConnPool;
import com.lorrevo.bfp.executor.rest.init.ExecutorResourceLoader;
import com.lorrevo.bfp.executor.util.CommonConst;
import com.lorrevo.bfp.executor.util.CommonUtil;
import com.lorrevo.bfp.executor.vo.BpmContext;
import com.lorrevo.bfp.executor.vo.BpmPlugin;
import com.lorrevo.bfp.executor.vo.BpmRequest;
import com.lorrevo.bfp.executor.vo.BpmResponse;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 运行任务的插件：插件实现类取自插件信息表s_plugin_info，是执行器类路径上的AbstractBpmPlugin子类
 */
public class PluginExecutor {

    /**
     * 运行插件，插件应答码为"0"时为真；插件编号未登记时为假
     */
    public static boolean callPlugin(PluginContext ctx)
            throws SQLException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        // No row, or a blank class name, ends the run as false before any parameter work or
        // reflection happens.
        String pluginClass = queryPluginClass(ctx.getnPluginId());
        if (StringUtils.isBlank(pluginClass)) {
            return false;
        }
        // 插件全局参数，再以任务自身的参数覆盖
        Map<String, Object> param = new LinkedHashMap<>();
        // Global parameters are looked up by the plugin id as text, so 12 becomes "12"; a null
        // list simply contributes nothing.
        List<SParamInfo> globalParams = ExecutorResourceLoader.me().getPluginGlobalParam(String.valueOf(ctx.getnPluginId()));
        if (globalParams != null) {
            for (SParamInfo globalParam : globalParams) {
                param.put(globalParam.getParamCode(), globalParam.getParamValue());
            }
        }
        // Task values overwrite globals with the same code while the key keeps its first position:
        // globals {a=1, b=2} and task JSON {"b":9,"c":3} give {a=1, b=9, c=3}.
        if (StringUtils.isNotBlank(ctx.getSzPluginParam())) {
            param.putAll(JSONObject.parseObject(ctx.getSzPluginParam()));
        }
        List<Object> paramList = new ArrayList<>();
        // The request's param is a list holding exactly one map.
        paramList.add(param);

        BpmPlugin plugin = new BpmPlugin();
        plugin.setId(String.valueOf(ctx.getnPluginId()));
        BpmContext context = new BpmContext();
        context.setBpaSn(ctx.getSzBatchSn());
        BpmRequest request = new BpmRequest();
        request.setPlugin(plugin);
        request.setParam(paramList);
        request.setContext(context);
        BpmResponse response = (BpmResponse) CommonUtil.reflectInvoke(pluginClass, CommonConst.METHOD_NAME, request);
        // A null response or any code other than "0" counts as failure; exceptions from the lookup
        // or the invocation propagate to the caller.
        return response != null && "0".equals(response.getRspCode());
    }

    private static String queryPluginClass(Integer pluginId) throws SQLException {
        Connection conn = null;
        try {
            // If getConnection throws, conn stays null and the release in the finally block
            // ignores it.
            conn = TConnPool.getDefaultPool().getConnection();
            try (PreparedStatement ps = conn.prepareStatement("select plugin_class from s_plugin_info where plugin_id = ?")) {
                ps.setObject(1, pluginId);
                try (ResultSet rs = ps.executeQuery()) {
                    // Only the first matching row is read.
                    return rs.next() ? rs.getString("plugin_class") : null;
                }
            }
        } finally {
            TConnPool.getDefaultPool().releaseConnection(conn);
        }
    }
}
