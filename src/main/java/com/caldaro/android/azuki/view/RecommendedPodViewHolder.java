/*
 * Adds a recommendation reason to a pod card, shown either as text or as a horizontal strip of
 * faces. The pod comes from the Bundle under "POD", the reason count under "NUM_REASONS", and each
 * reason under "REASON" plus its index, starting at 0. Only the first reason is displayed.
 * bindWithReason binds the pod's text through bindPod and always shows the reason text.
 * bindWithFaces binds the pod with its images through bindPodImages and shows the faces strip when
 * the first reason has faces.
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
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.Model.Face;
import com.caldaro.android.Azuki.View.Model.RecommendationReason;

public class RecommendedPodViewHolder extends PodViewHolder {
    protected TextView reasonText;
    protected RecyclerView facesList;
    protected RelativeLayout facesContainer;
    protected TextView facesReasonText;

    /**
     * Lookups may find nothing, but reasonText, facesContainer and facesReasonText are used
     * unchecked in the bind methods, so layouts must include them.
     */
    public RecommendedPodViewHolder(View v) {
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

    public void bindWithReason(Bundle i) {
        Pod pod = null;
        int numReasons = 0;

        pod = i.getParcelable("POD");
        if (pod != null) {
            // Only the pod's text and event details are bound here; the logo and cover images are
            // left as they were.
            super.bindPod(pod);
        }

        numReasons = i.getInt("NUM_REASONS");
        // An absent "NUM_REASONS" key reads as 0, so only the pod is bound.
        if (numReasons == 0) return;

        RecommendationReason[] reasons = new RecommendationReason[numReasons];
        // Index n maps to key "REASON" + n, so two reasons are "REASON0" and "REASON1"; missing
        // entries stay null.
        for (int n = 0; n < numReasons; ++n) {
            try {
                Parcelable parcel = i.getParcelable("REASON" + n);
                if (parcel != null) {
                    reasons[n] = (RecommendationReason) parcel;
                }
            } catch (ClassCastException ex) {
                // On a type mismatch, f.a.a_2.c receives the exception and the method returns with
                // the pod already bound.
                f.a.a_2.c(ex, "reasons was not an array of recommmendation reason");
                return;
            }
        }

        // Later reasons are collected but never shown; a null first slot shows nothing.
        RecommendationReason reason = reasons[0];
        if (reason != null) {
            reasonText.setVisibility(View.VISIBLE);
            facesContainer.setVisibility(View.GONE);
            reasonText.setText(reason.getDescription());
        }
    }

    public void bindWithFaces(Bundle i) {
        Pod pod = null;
        int numReasons = 0;

        pod = i.getParcelable("POD");
        if (pod != null) {
            // bindPodImages also loads the logo and cover, hiding either when its URI has no host.
            super.bindPodImages(pod);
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

            // With no list view, a null face array or an empty one, the reason is shown as text
            // and the faces strip is hidden.
            if (facesList == null || faces == null || faces.length <= 0) {
                reasonText.setVisibility(View.VISIBLE);
                facesContainer.setVisibility(View.GONE);
                reasonText.setText(reason.getDescription());
                return;
            }

            // rootView is the same view as itemView, so the context matches the one the event
            // holder uses. The layout manager and FacesAdapter are rebuilt on every bind.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(),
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
