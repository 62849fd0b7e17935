/*
 * Concrete EditProfileActivity built on AndroidAnnotations' OnViewChangedNotifier. onCreate
 * registers this activity as a view listener and then sets the layout. Each setContentView
 * notifies the listener, and onViewChanged binds the views, wires the avatar button and starts
 * observeUser. Activity results are dispatched by request code to the camera or gallery handler,
 * and menu items map to back navigation or saveProfile.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditProfileActivity_
    extends EditProfileActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around injectDependencies and super.onCreate so that the
        // listener registration lands in this activity's helper. The previous notifier is restored
        // before the layout is set.
        OnViewChangedNotifier previousActivityHelper = OnViewChangedNotifier.replaceNotifier(activityHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousActivityHelper);
        // Setting the layout triggers activityHelper.notifyViewChanged, which reaches
        // onViewChanged and, from there, observeUser.
        setContentView(R.layout.activity_edit_profile);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 match the camera and picker launches in EditProfileActivity. Other codes,
        // including the permission code 3, are ignored here.
        switch (requestCode) {
            case (1):
                handleCameraResult(resultCode, data);
                break;
            case (2):
                handleGalleryResult(resultCode, data);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_edit_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case (android.R.id.home):
                handleBackPressed();
                return true;
            // The save item reads the current inputs. It does nothing until the user has loaded,
            // because saveProfile returns while user is null.
            case (R.id.action_save_profile):
                saveProfile();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        container = ((ViewGroup) hasViews.internalFindViewById(R.id.container));
        avatarView = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.avatar));
        changeAvatarButton = ((TextView) hasViews.internalFindViewById(R.id.changeAvatarButton));
        nicknameInput = ((EditText) hasViews.internalFindViewById(R.id.nicknameInput));
        urlInput = ((EditText) hasViews.internalFindViewById(R.id.urlInput));
        descriptionInput = ((EditText) hasViews.internalFindViewById(R.id.descriptionInput));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        {
            View view = hasViews.internalFindViewById(R.id.changeAvatarButton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        pickAvatar();
                    }

                });
            }
        }
        // Called last because the observer uses container, progressBar and the inputs bound above.
        // Each notification, meaning each setContentView, subscribes again.
        observeUser();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched view type fails at the assignment in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so replacing the content re-binds all views and
        // the button listener.
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, EditProfileActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
