/*
 * Final checkout step after payment. It shows the user's email in a confirmation message and the
 * event's tags in a wrapping list, and it forwards a button press to the host activity through
 * onActionRequested2. User and event come from the host's ICheckoutActivity, set in
 * CheckoutFragment.onAttach. The view fields are bound by the generated ConfirmedPaidFragment_,
 * which calls bindEventDetails once they are in place.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldaro.android.Azuki.ListAdapter.TagsAdapter;
import com.caldaro.android.azuki.data.models.Country;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.azuki.view.WrappingLayoutManager;

public class ConfirmedPaidFragment extends CheckoutFragment {

    // Listener
    private ConfirmedPaidFragment$ConfirmedPaidFragmentAction actionListener;

    TextView emailText;

    View tagsContainer;

    RecyclerView tagsList;

    /**
     * Does nothing after onDetach has cleared actionListener.
     */
    void notifyAction() {
        if (actionListener != null)  {
            actionListener.onActionRequested2();
        }
    }

    /**
     * With no current user nothing is bound, not even the tags. With a user but no event, only the
     * email line is set.
     */
    void bindEventDetails() {
        User myUser = checkoutActivity.getMe();
        if (myUser != null) {
            emailText.setText(String.format(getString(2131165507), myUser.getEmail()));

            Event e = checkoutActivity.getEvent();
            if (e != null) {
                String[] tagsArray = e.getTags();
                if (tagsArray == null || tagsArray.length == 0) {
                    tagsContainer.setVisibility(View.GONE);
                    tagsList.setVisibility(View.GONE);
                } else {
                    // Each tag string becomes a Tag whose id is its index; for example {"jazz",
                    // "live"} gives ids 0 and 1.
                    Tag[] tags = new Tag[tagsArray.length];
                    for (int i=0; i<tagsArray.length; i++) {
                        Tag t = new Tag();
                        t.setId(i);
                        t.setTag(tagsArray[i]);
                        tags[i] = t;
                    }
                    if (tags != null && tags.length > 0) {
                        WrappingLayoutManager layoutManager = new WrappingLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        tagsList.setLayoutManager(layoutManager);

                        String venueCountry = null;
                        Venue venue = e.getVenue();
                        if (venue != null) {
                            // The adapter gets the Country's ISO2 code when the venue has a
                            // Country object, otherwise the venue's own country code. With no
                            // venue it gets null.
                            Country country = venue.getCountry();
                            if (country == null) {
                                venueCountry = venue.getCountryCode();
                            } else {
                                venueCountry = country.getIso2Code();
                            }
                        }
                        if (venue != null) {
                            // The list's view tag holds the venue's raw country code, even when
                            // the adapter was given the ISO2 code.
                            tagsList.setTag(e.getVenue().getCountryCode());
                        }
                        TagsAdapter tagsAdapter = new TagsAdapter(tags, venueCountry, true, 2130903214);
                        tagsList.setAdapter(tagsAdapter);
                        tagsContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Left empty: this step does no work when the host asks it to refresh.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            actionListener = (ConfirmedPaidFragment$ConfirmedPaidFragmentAction) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ConfirmedPaidFragmentAction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        actionListener = null;
    }
}
