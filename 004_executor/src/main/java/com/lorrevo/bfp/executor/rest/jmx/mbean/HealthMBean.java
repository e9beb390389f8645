/*
 * Declares the JMX management operations for starting up, waiting, preloading and shutting down.
 */
package com.lorrevo.bfp.executor.rest.jmx.mbean;

public interface HealthMBean {

    void startup();

    void await();

    String preload();

    boolean shutdown();

}
