/*
 * Base activity that sends service-unavailable errors to a maintenance screen and keeps saved
 * state outside the framework's bundle. A ServiceUnavailableException, thrown or held in a
 * LiveDataModel, leads to launchMaintenance. That method opens the maintenance screen through an
 * activity-result launcher, only while no launch is pending. When that screen returns, the
 * activity is recreated and the guard cleared. onSaveInstanceState moves a copy of the state into
 * SavedInstanceFragment and empties the outgoing bundle, and onCreate and onRestoreInstanceState
 * take it back from there.
 */
package com.caldaro.android.azuki.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException;
import com.caldaro.android.azuki.maintenance.view.MaintenanceActivity_IntentBuilder;
import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.azuki.utils.SavedInstanceFragment;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import androidx.activity.result.ActivityResultLauncher;

@Deprecated
public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Guards against a second maintenance launch; set by launchMaintenance and cleared only in
     * recreateAfterMaintenance.
     */
    protected boolean maintenanceLaunched = false;
    private Bundle heldSavedState;
    private final ActivityResultLauncher<Intent> maintenanceLauncher;
    {
        // Registered from an instance initializer, so it happens during construction, before the
        // activity is started, as registerForActivityResult requires.
        maintenanceLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onMaintenanceResult);
    }

    private void onMaintenanceResult(ActivityResult activityResult) {
        // The result itself is ignored; any return from maintenance rebuilds the screen.
        recreateAfterMaintenance();
    }

    /**
     * Returns true when the model carries an error, which is then handled here (maintenance, or
     * an error dialog), so the caller has no data to use. Screens and their fragments (the Tickets
     * tab) call it.
     */
    public boolean handleLiveDataError(LiveDataModel<?> model) {
        // A null model, or one without an error, returns false, so the caller may use its data.
        if (model == null || model.error == null) {
            return false;
        }
        // Maintenance takes precedence; the error dialog shows only for other errors.
        if (!handleServiceUnavailableModel(model)) {
            AlertDialogUtil.showError(this, model.error);
        }
        return true;
    }

    public boolean handleServiceUnavailableModel(final LiveDataModel<?> liveDataModel) {
        if (liveDataModel.error instanceof ServiceUnavailableException) {
            // The error is cleared before launching, so a later check of the same model does not
            // count it again.
            liveDataModel.error = null;
            launchMaintenance(true, false);
            return true;
        }

        return false;
    }

    public boolean handleServiceUnavailableError(final Throwable error) {
        if (error instanceof ServiceUnavailableException) {
            launchMaintenance(true, false);
            return true;
        }
        return false;
    }

    protected ActivityOptionsCompat makeTransitionOptions() {
        return ActivityOptionsCompat.
                makeCustomAnimation(this, R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    public void recreateAfterMaintenance() {
        maintenanceLaunched = false;
        // The flag is reset before recreate(), so the rebuilt screen can launch maintenance again.
        recreate();
    }

    protected void showErrorAndFinish(final String message) {
        AlertDialogUtil.showErrorDialog(this, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate receives the state held by the fragment rather than savedInstanceState,
        // which onSaveInstanceState left empty.
        heldSavedState = SavedInstanceFragment.getInstance(getFragmentManager()).takeSavedState();
        super.onCreate(heldSavedState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SavedInstanceFragment savedInstanceFragment = SavedInstanceFragment.getInstance(getFragmentManager());
        // State kept from onCreate is used first and then dropped, so it is handed on once; the
        // fragment is asked again only if none was kept.
        Bundle heldState = heldSavedState != null ? heldSavedState : savedInstanceFragment.takeSavedState();
        heldSavedState = null;
        if (heldState != null) {
            super.onRestoreInstanceState(heldState);
        } else {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SavedInstanceFragment savedInstanceFragment = SavedInstanceFragment.getInstance(getFragmentManager());
        // The clone is stored before clear(), so the fragment holds the full state while the
        // bundle given to the system is empty.
        savedInstanceFragment.addSavedState((Bundle) outState.clone());
        outState.clear();
    }

    public void launchMaintenance(boolean isError, boolean isBackAvailable) {
        // A call while maintenance is already open does nothing, yet the error handlers still
        // return true.
        if (maintenanceLaunched) {
            return;
        }

        maintenanceLaunched = true;
        Intent intent = new MaintenanceActivity_IntentBuilder(this).putBackAvailable(isBackAvailable).get();
        // Only error launches use the slide transition; null options leave the default animation.
        ActivityOptionsCompat activityOptionsCompat = isError ? makeTransitionOptions() : null;
        maintenanceLauncher.launch(intent, activityOptionsCompat);
    }
}
