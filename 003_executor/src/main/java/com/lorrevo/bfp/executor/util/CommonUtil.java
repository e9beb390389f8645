/*
 * Holds two static helpers: a blank-string test, and a reflective call that builds an instance
 * with the no-argument constructor and runs a matching public one-argument method.
 */
package com.lorrevo.bfp.executor.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @description: 通用工具类
 **/

public class CommonUtil {

    /**
     * 字符串为null、空串或只含空白时为真
     */
    public static boolean isBlank(String str) {
        // trim() strips every character up to the space character, so a string of tabs and spaces
        // counts as blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 实例化className，调用其单参数方法methodName并返回结果
     */
    public static Object reflectInvoke(String className, String methodName, Object arg)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        Class<?> clazz = Class.forName(className);
        Object target = clazz.newInstance();
        // The first match in getMethods() order wins, and that order is unspecified. A null arg
        // never matches, because isInstance(null) is false, so it ends in
        // IllegalArgumentException.
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0].isInstance(arg)) {
                try {
                    return method.invoke(target, arg);
                } catch (InvocationTargetException e) {
                    // Rethrows with the called method's own exception as the cause.
                    throw new IllegalStateException(className + "." + methodName + " failed: " + e.getCause(), e.getCause());
                }
            }
        }
        throw new IllegalArgumentException(className + " has no method " + methodName);
    }
}
