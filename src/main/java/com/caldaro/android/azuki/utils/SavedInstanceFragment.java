/*
 * Holds a Bundle in a view-less retained Fragment so state outlives activity recreation. obtain
 * finds the fragment by a fixed tag or adds a new one, storeBundle merges bundles into the held
 * one, and consumeBundle hands the bundle out once and clears it. getInstance, takeSavedState and
 * addSavedState simply forward to those three.
 */
package com.caldaro.android.azuki.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

public class SavedInstanceFragment extends Fragment {

    private Bundle savedBundle = null;

    public SavedInstanceFragment() {
        // Retaining the instance keeps savedBundle across configuration changes instead of
        // rebuilding the fragment.
        setRetainInstance(true);
    }

    public static final SavedInstanceFragment obtain(FragmentManager manager) {
        SavedInstanceFragment fragment = (SavedInstanceFragment) manager.findFragmentByTag("SavedInstanceFragment");
        if (fragment == null) {
            fragment = new SavedInstanceFragment();
            // The fragment is added without a view under the same tag that findFragmentByTag uses,
            // so later lookups return this instance.
            manager.beginTransaction().add(fragment,"SavedInstanceFragment").commit();
        }
        return fragment;
    }

    public Bundle consumeBundle(){
        Bundle b = savedBundle;
        // Clearing the field means a second consume returns null until something is stored again.
        savedBundle = null;
        return b;
    }

    public SavedInstanceFragment storeBundle(Bundle bundle) {
        if (null == savedBundle) {
            // The first store keeps the caller's own Bundle object, and later stores copy into it
            // with putAll, where later keys win; storing {a=1} then {a=2,b=3} holds {a=2,b=3}.
            savedBundle = bundle;
        } else {
            savedBundle.putAll(bundle);
        }
        return this;
    }

    public static SavedInstanceFragment getInstance(FragmentManager manager) {
        return obtain(manager);
    }

    public Bundle takeSavedState() {
        return consumeBundle();
    }

    public SavedInstanceFragment addSavedState(Bundle bundle) {
        return storeBundle(bundle);
    }
}
