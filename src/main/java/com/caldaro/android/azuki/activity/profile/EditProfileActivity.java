/*
 * Edits the profile of the user held by MeViewModel: nickname, URL, description and avatar.
 * observeUser loads that user, fills the form and also reports the outcome of a save. pickAvatar
 * either takes a photo with the camera, after checking storage and camera permissions under
 * request code 3, or opens an image picker. The results come back through handleCameraResult and
 * handleGalleryResult under request codes 1 and 2, and leave the chosen image in avatarUri.
 * saveProfile sends only the changed fields plus the avatar re-encoded as JPEG, and arms
 * saveCallback, which the user observer fires on the next error or user update.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Activity.PermissionRationaleDialogFragment;
import com.caldaro.android.Azuki.Activity.PermissionRationaleDialogFragment$OnPermissionResponseListener;
import com.caldaro.android.Azuki.Activity.PermissionRationaleDialogFragment_$FragmentBuilder_;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EditProfileActivity extends BaseActivity implements PermissionRationaleDialogFragment$OnPermissionResponseListener {

    ViewGroup container;

    SimpleDraweeView avatarView;

    TextView changeAvatarButton;

    EditText nicknameInput;

    EditText urlInput;

    EditText descriptionInput;

    ProgressBar progressBar;

    User user;

    /**
     * Holds either the camera output URI, which is set before the camera starts, or the URI the
     * picker returned. When it is non-null at save time, the image is read and uploaded; null
     * means the avatar is left unchanged.
     */
    private Uri avatarUri;

    /**
     * Non-null only while a save is pending: saveProfile sets it, and onError clears it. The user
     * observer uses its presence to tell a save result apart from an ordinary user load.
     */
    private SaveCallback saveCallback;

    private void showSelectedAvatar() {
        avatarView.setImageURI(avatarUri);
    }

    /**
     * Re-encodes any source format as JPEG at quality 85. Returns null when opening the
     * stream throws an IOException or when the content cannot be decoded into a bitmap.
     */
    private byte[] readImageBytes(Uri uri) {

        byte[] imageBytes = null;
        try {

            InputStream inputStream = getContentResolver().openInputStream(uri);
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            if (bmp != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                imageBytes = stream.toByteArray();
            }

        } catch (IOException ex) {
            timber.log.Timber.e(ex, ex.getMessage());
        }

        return imageBytes;
    }

    private File createImageFile() throws IOException {

        // The pattern yields 15 characters, 8 date digits, an underscore and 6 time digits, which
        // form the file name prefix.
        String Timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + Timestamp + "_";

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a unique number between prefix and suffix, so two captures within
        // the same second still get distinct files in the app's own pictures directory.
        File image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        );

        return image;
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);

        // When no app can handle the capture intent, nothing happens and no fallback picker is
        // opened.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                timber.log.Timber.e(ex, ex.getMessage());
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {

                // The authority string must match the FileProvider declared for this app. The URI
                // is stored before launch because the camera writes into this file, and
                // handleCameraResult shows avatarUri rather than reading the result intent.
                avatarUri = FileProvider.getUriForFile(this, "com.caldaro.android.Azuki.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, avatarUri);
                // Request code 1 is routed to handleCameraResult by the activity result override
                // in the subclass.
                startActivityForResult(takePictureIntent, 1);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 3:

                // An empty grantResults array, as happens when the request is interrupted, leaves
                // this false, and the camera is not started.
                boolean permissionGranted = false;
                for (int grantResult : grantResults) {
                    permissionGranted = (grantResult == PackageManager.PERMISSION_GRANTED);
                }

                if (permissionGranted)
                    dispatchTakePictureIntent();

                break;

        }
    }


    /**
     * Runs from the change-avatar button. With a camera present, missing permissions lead either
     * to a rationale dialog or to a direct request under code 3, and both paths end in
     * onRequestPermissionsResult. With permissions granted it goes straight to the camera. Without
     * a camera it opens the image picker.
     */
    void pickAvatar() {

        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                // Only the storage permission is checked for a rationale, but both permissions are
                // requested on either path.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    PermissionRationaleDialogFragment_$FragmentBuilder_ fragmentBuilder = new PermissionRationaleDialogFragment_$FragmentBuilder_();

                    fragmentBuilder.setMessage(getString(R.string.edit_profile_camera_rationale));
                    fragmentBuilder.setRequestCode(3);

                    PermissionRationaleDialogFragment permissionRationaleDialogFragment = fragmentBuilder.build();
                    permissionRationaleDialogFragment.show(getFragmentManager(), "PermissionRationaleDialogFragment_");

                } else {
                    String[] permissionsToRequest = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    ActivityCompat.requestPermissions(this, permissionsToRequest, 3);
                }
                // Returning here means the analytics event below is logged only when the camera or
                // picker was launched directly.
                return;

            } else {
                dispatchTakePictureIntent();
            }

        } else {
            // Request code 2 routes the result to handleGalleryResult.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
        }

        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", user.getIdStr());
            AnalyticsService.logEvent("app_change_avatar", bundle);
        }

    }

    /**
     * Fills the inputs from user, skipping null views and null user fields so that existing input
     * text stays. Every fresh user value from the observer comes through here, so it also closes a
     * pending save by calling saveCallback.onSuccess.
     */
    void populateForm() {

        if (user == null) {
            return;
        }

        if (avatarView != null) {

            URI uri = user.getLargeOrSmallAvatarURI();
            // A URI without a host, such as a bare path like "/a.png", is treated as no avatar and
            // clears the image.
            if (uri != null && uri.getHost() != null && uri.getHost().length() > 0) {
                avatarView.setImageURI(Uri.parse(uri.toString()));
            } else {
                avatarView.setImageURI(Uri.EMPTY);
            }

        }

        if (nicknameInput != null && user.getNickname() != null) {
            nicknameInput.setText(user.getNickname());
        }

        if (urlInput != null && user.getUri() != null) {
            urlInput.setText(user.getUri().toString());
        }

        if (descriptionInput != null && user.getDescription() != null) {
            descriptionInput.setText(user.getDescription());
        }

        // A user update that arrives while a save is pending is taken as the save succeeding. The
        // result is a toast and finish(). On the first load saveCallback is null and this is
        // skipped.
        if (saveCallback != null) {
            saveCallback.onSuccess();
        }

    }

    /**
     * Builds the request body from the inputs that differ from user, with at most the three keys
     * nickname, url and description. user and the three inputs must be non-null. An empty input on
     * a field that has a value is sent as "". For example, a stored URL with a cleared input gives
     * url="".
     */
    Map<String, String> collectChangedFields() {

        Map<String, String> requestFields = new HashMap<String, String>(3);

        // The nickname has no separate empty branch, yet clearing it still sends "", because the
        // stored nickname is not equal to "" in the next test.
        if (user.getNickname() == null && nicknameInput.getText().length() > 0) {
            requestFields.put("nickname", nicknameInput.getText().toString());
        } else if (user.getNickname() != null && !user.getNickname().equals(nicknameInput.getText().toString())) {
            requestFields.put("nickname", nicknameInput.getText().toString());
        }

        // The stored URI is compared through toString(), so only a textual difference counts as a
        // change.
        if (user.getUri() == null && urlInput.getText().length() > 0) {
            requestFields.put("url", urlInput.getText().toString());
        } else if (user.getUri() != null && (urlInput.getText() == null || urlInput.getText().length() <= 0)) {
            requestFields.put("url", "");
        } else if (user.getUri() != null && !user.getUri().toString().equals(urlInput.getText().toString())) {
            requestFields.put("url", urlInput.getText().toString());
        }

        if (user.getDescription() == null && descriptionInput.getText().length() > 0) {
            requestFields.put("description", descriptionInput.getText().toString());
        } else if (user.getDescription() != null && (descriptionInput.getText() == null || descriptionInput.getText().length() <= 0)) {
            requestFields.put("description", "");
        } else if (user.getDescription() != null && !user.getDescription().equals(descriptionInput.getText().toString())) {
            requestFields.put("description", descriptionInput.getText().toString());
        }

        return requestFields;
    }

    void handleBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs from the save menu item. It does nothing until the user has loaded. The avatar is read
     * and re-encoded here rather than when it is picked, so a file that cannot be read or decoded
     * simply sends no image.
     */
    void saveProfile() {

        if (user == null) {
            return;
        }

        Map<String, String> requestFields = collectChangedFields();
        byte[] imageBytes = null;

        if (avatarUri != null) {
            imageBytes = readImageBytes(avatarUri);
        }

        // When there are no changed fields and no image bytes, the user gets the "no changes"
        // toast and no request is made.
        if (requestFields.size() <= 0 && (imageBytes == null || imageBytes.length <= 0)) {
            Toast.makeText(EditProfileActivity.this, R.string.edit_profile_no_changes, Toast.LENGTH_SHORT).show();
            return;
        }

        // call api
        if (requestFields.size() > 0 || (imageBytes != null && imageBytes.length > 0)) {

            // Set before the request starts so that the observer in observeUser, the only caller
            // of these methods, can recognise the outcome.
            saveCallback = new SaveCallback() {
                @Override
                public void onError(Throwable error) {
                    Toast.makeText(EditProfileActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    // Clearing the callback disarms it, so a later user update is not reported as
                    // a successful save and the user can try again.
                    saveCallback = null;
                }

                @Override
                public void onSuccess() {
                    Toast.makeText(EditProfileActivity.this, R.string.edit_profile_saved, Toast.LENGTH_SHORT).show();
                    finish();
                }
            };

            setLoadingDimmed(container, progressBar, true, 0.5f);

            // ViewModelProviders returns the same MeViewModel instance for this activity that
            // observeUser subscribed to. No result is read here.
            ViewModelProviders.of(this)
                .get(MeViewModel.class)
                .updateUserProfile(requestFields, imageBytes);
        }



    }

    /**
     * Sets up the action bar and subscribes to the user LiveData for the activity's lifecycle. The
     * subclass calls it once the views are bound, because the observer needs container,
     * progressBar and the inputs.
     */
    void observeUser() {

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(R.string.edit_profile_title);

        setLoadingDimmed(container, progressBar, true, 0.5f);

        ViewModelProviders.of(this)
            .get(MeViewModel.class)
            .get()
            .observe(this, new Observer<LiveDataModel<User>>() {
                @Override
                public void onChanged(LiveDataModel<User> userModel) {

                    // An error is acted on only while a save is pending. Otherwise it just ends
                    // the loading state. A new value replaces the form content, including any
                    // unsaved typing.
                    if (userModel.error != null && saveCallback != null) {
                        saveCallback.onError(userModel.error);
                    } else if (userModel.value != null) {
                        user = userModel.value;
                        populateForm();
                    }

                    // Runs for every emission, so both the initial load and a save end the dimmed
                    // loading state here.
                    setLoading(container, progressBar, false);
                }

            });
    }

    /**
     * The result intent is not used: a successful capture has already written to avatarUri.
     */
    void handleCameraResult(int resultCode, Intent dataIntent) {

        if (resultCode == RESULT_OK) {
            showSelectedAvatar();
        } else if (resultCode == RESULT_CANCELED) {

            // Cancelling the camera falls back to the image picker. avatarUri still points at the
            // camera file until handleGalleryResult replaces or clears it.
            Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
            getContent.setType("image/*");
            startActivityForResult(getContent, 2);

        }

    }

    void handleGalleryResult(int resultCode, Intent dataIntent) {

        if (resultCode == RESULT_OK) {
            avatarUri = dataIntent.getData();
            showSelectedAvatar();
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling the picker drops any earlier choice, including the camera file left by a
            // cancelled capture, so saveProfile uploads no avatar.
            avatarUri = null;
        }

    }

    /**
     * The rationale dialog's answer: going on asks for the permissions with the dialog's request
     * code, so the result reaches onRequestPermissionsResult like a direct request.
     */
    @Override
    public void onPermissionResponse(int requestCode, boolean yesNo) {
        // Declining leaves things as they are, and no avatar flow starts.
        if (yesNo) {
            String[] permissionsToRequest = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(this, permissionsToRequest, requestCode);
        }
    }

    /**
     * Holds the outcome of a pending save: onSuccess when the next user value arrives, onError
     * when an error arrives.
     */
    private interface SaveCallback {
        void onSuccess();
        void onError(Throwable error);
    }

}
