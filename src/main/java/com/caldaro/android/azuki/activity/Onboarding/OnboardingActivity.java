/*
 * Runs a stepwise onboarding flow only for users whose country of residence id is in a fixed
 * restricted list; other users are finished with RESULT_OK once they load. OnBoardingViewModel's
 * mode sets the current step: each change swaps the fragment in the container and toggles the step
 * indicator buttons. GroupOnboardingFragment reads and updates selections through getOnBoardingVm.
 * Reaching FINISH either joins the selected pods through PodController and then shows a skip
 * dialog, or shows the skip dialog at once. Every button in both dialogs ends with finishing with
 * RESULT_OK, and one button also opens the app's system settings page.
 */
package com.caldaro.android.Azuki.Activity.Onboarding;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.controller.PodController;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;
import com.caldaro.android.Azuki.viewmodel.OnBoardingViewModel;
import com.caldaro.android.Azuki.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OnboardingActivity extends BaseActivity {

    ProgressBar progressBar;
    View contentView;
    View headerView;
    TextView titleText;
    ImageView tagButton;
    ImageView groupButton;
    ImageView permissionButton;
    TextView followMoreText;
    TextView groupHint;
    String primaryText;
    String secondaryText;
    private User user;
    /**
     * Filled in onCreate and checked against the user's country of residence id.
     */
    private ArrayList<Integer> restrictedCountryIds = new ArrayList<>();
    Fragment currentFragment;

    private OnBoardingViewModel viewModel;

    /** The intent's "userToken" / "userSecret" extras, as OnboardingActivity_ reads and saves them. */
    String pendingTitle;
    String pendingBody;

    /**
     * Runs for the FINISH mode. With at least one selected pod, the join request runs and the skip
     * dialog follows it. With none, the skip dialog shows at once.
     */
    private void proceedToFinish() {
        if (viewModel.getSelectedPodList().size() > 0) {
            saveSelectedPods();
        } else {
            showSkipDialog();
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds one comma-separated id string for a single join request, adding a separator only once
     * idStr is non-empty. For example, selected pods with ids 4 and 9 give "4,9".
     */
    private void saveSelectedPods() {
        Bundle params = new Bundle();

        String idStr = "";
        for (Pod pod : viewModel.getSelectedPodList()) {
            params.putString("pod_id", pod.getIdStr());
            if (!idStr.equals("")) {
                idStr += ",";
            }
            idStr += pod.getId();
        }

        AnalyticsService.logEvent("app_onboarding_selected_groups", params);

        // The join runs on an io thread and its result comes back on the main thread. On success
        // one analytics event is logged per selected pod, and either outcome shows the skip
        // dialog. The subscription goes into the inherited disposables.
        disposables.add(PodController.joinPods(idStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        for (Pod pod : viewModel.getSelectedPodList()) {
                            Bundle params = new Bundle();
                            params.putString("pod_id", pod.getIdStr());
                            AnalyticsService.logEvent("app_onboarding_selected_groups", params);

                        }
                        showSkipDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showSkipDialog();
                    }
                })
        );
    }

    /**
     * Each step method sets currentFragment, which is then committed into the container under the
     * tag CURRENT_FRAGMENT. FINISH runs no step method, so currentFragment keeps the fragment the
     * last step created.
     */
    private void showStep(OnBoardingViewModel.Mode mode) {
        switch (mode) {
            case TAG:
                showTagStep();
                break;
            case GROUP:
                showGroupStep();
                break;
            case PERMISSION:
                showPermissionStep();
                break;
            case FINISH:
                proceedToFinish();
                break;
        }

        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.container, currentFragment, "CURRENT_FRAGMENT");
        mFragmentTransaction.commit();
    }

    /**
     * Targets the app's own details page with a package URI. The activity is finished with
     * RESULT_OK before the settings screen is started.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        finishWithResult();
        startActivity(intent);
    }

    private void showProgress(boolean b) {
        if (b) {
            progressBar.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The positive button finishes with RESULT_OK, and the negative button moves on to
     * showPermissionDialog.
     */
    private void showSkipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(2131888598)
                .setPositiveButton(2131886181, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishWithResult();
                    }
                }).setNegativeButton(2131886533, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showPermissionDialog();
            }
        });
        builder.create().show();
    }

    /**
     * The positive button goes to openAppSettings, which also finishes; the negative button
     * finishes directly.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(2131886226)
                .setPositiveButton(2131888742, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openAppSettings();
                    }
                }).setNegativeButton(2131886213, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finishWithResult();
            }
        });
        builder.create().show();
    }

    /**
     * GroupOnboardingFragment calls this in onAttach. viewModel is set in onCreate, before any
     * step fragment is added.
     */
    public OnBoardingViewModel getOnBoardingVm() {
        return viewModel;
    }

    /**
     * The group step is the only one that shows groupHint. showPermissionStep leaves the hint as
     * the previous step set it.
     */
    public void showGroupStep() {
        tagButton.setEnabled(false);
        groupButton.setEnabled(true);
        permissionButton.setEnabled(false);

        titleText.setText(getString(2131888557));
        currentFragment = GroupOnboardingFragment_.builder().build();
        groupHint.setVisibility(View.VISIBLE);
    }

    public void showPermissionStep() {
        tagButton.setEnabled(false);
        groupButton.setEnabled(false);
        permissionButton.setEnabled(true);
        titleText.setText(getString(2131886639));
        currentFragment = PermissionOnboardingFragment_.builder().build();
    }

    public void showTagStep() {
        tagButton.setEnabled(true);
        groupButton.setEnabled(false);
        permissionButton.setEnabled(false);

        titleText.setText(getString(2131888557));
        currentFragment = TagOnboardingFragment_.builder().build();
        groupHint.setVisibility(View.GONE);
    }

    /**
     * At TAG the back press is swallowed instead of leaving the activity. In any other mode it
     * steps the view model back, and the resulting mode change runs showStep.
     */
    @Override
    public void onBackPressed() {
        // disable back press on first screen
        if (viewModel.getCurrentMode().getValue() == OnBoardingViewModel.Mode.TAG) {
            return;
        }
        viewModel.previousMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Country ids that keep the user in onboarding; any other id finishes the activity once
        // the user is known.
        restrictedCountryIds.add(392);
        restrictedCountryIds.add(702);
        restrictedCountryIds.add(458);
        // attach
        viewModel = ViewModelProviders.of(this).get(OnBoardingViewModel.class);

        // get user
        ViewModelProviders.of(this).get(MeViewModel.class).get().observe(this, new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> model) {
                // Only the first non-null user is handled, after which the observer removes
                // itself.
                if (model != null && model.value != null) {
                    ViewModelProviders.of(OnboardingActivity.this).get(MeViewModel.class).get().removeObserver(this);
                    user = model.value;
                    if (!restrictedCountryIds.contains(user.getCountryOfResidenceId())) {
                        // not on restricted country, finish
                        finishWithResult();
                    } else {
                        // Restricted users see the content view instead of the progress bar.
                        showProgress(false);
                    }
                }
            }
        });
    }

    /**
     * Mode changes drive showStep and tag counts drive setFollowMoreText. showStep writes to the
     * step buttons, title and hint, so those view fields must be set before the first mode
     * arrives.
     */
    void observeViewModel() {
        viewModel.getCurrentMode().observe(this, new Observer<OnBoardingViewModel.Mode>() {
            @Override
            public void onChanged(OnBoardingViewModel.Mode mode) {
                showStep(mode);
            }
        });

        viewModel.getRequiredTagLeft().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer left) {
                setFollowMoreText(left);
            }
        });

        getSupportActionBar().hide();
    }

    /**
     * A positive count puts the formatted prompt in place of the title; left 3, for example, fills
     * the format string with 3. Zero or a negative count shows the title again.
     */
    public void setFollowMoreText(int left) {
        if (left > 0) {
            String text = String.format(getString(2131886614), left);
            followMoreText.setText(text);
            followMoreText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        } else {
            followMoreText.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * goBack and moveNext only change the view model's mode. The visible step change happens in
     * the observer that observeViewModel registers.
     */
    void goBack() {
        viewModel.previousMode();
    }

    void moveNext() {
        viewModel.nextMode();
    }
}
