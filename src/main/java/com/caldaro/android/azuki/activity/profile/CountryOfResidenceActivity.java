/*
 * Lists countries so the user can set their country of residence. setupViews dims the list and
 * loads the countries off the main thread; once they arrive, the activity observes the user
 * LiveData. Each user value moves the current country to the top, builds or refreshes the adapter
 * and ends loading. A tap on another country sends a profile update through MeViewModel and dims
 * the list again until the observer next clears it.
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

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.models.Country;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import java.util.HashMap;

/**
 * Country Of Residence Activity
 */
public class CountryOfResidenceActivity extends BaseActivity implements RecyclerView.OnItemTouchListener {
	RecyclerView recyclerView;
	ProgressBar progressBar;

	protected GestureDetector gestureDetector;
	protected RecyclerView.Adapter adapter;

	/**
	 * Filled from the loaded list; the user observer reorders it in place and the adapter reads it
	 * by position.
	 */
	Country[] countries;
	private Observer<LiveDataModel<User>> userObserver = new Observer<LiveDataModel<User>>() {
		@Override
		public void onChanged(LiveDataModel<User> userLiveDataModel) {
			// Runs for every user value, so each emission repeats the reorder and refresh.
			if (userLiveDataModel != null && userLiveDataModel.value != null) {
				user = userLiveDataModel.value;
				// Swaps the user's country into index 0 when the list has more than two entries
				// and the id is nonzero; for A, B, C, D with C chosen the order becomes C, B, A,
				// D, so the rest is not kept in order.
				if (countries != null && countries.length > 2 && user.getCountryOfResidenceId() != 0) {
					for (int i = 0; i < countries.length; i++) {
						if (countries[i].getId() == user.getCountryOfResidenceId()) {
							Country temp = countries[0];
							countries[0] = countries[i];
							countries[i] = temp;
							break;
						}
					}
				}
				// The adapter is created only here, after user is set, which onBindViewHolder and
				// the tap handler rely on.
				setupAdapter();
				if (adapter != null) adapter.notifyDataSetChanged();
				if (recyclerView != null && progressBar != null) {
					setLoading(recyclerView, progressBar, false);
				}
			}
		}
	};
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exitAnimationEnabled = true;
	}

	void setupViews() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(2131886311);

		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					return true;
				}
			});
		}
		// Stays dimmed until the list loads or the load fails.
		setLoadingDimmed(recyclerView, progressBar, true, 0.5f);
		disposables.add(Country.loadCountries()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe((i)->{
					countries = i.toArray(new Country[0]);
					// User observation starts only after countries is set, so the observer has a
					// list to reorder.
					ViewModelProviders.of(this).get(MeViewModel.class).get().observe(this, userObserver);
					setLoading(recyclerView, progressBar, false);
				}, (i)->{
					// A failed load closes the screen.
					setLoading(recyclerView, progressBar, false);
					finish();
				}));

		// The adapter is attached later, from setupAdapter.
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addOnItemTouchListener(this);
		recyclerView.setHasFixedSize(true);
	}

	void setupAdapter() {
		// Nothing to show until the countries have loaded.
		if (countries == null) return;
		if (adapter == null) {
			adapter = new RecyclerView.Adapter() {

				@Override
				public int getItemCount() {
					return countries.length;
				}

				@Override
				public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
					Country country = countries[position];
					// The check mark shows only on the row whose id equals the user's country, and
					// is hidden on every row while that id is 0.
					ImageView checked = viewHolder.itemView.findViewById(2131362010);
					if (user.getCountryOfResidenceId() != 0) {
						//only when user already has country of residence
						if (country.getId() == user.getCountryOfResidenceId()) {
							checked.setVisibility(View.VISIBLE);
						} else {
							checked.setVisibility(View.GONE);
						}
					} else {
						checked.setVisibility(View.GONE);
					}
					TextView item = viewHolder.itemView.findViewById(R.id.text);
					item.setText(country.getLocalizedName());
				}

				@Override
				public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
											int viewType) {
					View view = LayoutInflater.from(parent.getContext()).inflate(2131558580, parent, false);
					return new RecyclerView.ViewHolder(view) {
					};
				}

				@Override
				public long getItemId(int position) {
					// Ids come from the countries, so rows keep their identity when the swap moves
					// them.
					return countries[position].getId();
				}

			};

			adapter.setHasStableIds(true);
		}

		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {

	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView1, MotionEvent motionEvent) {
		View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
		if (child != null && gestureDetector.onTouchEvent(motionEvent)) { //ジェスチャー動いたら
			int position = recyclerView1.getChildAdapterPosition(child);
			// Rejects NO_POSITION (-1) and any position past the array.
			if (countries == null || countries.length <= position || position < 0) return false;
			Country country = countries[position];
			// Tapping the country already set does nothing and leaves the touch to the list.
			if (user.getCountryOfResidenceId() == country.getId()) {
				return false;
			}
			selectCountry(country);
			return true;
		}
		return false;
	}

	void selectCountry(Country country) {

		// Stays dimmed until the user observer runs again.
		setLoadingDimmed(recyclerView, progressBar, true, 0.5f);
		HashMap<String, String> params = new HashMap<>(1);
		// The id is sent as a decimal string, so 81 becomes "81"; the second argument is passed as
		// null.
		params.put("country_of_residence_id", Integer.toString(country.getId()));
		ViewModelProviders.of(this).get(MeViewModel.class).updateUserProfile(params, null);
	}

	void navigateBack() {
		super.onBackPressed();
	}
}
