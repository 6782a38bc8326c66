/*
 * Thin wrapper over android.util.Log. Each call formats the message with String.format, prefixes
 * it with the context in brackets and logs it under the tag. Each factory call creates a new
 * instance.
 */
package com.sysalio.connected.internal.util;

import android.util.Log;

/**
 * An instance logger: its messages go to {@link android.util.Log} under its tag, prefixed with
 * the context it was created for.
 */
public class Logger {

	private final String mContext;
	private final String mTag;

	private Logger(String context, String tag) {
		mContext = context;
		mTag = tag;
	}

	public static Logger getLoggerWithContext(String context, String tag) {
		return new Logger(context, tag);
	}

	public void v(String message, Object... args) {
		Log.v(mTag, format(message, args));
	}

	public void d(String message, Object... args) {
		Log.d(mTag, format(message, args));
	}

	public void w(Throwable t, String message, Object... args) {
		Log.w(mTag, format(message, args), t);
	}

	private String format(String message, Object... args) {
		// For example, context "connected.core.accessory.bt" and message "frame read" give
		// "[connected.core.accessory.bt] frame read".
		return "[" + mContext + "] " + String.format(message, args);
	}
}
