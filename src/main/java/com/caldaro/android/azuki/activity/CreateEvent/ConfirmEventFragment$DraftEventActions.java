/*
 * Callbacks the host activity supplies so the confirm screen can publish, save the draft, preview,
 * or open each edit step.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

public interface ConfirmEventFragment$DraftEventActions {
        void setPublished(boolean published);

        void previewEvent();

        void editVenue();

        void editTitle();

        void editDescription();

        void editTickets();

        void chooseCover();
    }
