/*
 * Result of one request, returned by post or passed to Callback.
 */
package com.veltevio.basic_lib.support.net.api;

public class Response {
	/** 0 成功，1 HTTP 状态码非 200，2 请求失败，3 无网络 **/
	public int code;
	/** 成功时为返回的字节数组，状态码非 200 时为该状态码 **/
	public Object data;
}
