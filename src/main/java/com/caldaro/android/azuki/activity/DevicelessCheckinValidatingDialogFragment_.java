package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;

import k.a.a.d.a_2;
import k.a.a.d.c_2;

public final class DevicelessCheckinValidatingDialogFragment_
        extends DevicelessCheckinValidatingDialogFragment
        implements a_2
{

    private View rootView;
    private final c_2 viewInjector = new c_2();

    public static DevicelessCheckinValidatingDialogFragment_.FragmentBuilder_ builder() {
        return new DevicelessCheckinValidatingDialogFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T j(int id) {
        // Returns null before onCreateView has run and after onDestroyView, when no root view is
        // held.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Whatever c_2.c returns is handed back after super.onCreate, so the swap brackets only
        // loadExtras and this fragment's creation.
        c_2 previousInjector = c_2.c(viewInjector);
        loadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the superclass supplied no view; a non-null view from
        // super is kept as is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_deviceless_checkin_validating, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference once the view is destroyed makes j() return null instead of a
        // stale view.
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set rootView, so lookups through j() can reach the inflated
        // children.
        viewInjector.a(this);
    }

    private void loadExtras(Bundle bundle) {
    }

    public static class FragmentBuilder_
            extends k.a.a.b.c_2<DevicelessCheckinValidatingDialogFragment_.FragmentBuilder_, DevicelessCheckinValidatingDialogFragment> {

        public DevicelessCheckinValidatingDialogFragment a() {
            DevicelessCheckinValidatingDialogFragment_ fragment_ = new DevicelessCheckinValidatingDialogFragment_();
            // Builder arguments become the fragment's arguments; each call returns a new instance.
            fragment_.setArguments(a);
            return fragment_;
        }
    }
}
