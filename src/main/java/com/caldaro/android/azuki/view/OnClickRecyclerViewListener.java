/*
 * Callback for a clicked view together with a Bundle of arguments.
 */
package com.caldaro.android.azuki.view;

import android.os.Bundle;
import android.view.View;

public interface OnClickRecyclerViewListener {
    void onItemClick(View view, Bundle args);
}
