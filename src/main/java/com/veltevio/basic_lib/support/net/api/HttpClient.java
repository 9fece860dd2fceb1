package com.veltevio.basic_lib.support.net.api;

/**
 * 网络调用client 抽象
 * 
 */
public interface HttpClient {
	/** post 请求返回 **/
	Response post(byte[] data, String urlString, Callback callback);

	/** async post 请求 **/
	boolean postAsync(byte[] data, String urlString, Callback callback);
}
