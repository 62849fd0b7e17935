/*
 * Error callback whose onError discards the Throwable, so an error posts no notification.
 */
package com.caldaro.android.Azuki.GCM;

class EventGCMHandler$3 implements e.c.b_2 {
	
	final EventGCMHandler handler;
	
	EventGCMHandler$3(EventGCMHandler handler) {
		this.handler = handler;
	}

	@Override
	public void call(Object o) {
		onError((Throwable) o);
	}
	
	public void onError(Throwable e) {
	}
}
