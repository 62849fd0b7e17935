package com.caldaro.android.Azuki.Activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.azuki.utils.SavedInstanceFragment;

/**
 * Base activity that keeps saved state in SavedInstanceFragment; after onSaveInstanceState the
 * system only holds an empty bundle.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
    private Bundle heldSavedState;

    /**
     * Shows a notice whose button first closes the dialog and then finishes this activity.
     */
    protected void showAlertAndFinish(String message) {
        AlertDialogUtil.showNotice(this, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The state comes from the retained fragment, not from the bundle handed in by the system
        heldSavedState = SavedInstanceFragment.obtain(getFragmentManager()).consumeBundle();
        super.onCreate(heldSavedState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super runs first so the copy taken below includes everything it writes.
        super.onSaveInstanceState(outState);

        // Keep a copy of the state in the retained fragment and give the system an empty bundle
        SavedInstanceFragment.obtain(getFragmentManager()).storeBundle((Bundle) outState.clone());
        outState.clear();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // Prefers the copy held by the fragment and falls back to the system bundle only when none
        // is held.
        Bundle savedState = heldSavedState != null ? heldSavedState : SavedInstanceFragment.obtain(getFragmentManager()).consumeBundle();
        heldSavedState = null;
        if (savedState != null) {
            super.onRestoreInstanceState(savedState);
        } else {
            super.onRestoreInstanceState(bundle);
        }
    }
}
