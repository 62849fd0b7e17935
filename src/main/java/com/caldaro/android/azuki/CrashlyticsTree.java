/*
 * Timber tree that forwards log lines to Crashlytics. Error calls also record the throwable as a
 * non-fatal exception, and the message is formatted only when arguments are given.
 */
package com.caldaro.android.azuki;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber.Tree;

public class CrashlyticsTree extends Tree {

	@Override
	public void e(Throwable throwable, String message, Object... objects) {
		if (objects.length > 0) {
			log(Log.ERROR, "", String.format(message, objects), null);
		} else {
			log(Log.ERROR, "", message, null);
		}
		Crashlytics.logException(throwable);
	}

	@Override
	protected void log(int priority, String tag, String message, Throwable t) {
		Crashlytics.log(priority, tag, message);
	}
}
