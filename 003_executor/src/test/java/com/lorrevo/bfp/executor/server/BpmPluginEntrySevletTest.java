/*
 * Starts an embedded Jetty server with BpmPluginEntrySevlet on /plugin, registers EchoPlugin under
 * id "echo" through InitBpmClient's handler map, and posts JSON requests to it. The first test
 * expects the plugin id, the first parameter and the context serial number echoed back with code
 * "0". The second expects code "7" for an empty body, an unknown id, an empty param list and a
 * missing context, each with its message. The server and url are static: they are built once
 * before both tests and stopped after them.
 */
package com.lorrevo.bfp.executor.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.lorrevo.bfp.executor.facade.AbstractBpmPlugin;
import com.lorrevo.bfp.executor.facade.InitBpmClient;
import com.lorrevo.bfp.executor.vo.BpmRequest;
import com.lorrevo.bfp.executor.vo.BpmResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BpmPluginEntrySevletTest {

    /** Echoes the first parameter map and the serial number of the context. */
    public static class EchoPlugin extends AbstractBpmPlugin {
        @Override
        public BpmResponse execute(BpmRequest bpmRequest) {
            BpmResponse response = new BpmResponse();
            response.setRspCode("0");
            // The test's expected text shows the first parameter printing as JSON, for example
            // {"k":"v"}, between the id and the serial number.
            response.setRspMsg(bpmRequest.getPlugin().getId() + ":" + bpmRequest.getParam().get(0) + ":" + bpmRequest.getContext().getBpaSn());
            return response;
        }
    }

    private static Server server;
    private static String url;

    @BeforeClass
    public static void start() throws Exception {
        // Server(0) binds a free port, and the real port is read from the first connector after
        // start().
        server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(BpmPluginEntrySevlet.class, "/plugin");
        server.setHandler(context);
        server.start();
        url = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/plugin";
        Map<String, Object> handlerMap = new HashMap<>();
        // Maps id "echo" to the plugin's class name. An id missing from this map, such as "nope",
        // gets the missing-implementation refusal.
        handlerMap.put("echo", EchoPlugin.class.getName());
        new InitBpmClient().init("http://127.0.0.1:1", 3000, handlerMap);
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static BpmResponse post(String body) throws Exception {
        // Sends each body as a POST. getInputStream() throws on a 4xx or 5xx status, so the
        // refusal test relies on refusals arriving as normal replies with code "7" in the body.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                bytes.write(b);
            }
            // The reply is decoded as UTF-8 and parsed by fastjson into BpmResponse.
            return JSONObject.parseObject(new String(bytes.toByteArray(), "UTF-8"), BpmResponse.class);
        }
    }

    @Test
    public void postRunsTheNamedPlugin() throws Exception {
        BpmResponse response = post("{\"plugin\":{\"id\":\"echo\"},\"param\":[{\"k\":\"v\"}],\"context\":{\"bpaSn\":\"SN1\"}}");
        assertEquals("0", response.getRspCode());
        assertEquals("echo:{\"k\":\"v\"}:SN1", response.getRspMsg());
    }

    @Test
    public void refusalsAnswerCode7() throws Exception {
        // An empty body is refused before any plugin lookup.
        BpmResponse empty = post("");
        assertEquals("7", empty.getRspCode());
        assertEquals("请求数据不能为空", empty.getRspMsg());
        BpmResponse unknown = post("{\"plugin\":{\"id\":\"nope\"},\"param\":[{}],\"context\":{}}");
        assertEquals("7", unknown.getRspCode());
        assertEquals("插件实现类不存在", unknown.getRspMsg());
        // An empty param array is refused even though the id is known.
        BpmResponse noParam = post("{\"plugin\":{\"id\":\"echo\"},\"param\":[],\"context\":{}}");
        assertEquals("7", noParam.getRspCode());
        assertEquals("具体参数不能为空", noParam.getRspMsg());
        BpmResponse noContext = post("{\"plugin\":{\"id\":\"echo\"},\"param\":[{}]}");
        assertEquals("7", noContext.getRspCode());
        // Only the prefix is fixed, because the rest of the message varies with the error raised
        // during the call.
        assertTrue(noContext.getRspMsg().startsWith("插件调用异常："));
    }
}
