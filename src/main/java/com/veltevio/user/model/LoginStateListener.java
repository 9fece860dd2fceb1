/*
 * Callback that UserManager.startLogin stores; it receives a single login state code, posted to
 * the main looper.
 */
package com.veltevio.user.model;

public interface LoginStateListener {

	public void onStateChanged(int state);

}
