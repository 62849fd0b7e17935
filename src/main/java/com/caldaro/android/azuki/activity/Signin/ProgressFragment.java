/*
 * Fragment whose whole view is the progress spinner layout, inflated without attaching it to the
 * container; it holds no state and takes no arguments.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;

public class ProgressFragment extends Fragment
{
    public ProgressFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_progress_spinner, container, false);
    }
}
