// Shaped like the view binding compiler's output for res/layout/fragment_event_ticket_list.xml (missing from the
// checked-in classes); the fields are the views EventTicketListFragment use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Holds the ticket list area and its RecyclerView under a LinearLayout root; bind fills both or
 * throws.
 */
public final class FragmentEventTicketListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ticketListArea;

  @NonNull
  public final RecyclerView ticketList;

  private FragmentEventTicketListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ticketListArea, @NonNull RecyclerView ticketList) {
    this.rootView = rootView;
    this.ticketListArea = ticketListArea;
    this.ticketList = ticketList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; when attachToParent is true it must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.fragment_event_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventTicketListBinding bind(@NonNull View rootView) {
    int id;
    // The area is looked up before the list, so if both ids are absent the message names
    // ticket_list_area.
    missingId: {
      id = R.id.ticket_list_area;
      LinearLayout ticketListArea = ViewBindings.findChildViewById(rootView, id);
      if (ticketListArea == null) {
        break missingId;
      }

      id = R.id.ticket_list;
      // The list is searched from the root too, not from ticketListArea, so it is found wherever
      // it sits under the root.
      RecyclerView ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      // Both views were found; a root other than a LinearLayout throws ClassCastException.
      return new FragmentEventTicketListBinding((LinearLayout) rootView, ticketListArea, ticketList);
    }
    // Resolves the failed id to its resource name, such as one ending in ticket_list when only the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
