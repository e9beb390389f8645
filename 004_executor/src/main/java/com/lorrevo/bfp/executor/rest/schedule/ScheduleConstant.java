/*
 * Defines three public string constants used as job class values: hsf, dubbo and local.
 */
package com.lorrevo.bfp.executor.rest.schedule;

public class ScheduleConstant {

	
	public static final String JOB_CLASS_HSF = "hsf"; 
	public static final String JOB_CLASS_DUBBO = "dubbo"; 
	public static final String JOB_CLASS_LOCAL = "local";
}
