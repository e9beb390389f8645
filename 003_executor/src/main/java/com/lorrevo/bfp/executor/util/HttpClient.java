/*
 * Sends a GET to the address held by InitBpmClient plus the given path and returns the body
 * decoded as UTF-8. A non-200 status or any exception is logged and returned as an empty string,
 * so callers see "" both on failure and for an empty body.
 */
package com.lorrevo.bfp.executor.util;

import com.lorrevo.bfp.executor.facade.InitBpmClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 访问bpm-agent的http工具类
 **/

public class HttpClient {

    private static final Logger log = LoggerFactory.getLogger(HttpClient.class);

    /**
     * GET 服务器地址 + path，返回应答内容；失败时返回空串
     */
    public static String get(String path, Integer timeout) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(InitBpmClient.getAddress() + path).openConnection();
            // The same millisecond value bounds connecting and each read. A null timeout fails on
            // unboxing, and that exception goes to the catch below.
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            // getResponseCode() is where the request is actually sent and the status read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                log.error("请求{}失败，应答码{}", path, conn.getResponseCode());
                return "";
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // Copies in 4096-byte chunks until read() returns -1, keeping the whole body in
                // memory.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), "UTF-8");
            }
        } catch (Exception e) {
            log.error("请求{}失败", path, e);
            return "";
        } finally {
            if (conn != null) {
                // Runs on every path, including the early return on a bad status.
                conn.disconnect();
            }
        }
    }
}
