/*
 * Logging entry points with empty bodies, so every call does nothing whatever DEBUG holds.
 */
package com.selvavio.candyfarm.common;

/**
 * 日志打印工具类<br/>
 * DEBUG 关闭时不输出任何日志
 */
public class LogUtil {
	
	public static final boolean DEBUG = false;

	public static final void log(String mesg) {
	}
	
	public static final void log(Object obj) {
	}

	public static final void logP(float x, float y){
	}
	
	public static final void logP(float[] points){
	}
}
