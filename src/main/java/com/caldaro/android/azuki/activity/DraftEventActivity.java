/*
 * Runs a multi-step editor for one draft Event. A confirmation screen (step 0) and four editing
 * screens (details, tickets, description, emergency contact) take turns in the content frame, each
 * tracked by currentStep and a fragment tag. The step fragments report edits back through listener
 * callbacks, which write into the shared event and set hasUnsavedChanges. Back from any editing
 * step returns to the confirmation screen, and only step 0 can leave the activity. A cover image
 * is picked through a gallery/camera chooser gated on the storage permission, then decoded into a
 * bitmap on the event. Save and publish hand the event to EventController, whose listener swaps in
 * the returned event and picks a toast, dialog or finishing result from the returned metadata.
 */
package com.caldaro.android.Azuki.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Activity.CreateEvent.ConfirmEventFragment;
import com.caldaro.android.Azuki.Activity.CreateEvent.ConfirmEventFragment_;
import com.caldaro.android.Azuki.Activity.CreateEvent.CreateEventDescriptionFragment;
import com.caldaro.android.Azuki.Activity.CreateEvent.CreateEventDescriptionFragment_;
import com.caldaro.android.Azuki.Activity.CreateEvent.CreateTicketsFragment;
import com.caldaro.android.Azuki.Activity.CreateEvent.CreateTicketsFragment_;
import com.caldaro.android.Azuki.Activity.CreateEvent.EmergencyContactFragment;
import com.caldaro.android.Azuki.Activity.CreateEvent.EmergencyContactFragment_;
import com.caldaro.android.Azuki.Activity.CreateEvent.EventDetailsFragment;
import com.caldaro.android.Azuki.Activity.CreateEvent.EventDetailsFragment_;
import com.caldaro.android.Azuki.Activity.CreateEvent.IEventHolder;
import com.caldaro.android.Azuki.Activity.CreateEvent.VenueSelectActivity_;
import com.caldaro.android.Azuki.Controller.EventController;
import com.caldaro.android.Azuki.Model.Country;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.Azuki.Util.Image;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One activity acts as the listener for every step fragment and for the permission rationale
 * dialog, so all edits funnel into the single event field below.
 */
