/*
 * Drives a three-step pod creation flow (a tutorial, a list of pods the user administers, and a
 * form), showing each step as a fragment in the form container. currentPage holds the step now
 * showing and firstPage the step shown at launch. Back navigation, titles and button states all
 * follow from these two fields. The form fragment reports field edits through listener callbacks
 * that build the pod on first use, and the logo and cover pickers launch gallery or camera
 * activities whose results become bitmaps on the pod. Submitting sends the pod to the controller
 * and opens the pod screen on success, while choosing a pod from the list opens event creation for
 * it instead.
 */
package com.caldaro.android.Azuki.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caldaro.android.Azuki.Activity.CreatePod.PodCreateFragment;
import com.caldaro.android.Azuki.Activity.CreatePod.PodCreateFragment$PodCreateListener;
import com.caldaro.android.Azuki.Activity.CreatePod.PodCreateFragment_;
import com.caldaro.android.Azuki.Activity.CreatePod.PodListFragment$PodListListener;
import com.caldaro.android.Azuki.Activity.CreatePod.PodListFragment_;
import com.caldaro.android.Azuki.Activity.CreatePod.PodTutorialFragment_;
import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.Controller.PodController$OnPodPostResultListener;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Util.Image;
import com.caldaro.android.Azuki.Util.Typeface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as the listener for the form and list fragments and for the permission rationale dialog.
 * All page changes, pod edits and permission flows therefore meet in this one object and share its
 * fields.
 */
public class CreatePodActivity extends BaseActivity implements PodCreateFragment$PodCreateListener, PodListFragment$PodListListener, PermissionRationaleDialogFragment$OnPermissionResponseListener {

    /**
     * Read by onCreate and goToPreviousPage to decide whether the list step applies. The subclass
     * loads it from the intent extra or saved state before this class's onCreate runs.
     */
    User user;

    /**
     * Pod being built; it stays null until a form callback or image result creates it. A non-null
     * name makes leaving ask for confirmation, and a non-empty name enables the finish button.
     */
    Pod pod;

    /**
     * These views are bound by the subclass once the layout is set, so they are null during
     * onCreate.
     */
    View formView;

    ProgressBar progressBar;

    TextView primaryButton;

    TextView secondaryButton;

    TextView nextButton;

    /**
     * Back from firstPage leaves the activity, and the next button stays disabled there. Both
     * fields are saved and restored across recreation.
     */
    int firstPage;
    int currentPage;

    /**
     * File uri handed to camera apps as their output target. It is set before the picker launches,
     * read when the result comes back, and cleared after the file is deleted.
     */
    protected Uri tmpImageUri;

