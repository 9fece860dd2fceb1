/*
 * Performs one POST on an executor thread and reports only through the Callback, never by return
 * value. A non-200 status goes to onError with code 1, a fully read body goes to onSuccess with
 * code 0, and any thrown failure goes to onError with code 2. Its request steps match
 * DefaultHttpClient.post. Every callback method runs on the worker thread, not on the thread that
 * queued the task.
 */
package com.veltevio.basic_lib.support.net.impl;

import com.veltevio.basic_lib.support.net.api.Callback;
import com.veltevio.basic_lib.support.net.api.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class AsyncPost implements Runnable {
	final String url;
	final Callback callback;
	final byte[] body;
	final DefaultHttpClient client;

	AsyncPost(DefaultHttpClient client, String url, byte[] body, Callback callback) {
		this.client = client;
		this.url = url;
		this.body = body;
		this.callback = callback;
	}

	@Override
	public void run() {
		Response response = new Response();
		URL urlConn;
		HttpURLConnection connection = null;
		BufferedOutputStream outputStream = null;
		BufferedInputStream inputStream = null;
		try {
			urlConn = new URL(url);
			connection = (HttpURLConnection) urlConn.openConnection();
			connection.setRequestMethod("POST"); // 设置请求方式
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setConnectTimeout(30 * 1000);
			// Both limits are 30 seconds, the same as DefaultHttpClient.TIME_OUT.
			connection.setReadTimeout(30 * 1000);

			OutputStream out = connection.getOutputStream();
			outputStream = new BufferedOutputStream(out);
			outputStream.write(body);
			outputStream.flush();
			outputStream.close();
			// Nulled after closing so the finally block does not flush or close it again.
			outputStream = null;

			out.flush();
			out.close();

			int res = connection.getResponseCode();
			if (res != 200) {
				// 返回错误码
				response.code = 1;
				response.data = res;
				callback.onError(response);
				// The connection is still set here, so the finally block disconnects it.
				return; // 算失败
			}

			InputStream in = connection.getInputStream();
			inputStream = new BufferedInputStream(in);
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			BufferedOutputStream os = new BufferedOutputStream(buffer);
			int size;
			int received = 0;
			byte[] byteBuffer = new byte[1024];
			// getContentLength gives -1 when the server sends no length, and onProgress then
			// receives -1 as total.
			int sum = connection.getContentLength();
			while ((size = inputStream.read(byteBuffer)) != -1) {
				os.write(byteBuffer, 0, size);
				received += size;
				if (callback != null) {
					callback.onProgress(sum, received);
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
				callback.onSuccess(response);
			} else {
				response.code = 2;
				callback.onError(response);
			}
			connection.disconnect();
			// Nulled so the finally block skips a second disconnect.
			connection = null;
		} catch (Throwable t) {
			// Any Throwable, including a malformed URL or a timeout, ends as code 2 with data left
			// null.
			response.code = 2;
			callback.onError(response);
		} finally {
			if (outputStream != null) {
				try {
					outputStream.flush();
					outputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