public class DraftEventActivity extends BaseActivity implements ConfirmEventFragment.DraftEventActions,
        CreateEventDescriptionFragment.OnEventDescriptionUpdatedListener,
        CreateTicketsFragment.OnTicketsUpdatedListener,
        EmergencyContactFragment.OnEmergencyContactUpdatedListener,
        EventDetailsFragment.OnEventDetailsUpdatedListener,
        IEventHolder,
        PermissionRationaleDialogFragment.OnPermissionResponseListener {

    @ViewById
    ProgressBar progressBar;

    @ViewById
    FrameLayout contentFrame;

    /**
     * Set to true by every edit callback and cleared only when a save or publish returns an event;
     * at step 0 it decides whether leaving asks for confirmation first.
     */
    protected boolean hasUnsavedChanges;

    /**
     * Shared by all steps; the show and edit methods dereference it without a null check, so it
     * has to be assigned before any editing step or callback runs.
     */
    protected Event event;
    /**
     * 0 confirm, 1 details, 2 tickets, 3 description, 4 emergency contact; each show method sets
     * it after swapping in its fragment.
     */
    protected int currentStep;
    /**
     * Copied onto the event just before save or publish, and only when the event has no pod of its
     * own.
     */
    protected Pod pod;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Zero elevation removes the shadow under the action bar.
            ab.setElevation(0.0F);
            ab.b(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the screen only for steps 0 and 1; steps 2 to 4 keep their current fragment
        // and title. Because the show methods skip the transaction when their tagged fragment
        // exists, this mainly restores the title, home-up state and step.
        if (event != null) {
            if (currentStep == 0) {
                showConfirmDetails();
            }
            else if (currentStep == 1) {
                showEventDetails();
            }
        }
    }

    /**
     * The custom title bar button follows the same back rules as the system back key.
     */
    @Click(R.id.titleBarButton)
    void goBack() {
        handleBackPress();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * At any editing step, back returns to the confirmation screen instead of leaving. At step 0,
     * unsaved changes open a cancellable dialog; only its positive button leaves, and the negative
     * button just closes the dialog.
     */
    void handleBackPress() {
        if (currentStep == 0) {
            if (hasUnsavedChanges) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DraftEventActivity.this);
                builder.setMessage(2131165286).setCancelable(true)
                        .setNegativeButton(2131165490, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Do nothing
                            }
                        })
                        .setPositiveButton(2131165624, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // The qualified super call skips this class's onBackPressed
                                // override; calling the override would route back into
                                // handleBackPress and show the dialog again.
                                DraftEventActivity.super.onBackPressed();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
            else {
                // The superclass back is called directly, for the same reason as in the dialog
                // button.
                super.onBackPressed();
            }
        }
        else {
            showConfirmDetails();
        }
    }
    void setHomeUpEnabled(boolean enabled) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.a(enabled);
        }
    }

    /**
     * The fragment is built only when none tagged "ConfirmDetails" is found, so repeated calls
     * such as from onResume don't replace it. Home-up is disabled because this step is the root of
     * the flow.
     */
    void showConfirmDetails() {
        if (getFragmentManager().findFragmentByTag("ConfirmDetails") == null) {
            ConfirmEventFragment confirmEventFragment = ConfirmEventFragment_.newBuilder().build();
            getFragmentManager().beginTransaction().replace(R.id.contentFrame, confirmEventFragment, "ConfirmDetails").commit();
        }
        setHomeUpEnabled(false);
        setTitle(2131165309);
        currentStep = 0;
    }

    void showEventDetails() {
        // With no start set on the event, the picker starts from the current time.
        Calendar start = Calendar.getInstance();
        if (event.getStarts() != null)
            start.setTime(event.getStarts());
        // end holds the same Calendar object as start, not a copy.
        Calendar end = start;

        if (getFragmentManager().findFragmentByTag("EventDetails") == null) {
            EventDetailsFragment eventDetailsFragment = EventDetailsFragment_.builder().name(event.getName()).starts(start).ends(end).venue(event.getVenue()).build();
            getFragmentManager().beginTransaction().replace(R.id.contentFrame, eventDetailsFragment, "EventDetails").commit();
        }
        setHomeUpEnabled(true);
        setTitle(2131165357);
        currentStep = 1;
    }

    /**
     * Passes the first currency of the venue's country to the tickets screen. It stays null when
     * the venue, country or currency list is missing or empty; for example, currencies
     * {"EUR","USD"} give "EUR".
     */
    void showCreateTickets() {
        Ticket[] tickets = event.getTickets();

        String currency = null;
        Venue venue = event.getVenue();
        if (venue != null) {
            Country country = venue.getCountry();
            if (country != null) {
                String[] currencies = country.getCurrencies();
                if (currencies != null && currencies.length > 0) {
                    currency = currencies[0];
                }
            }
        }

        if (getFragmentManager().findFragmentByTag("CreateTickets") == null) {
            CreateTicketsFragment createTicketsFragment = CreateTicketsFragment_.builder().tickets(tickets).currency(currency).build();
            getFragmentManager().beginTransaction().replace(R.id.contentFrame, createTicketsFragment, "CreateTickets").commit();
        }
        setHomeUpEnabled(true);
        setTitle(2131165359);
        currentStep = 2;
    }

    /**
     * Opens the description step with the event's current text.
     */
    void showEventDescription() {

        if (getFragmentManager().findFragmentByTag("EventDescription") == null) {
            CreateEventDescriptionFragment descriptionFragment = CreateEventDescriptionFragment_.newBuilder().description(event.getDescription()).build();
            getFragmentManager().beginTransaction().replace(R.id.contentFrame, descriptionFragment, "EventDescription").commit();
        }
        setHomeUpEnabled(true);
        setTitle(2131165356);
        currentStep = 3;
    }

    /**
     * Uses the event's organizer, or the `user` field when the event has none. If both are null it
     * logs and leaves through the superclass back, skipping the unsaved-changes dialog. Otherwise
     * the organizer is stored on the event so that onEmergencyContactUpdated later edits the same
     * object.
     */
    void showEmergencyContact() {
        User me = event.getOrganizer();
        if (me == null)
            me = user;
        if (me == null) {
            Crashlytics.log("Me was null in Confirm Details!");
            super.onBackPressed();
            return;
        }
        event.setOrganizer(me);
        if (getFragmentManager().findFragmentByTag("EmergencyContact") == null) {
            EmergencyContactFragment descriptionFragment = EmergencyContactFragment_.builder().emergencyContact(me.getEmergencyContact()).build();
            getFragmentManager().beginTransaction().replace(R.id.contentFrame, descriptionFragment, "EmergencyContact").commit();
        }
        setHomeUpEnabled(true);
        setTitle(2131165362);
        currentStep = 4;
    }

    @Override
    public Event getEvent() {
        return event;
    }

    /**
     * File Uri of the temporary camera capture. It is set only when the camera path is offered,
     * read back when a result has no usable data, and cleared by the deletion thread.
     */
    protected Uri coverUri;
    /**
     * Holds a cover result's data while the storage permission is requested, so handleCoverIntent
     * can use it when called with null.
     */
    protected Intent pendingCoverIntent;

    /**
     * previewEvent and chooseCover open the same picker and differ only in request code, 201 or
     * 202. The code is carried through the permission request so the retry reopens the picker with
     * it.
     */
    @Override
    public void previewEvent() {
        pickCoverImage(201);
    }

    @Override
    public void chooseCover() {
        pickCoverImage(202);
    }

    /**
     * On API 23+ without the storage permission, it either shows the rationale dialog carrying
     * requestCode or requests the permission with it, then returns. The picker is reopened from
     * onRequestPermissionsResult. Gallery-only picking is used in three cases: no camera feature,
     * no temp file, or no app handling image capture. Otherwise a chooser offers the gallery plus
     * every camera app.
     */
    private void pickCoverImage(int requestCode) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionRationaleDialogFragment_.FragmentBuilder_ dialogFragmentBuilder = new PermissionRationaleDialogFragment_.FragmentBuilder_();
                    dialogFragmentBuilder.setHeading(getString(2131165587)).setMessage(getString(2131165296))
                            .setRequestCode(requestCode).build().show(getFragmentManager(), "PermissionRationaleDialogFragment_");
                    return;
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                    return;
                }
            }
        }

        PackageManager pm = getPackageManager();

        // image from gallery
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");

        // If no camera features, use image from gallery
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            startActivityForResult(photoPickerIntent, requestCode);
            return;
        }

        // image file for camera
        File mediaFile = null;
        try {
            mediaFile = Image.createImageTempFile(this, "cover");
        } catch (Exception e) {
            // A failure is logged and mediaFile stays null, which leads to the gallery-only path
            // below.
            f.a.a_2.c(e, e.getMessage());
        }

        // If unable to get a temporary file, use image from gallery
        if (mediaFile == null) {
            startActivityForResult(photoPickerIntent, requestCode);
            return;
        }

        // Gets the image captured file
        coverUri = Uri.fromFile(mediaFile);

        List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, coverUri);

        if (captureIntent.resolveActivity(pm) == null) {
            startActivityForResult(photoPickerIntent, requestCode);
            return;
        }

        // One explicit intent is built per camera app, each with the same output Uri, so whichever
        // app the user picks writes to the same temp file.
        List<ResolveInfo> captureActivities = pm.queryIntentActivities(captureIntent, 0);

        for (ResolveInfo res : captureActivities) {
            final String pckName = res.activityInfo.packageName;
            final Intent cameraIntent = new Intent(captureIntent);
            cameraIntent.setComponent(new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name));
            cameraIntent.setPackage(pckName);

            // set output extra
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, coverUri);
            cameraIntents.add(cameraIntent);
        }

        // Chooser for the gallery
        Intent galleryIntent = Intent.createChooser(photoPickerIntent, getString(2131165571));
        // Add the camera options.
        galleryIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        startActivityForResult(galleryIntent, requestCode);
    }

    /**
     * Any result other than RESULT_OK, including cancellation, leaves the cover unchanged.
     */
    void onImageResult(int resultCode, Intent data) {
        if (resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        handleCoverIntent(data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the two picker request codes are handled here, and the picker reopens only when
        // every entry is granted. With an empty grantResults the flag stays true, and
        // pickCoverImage runs its own permission check again.
        if (requestCode == 202 || requestCode == 201) {
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                pickCoverImage(requestCode);
            }
        }
    }

    /**
     * Checks the storage permission again before reading the picked image. On the rationale path
     * it returns without handling this result.
     */
    void onCoverResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionRationaleDialogFragment_.FragmentBuilder_ dialogFragmentBuilder = new PermissionRationaleDialogFragment_.FragmentBuilder_();
                    dialogFragmentBuilder.setHeading(getString(2131165587)).setMessage(getString(2131165296))
                            .build().show(getFragmentManager(), "PermissionRationaleDialogFragment_");
                    return;
                } else {
                    // The result is kept in pendingCoverIntent before the permission request,
                    // which uses code 216.
                    pendingCoverIntent = data;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 216);
                }
            }
        }
        pendingCoverIntent = null;
        handleCoverIntent(data);
    }

    /**
     * A null intent (after falling back to pendingCoverIntent) or an image-capture action goes to
     * the captured file at coverUri; anything else is treated as a gallery pick. Null takes the
     * capture path because a camera writing to EXTRA_OUTPUT may return no data.
     */
    void handleCoverIntent(Intent data) {

        // When an Image is picked
        Intent intent = data;
        if (intent == null)
            intent = pendingCoverIntent;

        if (intent == null) {
            //use uri from capture
            useCapturedCover(intent);
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            //use uri from capture
            useCapturedCover(intent);
        } else {
            // use gallery uri
            useGalleryCover(intent);
        }
    }

    /**
     * Decodes the image scaled to Event.getCoverWidth. A decode exception is logged and ends the
     * same way as a null bitmap, with an error toast. On success the bitmap is stored on the event
     * and pushed to the confirmation fragment, found by tag since it may have been replaced.
     */
    void setCoverFromUri(Uri coverUri) {
        Bitmap bmp = null;
        try {
            bmp = Image.decodeScaledBitmap(this, coverUri, (int) Event.getCoverWidth(this));
        } catch (Exception e) {
            f.a.a_2.c(e, "_onCameraActivityResult failed: %s", e.getMessage());
        }

        if (bmp == null) {
            Toast.makeText(this, 2131165503, Toast.LENGTH_SHORT).show();
        } else {
            event.setCoverBmp(bmp);

            // refresh on old screen, if it's still present
            Fragment old = getFragmentManager().findFragmentByTag("ConfirmDetails");
            if (old != null)
                ((ConfirmEventFragment) old).setCover(event.getCoverBmp());
        }
    }

    /**
     * The file is decoded first, on this thread, and only then deleted on a background thread that
     * also clears coverUri and pendingCoverIntent. Reversing the order would delete the file
     * before it is read.
     */
    void useCapturedCover(Intent intent) {
        setCoverFromUri(coverUri);

        // delete stored temp file
        try {
            new Thread(new Runnable() {
                public void run() {
                    File f = new File(coverUri.getPath());
                    if (f != null) f.delete();
                    coverUri = null;
                    pendingCoverIntent = null;
                }
            }).start();
        } catch (Exception e) {
            f.a.a_2.c(e, "Deleting image file failed: %s", e.getMessage());
        }
    }

    /**
     * Prefers the Uri from the result intent and falls back to the capture file's Uri when the
     * intent carries none.
     */
    void useGalleryCover(Intent intent) {
        Uri coverUri = intent.getData();
        if (coverUri == null) {
            coverUri = this.coverUri;
        }

        setCoverFromUri(coverUri);
    }

    /**
     * Venue and title edits both open the details step (1); tickets open step 2 and description
     * step 3.
     */
    @Override
    public void editDescription() {
        showEventDescription();
    }

    @Override
    public void editVenue() {
        showEventDetails();
    }

    @Override
    public void editTickets() {
        showCreateTickets();
    }

    @Override
    public void editTitle() {
        showEventDetails();
    }


    /**
     * Hooks called before and after each field edit; both bodies are empty here.
     */
    void beforeEdit() {

    }

    void afterEdit() {

    }

    @Override
    public void setEventName(String name) {
        beforeEdit();

        event.setName(name);
        hasUnsavedChanges = true;

        afterEdit();
    }

    /**
     * Replaces only year, month and day, keeping the existing time of day. A start at 18:30 moved
     * to another day stays at 18:30. With no start yet, the time comes from now.
     */
    @Override
    public void setStartDate(Calendar date) {
        beforeEdit();

        Date old = event.getStarts();
        Calendar cal;
        if (old == null)
            cal = Calendar.getInstance();
        else {
            cal = Calendar.getInstance();
            cal.setTime(old);
        }
        cal.set(Calendar.YEAR, date.get(Calendar.YEAR));
        cal.set(Calendar.MONTH, date.get(Calendar.MONTH));
        cal.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));

        event.setStarts(cal.getTime());
        hasUnsavedChanges = true;

        afterEdit();
    }

    /**
     * Replaces only hour and minute; seconds and milliseconds remain from the old start, or from
     * now when there is none.
     */
    @Override
    public void setStartTime(Calendar time) {
        beforeEdit();

        Date old = event.getStarts();
        Calendar cal;
        if (old == null)
            cal = Calendar.getInstance();
        else {
            cal = Calendar.getInstance();
            cal.setTime(old);
        }
        cal.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, time.get(Calendar.MINUTE));

        event.setStarts(cal.getTime());
        hasUnsavedChanges = true;

        afterEdit();
    }

    @Override
    public void openVenueSelect() {
        // Opens the venue picker with the event's current venue passed in.
        new VenueSelectActivity_.IntentBuilder_(this).setVenue(event.getVenue()).a(0);
    }

    /**
     * RESULT_OK takes the parcelable "VENUE" extra, a cancel keeps the current venue, and result
     * code 3 clears it. Any other code also ends as null. setVenue3 runs in every case, so even a
     * cancel marks the event as changed. The details fragment is updated afterwards if it is still
     * attached.
     */
    void onVenueResult(int resultCode, Intent data) {
        Venue venue = null;
        if (resultCode == Activity.RESULT_OK) {
            venue = data.getParcelableExtra("VENUE");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            venue = event.getVenue();
        } else if (resultCode == 3) {
            venue = null;
        }

        setVenue3(venue);

        Fragment old = getFragmentManager().findFragmentByTag("EventDetails");
        if (old != null)
            ((EventDetailsFragment) old).setVenue(venue);
    }

    /**
     * With a new venue whose country is known, if any ticket's currency differs (ignoring case)
     * from that country's first currency, the whole ticket list is dropped. A null venue, one
     * with no country, or a country with no currencies keeps the tickets.
     */
    public void setVenue3(Venue venue) {
        beforeEdit();

        event.setVenue(venue);

        Ticket[] tickets = event.getTickets();
        Country country = venue == null ? null : venue.getCountry();
        if (tickets != null && country != null) {
            String[] currencies = country.getCurrencies();
            for (Ticket ticket : tickets) {
                // Example: tickets priced in "usd" with country currencies {"USD"} are kept
                // because case is ignored; with {"EUR"} the first mismatch drops all tickets and
                // stops the loop.
                if (currencies != null && currencies.length > 0 && !ticket.getCurrency().equalsIgnoreCase(currencies[0])) {
                    event.setTickets(null);
                    break;
                }
            }
        }

        // Set even when the venue is unchanged, as after a cancelled picker.
        hasUnsavedChanges = true;

        afterEdit();
    }

    @Override
    public void onTicketsUpdated(Ticket[] tickets) {
        beforeEdit();

        event.setTickets(tickets);
        hasUnsavedChanges = true;

        afterEdit();
    }

    /**
     * Uses the same organizer fallback as showEmergencyContact. With no organizer it leaves
     * through the superclass back without marking changes. Otherwise the contact is written onto
     * the organizer object, which is then stored back on the event.
     */
    @Override
    public void onEmergencyContactUpdated(String contact) {
        beforeEdit();

        User organizer = event.getOrganizer();
        if (organizer == null)
            organizer = user;
        if (organizer == null) {
            Crashlytics.log("Organizer was null in MEC");
            super.onBackPressed();
            return;
        }
        organizer.setEmergencyContact(contact);
        event.setOrganizer(organizer);

        hasUnsavedChanges = true;

        afterEdit();
    }


    @Override
    public void setDescription(String description) {
        beforeEdit();

        // A null description leaves the old text but still marks the event as changed.
        if (description != null) {
            event.setDescription(description);
        }
        hasUnsavedChanges = true;

        afterEdit();
    }

    /**
     * Returns the updated event under "EVENT" with result code 4 and closes; called only after a
     * publish that reports success.
     */
    void returnEventResult() {
        android.content.Intent returnIntent = new android.content.Intent();
        returnIntent.putExtra("EVENT", event);
        setResult(4, returnIntent);
        finish();
    }

    /**
     * The confirmation screen's publish choice picks between publishing and saving as a draft.
     */
    @Override
    public void setPublished(boolean published) {
        if (published) {
            publishEvent();
        } else {
            saveDraft();
        }
    }

    /**
     * publishEvent and saveDraft both show the loading overlay, fill in a missing pod and share
     * eventListener, so the reply is handled the same way for both.
     */
    void publishEvent() {
        showLoading(contentFrame, progressBar, true, 0.7f);
        if (pod != null && event.getPod() == null)
            event.setPod(pod);

        EventController.publishEvent(event, eventListener);
    }

    void saveDraft() {
        showLoading(contentFrame, progressBar, true, 0.7f);
        if (pod != null && event.getPod() == null)
            event.setPod(pod);

        EventController.saveEvent(event, eventListener);
    }

    /**
     * Handles replies to both save and publish.
     */
    EventController.OnGotEventAndMetaListener eventListener = new EventController.OnGotEventAndMetaListener() {
        @Override
        public void onGotEventAndMeta(Event event, HashMap<String, Object> meta) {
            final boolean isNew = DraftEventActivity.this.event.getId() <= 0;
            boolean isPublished = false;
            boolean isPublishable = false;
            // With a null reply event nothing is replaced, the result stays unset and both flags
            // stay false, so the not-published branch runs.
            if (event != null) {
                DraftEventActivity.this.event = event;
                DraftEventActivity.this.hasUnsavedChanges = false;
                setResult(5);
                if (meta != null) {
                    // Each meta value is parsed from its toString, so only the text "true", in any
                    // case, counts as true.
                    isPublished = Boolean.parseBoolean(meta.get("is_published").toString());
                    isPublishable = Boolean.parseBoolean(meta.get("is_publishable").toString());
                }
            }

            final boolean finalIsPublished = isPublished;
            final boolean finalIsPublishable = isPublishable;
            setLoading(contentFrame, progressBar, false);
            // The outcome is shown through runOnUiThread. Published: toast, return the event and
            // finish. Otherwise, a new event only gets a toast. An existing event that is
            // publishable gets a non-cancelable dialog whose positive button publishes again; if
            // it isn't publishable, a toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalIsPublished) {
                        Toast mToast = Toast.makeText(DraftEventActivity.this, 2131165433, Toast.LENGTH_LONG);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                        mToast.show();
                        returnEventResult();
                    } else {
                        if (isNew) {
                            Toast mToast = Toast.makeText(DraftEventActivity.this, 2131165432, Toast.LENGTH_LONG);
                            mToast.setGravity(Gravity.CENTER, 0, 0);
                            mToast.show();
                        } else {
                            if (finalIsPublishable) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(DraftEventActivity.this);
                                builder.setMessage(2131165391).setCancelable(false)
                                        .setPositiveButton(2131165624, new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                publishEvent();
                                            }
                                        })
                                        .setNegativeButton(2131165490, new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                dialog.cancel();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                Toast mToast = Toast.makeText(DraftEventActivity.this, 2131165390, Toast.LENGTH_LONG);
                                mToast.setGravity(Gravity.CENTER, 0, 0);
                                mToast.show();
                            }
                        }
                    }
                }
            });
        }

        // Hides the overlay and shows the exception message in a non-cancelable dialog; the event
        // and hasUnsavedChanges are left as they were.
        @Override
        public void onError(Exception error) {
            setLoading(contentFrame, progressBar, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(DraftEventActivity.this);
            builder.setMessage(error.getMessage()).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    };

    /**
     * Called when the rationale dialog is answered. If the user agreed and the permission is still
     * missing, it is requested with the dialog's request code, so 201 or 202 then reopens the
     * picker through onRequestPermissionsResult. A refusal does nothing.
     */
    @Override
    public void onPermissionResponse(int requestCode, boolean granted) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            if (granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                }
            }
        }
    }
}
