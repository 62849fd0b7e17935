/*
 * Supplies ResalesFilterFragment with its resale ticket array and its views. The array comes from
 * the fragment arguments and, on recreation, from the saved state bundle. onSaveInstanceState
 * writes it back under the same resaleTickets key. s looks up the recycler view through j and then
 * calls setupViews, so the list is built only once its view and tickets are in place.
 * FragmentBuilder_ creates instances with the array stored in their arguments.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.ResaleTicket;

import k.a.a.d.a_2;
import k.a.a.d.b_2;

public final class ResalesFilterFragment_
  extends ResalesFilterFragment
  implements a_2, b_2
{

  private final k.a.a.d.c_2 viewInjector = new k.a.a.d.c_2();
  private View rootView;

  private void injectFields(Bundle paramBundle)
  {
    k.a.a.d.c_2.b(this);
    readArguments();
    // Saved state is read after the arguments, so on recreation the saved array replaces the one
    // from the arguments.
    readSavedState(paramBundle);
  }

  private void readArguments()
  {
    Bundle localBundle = getArguments();
    if (localBundle != null) {
      if (localBundle.containsKey("resaleTickets")) {
        resaleTickets = k.a.a.c.a_2.a(localBundle, "resaleTickets", ResaleTicket[].class);
      }
    }
  }

  private void readSavedState(Bundle paramBundle)
  {
    if (paramBundle == null) {
      return;
    }
    resaleTickets = k.a.a.c.a_2.a(paramBundle, "resaleTickets", ResaleTicket[].class);
  }

  public static FragmentBuilder_ newBuilder()
  {
    return new FragmentBuilder_();
  }

  public <T extends View> T j(int paramInt)
  {
    // Returns null when there is no root view, which is the case before onCreateView and after
    // onDestroyView.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(paramInt);
  }

  public void onCreate(Bundle paramBundle)
  {
    k.a.a.d.c_2 localc_2 = k.a.a.d.c_2.c(viewInjector);
    injectFields(paramBundle);
    super.onCreate(paramBundle);
    k.a.a.d.c_2.c(localc_2);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    if (rootView == null) {
      rootView = paramLayoutInflater.inflate(2131558522, paramViewGroup, false);
    }
    return rootView;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    rootView = null;
    // The recycler view is cleared together with the root view; the next call to s looks it up
    // again.
    recyclerView = null;
  }

  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    // Saved under the key that readSavedState reads back.
    paramBundle.putParcelableArray("resaleTickets", resaleTickets);
  }

  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    viewInjector.a(this);
  }

  public void s(a_2 parama_2)
  {
    recyclerView = ((RecyclerView)parama_2.j(2131362280));
    ProgressBar localProgressBar = (ProgressBar)parama_2.j(2131362490);
    // setupViews uses recyclerView, so it runs only after the lookup.
    setupViews();
  }


  public static class FragmentBuilder_
    extends k.a.a.b.c_2<FragmentBuilder_, ResalesFilterFragment>
  {

    public ResalesFilterFragment a()
    {
      ResalesFilterFragment_ localResalesFilterFragment_ = new ResalesFilterFragment_();
      localResalesFilterFragment_.setArguments(a);
      return localResalesFilterFragment_;
    }

    /**
     * Stored under the key that readArguments looks for.
     */
    public FragmentBuilder_ withResaleTickets(ResaleTicket[] paramArrayOfResaleTicket)
    {
      a.putParcelableArray("resaleTickets", paramArrayOfResaleTicket);
      return this;
    }
  }

}
