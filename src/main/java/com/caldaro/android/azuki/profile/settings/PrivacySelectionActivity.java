/*
 * Shows three profile privacy levels and lets the user choose one, marking the current level with
 * an icon. setupViews starts with an empty option array and observes the user in MeViewModel.
 * onUserLoaded stores the user, builds the options, refreshes the adapter and reverses the loading
 * crossfade. A tap on a different level sends it through MeViewModel.updateUserProfile; when the
 * user's privacy is not editable, a toast appears instead.
 */
package com.caldaro.android.azuki.profile.settings;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import java.util.HashMap;

public class PrivacySelectionActivity extends BaseActivity implements RecyclerView.OnItemTouchListener {

    RecyclerView recyclerView;
    ProgressBar progressBar;

    /**
     * Set by onUserLoaded; the adapter and touch handling compare options against its current
     * privacy level.
     */
    User user;
    /**
     * Empty until the user arrives, then holds the three levels built by createOptions.
     */
    PrivacyOption[] options;

    protected GestureDetector gestureDetector;
    protected RecyclerView.Adapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitAnimationEnabled = true;
    }

    void setupViews() {
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setTitle(2132083696);

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        // An empty array rather than null, so getItemCount returns 0 until a user has been loaded.
        options = new PrivacyOption[0];
        new ViewModelProvider(this)
                .get(MeViewModel.class).get().observe(this, this::onUserLoaded);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // registers this activity as the item touch listener
        recyclerView.addOnItemTouchListener(this);
        recyclerView.setHasFixedSize(true);

        if (adapter == null) {
            adapter = new RecyclerView.Adapter() {

                @Override
                public int getItemCount() {
                    return options.length;
                }

                @Override
                public long getItemId(int position) {
                    // The position serves as the stable id; the three options are always built in
                    // the same order.
                    return position;
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View v = LayoutInflater.from(parent.getContext()).inflate(2131624129, parent, false);
                    return new RecyclerView.ViewHolder(v) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    PrivacyOption option = options[position];

                    ImageView iconView = holder.itemView.findViewById(R.id.icon);
                    // For an editable user, the icon marks the option equal to the user's level,
                    // e.g. level 10 marks the second row. Otherwise level 100 is marked whatever
                    // the user's setting.
                    if (user != null && user.getProfilePrivacyEditable()) {
                        if (option.privacy == user.getProfilePrivacy()) {
                            iconView.setVisibility(View.VISIBLE);
                        } else {
                            iconView.setVisibility(View.GONE);
                        }
                    } else {
                        if (option.privacy == 100) {
                            iconView.setVisibility(View.VISIBLE);
                        } else {
                            iconView.setVisibility(View.GONE);
                        }
                    }

                    TextView textView = holder.itemView.findViewById(R.id.text);
                    // The label is resolved from its string resource at bind time.
                    textView.setText(holder.itemView.getContext().getString(option.labelRes));
                }
            };
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
    }

    private void onUserLoaded(LiveDataModel<User> model) {
        if (handleServiceUnavailableModel(model)) {
            return;
        }
        // Empty models are ignored, leaving the list empty and the observer waiting.
        if (model == null || model.value == null) {
            return;
        }

        user = model.value;
        createOptions();
        adapter.notifyDataSetChanged();
        crossfade(recyclerView, progressBar, false);
    }

    private void createOptions() {
        if (user == null) {
            return;
        }

        // The levels 100, 10 and 0 are compared with user.getProfilePrivacy and sent by
        // savePrivacy; 100 is also the level marked for a non-editable user.
        options = new PrivacyOption[3];
        options[0] = new PrivacyOption(100, 2132083699);
        options[1] = new PrivacyOption(10, 2132083698);
        options[2] = new PrivacyOption(0, 2132083697);
    }

    void goBack() {
        super.onBackPressed();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Without editable privacy, every row is blocked and the toast appears for each
        // intercepted event.
        if (!user.getProfilePrivacyEditable()) {
            Toast.makeText(this, 2132083630, Toast.LENGTH_SHORT).show();
            return false;
        }

        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(childView);
            // Rejects NO_POSITION (-1) and positions beyond the options array.
            if (options != null && options.length > position && position >= 0) {
                PrivacyOption option = options[position];
                // Choosing the level already set does nothing and lets the event pass through.
                if (option.privacy == user.getProfilePrivacy()) {
                    return false;
                }

                savePrivacy(option);
                return true;
            }
        }

        return false;
    }

    void savePrivacy(PrivacyOption option) {
        HashMap<String, String> extras = new HashMap<>(1);
        // The level is sent as a string, e.g. 10 becomes "10"; the second argument to
        // updateUserProfile is null.
        extras.put("profile_privacy", Integer.toString(option.privacy));

        new ViewModelProvider(this).get(MeViewModel.class).updateUserProfile(extras, null);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void recreateAfterMaintenance() {
        super.recreateAfterMaintenance();

        // Reloading the user makes MeViewModel deliver a fresh model to onUserLoaded after the
        // screen is recreated.
        new ViewModelProvider(this).get(MeViewModel.class).reloadUser();
    }

    /**
     * Pairs a privacy level with its label resource; the level is what gets compared and saved,
     * and the label is only for display.
     */
    class PrivacyOption {
        int privacy;
        @StringRes
        int labelRes;
        PrivacyOption(int privacy, @StringRes int labelRes) {
            this.privacy = privacy;
            this.labelRes = labelRes;
        }
    }
}
