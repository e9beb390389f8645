/*
 * Builds file loggers that keep no stream open. The file is created or emptied once at
 * construction. After that, every message opens the file in append mode, writes one UTF-8 line and
 * closes it again.
 */
package com.lorrevo.bfp.executor.core.tinycore.log;

import com.lorrevo.sdk.beans.core.util.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 日志工厂
 */
public class LoggerFactory {

    /**
     * 写文本文件的日志，append为假时清空原文件；每条日志追加写入后即关闭文件
     */
    public static ILogger makeTxtFileLogger(String fileName, boolean append) throws IOException {
        File file = new File(fileName);
        // Missing parent directories are created; a bare file name has no parent and skips this
        // step.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Opening with append false truncates an existing file; with true it only makes sure the
        // file exists.
        new FileOutputStream(file, append).close();
        return new TxtFileLogger(file);
    }

    private static class TxtFileLogger implements ILogger {

        private final File file;
        private String name = "";

        TxtFileLogger(File file) {
            this.file = file;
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

        /**
         * Synchronized per logger instance, so lines from one logger never interleave; each line
         * reads "<time> INFO [name] msg".
         */
        private synchronized void write(String level, String msg) {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                writer.write(TimeUtil.getCurrentDateTime() + " " + level + " [" + name + "] " + msg + System.lineSeparator());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
