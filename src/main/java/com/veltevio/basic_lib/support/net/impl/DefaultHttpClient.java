/*
 * Sends POST requests over HttpURLConnection, either blocking or pooled. post does the whole
 * exchange on the caller's thread and returns a Response. postAsync wraps the same arguments in an
 * AsyncPost and queues it on a shared fixed pool. Both check network availability first: post
 * answers with code 3 and postAsync with false.
 */
package com.veltevio.basic_lib.support.net.impl;

import com.veltevio.basic_lib.support.net.api.Callback;
import com.veltevio.basic_lib.support.net.api.HttpClient;
import com.veltevio.basic_lib.support.net.api.Response;
import com.garrofen.utils.g.NetworkUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络调用client抽象HttpClient的默认实现类
 */
public class DefaultHttpClient implements HttpClient {

	/**
	 * Milliseconds, applied separately to connecting and to each read rather than to the whole
	 * request.
	 */
	private static final int TIME_OUT = 30 * 1000; // 超时时间

	private ExecutorService executor;

	public DefaultHttpClient() {
		// Five worker threads; further queued requests wait until one is free.
		executor = Executors.newFixedThreadPool(5);
	}

	@Override
	public Response post(byte[] data, String urlString, Callback callback) {
		Response response = new Response();
		if (!NetworkUtil.isNetworkAvailable()) {
			response.code = 3;
			// Returned before any connection is opened, so data stays null.
			return response;
		}
		URL url;
		HttpURLConnection connection = null;
		BufferedOutputStream outputStream = null;
		BufferedInputStream inputStream = null;
		try {
			url = new URL(urlString);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST"); // 设置请求方式
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setConnectTimeout(TIME_OUT);
			connection.setReadTimeout(TIME_OUT);

			OutputStream out = connection.getOutputStream();
			outputStream = new BufferedOutputStream(out);
			outputStream.write(data);
			outputStream.flush();
			outputStream.close();
			outputStream = null;

			out.flush();
			out.close();

			int res = connection.getResponseCode();
			if (res != 200) {
				// 返回错误码
				response.code = 1;
				response.data = res;
				// Returned without reading the body; the finally block still disconnects because
				// connection is set.
				return response;
			}

			InputStream in = connection.getInputStream();
			inputStream = new BufferedInputStream(in);
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			BufferedOutputStream os = new BufferedOutputStream(buffer);
			int size;
			int total = 0;
			int sum = connection.getContentLength();
			byte[] byteBuffer = new byte[1024];
			while ((size = inputStream.read(byteBuffer)) != -1) {
				os.write(byteBuffer, 0, size);
				total += size;
				if (callback != null) {
					// Called on the caller's thread once per read of up to 1024 bytes; for a
					// 2500-byte body read in full chunks, current goes 1024, 2048, 2500.
					callback.onProgress(sum, total);
				}
			}
			os.flush();
			os.close();

			inputStream.close();
			inputStream = null;

			in.close();

			buffer.flush();
			byte[] result = buffer.toByteArray();
			buffer.close();

			if (result != null) {
				response.code = 0;
				response.data = result;
			} else {
				response.code = 2;
			}

			connection.disconnect();
			connection = null;
		} catch (Throwable t) {
			// Covers any Throwable from URL parsing through reading, giving code 2 with null data.
			response.code = 2;
		} finally {
			try {
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}

				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (connection != null) {
				connection.disconnect();
			}
		}
		return response;
	}

	@Override
	public boolean postAsync(byte[] data, String urlString, Callback callback) {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(5);
		}
		// False means nothing was queued and the callback is never invoked.
		if (!NetworkUtil.isNetworkAvailable()) {
			return false;
		}
		// True only means the task was queued; the outcome arrives later through the callback.
		executor.execute(new AsyncPost(this, urlString, data, callback));
		return true;
	}
}
