/*
 * Wires ConfirmedEntryFragment to its layout and arguments through the AndroidAnnotations view
 * notifier. onCreate reads the closeEntryDate argument. onCreateView inflates
 * fragment_confirmed_entry when the parent returns no view. onViewCreated then triggers
 * onViewChanged, which looks up the email text, binds the done button to confirmEntry and calls
 * showEmail. FragmentBuilder_ creates instances with the date stored in their arguments bundle.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmedEntryFragment_
  extends ConfirmedEntryFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  private View rootView;

  public static FragmentBuilder_ newBuilder()
  {
    return new FragmentBuilder_();
  }

  private void injectFields(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  private void readArguments() {
    Bundle localBundle = getArguments();
    if (localBundle != null) {
      // The key is checked first, so a bundle without it leaves closeEntryDate null, and showEmail
      // then writes no text.
      if (localBundle.containsKey("closeEntryDate")) {
        closeEntryDate = localBundle.getString("closeEntryDate");
      }
    }
  }

  public <T extends View> T internalFindViewById(int paramInt)
  {
    // Returns null before onCreateView or after onDestroyView, so lookups outside the view's
    // lifetime get no view.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(paramInt);
  }

  public void onCreate(Bundle paramBundle)
  {
    // The current notifier is swapped for this fragment's own notifier during field injection and
    // super.onCreate, then restored. This way the listener registered in injectFields is attached
    // to viewInjector.
    OnViewChangedNotifier localc_2 = OnViewChangedNotifier.replaceNotifier(viewInjector);
    injectFields(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localc_2);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    if (rootView == null) {
      rootView = paramLayoutInflater.inflate(R.layout.fragment_confirmed_entry, paramViewGroup, false);
    }
    return rootView;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    rootView = null;
    // The text view is dropped together with the root view, and onViewChanged looks it up again
    // for the next view.
    emailText = null;
  }

  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    viewInjector.notifyViewChanged(this);
  }

  public void onViewChanged(HasViews parama_2)
  {
    emailText = ((TextView)parama_2.internalFindViewById(R.id.email_text));
    View localView = parama_2.internalFindViewById(R.id.done_button);
    if (localView != null) {
      localView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          confirmEntry();
        }
      });
    }
    // showEmail runs last because it writes into emailText, which is only assigned above.
    showEmail();
  }

  public static class FragmentBuilder_
    extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, ConfirmedEntryFragment>
  {

    public ConfirmedEntryFragment build()
    {
      ConfirmedEntryFragment_ localConfirmedEntryFragment_ = new ConfirmedEntryFragment_();
      localConfirmedEntryFragment_.setArguments(args);
      return localConfirmedEntryFragment_;
    }

    public FragmentBuilder_ withCloseEntryDate(String paramString)
    {
      // Stored under the same key that readArguments looks for.
      args.putString("closeEntryDate", paramString);
      return this;
    }
  }

}
