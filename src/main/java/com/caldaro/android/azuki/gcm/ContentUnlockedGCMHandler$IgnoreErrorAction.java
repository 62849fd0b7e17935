/*
 * Swallows the error end of the content-unlocked chain: call casts the emitted object to Throwable
 * and passes it to onError, which does nothing.
 */
package com.caldaro.android.azuki.gcm;

/**
 * Error callback; the Throwable is ignored, so nothing is posted from here.
 */
class ContentUnlockedGCMHandler$IgnoreErrorAction implements rx.functions.Action1 {
	
	final ContentUnlockedGCMHandler handler;
	
    ContentUnlockedGCMHandler$IgnoreErrorAction(ContentUnlockedGCMHandler handler) {
        this.handler = handler;
    }
    
	@Override
	public void call(Object o) {
		onError((Throwable) o);
	}

    public void onError(Throwable throwable) {
    }
}
