// Stand-in for the Facebook SDK (see FacebookSdk.java): routes activity results to the login
// callback; no Facebook activity is ever started, so none is meant for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false here, unlike the SDK's manager, which handles its login results.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
