/*
 * Screen that lists three profile privacy levels, marks the current one and saves a new choice on
 * a single tap. setupViews, which runs once views are bound, allocates the options array and
 * observes the user from MeViewModel. Each non-null user update stores the user, fills the
 * options, refreshes the adapter and ends the loading state. onInterceptTouchEvent maps a tapped
 * row to its option and sends it through updateUserProfile. The adapter reads both options and
 * user.
 */
package com.caldaro.android.Azuki.Activity.profile;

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

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import java.util.HashMap;

public class PrivacySelectionActivity extends BaseActivity implements RecyclerView.OnItemTouchListener {
    protected RecyclerView.Adapter adapter;
    protected GestureDetector gestureDetector;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    User user;

    /**
     * Three slots in row order, allocated in setupViews; buildOptions fills them only after a user
     * has arrived.
     */
    PrivacyOption[] options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // exitAnimationEnabled comes from BaseActivity and is always switched on for this screen.
        exitAnimationEnabled = true;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    private void buildOptions() {
        // Both guards make this a no-op before a user has been received or before setupViews has
        // allocated the array.
        if (user == null) return;
        if (options == null) return;
        // Row 0 carries value 100, row 1 carries 10 and row 2 carries 0. These ints are compared
        // with getProfilePrivacy and sent as profile_privacy.
        options[0] = new PrivacyOption(100, 2131888644);
        options[1] = new PrivacyOption(10, 2131888643);
        options[2] = new PrivacyOption(0, 2131888642);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, final MotionEvent e) {
        // When privacy is not editable, every touch shows a short toast and is not intercepted, so
        // no option can change.
        if (!user.getProfilePrivacyEditable()) {
            Toast.makeText(this, 2131888611, Toast.LENGTH_SHORT).show();
            return false;
        }
        View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        // With only onSingleTapUp returning true, the detector reports true just for the up event
        // of a tap, so drags and scrolls never reach the option lookup.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int currentPosition = recyclerView.getChildAdapterPosition(child);
            // The bounds check rejects NO_POSITION (-1), which a child being removed can report,
            // and any index past the array.
            if (options != null && options.length > currentPosition && currentPosition >= 0) {
                    PrivacyOption option = options[currentPosition];
                    // Tapping the value already in effect does nothing: with current privacy 10,
                    // tapping row 1 returns false and sends no request.
                    if (option.privacyValue == user.getProfilePrivacy()) return false;
                    savePrivacy(option);
                    // Returning true intercepts the gesture, so the rest of its events go to this
                    // class's empty onTouchEvent.
                    return true;

            }
        }
        return false;

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }




    void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(2131888641);

        // Created only once, so repeated setupViews calls reuse the same detector; the adapter
        // below is guarded the same way.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }
        // A fresh array is made on every call, and its slots stay null until the observer calls
        // buildOptions.
        options = new PrivacyOption[3];

        // The observer stays registered for this activity's lifecycle, so every later non-null
        // user rebuilds the options and rebinds the rows.
        ViewModelProviders.of(this).get(MeViewModel.class).get().observe(this, new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> model) {
                if (model != null && model.value != null) {
                    user = model.value;
                    buildOptions();
                    adapter.notifyDataSetChanged();
                    setLoading(recyclerView, progressBar, false);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(this);
        recyclerView.setHasFixedSize(true);
        if (adapter == null) {
            adapter = new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    final View view = LayoutInflater.from(parent.getContext()).inflate(2131558580, parent, false);
                    return new RecyclerView.ViewHolder(view) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    PrivacyOption option = options[position];
                    ImageView checkbox = (ImageView) holder.itemView.findViewById(2131362010);
                    // When editable, the check mark follows the user's stored value. Otherwise it
                    // is always shown on the value-100 row, whatever value is stored.
                    if (user.getProfilePrivacyEditable()) {
                        if (option.privacyValue == user.getProfilePrivacy()) {
                            checkbox.setVisibility(View.VISIBLE);
                        } else {
                            checkbox.setVisibility(View.GONE);
                        }
                    } else {
                        if (option.privacyValue == 100) {
                            checkbox.setVisibility(View.VISIBLE);
                        } else {
                            checkbox.setVisibility(View.GONE);
                        }
                    }
                    ((TextView) holder.itemView.findViewById(R.id.text)).setText(holder.itemView.getContext().getString(option.labelResId));
                }


                @Override
                public int getItemCount() {
                    return options.length;
                }

                @Override
                public long getItemId(int position) {
                    // Positions double as ids, which holds because the three rows never move.
                    return position;
                }
            };
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends only the profile_privacy key, with the value as a decimal string such as "10", and
     * passes null as the second argument. The check mark moves only when the observer later
     * receives a changed user.
     */
    void savePrivacy(PrivacyOption option) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("profile_privacy", Integer.toString(option.privacyValue));
        ViewModelProviders.of(this).get(MeViewModel.class).updateUserProfile(params, null);
    }


    /**
     * Runs BaseActivity's back handling directly; the subclass uses this for the Up button.
     */
    void goBack() {
        super.onBackPressed();
    }

    /**
     * Pairs the value sent to the server with the string resource that labels its row.
     */
    class PrivacyOption {
        int privacyValue;
        int labelResId;

        PrivacyOption(int privacyValue, int labelResId) {
            this.privacyValue = privacyValue;
            this.labelResId = labelResId;
        }
    }
}
