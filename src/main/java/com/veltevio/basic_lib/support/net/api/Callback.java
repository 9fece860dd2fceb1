/*
 * Receives outcomes and download progress of POST requests made through HttpClient.
 */
package com.veltevio.basic_lib.support.net.api;

public interface Callback {

	void onSuccess(Response response);

	void onError(Response error);

	void onProgress(int total, int current);
}
