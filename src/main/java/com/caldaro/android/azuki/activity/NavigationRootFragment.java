/*
 * Hosts a stack of child fragments inside the shared fragment layout. When the view is created, it
 * asks the subclass hooks for a first fragment and its tag. If the container is still empty, it
 * puts that fragment in through the child fragment manager and adds it to the back stack. Both
 * hooks throw unless a subclass overrides them, so the base class can't supply content by itself.
 */
package com.caldaro.android.azuki.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.caldaro.android.azuki.R;

public class NavigationRootFragment extends Fragment {

    public Fragment getFirstFragmentNewInstance() {
        throw new RuntimeException("You need to override this method in a sub class.");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment, container, false);

        // The hook is called before the container check, so a new instance is built even when a
        // fragment is already present and the new one is dropped.
        Fragment fragment = getFirstFragmentNewInstance();
        String fragmentTag = getFragmentTag();

        // An existing child in the container (for example, one restored by the child fragment
        // manager) skips the transaction, so a second copy is never stacked.
        if(fragment != null && getChildFragmentManager().findFragmentById(R.id.fragment_container_fragment) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container_fragment, fragment, fragmentTag);
            transaction.addToBackStack(fragmentTag);

      transaction.commit();
        }

        return view;
    }

    public String getFragmentTag() {
        throw new RuntimeException("You need to override this method in a sub class.");
    }

}