    /**
     * The values are ordered, so range checks such as currentPage >= CREATE_PAGE and currentPage
     * <= firstPage mean later or earlier in the flow.
     */
    static final private int TUTORIAL_PAGE = 0;
    static final private int LIST_PAGE = 1;
    static final private int CREATE_PAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.a(true);
            actionBar.setElevation(0);
            actionBar.b(true);
        }

        // A fresh start picks the first step. On recreation the page fields come back from saved
        // state and the fragment manager restores the shown fragment, so nothing is added again.
        if (savedInstanceState == null) {
            android.support.v4.app.Fragment fragment = null;
            String tag = "";

            // A null preferences object is treated the same as an unfinished tutorial.
            SharedPreferences pref = CaldaroApplication.getSharedPreferences();
            // Admins of at least one pod start on the list regardless of the tutorial flag. Others
            // see the tutorial until POD_TUTORIAL_DONE is true, then go straight to the form. For
            // example, a user with zero admin pods and the flag set starts on CREATE_PAGE.
            if (user.getNumAdminPods() > 0) {
                firstPage = LIST_PAGE;
                fragment = PodListFragment_.builder().user(user).build();
            }
            else if ( pref == null ) {
                firstPage = TUTORIAL_PAGE;
                fragment = PodTutorialFragment_.builder().build();
            }
            else {
                boolean podTutorialDone = pref.getBoolean("POD_TUTORIAL_DONE", false);
                if (!podTutorialDone) {
                    firstPage = TUTORIAL_PAGE;
                    fragment = PodTutorialFragment_.builder().build();
                }
                else {
                    firstPage = CREATE_PAGE;
                    // The form fragment is always given this tag so the image setters can find it
                    // later and push bitmaps into it.
                    tag = "PodCreate";
                    fragment = PodCreateFragment_.builder().build();
                }
            }
            // Starting with currentPage equal to firstPage is what makes back from the launch step
            // go to confirmDiscard.
            currentPage = firstPage;

            if (fragment != null) {
                getSupportFragmentManager().a()
                        .b(R.id.formView, fragment, tag)
                        .a();
            }
        }
    }

    /**
     * Called by the subclass after the views are bound. It applies the icon font, wires both
     * action buttons to one shared listener and the next button to its own, then sets the title
     * and button states for the current step.
     */
    void setupViews() {
        if (nextButton != null)
            nextButton.setTypeface(Typeface.getFontAwesome(this));
        if (secondaryButton != null)
            secondaryButton.setTypeface(Typeface.getFontAwesome(this));

        ButtonClickListener buttonClickListener = new ButtonClickListener(this);
        secondaryButton.setOnClickListener(buttonClickListener);
        primaryButton.setOnClickListener(buttonClickListener);
        nextButton.setOnClickListener(new NextClickListener(this));
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        // From the launch step, back means leaving, which may need confirmation; from a later step
        // it goes back one page instead.
        if (currentPage == firstPage) {
            confirmDiscard();
        }
        else {
            goToPreviousPage();
        }
    }

    /**
     * Home always goes to the discard check, even when a later step is showing, and returns true
     * so the menu event counts as handled.
     */
    boolean onHomePressed() {
        confirmDiscard();
        return true;
    }

    /**
     * Picks the title string for the current step; an unknown page leaves the title as it is.
     * Buttons are refreshed here too, but only when an action bar exists.
     */
    void updateTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            CharSequence title = null;
            switch (currentPage) {
                case TUTORIAL_PAGE:
                    title = getString(R.string.title_pod_tutorial);
                    break;
                case LIST_PAGE:
                    title = getString(R.string.title_pod_list);
                    break;
                case CREATE_PAGE:
                    title = getString(R.string.title_pod_create);
                    break;
            }

            if (title != null)
                actionBar.a(title);

            refreshButtons();
        }
    }

    /**
     * Asks before leaving only when the pod has a non-null name, even an empty one; otherwise it
     * leaves at once. Choosing no dismisses the dialog and stays on the screen.
     */
    void confirmDiscard() {
        if (pod != null && pod.getName() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.alert_discard)
                    .setCancelable(true)
                    .setNegativeButton(R.string.no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                }
                            })
                    .setPositiveButton(R.string.yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                    // Calls the base back handling directly, since this class's
                                    // onBackPressed would route to confirmDiscard or the previous
                                    // page again.
                                    CreatePodActivity.super.onBackPressed();
                                }
                            });
            final AlertDialog alert = builder.create();
            alert.show();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Maps the current step to its predecessor. The form goes to the list when the user admins any
     * pod, else to the tutorial; the list goes to the tutorial; the tutorial has none. Example:
     * started on the list with one admin pod, back from the form shows the list, and back again
     * matches firstPage and leaves through onBackPressed.
     */
    void goToPreviousPage() {
        if (currentPage == firstPage)
            return;

        android.support.v4.app.Fragment fragment = null;
        switch (currentPage) {
            case TUTORIAL_PAGE:
                return;

            case LIST_PAGE:
                fragment = PodTutorialFragment_.builder().build();
                if (fragment != null)
                    currentPage = TUTORIAL_PAGE;
                else
                    return;
                break;

            case CREATE_PAGE:
                if (user.getNumAdminPods() > 0) {
                    fragment = PodListFragment_.builder().user(user).build();
                    currentPage = LIST_PAGE;
                }
                else {
                    fragment = PodTutorialFragment_.builder().build();
                    currentPage = TUTORIAL_PAGE;
                }
                if (fragment == null)
                    return;
                break;
        }

        if (fragment != null) {
            getSupportFragmentManager().a()
                    .a(R.id.formView, fragment)
                    .a();
            // Title and buttons are refreshed only after a replacement fragment has been
            // committed.
            updateTitle();
        }
    }

    /**
     * On the form step, next submits the pod. From the tutorial or the list it always moves to the
     * form, tagged so the image setters can reach it.
     */
    void goToNextPage() {
        if (currentPage >= CREATE_PAGE) {
            // A null pod means no field has been edited yet, so there is nothing to submit.
            if (pod != null) {
                submitPod();
            }
        }
        else {
            android.support.v4.app.Fragment fragment = null;
            String tag = "";
            switch (currentPage) {
                case TUTORIAL_PAGE:
                case LIST_PAGE:
                    fragment = PodCreateFragment_.builder().build();
                    if (fragment != null) {
                        currentPage = CREATE_PAGE;
                        tag = "PodCreate";
                    }
                    else {
                        return;
                    }
                    break;
            }

            if (fragment != null) {
                getSupportFragmentManager().a()
                        .b(R.id.formView, fragment, tag)
                        .a();
                updateTitle();
            }
        }
    }

    void refreshButtons() {
        updateNextButton();
        updateActionButtons();
    }

    void updateNextButton() {
        // Disabled on the launch step and enabled on any later one. For example, with firstPage
        // TUTORIAL_PAGE and currentPage CREATE_PAGE it is enabled.
        if (currentPage <= firstPage) {
            if (nextButton != null)
                nextButton.setEnabled(false);
        }
        else if (nextButton != null) {
            nextButton.setEnabled(true);
        }
    }

    void setButtonsEnabled(boolean enabled) {
        if (secondaryButton != null)
            secondaryButton.setEnabled(enabled);
        if (primaryButton != null)
            primaryButton.setEnabled(enabled);
    }

    /**
     * Sets the primary label per step and enables both action buttons together. Tutorial and list
     * show create and are enabled; the form shows finish and is enabled only once the pod has a
     * non-empty name; any other page disables them.
     */
    void updateActionButtons() {
        boolean enabled = true;
        // Pages past the form disable both buttons without touching the label.
        if (currentPage > CREATE_PAGE) {
            enabled = false;
            setButtonsEnabled(enabled);
            return;
        }

        // Default label, replaced below for each known step.
        if (primaryButton != null)
            primaryButton.setText(getString(R.string.next));

        switch (currentPage) {
            case TUTORIAL_PAGE:
            case LIST_PAGE:
                if (primaryButton != null)
                    primaryButton.setText(getString(R.string.create));
                enabled = true;
                break;

            case CREATE_PAGE:
                if (primaryButton != null)
                    primaryButton.setText(getString(R.string.finish));
                enabled = false;
                if (pod != null) {
                    // TextUtils.isEmpty counts null and empty names as missing, so finish stays
                    // disabled until a name is typed.
                    enabled = !TextUtils.isEmpty(pod.getName());
                }
                break;

            default:
                enabled = false;
                break;
        }
        setButtonsEnabled(enabled);
    }

    // implements PodListListener
    @Override
    public void onPodSelected(Pod pod) {
        // The suggested event name numbers the next event after all past and upcoming ones: a pod
        // named Yoga with 3 past and 1 upcoming events yields Yoga #5. With an empty name no event
        // is prefilled, and null is passed on.
        int numEvents = pod.getNumPastEvents() + pod.getNumUpcomingEvents();
        Event event = null;
        String name = pod.getName();
        if (!TextUtils.isEmpty(name)) {
            event = new Event();
            event.setPod(pod);
            event.setName(String.format("%s #%d", name, numEvents+1));
        }

        new CreateEventActivity_$IntentBuilder_(this)
                .user(currentUser)
                .event(event)
                .pod(pod)
                .a();
        // This screen closes so that back from event creation does not return to it.
        finish();
    }

    // implements PodCreateListener
    @Override
    public void onNameChanged(String name) {
        // Each form callback creates the pod on first use, so edits can arrive in any order.
        if (pod == null) {
            pod = new Pod();
        }
        pod.setName(name);
        // Only the name decides whether finish is enabled, so only this callback refreshes the
        // buttons.
        updateActionButtons();
    }

    @Override
    public void onDescriptionChanged(String description) {
        if (pod == null) {
            pod = new Pod();
        }
        pod.setDescription(description);
    }

    @Override
    public void onLocationHintChanged(String locationHint) {
        if (pod == null) {
            pod = new Pod();
        }
        pod.setLocationHint(locationHint);
    }

    @Override
    public void onUrlChanged(String url) {
        if (pod == null) {
            pod = new Pod();
        }
        // The url field is stored as the pod's subdomain.
        pod.setSubdomain(url);
    }

    /**
     * Handles results where the image was written to tmpImageUri. It first loads the file as logo
     * or cover according to request code 203 or 204, then deletes it on a separate thread and
     * clears tmpImageUri. The load must come first because it reads the file that is then deleted.
     */
    void discardTempImage(int responseCode, int resultCode, Intent data) {
        if (responseCode == 203) {
            setLogoFromUri(tmpImageUri);
        }
        else if (responseCode == 204) {
            setCoverFromUri(tmpImageUri);
        }

        try {
            // Deletion runs off the UI thread. The catch covers only creating and starting the
            // thread, not anything thrown inside run.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(tmpImageUri.getPath());
                    if (file != null) {
                        file.delete();
                    }
                    tmpImageUri = null;
                }
            });
            thread.start();
        }
        catch (Exception e) {
            Timber.c(e, "Deleting image file failed: %s", e.getMessage());
        }
    }

    /**
     * Uses the uri returned by the picker, falling back to tmpImageUri when the result carries
     * none. data must not be null; onLogoResult and onCoverResult ensure this by routing a null
     * result to discardTempImage.
     */
    void handleImageResult(int responseCode, int resultCode, Intent data) {
        Uri selectedImage = data.getData();
        if (selectedImage == null)
            selectedImage = tmpImageUri;

        if (responseCode == 203) {
            setLogoFromUri(selectedImage);
        }
        else if (responseCode == 204) {
            setCoverFromUri(selectedImage);
        }
    }

    /**
     * On API 23 and later without read storage permission, shows the rationale dialog or asks
     * directly, both with request code 217, and returns; onRequestPermissionsResult calls this
     * method again once granted. Otherwise opens a gallery picker, adding camera apps to a chooser
     * when the device has a camera and a temp file can be made. Every picker path uses request
     * code 203, which the subclass routes to onLogoResult.
     */
    @Override
    public void onLogoClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check permission for reading external storage
            int hasReadExternalStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasReadExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    new PermissionRationaleDialogFragment_$FragmentBuilder_()
                            .setHeading(getString(R.string.dialog_permission_external_storage_heading))
                            .setMessage(getString(R.string.dialog_permission_external_storage_message))
                            .setRequestCode(217)
                            .build()
                            .show(getFragmentManager(), "PermissionRationaleDialogFragment_");
                    return;
                }
                else {

                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            217);
                    return;
                }
            }
        }

        PackageManager pm = getPackageManager();

        // gallery intent
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image type can be picked from the gallery.
        intent.setType("image/*");

        // camera intent
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            startActivityForResult(intent, 203);
            return;
        }

        File tempFile = null;
        try {
            tempFile = Image.createImageTempFile(this, "cover");
        }
        catch (Exception e) {
            Timber.c(e, e.getMessage());
        }

        // If the temp file could not be made, camera capture is skipped, since it would have
        // nowhere to write.
        if (tempFile == null) {
            startActivityForResult(intent, 203);
            return;
        }
        // Stored in the field so the result handlers and saved state can find the camera output
        // later.
        tmpImageUri = Uri.fromFile(tempFile);

        // Determine Uri of camera image to save.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tmpImageUri);
        // add an explicit capture intent for each camera app
        if (captureIntent.resolveActivity(pm) != null) {
            final List<ResolveInfo> listCam = pm.queryIntentActivities(captureIntent, 0);
            // Builds one explicit intent per camera app, each carrying the output uri, so every
            // camera appears as its own entry in the chooser next to the gallery apps.
            for (final ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent explicitIntent = new Intent(captureIntent);
                explicitIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                explicitIntent.setPackage(packageName);
                explicitIntent.putExtra(MediaStore.EXTRA_OUTPUT, tmpImageUri);
                cameraIntents.add(explicitIntent);
            }

            // Chooser of local file system apps.
            final Intent chooserIntent = Intent.createChooser(intent, getString(R.string.select_source_for_logo));

            // Add the camera options.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

            startActivityForResult(chooserIntent, 203);
        }
        else {
            startActivityForResult(intent, 203);
        }
    }

    /**
     * Results other than RESULT_OK are ignored. A null result, or one with the capture action,
     * means the camera wrote to tmpImageUri; any other result carries a picked image.
     */
    void onLogoResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data == null) {
                discardTempImage(203, resultCode, data);
            }
            else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction())) {
                discardTempImage(203, resultCode, data);
            }
            else {
                handleImageResult(203, resultCode, data);
            }
        }
    }

    /**
     * Decodes a bitmap sampled to the logo's width and height. A decoding exception or null bitmap
     * shows an error toast and leaves the pod as it was. On success the bitmap is stored on the
     * pod, which is created if needed, and pushed into the form fragment when present.
     */
    void setLogoFromUri(Uri selectedImage) {
        Bitmap logoBmp = null;
        try {
            logoBmp = Image.decodeSampledBitmap(this,
                    selectedImage,
                    (int) Pod.getLogoWidth(this),
                    (int) Pod.getLogoHeight(this));
        }
        catch (Exception e) {
            Timber.c(e, "_onCameraActivityResult failed: %s", e.getMessage());
        }

        if (logoBmp == null) {
            Toast toast = Toast.makeText(this, R.string.error_image_load, Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            if (pod == null) {
                pod = new Pod();
            }
            pod.setLogoBmp(logoBmp);
            android.support.v4.app.Fragment frag = getSupportFragmentManager().a("PodCreate");
            // When the form fragment is not showing, the bitmap is kept only on the pod.
            if (frag != null) {
                ((PodCreateFragment)frag).setLogoBmp(pod.getLogoBmp());
            }
        }
    }

    /**
     * Same flow as onLogoClicked, with request code 218 for permission, 204 for the picker, and
     * the cover chooser title.
     */
    @Override
    public void onCoverClicked(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check permission for reading external storage
            int hasReadExternalStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasReadExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    new PermissionRationaleDialogFragment_$FragmentBuilder_()
                            .setHeading(getString(R.string.dialog_permission_external_storage_heading))
                            .setMessage(getString(R.string.dialog_permission_external_storage_message))
                            .setRequestCode(218)
                            .build()
                            .show(getFragmentManager(), "PermissionRationaleDialogFragment_");
                    return;
                }
                else {

                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            218);
                    return;
                }
            }
        }

        PackageManager pm = getPackageManager();

        // gallery intent
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        // camera intent
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            startActivityForResult(intent, 204);
            return;
        }

        File tempFile = null;
        try {
            tempFile = Image.createImageTempFile(this, "pod_cover");
        }
        catch (Exception e) {
            Timber.c(e, e.getMessage());
        }

        if (tempFile == null) {
            startActivityForResult(intent, 204);
            return;
        }
        tmpImageUri = Uri.fromFile(tempFile);

        // Determine Uri of camera image to save.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tmpImageUri);
        // add an explicit capture intent for each camera app
        if (captureIntent.resolveActivity(pm) != null) {
            final List<ResolveInfo> listCam = pm.queryIntentActivities(captureIntent, 0);
            for (final ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent explicitIntent = new Intent(captureIntent);
                explicitIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                explicitIntent.setPackage(packageName);
                explicitIntent.putExtra(MediaStore.EXTRA_OUTPUT, tmpImageUri);
                cameraIntents.add(explicitIntent);
            }

            // Chooser of local file system apps.
            final Intent chooserIntent = Intent.createChooser(intent, getString(R.string.select_source_for_cover));

            // Add the camera options.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

            startActivityForResult(chooserIntent, 204);
        }
        else {
            startActivityForResult(intent, 204);
        }
    }

    /**
     * Same routing as onLogoResult, applied to the cover.
     */
    void onCoverResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data == null) {
                discardTempImage(204, resultCode, data);
            }
            else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction())) {
                discardTempImage(204, resultCode, data);
            }
            else {
                handleImageResult(204, resultCode, data);
            }
        }
    }

    /**
     * Scales the cover by width only, unlike the logo, which is sampled to both width and height.
     * Failures and storing work as in setLogoFromUri.
     */
    void setCoverFromUri(Uri selectedImage) {
        Bitmap coverBmp = null;
        try {
            coverBmp = Image.decodeScaledBitmap(this,
                    selectedImage,
                    (int) Pod.getCoverWidth(this));
        }
        catch (Exception e) {
            Timber.c(e, "_onCameraActivityResult failed: %s", e.getMessage());
        }

        if (coverBmp == null) {
            Toast toast = Toast.makeText(this, R.string.error_image_load, Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            if (pod == null) {
                pod = new Pod();
            }
            pod.setCoverBmp(coverBmp);
            android.support.v4.app.Fragment frag = getSupportFragmentManager().a("PodCreate");
            if (frag != null) {
                ((PodCreateFragment)frag).setCoverBmp(pod.getCoverBmp());
            }
        }
    }

    /**
     * A pod id of zero or less means the pod has not been saved, so it is created; otherwise it is
     * updated. On success either path opens the pod screen with an owner profile and closes this
     * one, and errors are shown as a long toast.
     */
    void submitPod() {
        if (pod == null) {
            return;
        }

        if (pod.getId() <= 0) {
            // The progress indicator over the form is shown while the create request runs and
            // hidden again in each callback.
            showProgress(formView, progressBar, true);
            PodController.createPod(pod, new PodController$OnPodPostResultListener() {
                @Override
                public void onSuccess(Pod pod) {
                    UserPodProfile profile = new UserPodProfile();
                    // The creator is marked as owner for the pod screen.
                    profile.setOwner(true);
                    new PodActivity_$IntentBuilder_(CreatePodActivity.this)
                            .setPod(pod)
                            .setProfile(profile)
                            .a();
                    showProgress(formView, progressBar, false);
                    finish();
                }

                @Override
                public void onCancelled() {
                    showProgress(formView, progressBar, false);
                }

                @Override
                public void onError(String errorMessage) {
                    showProgress(formView, progressBar, false);
                    Toast.makeText(CreatePodActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
            });
        }
        else {
            PodController.updatePod(pod, new PodController$OnPodPostResultListener() {
                @Override
                public void onSuccess(Pod pod) {
                    UserPodProfile profile = new UserPodProfile();
                    profile.setOwner(true);
                    new PodActivity_$IntentBuilder_(CreatePodActivity.this)
                            .setPod(pod)
                            .setProfile(profile)
                            .a();
                    finish();
                }

                @Override
                public void onCancelled() {
                }

                @Override
                public void onError(String errorMessage) {
                    showProgress(formView, progressBar, false);
                    Toast.makeText(CreatePodActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Handles only codes 217 and 218. If every entry in grantResults is granted, the matching
     * click handler runs again so the picker opens without another tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean permissionGranted = false;
        switch (requestCode) {
            case 218:
            case 217:
                permissionGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = false;
                    }
                }
                if (permissionGranted) {
                    if (requestCode == 217) {
                        onLogoClicked();
                    }
                    else if (requestCode == 218) {
                        onCoverClicked();
                    }
                }
                break;
        }
    }

    /**
     * Called when the rationale dialog closes. On OK it asks for the permission again with the
     * code the dialog was given, 217 or 218, so onRequestPermissionsResult reruns the right
     * picker; cancel does nothing.
     */
    @Override
    public void onPermissionResponse(int requestCode, boolean okClicked) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (okClicked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Check permission for reading external storage
                    int hasReadExternalStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasReadExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                requestCode);
                    }
                }
            }
        }
    }
}
