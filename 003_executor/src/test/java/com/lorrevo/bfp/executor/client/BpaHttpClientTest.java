/*
 * Tests BpaHttpClient against the address stored by InitBpmClient, which every client reads, so
 * each test sets the address it needs first. Blank or null arguments come back with flag "fail"
 * and a message naming the argument. The two start calls go to bpa/start and bpw/start under
 * /bpm-agent/agent/, with the four arguments as query parameters in order, and the JSON reply is
 * parsed into ResponseVO.
 */
package com.lorrevo.bfp.executor.client;

import static org.junit.Assert.assertEquals;

import com.lorrevo.bfp.executor.facade.InitBpmClient;
import com.lorrevo.bfp.executor.vo.ResponseVO;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BpaHttpClientTest {

    @Test
    public void checkRefusesUninitialisedAddressAndBlankArguments() {
        BpaHttpClient client = new BpaHttpClient();
        // With no address, that check comes before the argument checks, so even valid arguments
        // get the uninitialised message.
        new InitBpmClient().init(null, 1000, null);
        assertEquals("address 服务器地址未初始化", client.startBatch("SN", "C", "0.0.1", "run").getMsg());
        // The arguments below are expected to be refused before any request is made, so the
        // address only has to be non-null.
        new InitBpmClient().init("http://127.0.0.1:1", 1000, null);
        // A single space shows that whitespace-only input counts as blank.
        ResponseVO vo = client.startBatch(" ", "C", "0.0.1", "run");
        assertEquals("fail", vo.getFlag());
        assertEquals("bpaSerialNo 不能为空", vo.getMsg());
        assertEquals("bpmCode 不能为空", client.startBatchManual("SN", "", "0.0.1", "run").getMsg());
        assertEquals("bpmVersion 不能为空", client.startBatch("SN", "C", null, "run").getMsg());
        assertEquals("batchAction 不能为空", client.startBatchManual("SN", "C", "0.0.1", "").getMsg());
    }

    @Test
    public void startCallsTheAgentPathsAndParsesTheAnswer() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port. It is read back from getAddress() to build the
        // client address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bpm-agent/agent/", exchange -> {
            // Keeps each raw request URI in call order, so seen.get(0) is the startBatch call and
            // seen.get(1) is the startBatchManual call.
            seen.add(exchange.getRequestURI().toString());
            byte[] body = "{\"flag\":\"success\",\"msg\":\"started\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            new InitBpmClient().init("http://127.0.0.1:" + server.getAddress().getPort(), 3000, null);
            BpaHttpClient client = new BpaHttpClient();
            assertEquals("started", client.startBatch("SN1", "C1", "0.0.1", "run").getMsg());
            assertEquals("success", client.startBatchManual("SN2", "C2", "0.0.2", "run").getFlag());
            // Checks the exact query string, including parameter order and the literal values with
            // no encoding changes.
            assertEquals("/bpm-agent/agent/bpa/start?bpaSerialNo=SN1&bpmCode=C1&bpmVersion=0.0.1&batchAction=run", seen.get(0));
            assertEquals("/bpm-agent/agent/bpw/start?bpaSerialNo=SN2&bpmCode=C2&bpmVersion=0.0.2&batchAction=run", seen.get(1));
        } finally {
            server.stop(0);
        }
        // The server is stopped and the address is still set, so this call gets no answer and must
        // come back as "fail" rather than throw.
        ResponseVO noAnswer = new BpaHttpClient().startBatch("SN3", "C1", "0.0.1", "run");
        assertEquals("fail", noAnswer.getFlag());
    }
}
