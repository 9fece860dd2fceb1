/*
 * Delivers one status code to each non-null StatusListener registered on a UserManager; the
 * manager posts it to its main-looper handler.
 */
package com.veltevio.user.model;

import java.util.Iterator;

class ListenerBroadcastTask implements Runnable {
	final UserManager owner;
	final int code;

	ListenerBroadcastTask(UserManager manager, int i) {
		owner = manager;
		code = i;

	}

	public void run() {
		// A CopyOnWriteArrayList iterator walks a snapshot, so listeners added or removed during
		// callbacks neither throw nor show up in this pass.
		Iterator iterator = owner.listeners.iterator();
		do {
			if (!iterator.hasNext())
				return;
			StatusListener listener = (StatusListener) iterator.next();
			if (listener != null)
				listener.onStatusChanged(code);
		} while (true);
	}
}
