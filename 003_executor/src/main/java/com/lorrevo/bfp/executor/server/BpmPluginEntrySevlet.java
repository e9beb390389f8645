/*
 * Takes a plugin call as JSON in the request body, finds the class registered in InitBpmClient for
 * the plugin's id, runs it by reflection and writes the BpmResponse back as JSON. POST goes to the
 * same handler as GET. An empty body, an unknown plugin id, an empty param list and any thrown
 * exception all answer with rspCode "7" and a message; no HTTP error status is set.
 */
package com.lorrevo.bfp.executor.server;

import com.alibaba.fastjson.JSONObject;
import com.lorrevo.bfp.executor.facade.InitBpmClient;
import com.lorrevo.bfp.executor.util.CommonConst;
import com.lorrevo.bfp.executor.util.CommonUtil;
import com.lorrevo.bfp.executor.vo.BpmContext;
import com.lorrevo.bfp.executor.vo.BpmPlugin;
import com.lorrevo.bfp.executor.vo.BpmRequest;
import com.lorrevo.bfp.executor.vo.BpmResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: servlet实现流程调用插件接口类
 **/

public class BpmPluginEntrySevlet extends HttpServlet {

    private static final Logger log = LoggerFactory.getLogger(BpmPluginEntrySevlet.class);

    public void init(){

    }

    @Override
    public void doGet(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws IOException {
        log.info("进入get请求---");
        httpServletResponse.setContentType("text/html;charset=UTF-8");
        BpmResponse bpmResponse = new BpmResponse();
        try {
            //获取请求数据
            BufferedReader streamReader = new BufferedReader( new InputStreamReader(httpServletRequest.getInputStream(), "UTF-8"));
            StringBuilder requestStrBuilder = new StringBuilder();
            String inputStrLine;
            while ((inputStrLine = streamReader.readLine()) != null) {
                requestStrBuilder.append(inputStrLine);
            }
            if(requestStrBuilder != null && requestStrBuilder.length() > 0) {
                log.info(requestStrBuilder.toString());
                Map<String, Object> requestMap = JSONObject.parseObject(requestStrBuilder.toString(), Map.class);
                // 获取请求中插件信息。
                BpmPlugin bpmPlugin = JSONObject.parseObject(requestMap.get("plugin").toString(), BpmPlugin.class);
                String bpmPluginId = bpmPlugin.getId();
                log.info("流程插件标识[bpmPluginId：" + bpmPluginId + "]");
                // The id must be a key in the map given to init or setHandlerMap. With no map set,
                // every request gets "插件实现类不存在".
                if (InitBpmClient.getHandlerMap() != null  && InitBpmClient.getHandlerMap().containsKey(bpmPluginId)) {
                    // 获取里面的实现类信息。
                    String className = (String) InitBpmClient.getHandlerMap().get(bpmPluginId);
                    log.info("实现类全路径[className：" + className + "]");
                    // 获取里面的参数。
                    List paramList = (List)requestMap.get("param");
                    if(paramList != null && paramList.size() > 0) {
                        log.info("参数[paramList: " + paramList.toString() + "]");
                        BpmRequest bpmRequest = new BpmRequest();
                        bpmRequest.setPlugin(bpmPlugin);
                        bpmRequest.setParam(paramList);
                        BpmContext bpmContext = JSONObject.parseObject(requestMap.get("context").toString(), BpmContext.class);
                        log.info("请求数据bpmContext对象：" + JSONObject.toJSONString(bpmContext));
                        bpmRequest.setContext(bpmContext);
                        log.info("请求数据bpmRequest对象：" + JSONObject.toJSONString(bpmRequest));
                        // 执行逻辑
                        bpmResponse = (BpmResponse) CommonUtil.reflectInvoke(className, CommonConst.METHOD_NAME, bpmRequest);
                    } else {
                        bpmResponse.setRspCode("7");
                        bpmResponse.setRspMsg("具体参数不能为空");
                    }
                } else {
                    bpmResponse.setRspCode("7");
                    bpmResponse.setRspMsg("插件实现类不存在");
                }
            } else {
                bpmResponse.setRspCode("7");
                bpmResponse.setRspMsg("请求数据不能为空");
            }
            log.info("返回数据parseObject对象：" + JSONObject.toJSONString(bpmResponse));
            // The response is written only at the end of the try block, so the catch can still
            // write its own error JSON if anything earlier throws.
            PrintWriter out = httpServletResponse.getWriter();
            String resJSON = JSONObject.toJSONString(bpmResponse);
            out.print(resJSON);
        }catch (Exception e) {
            e.printStackTrace();
            // 请求缺少插件或上下文信息、插件执行异常时同样返回错误码和原因
            bpmResponse.setRspCode("7");
            // If e.getMessage() is null, string concatenation makes the text end in "null".
            bpmResponse.setRspMsg("插件调用异常：" + e.getMessage());
            httpServletResponse.getWriter().print(JSONObject.toJSONString(bpmResponse));
        }
    }

    @Override
    public void doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws IOException {
        log.info("进入post请求---");
        // Both verbs read the JSON from the request body.
        doGet(httpServletRequest, httpServletResponse);
    }
}
