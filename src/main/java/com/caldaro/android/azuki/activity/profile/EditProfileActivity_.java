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
import com.stripe.android.R;

import k.a.a.b.e_2;
import k.a.a.d.c_2;

/**
 * Sets the layout, binds views and menu, and routes activity results for EditProfileActivity. The
 * base class does not set a content view or its view fields itself.
 */
public final class EditProfileActivity_
    extends EditProfileActivity
    implements k.a.a.d.a_2, k.a.a.d.b_2
{

    private final c_2 activityHelper = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous helper is restored right after super.onCreate, so the swap covers only the
        // base class's creation.
        c_2 previousActivityHelper = c_2.c(activityHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousActivityHelper);
        setContentView(2131558433);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        c_2.b(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 match the startActivityForResult calls in the base class. Other codes are
        // ignored.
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
        menuInflater.inflate(2131623946, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case (android.R.id.home):
                handleBackPressed();
                return true;
            case (2131362338):
                saveProfile();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Assigns the view fields before observeUser, because populateForm and toggleProgress write to
     * these views.
     */
    @Override
    public void s(k.a.a.d.a_2 hasViews) {
        container = ((ViewGroup) hasViews.j(R.id.container));
        avatarView = ((SimpleDraweeView) hasViews.j(2131362487));
        changeAvatarButton = ((TextView) hasViews.j(2131362006));
        nicknameInput = ((EditText) hasViews.j(2131362399));
        urlInput = ((EditText) hasViews.j(2131362795));
        descriptionInput = ((EditText) hasViews.j(2131362096));
        progressBar = ((ProgressBar) hasViews.j(2131362490));
        {
            // The listener is attached only if the layout contains the button.
            View view = hasViews.j(2131362006);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        pickAvatar();
                    }

                });
            }
        }
        observeUser();
    }

    @Override
    public <T extends View> T j(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        activityHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.a(this);
    }

    public static class IntentBuilder_
        extends k.a.a.b.a_2<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, EditProfileActivity_.class);
        }

        /**
         * Starts for a result from the fragment when one is set, otherwise from an Activity. In
         * every other case startActivity is used and requestCode has no effect.
         */
        @Override
        public e_2 k(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new e_2(a);
        }

    }

}
