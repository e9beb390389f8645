package com.lorrevo.bfp.executor.core.tinycore.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import com.lorrevo.sdk.beans.core.util.TimeUtil;

/**
 * 日志工厂
 */
public class LoggerFactory {

    /**
     * 写文本文件的日志，append为假时覆盖原文件
     */
    public static ILogger makeTxtFileLogger(String fileName, boolean append) throws IOException {
        File file = new File(fileName);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return new TxtFileLogger(new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8));
    }

    private static class TxtFileLogger implements ILogger {

        private final Writer writer;
        private String name = "";

        TxtFileLogger(Writer writer) {
            this.writer = writer;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void info(String msg) {
            write("INFO", msg);
        }

        public void debug(String msg) {
            write("DEBUG", msg);
        }

        public void error(String msg) {
            write("ERROR", msg);
        }

        private synchronized void write(String level, String msg) {
            try {
                writer.write(TimeUtil.getCurrentDateTime() + " " + level + " [" + name + "] " + msg + System.lineSeparator());
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
