package com.garrofen.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Task used by {@link ToastUtils ToastUtils} to show a Toast on the main thread.
 */
final class ToastTask implements Runnable
{
	final CharSequence text;
	final Context context;
	final int duration;

	ToastTask(Context context, CharSequence text, int duration)
	{
		this.context = context;
		this.text = text;
		this.duration = duration;
	}

	@Override
	public void run()
	{
		// Runs on the main looper's thread, where the Toast is created and shown.
		Toast.makeText(context, text, duration).show();
	}
}
