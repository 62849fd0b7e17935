/*
 * Extends the event holder with a recommendation reason that shows either as plain text or as a
 * horizontal list of faces. Both bind methods read an event under "EVENT" and a count under
 * "NUM_REASONS" from the Bundle. With that count they collect reasons stored as "REASON0",
 * "REASON1" and so on, and display only the first one. bindWithReason always uses the text form.
 * bindWithFaces uses the faces list when the first reason has faces and the list view exists, and
 * falls back to the text form otherwise.
 */
package com.caldaro.android.Azuki.View;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldaro.android.Azuki.ListAdapter.FacesAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.Model.Face;
import com.caldaro.android.Azuki.View.Model.RecommendationReason;

public class RecommendedEventViewHolder extends EventViewHolder {
    protected TextView reasonText;
    protected RecyclerView facesList;
    protected RelativeLayout facesContainer;
    protected TextView facesReasonText;

    /**
     * Each of the four views is optional at lookup time, but the bind methods use reasonText,
     * facesContainer and facesReasonText without null checks, so layouts that reach those lines
     * must provide them.
     */
    public RecommendedEventViewHolder(View v) {
        super(v);

        View view = v.findViewById(R.id.reason);
        if (view != null) {
            reasonText = (TextView) view;
        }

        view = v.findViewById(R.id.faces_list);
        if (view != null) {
            facesList = (RecyclerView) view;
        }

        view = v.findViewById(R.id.faces_container);
        if (view != null) {
            facesContainer = (RelativeLayout) view;
        }

        view = v.findViewById(R.id.faces_reason_text_view);
        if (view != null) {
            facesReasonText = (TextView) view;
        }
    }

    /**
     * The event is bound through the superclass's bindEvent before any reason is read. If reading
     * the reasons fails, the row still shows the event.
     */
    public void bindWithReason(Bundle i) {
        Event event = null;
        int numReasons = 0;

        event = i.getParcelable("EVENT");
        if (event != null) {
            super.bindEvent(event);
        }

        // Bundle.getInt returns 0 for a missing key, so a bundle without "NUM_REASONS" binds the
        // event and stops here.
        numReasons = i.getInt("NUM_REASONS");
        if (numReasons == 0) return;

        RecommendationReason[] reasons = new RecommendationReason[numReasons];
        // For a count of 3 this reads "REASON0", "REASON1" and "REASON2"; a missing key leaves a
        // null slot in the array.
        for (int n = 0; n < numReasons; ++n) {
            try {
                Parcelable parcel = i.getParcelable("REASON" + n);
                if (parcel != null) {
                    reasons[n] = (RecommendationReason) parcel;
                }
            } catch (ClassCastException ex) {
                // A stored value of the wrong type calls f.a.a_2.c with the exception and ends the
                // bind, leaving the reason views as they were.
                f.a.a_2.c(ex, "reasons was not an array of recommmendation reason");
                return;
            }
        }

        // Only the first reason is used. If "REASON0" is absent, nothing is shown, even when later
        // reasons exist.
        RecommendationReason reason = reasons[0];
        if (reason != null) {
            reasonText.setVisibility(View.VISIBLE);
            facesContainer.setVisibility(View.GONE);
            reasonText.setText(reason.getDescription());
        }
    }

    public void bindWithFaces(Bundle i) {
        Event event = null;
        int numReasons = 0;

        event = i.getParcelable("EVENT");
        if (event != null) {
            // bindEventWithCover is used here instead of bindEvent, so this path binds the event
            // with its cover.
            super.bindEventWithCover(event);
        }

        numReasons = i.getInt("NUM_REASONS");
        if (numReasons == 0) return;

        RecommendationReason[] reasons = new RecommendationReason[numReasons];
        for (int n = 0; n < numReasons; ++n) {
            try {
                Parcelable parcel = i.getParcelable("REASON" + n);
                if (parcel != null) {
                    reasons[n] = (RecommendationReason) parcel;
                }
            } catch (ClassCastException ex) {
                f.a.a_2.c(ex, "reasons was not an array of recommmendation reason");
                return;
            }
        }

        RecommendationReason reason = reasons[0];
        if (reason != null) {
            Face[] faces = reason.getFaces();

            // Falls back to the text form when there is no list view to fill or the first reason
            // has no faces.
            if (facesList == null || faces == null || faces.length <= 0) {
                reasonText.setVisibility(View.VISIBLE);
                facesContainer.setVisibility(View.GONE);
                reasonText.setText(reason.getDescription());
                return;
            }

            // A new horizontal layout manager and a new adapter are set on each bind, replacing
            // whatever a previous item installed.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            facesList.setLayoutManager(layoutManager);

            reasonText.setVisibility(View.GONE);
            facesContainer.setVisibility(View.VISIBLE);
            facesReasonText.setText(reason.getDescription());
            RecyclerView.Adapter adapter = new FacesAdapter(faces);
            facesList.setAdapter(adapter);
        }
    }
}
