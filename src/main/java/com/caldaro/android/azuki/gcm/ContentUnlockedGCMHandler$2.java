package com.caldaro.android.Azuki.GCM;

/**
 * Error callback; the Throwable is ignored, so nothing is posted from here.
 */
class ContentUnlockedGCMHandler$2 implements e.c.b_2 {
	
	final ContentUnlockedGCMHandler handler;
	
    ContentUnlockedGCMHandler$2(ContentUnlockedGCMHandler handler) {
        this.handler = handler;
    }
    
	@Override
	public void call(Object o) {
		onError((Throwable) o);
	}

    public void onError(Throwable throwable) {
    }
}
