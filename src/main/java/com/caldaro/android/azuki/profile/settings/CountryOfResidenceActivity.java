/*
 * Lets the user pick a country of residence from a list that is loaded in the background. The
 * current country is moved to the top and marked with an icon. setupViews loads the countries on
 * an I/O thread; on success it subscribes userObserver to MeViewModel. userObserver stores the
 * user, reorders the array, builds the adapter and reverses the loading crossfade. A tap on a
 * different country sends its id through MeViewModel.updateUserProfile.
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

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.models.Country;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class CountryOfResidenceActivity extends BaseActivity implements RecyclerView.OnItemTouchListener {

    /**
     * recyclerView and progressBar are bound by the subclass before setupViews runs.
     */
    RecyclerView recyclerView;
    ProgressBar progressBar;

    /**
     * Set by userObserver; read by the adapter and by onInterceptTouchEvent to compare each
     * country with the current residence id.
     */
    User user;
    /**
     * Filled once the load succeeds; userObserver may reorder it in place.
     */
    Country[] countries;

    protected GestureDetector gestureDetector;
    protected RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass sets its layout only after this method returns, so the flag is already set
        // when setupViews runs.
        exitAnimationEnabled = true;
    }

    void setupViews() {
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setTitle(2132083313);

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        // The list and the progress bar swap while data loads; the later crossfade calls with
        // false, in the success, error and observer paths, reverse it.
        crossfadeFrom(recyclerView, progressBar, true, 0.5f);

        // Loading runs on the I/O scheduler and both callbacks run on the main thread, where views
        // may be touched and LiveData may be observed.
        disposables.add(Country
                .loadCountries()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ArrayList<Country>>() {
                    @Override
                    public void accept(ArrayList<Country> newCountries) {
                        // toArray with a zero-length array lets the list allocate an array of
                        // exactly its own size.
                        countries = newCountries.toArray(new Country[0]);

                        // The user is observed only after countries are set, so userObserver's
                        // reordering and adapter setup have a list to work on.
                        new ViewModelProvider(CountryOfResidenceActivity.this).get(MeViewModel.class).get().observe(CountryOfResidenceActivity.this, userObserver);
                        crossfade(recyclerView, progressBar, false);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // When the base class handles a service-unavailable error, the screen
                        // stays open; any other failure closes it.
                        if (handleServiceUnavailableError(throwable)) {
                            return;
                        }

                        crossfade(recyclerView, progressBar, false);
                        finish();
                    }
                }));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // registers this activity as the item touch listener
        recyclerView.addOnItemTouchListener(this);
        recyclerView.setHasFixedSize(true);
    }

    private Observer<LiveDataModel<User>> userObserver = new Observer<LiveDataModel<User>>() {
        @Override
        public void onChanged(LiveDataModel<User> model) {
            if (handleServiceUnavailableModel(model)) {
                return;
            }
            if (model == null || model.value == null) {
                return;
            }

            user = model.value;
            // Reordering needs at least three countries and a nonzero residence id; 0 is treated
            // as unset here and in the adapter.
            if (user != null && countries != null && countries.length > 2 && user.getCountryOfResidenceId() != 0) {
                // Place the user country of residence on the top of the list
                for (int i = 0; i < countries.length; i++) {
                    if (countries[i].getId() == user.getCountryOfResidenceId()) {
                        Country c = countries[0];
                        countries[0] = countries[i];
                        countries[i] = c;
                        break;
                    }
                }
            }
            // setupAdapter creates the adapter on the first user model and reuses it afterwards;
            // notifyDataSetChanged redraws rows so icons follow a changed residence.
            setupAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (recyclerView != null && progressBar != null) {
                crossfade(recyclerView, progressBar, false);
            }
        }
    };

    void goBack() {
        super.onBackPressed();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(childView);
            // Rejects NO_POSITION (-1) and positions beyond the array.
            if (countries != null && countries.length > position && position >= 0) {
                Country country = countries[position];
                // Tapping the country that is already set does nothing and lets the event pass
                // through.
                if (user.getCountryOfResidenceId() == country.getId()) {
                    return false;
                }

                saveCountryOfResidence(country);
                return true;
            }
        }

        return false;
    }

    void saveCountryOfResidence(Country country) {
        // Nothing here reverses the crossfade; that happens in userObserver when the next user
        // model arrives.
        crossfadeFrom(recyclerView, progressBar, true, 0.5f);

        HashMap<String, String> extras = new HashMap<>(1);
        // The id is sent as a string, e.g. country id 81 becomes "81".
        extras.put("country_of_residence_id", Integer.toString(country.getId()));

        new ViewModelProvider(this).get(MeViewModel.class).updateUserProfile(extras, null);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void recreateAfterMaintenance() {
        super.recreateAfterMaintenance();

        // Reloading the user makes MeViewModel deliver a fresh model to userObserver after the
        // screen is recreated.
        new ViewModelProvider(this).get(MeViewModel.class).reloadUser();
    }

    void setupAdapter() {
        // Does nothing until countries are loaded, since every adapter method indexes the array
        // directly.
        if (countries == null) {
            return;
        }

        if (adapter == null) {
            adapter = new RecyclerView.Adapter() {

                @Override
                public int getItemCount() {
                    return countries.length;
                }

                @Override
                public long getItemId(int position) {
                    // Country ids serve as stable ids, so a row keeps its identity when the swap
                    // in userObserver moves it.
                    return countries[position].getId();
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View v = LayoutInflater.from(parent.getContext()).inflate(2131624129, parent, false);
                    return new RecyclerView.ViewHolder(v) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    Country country = countries[position];

                    ImageView iconView = holder.itemView.findViewById(R.id.icon);
                    // The icon appears only on the row matching a nonzero residence id; with id 0,
                    // every row hides it.
                    if (user.getCountryOfResidenceId() != 0) {
                        if (country.getId() == user.getCountryOfResidenceId()) {
                            iconView.setVisibility(View.VISIBLE);
                        } else {
                            iconView.setVisibility(View.GONE);
                        }
                    } else {
                        iconView.setVisibility(View.GONE);
                    }

                    TextView textView = holder.itemView.findViewById(R.id.text);
                    textView.setText(country.getLocalizedName());
                }
            };
            // Must be called before setAdapter, because stable ids cannot change once the adapter
            // has observers.
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
    }
}
