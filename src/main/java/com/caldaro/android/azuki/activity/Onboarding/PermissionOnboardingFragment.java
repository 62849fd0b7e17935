/*
 * Base fragment for the permission step. On attach it takes the shared OnBoardingViewModel from
 * its host OnboardingActivity. Its follow action advances that view model by calling nextMode.
 */
package com.caldaro.android.Azuki.Activity.Onboarding;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.caldaro.android.Azuki.viewmodel.OnBoardingViewModel;

public class PermissionOnboardingFragment extends Fragment {

    protected OnBoardingViewModel onBoardingVm;
    protected OnboardingActivity activity;

    void onViewsBound() {

    }

    void followButton() {
        onBoardingVm.nextMode();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (OnboardingActivity) getActivity();
        onBoardingVm = activity.getOnBoardingVm();
    }

}
