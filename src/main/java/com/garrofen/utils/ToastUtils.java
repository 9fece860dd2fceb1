/*
 * Shows toasts from any thread by posting a ToastTask to the main looper of the given context. The
 * Global variants take the context from AppContext, using its static field when set and
 * getContext() otherwise. showTextAdaptive routes to ToastUtils2 in root mode.
 */
package com.garrofen.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtils {

	public static void showText(Context context, CharSequence text) {
		// Any exception is dropped silently, so a failed toast gives the caller no sign.
		try {
			showTextOnMainThread(context, text, Toast.LENGTH_SHORT);
		} catch (Exception ex) {
		}
	}

	public static void showResText(Context context, int resCode) {
		try {
			CharSequence text = context.getResources().getText(resCode);
			showTextOnMainThread(context, text, Toast.LENGTH_SHORT);
		} catch (Exception ex) {
		}
	}

	public static void showTextAdaptive(Context context, CharSequence text, boolean is_root_mode) {
		if (is_root_mode) ToastUtils2.show(text.toString());
		else showText(context, text);
	}

	public static void showTextOnMainThread(Context context, CharSequence text, int duration) {
		// Posting to a Handler on the main looper lets callers on background threads show toasts,
		// since the toast is created and shown on the main thread.
		Handler handler = new Handler(context.getMainLooper());
		handler.post(new ToastTask(context, text, duration));
	}

	public static void showTextGlobal(CharSequence text, int duration) {
		showTextOnMainThread(AppContext.context != null ? AppContext.context : AppContext.getContext(), text, duration);
	}

	public static void showTextGlobal(CharSequence text) {
		showTextGlobal(text, Toast.LENGTH_SHORT);
	}

	public static void showResTextGlobal(int resCode) {
		Context context = AppContext.context != null ? AppContext.context : AppContext.getContext();
		CharSequence text = context.getResources().getString(resCode);
		showTextGlobal(text, Toast.LENGTH_SHORT);
	}
}
