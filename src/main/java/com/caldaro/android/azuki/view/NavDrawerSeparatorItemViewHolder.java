/*
 * A navigation drawer separator row has no content, so its bindItem ignores the arguments.
 */
package com.caldaro.android.Azuki.View;

import android.os.Bundle;
import android.view.View;

public class NavDrawerSeparatorItemViewHolder extends NavDrawerItemViewHolder {

    public NavDrawerSeparatorItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindItem(Bundle args) {}
}
